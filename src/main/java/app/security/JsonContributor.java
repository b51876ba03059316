package app.security;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A part of a report that writes its own fields into a shared JSON object.
 */
public interface JsonContributor {
    void writeTo(JSONObject json) throws JSONException;
}
