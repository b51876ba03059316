/*
 * Converts an X509Certificate into a JSONObject with the issuer and subject names, their
 * alternative names, their unique IDs and the serial number, under keys held as encoded strings.
 * bitsToString turns the unique-ID boolean arrays into strings. When the alternative names are
 * null or cannot be read, an empty array is stored, so those two keys are always present.
 */
package app.security;

import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.device.Helpers;
import codec.StringCodec;

public abstract class CertificateInfo implements JsonContributor {

    // Renders each flag as one of two encoded characters; a missing array stays null
    public static String bitsToString(boolean[] bits) {
        // The unique-ID getters return null when the certificate has no such field; JSONObject.put
        // with a null value removes the key, so the field is then absent.
        if (bits == null) {
            return null;
        }
        // Example: {true, false, true} yields the first, the second, then the first encoded
        // character again, a three-character string.
        StringBuilder sb = new StringBuilder();
        for (boolean bit : bits) {
            if (bit) {
                sb.append(StringCodec.decode(StringCodec.fromHex("8A")));
            } else {
                sb.append(StringCodec.decode(StringCodec.fromHex("8B")));
            }
        }
        return sb.toString();
    }

    public static JSONObject toJson(X509Certificate certificate) throws JSONException {
        JSONObject json = new JSONObject();
        json.put(StringCodec.decode(StringCodec.fromHex("D207E9E7BED1")), certificate.getIssuerDN().getName());
        String issuerNamesKey = StringCodec.decode(StringCodec.fromHex("D207E9E7BED1F8888A53A47DA063FCC86F66BF085BDA"));
        JSONArray issuerNames;
        try {
            // Each entry is a List whose first element is the Integer name type and whose second
            // is the name, so toString renders the pair, e.g. "[2, example.com]".
            Collection issuerAlternativeNames = certificate.getIssuerAlternativeNames();
            issuerNames = new JSONArray();
            if (issuerAlternativeNames != null) {
                for (List name : (Collection<List>) issuerAlternativeNames) {
                    issuerNames.put(name.toString());
                }
            }
        } catch (Exception e) {
            // Replacing the array discards any names added before the failure, so the output never
            // holds a partial list.
            issuerNames = new JSONArray();
        }
        json.put(issuerNamesKey, issuerNames);
        json.put(StringCodec.decode(StringCodec.fromHex("D207E9E7BED1F080")), bitsToString(certificate.getIssuerUniqueID()));
        // getSerialNumber returns a BigInteger, which JSONObject stores as a number.
        json.put(StringCodec.decode(StringCodec.fromHex("C811E8FBBACF")), certificate.getSerialNumber());
        json.put(StringCodec.decode(StringCodec.fromHex("C801F8F8BEC0CD")), certificate.getSubjectDN().getName());
        String subjectNamesKey = StringCodec.decode(StringCodec.fromHex("C801F8F8BEC0CDA59242B361AF76E1D77C4D900453CC81"));
        JSONArray subjectNames;
        try {
            Collection subjectAlternativeNames = certificate.getSubjectAlternativeNames();
            subjectNames = new JSONArray();
            if (subjectAlternativeNames != null) {
                for (List name : (Collection<List>) subjectAlternativeNames) {
                    subjectNames.put(name.toString());
                }
            }
        } catch (Exception e) {
            subjectNames = new JSONArray();
        }
        json.put(subjectNamesKey, subjectNames);
        json.put(StringCodec.decode(StringCodec.fromHex("C883EA8F75D920E3D7")), bitsToString(certificate.getSubjectUniqueID()));
        return json;
    }

    static {
        // Decodes the key strings used by toJson without keeping the results; the last two are
        // passed to Helpers.decodeAndDrop.
        StringCodec.decode(StringCodec.fromHex("D207E9E7BED1"));
        StringCodec.decode(StringCodec.fromHex("D207E9E7BED1F8888A53A47DA063FCC86F66BF085BDA"));
        StringCodec.decode(StringCodec.fromHex("D207E9E7BED1F080"));
        StringCodec.decode(StringCodec.fromHex("C811E8FBBACF"));
        StringCodec.decode(StringCodec.fromHex("C801F8F8BEC0CD"));
        Helpers.decodeAndDrop("C801F8F8BEC0CDA59242B361AF76E1D77C4D900453CC81", "C883EA8F75D920E3D7");
    }
}
