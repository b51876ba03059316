/*
 * Writes one JSON array into a given object, choosing its content by the constructor used. Type 0
 * holds an int array written value by value; type 1 holds a set of CheckCollector objects, each
 * turned into a nested object. Inside a collector, every item is itself a JsonContributor that
 * writes its own keys into that collector's shared object. Null collectors and collectors with no
 * items are dropped, so the array can be shorter than the set, or empty.
 */
package app.security;

import java.util.Iterator;
import java.util.LinkedHashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import codec.StringCodec;

public final class JsonSerializer implements JsonContributor {
    public final Object data;
    /**
     * 0 for int[] data and 1 for a LinkedHashSet; writeTo casts data according to this value, so
     * the two must stay in step.
     */
    public final int type;

    public JsonSerializer(LinkedHashSet linkedHashSet) {
        this.type = 1;
        this.data = linkedHashSet;
    }

    public JsonSerializer(int[] values) {
        this.type = 0;
        StringCodec.decode(StringCodec.fromHex("DD11FBE6AED1DCB09B45A27AAF70DCD06941BA0050DD81"));
        this.data = values;
    }

    @Override
    public final void writeTo(JSONObject json) throws JSONException {
        JSONObject collectorJson;
        // Any type other than 0 takes the collector path.
        switch (this.type) {
            case 0:
                StringCodec.decode(StringCodec.fromHex("D107F5FC"));
                JSONArray valueArray = new JSONArray();
                // Example: {3, 7} produces [3,7]; an empty array produces [].
                for (int value : (int[]) this.data) {
                    valueArray.put(value);
                }
                json.put(StringCodec.decode(StringCodec.fromHex("D315E9D4BEC2CD918C538276B263FCD06D6CBF115F")), valueArray);
                return;
            default:
                StringCodec.decode(StringCodec.fromHex("D107F5FC"));
                JSONArray collectorArray = new JSONArray();
                Iterator it = ((LinkedHashSet) this.data).iterator();
                while (it.hasNext()) {
                    CheckCollector collector = (CheckCollector) it.next();
                    if (collector == null) {
                        collectorJson = null;
                    } else {
                        LinkedHashSet items = collector.items;
                        if (items.isEmpty()) {
                            collectorJson = null;
                        } else {
                            JSONObject itemsJson = new JSONObject();
                            Iterator itemIterator = items.iterator();
                            // All items write into one object, so when two items use the same key
                            // the later one in the set's insertion order wins.
                            while (itemIterator.hasNext()) {
                                ((JsonContributor) itemIterator.next()).writeTo(itemsJson);
                            }
                            collectorJson = itemsJson;
                        }
                    }
                    if (collectorJson != null) {
                        collectorArray.put(collectorJson);
                    }
                }
                // The array is put even when it is empty, so the key is always written.
                json.put(StringCodec.decode(StringCodec.fromHex("D615F6E5BAD1DCB49F55BD72A672E6")), collectorArray);
                return;
        }
    }
}
