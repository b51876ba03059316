package textprocessing;

import java.util.Map;

import messaging.CallResult;

/** The text-processing actions: their ids and labels, and running one on a text. */
public interface TextProcessor {
    Map<String, String> queryActions();

    void processAction(String id, String text, boolean readOnly, CallResult result);
}
