/*
 * Serializes the payload as its toString text, plus an optional timestamp, into a new JSONObject
 * under two encoded keys.
 */
package app.security;

import org.json.JSONException;
import org.json.JSONObject;

import app.device.Helpers;
import codec.StringCodec;

public final class SignedPayloadRecord {
    public Payload payload;
    public Long timestamp;

    static {
        Helpers.decodeAndDrop("C800FBE6AED0", "CF1DF7F796D0");
    }

    public final JSONObject toJson() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put(StringCodec.decode(StringCodec.parse("C800FBE6AED0")), this.payload.toString());
        // A null timestamp leaves its key out entirely instead of writing a JSON null.
        if (this.timestamp != null) {
            jSONObject.put(StringCodec.decode(StringCodec.parse("CF1DF7F796D0")), this.timestamp);
        }
        return jSONObject;
    }
}
