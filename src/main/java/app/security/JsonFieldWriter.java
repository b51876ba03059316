/*
 * A JsonContributor that puts one fixed key and JSONObject value into a container; writing to the
 * same container again replaces the earlier entry under that key.
 */
package app.security;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonFieldWriter implements JsonContributor {
    public final String key;
    public final JSONObject value;

    public JsonFieldWriter(String key, JSONObject value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public void writeTo(JSONObject container) throws JSONException {
        container.put(this.key, this.value);
    }
}
