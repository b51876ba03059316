/*
 * A threat whose JSON adds a nested report object built from two lists of JsonContributors. toJson
 * starts from the base class's object and requires at least one non-empty list. Each non-null
 * contributor writes into a shared object for its list, and those objects plus the identifier go
 * under one fixed key.
 */
package app.security;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import loader.NativeLoader;
import settings.SignatureSettings;
import codec.StringCodec;

public final class ReportJson extends Threat {

    private static final String KEY_REPORT = StringCodec.decode(StringCodec.unpack("D21AF9FBBFC6D790AC53A67CB363"));
    private static final String KEY_IDENTIFIER = StringCodec.decode(StringCodec.unpack("CF0DEAF7"));
    private static final String KEY_ITEMS = StringCodec.decode(StringCodec.unpack("D21AFCFD"));
    private static final String KEY_EXTRA_ITEMS = StringCodec.decode(StringCodec.unpack("DD11FBE6AED1DCB09B45A27AAF70DCD96447AC005A"));


    public final String identifier;
    public final ArrayList items;
    public final ArrayList extraItems;


    public ReportJson(final AllowedHashes allowedHashes, final SignatureSettings settings, final String identifier, final ArrayList reportItems, final ArrayList otherItems, final NativeLoader reportOptions, boolean flag) {
        super(allowedHashes, settings, reportOptions, flag);
        this.identifier = identifier;
        // Both lists are kept by reference, so changes made to them later show up in the next
        // toJson.
        items = reportItems;
        extraItems = otherItems;

    }


    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject outerData = super.toJson();

        // These are unchecked casts from raw lists, so a non-JsonContributor element fails with
        // ClassCastException in the loops.
        ArrayList<JsonContributor> itemList = items;
        ArrayList<JsonContributor> extras = extraItems;
        String identifier = this.identifier;

        // With both lists null or empty the report is rejected with JSONException instead of being
        // emitted empty. For example, one item with extraItems null still passes.
        if ((itemList == null || itemList.isEmpty()) && (extras == null || extras.isEmpty())) {
            throw new JSONException(StringCodec.decode(StringCodec.unpack("F915FEB2BAD1DE919353B867E17EFB9E405BB10B")));
        }


        JSONObject reportData = new JSONObject();

        {
            // An empty list adds no key at all, so a reader must treat a missing key as no items.
            if (itemList != null && !itemList.isEmpty()) {
                JSONObject data = new JSONObject();
                {
                    for (JsonContributor item : itemList) {
                        // Null elements are skipped without stopping the loop.
                        if (item != null) {
                            item.writeTo(data);
                        }
                    }
                }
                reportData.put(KEY_ITEMS, data);
            }
        }

        {
            if (extras != null && !extras.isEmpty()) {
                JSONObject data = new JSONObject();
                {
                    for (JsonContributor item : extras) {
                        if (item != null) {
                            item.writeTo(data);
                        }
                    }
                }
                reportData.put(KEY_EXTRA_ITEMS, data);
            }
        }

        // A null identifier leaves the key absent, because JSONObject.put with a null value
        // removes the name.
        reportData.put(KEY_IDENTIFIER, identifier);
        // Replaces any key of the same name already set by super.toJson.
        outerData.put(KEY_REPORT, reportData);

        return outerData;
    }
}
