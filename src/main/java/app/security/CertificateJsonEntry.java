/*
 * Adds one certificate to a JSON object under this entry's key, converted by
 * CertificateInfo.toJson; a null certificate writes nothing and leaves the object unchanged.
 */
package app.security;

import java.security.cert.X509Certificate;

import org.json.JSONException;
import org.json.JSONObject;

public final class CertificateJsonEntry extends CertificateInfo {
    public final String key;
    public final X509Certificate certificate;

    public CertificateJsonEntry(String key, X509Certificate certificate) {
        this.key = key;
        this.certificate = certificate;
    }

    @Override
    public final void writeTo(JSONObject json) throws JSONException {
        if (this.certificate != null) {
            json.put(this.key, CertificateInfo.toJson(this.certificate));
        }
    }
}
