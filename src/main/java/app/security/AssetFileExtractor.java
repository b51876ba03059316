/*
 * Copies one bundled asset into the app's private files directory, hashing the bytes as they are
 * written, and exposes the copy's absolute path only when the Base64 form of the digest equals an
 * expected value held as an encoded string. The constructor runs the copy once and stores the
 * outcome, so every failure ends as a null extractedPath that callers must treat as having no
 * verified copy.
 */
package app.security;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;

import codec.StringCodec;

public final class AssetFileExtractor {
    /**
     * Null when the old copy could not be deleted, the asset could not be read or written, or the
     * digest comparison failed.
     */
    public final String extractedPath;
    static {
        // Decodes the three encoded strings that extractAsset uses and discards the results;
        // nothing is stored.
        StringCodec.decode(StringCodec.fromHex("CF15F6E1BEC0"));
        StringCodec.decode(StringCodec.fromHex("CF17F8"));
        StringCodec.decode(StringCodec.fromHex("DE02C2C695E1CCD294619476AA66F6ED6B1A980871C1B7D6F5AC6C20833BFCC3CB18ECA5969096BCA841A52E"));
    }

    public AssetFileExtractor(Context context) {
        String path;
        try {
            path = extractAsset(context);
        } catch (Exception e) {
            path = null;
        }
        this.extractedPath = path;
    }

    // Copies the bundled asset into private storage; the path is returned only if the copy's digest matches
    public static String extractAsset(Context context) {
        File file = new File(context.getFilesDir(), StringCodec.decode(StringCodec.fromHex("CF17F8")));
        // An existing copy is removed first so old content is never reported; if the delete fails
        // the method returns null rather than reuse the file.
        if (file.exists()) {
            if (!file.delete()) {
                return null;
            }
        }
        try (InputStream input = context.getAssets().open(StringCodec.decode(StringCodec.fromHex("CF15F6E1BEC0")))) {
            try (FileOutputStream output = new FileOutputStream(file)) {
                // The digest algorithm name comes from an encoded string; an unknown name throws
                // and ends in the outer catch, which returns null.
                MessageDigest digest = MessageDigest.getInstance(StringCodec.decode(StringCodec.fromHex("E83CDBBFE9968F")));
                byte[] buffer = new byte[8192];
                while (true) {
                    int read = input.read(buffer);
                    // Stops at end of stream, where read returns -1; with this non-empty buffer,
                    // read does not return 0.
                    if (read <= 0) {
                        break;
                    }
                    output.write(buffer, 0, read);
                    // Hashing exactly the bytes just written keeps the digest in step with the
                    // file content.
                    digest.update(buffer, 0, read);
                }
                // NO_WRAP leaves no trailing newline to break the comparison. On a
                // mismatch the written file stays on disk, but its path is not returned.
                if (!StringCodec.decode(StringCodec.fromHex("DE02C2C695E1CCD294619476AA66F6ED6B1A980871C1B7D6F5AC6C20833BFCC3CB18ECA5969096BCA841A52E")).equals(Base64.encodeToString(digest.digest(), Base64.NO_WRAP))) {
                    return null;
                }
                output.flush();
                return file.getAbsolutePath();
            }
        } catch (Exception e) {
            // A missing asset, an I/O error or an unavailable digest all yield null instead of
            // propagating.
            return null;
        }
    }
}
