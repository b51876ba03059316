/*
 * One named piece of evidence whose value is a list of permissions, written to JSON as an array
 * and shown by toString as name=list.
 */
package app.security;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Evidence made of a list of granted permissions under one name.
 */
public final class PermissionReason implements JsonContributor {
    public final String name;
    public final List permissions;

    public PermissionReason(String name, List permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    @Override
    public void writeTo(JSONObject json) throws JSONException {
        // put replaces any earlier value under the same name in the shared object.
        json.put(name, new JSONArray(permissions));
    }

    @Override
    public String toString() {
        return name + "=" + permissions;
    }
}
