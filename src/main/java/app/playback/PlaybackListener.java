/*
 * Player callbacks: an implementation supplies all five methods, each taking one event payload and
 * returning nothing.
 */
package app.playback;

import java.util.List;

import app.captions.CaptionGroup;

/**
 * Receives the player's events.
 */
public interface PlaybackListener {
    void onInfoChanged(MediaInfo info);

    void onAttributesChanged(PlaybackAttributes attributes);

    void onCaptions(CaptionGroup captions);

    void onError(PlaybackError error);

    void onItemsChanged(List items);
}
