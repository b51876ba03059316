/*
 * Handles one decoded method call and replies through the given result object.
 */
package messaging;

public interface CallHandler {
    void onMethodCall(Call call, CallResult result);
}
