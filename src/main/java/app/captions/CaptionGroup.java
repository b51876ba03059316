package app.captions;

/**
 * The captions shown together at one time; listeners receive the group as it is.
 */
public final class CaptionGroup {
}
