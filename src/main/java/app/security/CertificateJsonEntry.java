package app.security;

import java.security.cert.X509Certificate;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pairs a JSON key with one certificate.
 */
public final class CertificateJsonEntry extends CertificateInfo {
    public final String key;
    public final X509Certificate certificate;

    public CertificateJsonEntry(String str, X509Certificate x509Certificate) {
        this.key = str;
        this.certificate = x509Certificate;
    }

    @Override
    public final void writeTo(JSONObject jSONObject) throws JSONException {
        // A null certificate adds nothing, so the key is absent from the output rather than
        // present as null.
        if (this.certificate != null) {
            jSONObject.put(this.key, CertificateInfo.toJson(this.certificate));
        }
    }
}
