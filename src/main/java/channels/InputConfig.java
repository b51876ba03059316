package channels;

import common.ChannelHolder;

/** A text-input client's configuration; autofill, when set, carries the field's EditState. */
public final class InputConfig {
    public ChannelHolder autofill;
}
