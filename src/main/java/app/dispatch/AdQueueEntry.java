package app.dispatch;

/**
 * The queued ad request that RequestDispatcher kind 0 hands, with the value it gets, to the ad
 * SDK's request queue.
 */
public final class AdQueueEntry {
}
