/*
 * A name and string value that writeTo adds to a shared JSON object.
 */
package app.security;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One piece of evidence: a value under its name.
 */
public final class ReasonEntry implements JsonContributor {
    public final String name;
    public final String value;

    public ReasonEntry(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public void writeTo(JSONObject json) throws JSONException {
        // A null value removes the name from the object instead of storing it.
        json.put(name, value);
    }

    @Override
    public String toString() {
        return name + "=" + value;
    }
}
