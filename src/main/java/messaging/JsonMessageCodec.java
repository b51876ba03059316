package messaging;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Encodes a message as JSON text. The value is held in a one-element array, so strings, numbers
 * and null go through as well as lists and maps.
 */
public class JsonMessageCodec {
    public static final JsonMessageCodec instance = new JsonMessageCodec();

    public Object encode(Object message) {
        return new JSONArray().put(toJson(message)).toString();
    }

    public Object decode(Object encoded) {
        if (encoded == null) {
            return null;
        }
        try {
            Object value = new JSONArray((String) encoded).get(0);
            return value == JSONObject.NULL ? null : value;
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON message", e);
        }
    }

    /** Lists and maps are converted element by element, so subclasses can convert their own types. */
    protected Object toJson(Object value) {
        if (value instanceof List) {
            JSONArray array = new JSONArray();
            for (Object item : (List<?>) value) {
                array.put(toJson(item));
            }
            return array;
        }
        if (value instanceof Map) {
            JSONObject object = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                try {
                    object.put(String.valueOf(entry.getKey()), toJson(entry.getValue()));
                } catch (JSONException e) {
                    throw new IllegalArgumentException(e);
                }
            }
            return object;
        }
        Object wrapped = JSONObject.wrap(value);
        return wrapped == null ? JSONObject.NULL : wrapped;
    }
}
