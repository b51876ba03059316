/*
 * Converts method calls and their replies to and from JSON strings for a channel. encodeCall and
 * decodeCall build and parse the call object, and the two reply encoders wrap the reply in an
 * array. Every outgoing value goes through JsonMessageCodec, so lists and maps become JSON arrays
 * and objects.
 */
package messaging;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Method calls as JSON text: a call is {"method", "args"}, a success reply is [result] and an
 * error reply is [code, message, details].
 */
public final class JsonCodec {
    public static final JsonCodec instance = new JsonCodec();

    public Object encodeCall(Call call) {
        try {
            return new JSONObject().put("method", call.method).put("args", JsonMessageCodec.instance.toJson(call.arguments)).toString();
        } catch (JSONException e) {
            // JSONException is checked, so it is rethrown unchecked and callers need no try block.
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    /** Object arguments stay a JSONObject; array arguments become an ArrayList. */
    public Call decodeCall(Object message) {
        try {
            JSONObject json = new JSONObject((String) message);
            Object args = json.opt("args");
            // opt gives JSONObject.NULL for an explicit JSON null, which becomes Java null here; a
            // missing args key already gives null from opt.
            if (args == JSONObject.NULL) {
                args = null;
            } else if (args instanceof JSONArray) {
                JSONArray array = (JSONArray) args;
                ArrayList<Object> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    // JSON nulls inside the array also become Java null, so args [1, null] decode
                    // to the list [1, null].
                    list.add(array.get(i) == JSONObject.NULL ? null : array.get(i));
                }
                args = list;
            }
            // getString throws when the method key is missing, and that surfaces as Invalid method
            // call.
            return new Call(json.getString("method"), args);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid method call", e);
        }
    }

    public Object encodeSuccess(Object result) {
        // A null result still encodes, as the text [null].
        return new JSONArray().put(JsonMessageCodec.instance.toJson(result)).toString();
    }

    public Object encodeError(String code, String message, Object details) {
        JsonMessageCodec json = JsonMessageCodec.instance;
        return new JSONArray().put(json.toJson(code)).put(json.toJson(message)).put(json.toJson(details)).toString();
    }
}
