/*
 * String store on SharedPreferences whose entries are keyed by the Base64 form of a message digest
 * of the caller's name, not by the name itself. The main constructor opens a fixed preferences
 * file with a fixed key list through PrefBase, deletes a leftover file if one exists and removes
 * one retired digested key. write always uses the digested key. read tries the digested key first
 * and falls back to the plain name, and contains and clear build on the same preferences object.
 * digestKey falls back to the plain name whenever hashing fails, which keeps read and write
 * consistent with each other.
 */
package app.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Base64;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;

import codec.StringCodec;
import kotlin.text.Charsets;

public class PrefStore extends PrefBase {

    private static final String PREFS_NAME = StringCodec.decode(StringCodec.unpack("FA3CD8FAB2F4E0A88D7C93418576D7867A6F9C0248F9B6F08A946F549077F5F3C207E2C79EECD1D59D44EE2E"));

    private static final String FILE_NAME = StringCodec.decode(StringCodec.unpack("EF15F6E1BEC0E6B7AE"));
    private static final String FILE_SUFFIX = StringCodec.decode(StringCodec.unpack("950CF7FE"));

    private static final String REMOVED_KEY = StringCodec.decode(StringCodec.unpack("F315E9FABEC7E6899751A472B572F1"));

    /**
     * Handed to PrefBase unchanged by the main constructor; what the list controls is decided
     * there.
     */
    public static final String[] keys = {
        StringCodec.decode(StringCodec.unpack("D81BF7A3")),
        StringCodec.decode(StringCodec.unpack("F81BF7A3")),
        StringCodec.decode(StringCodec.unpack("D83BF7A3")),
        StringCodec.decode(StringCodec.unpack("F83BF7A3")),
        StringCodec.decode(StringCodec.unpack("D81BD7A3")),
        StringCodec.decode(StringCodec.unpack("F81BD7A3")),
        StringCodec.decode(StringCodec.unpack("D83BD7A3")),
        StringCodec.decode(StringCodec.unpack("F83BD7A3")),
        StringCodec.decode(StringCodec.unpack("F83BD7A3")),
        StringCodec.decode(StringCodec.unpack("D81BF7A0")),
        StringCodec.decode(StringCodec.unpack("F81BF7A0")),
        StringCodec.decode(StringCodec.unpack("D83BF7A0")),
        StringCodec.decode(StringCodec.unpack("F83BF7A0")),
        StringCodec.decode(StringCodec.unpack("D81BD7A0")),
        StringCodec.decode(StringCodec.unpack("F81BD7A0")),
        StringCodec.decode(StringCodec.unpack("D83BD7A0")),
        StringCodec.decode(StringCodec.unpack("F83BD7A0")),
        StringCodec.decode(StringCodec.unpack("F83BD7A0")),
        StringCodec.decode(StringCodec.unpack("D81BF7A1")),
        StringCodec.decode(StringCodec.unpack("F81BF7A1")),
        StringCodec.decode(StringCodec.unpack("D83BF7A1")),
        StringCodec.decode(StringCodec.unpack("F83BF7A1")),
        StringCodec.decode(StringCodec.unpack("D81BD7A1")),
        StringCodec.decode(StringCodec.unpack("F81BD7A1")),
        StringCodec.decode(StringCodec.unpack("D83BD7A1")),
        StringCodec.decode(StringCodec.unpack("F83BD7A1")),
        StringCodec.decode(StringCodec.unpack("F83BD7A1")),
        StringCodec.decode(StringCodec.unpack("D81BF7A6")),
        StringCodec.decode(StringCodec.unpack("F81BF7A6")),
        StringCodec.decode(StringCodec.unpack("D83BF7A6")),
        StringCodec.decode(StringCodec.unpack("F83BF7A6")),
        StringCodec.decode(StringCodec.unpack("D81BD7A6")),
        StringCodec.decode(StringCodec.unpack("F81BD7A6")),
        StringCodec.decode(StringCodec.unpack("D83BD7A6")),
        StringCodec.decode(StringCodec.unpack("F83BD7A6")),
        StringCodec.decode(StringCodec.unpack("F83BD7A6")),
    };

    // --------------------------------------------------------------------------

    public PrefStore(Context ctx) {
        // The base class must set up prefs before the cleanup below uses it.
        super(ctx, PREFS_NAME, keys);

        // Delete an old file next to the files directory
        try {
            // The path is built in the parent of the files directory, so the target sits beside
            // files/ and not inside it.
            File file = new File(ctx.getFilesDir().getParent() + separator + FILE_NAME + FILE_SUFFIX);
            if (file.exists()) {
                // Files.delete needs API 26 and throws on failure, which lands in the catch; older
                // devices use File.delete, which returns false instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Files.delete(file.toPath());
                } else {
                    if (!file.delete()) {
                        new KeystoreException(StringCodec.decode(StringCodec.unpack("F81BEFFEBFCD9E90DE52B37FA463F09E6544BA454EDB97D5DAAE4B0F8439A5C3D218FF")), -7774);
                    }
                }
            }
        } catch (Exception any) {
            new KeystoreException(-7774, any, StringCodec.decode(StringCodec.unpack("FE0CF9F7ABD7D08B9016B266B37EFBD92A47B2011ED980D6D9B95C04893FE0D69B06FFFFB4D5D888D0")));
        }

        // Drop an old stored value
        String key = digestKey(REMOVED_KEY);
        // The removal uses the digested form, matching how write stores keys; apply commits in the
        // background.
        final SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.apply();
    }

    // --------------------------------------------------------------------------

    public final String read(String name) {
        // The digested key wins, and an entry under the plain name is read only when no digested
        // entry exists. write never updates the plain-name entry.
        String key = digestKey(name);
        if (prefs.contains(key)) {
            return prefs.getString(key, null);
        }
        return prefs.getString(name, null);
    }

    /**
     * Writes only the digested key. apply updates the in-memory map at once, so a read right after
     * already sees the new value.
     */
    public final void write(String name, String value) {
        String key = digestKey(name);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * True when either key form holds a string; a non-string value under that key makes getString
     * throw ClassCastException.
     */
    public final boolean contains(String name) {
        return read(name) != null;
    }

    /**
     * Removes every entry in this preferences file, whether digested or stored under a plain name.
     */
    public final void clear() {
        final SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Any failure, such as an unavailable algorithm, returns the input unchanged, so read and
     * write both fall back to the raw name. NO_WRAP keeps newlines out of the key, and a null
     * input fails inside the try and comes back as null.
     */
    public static String digestKey(String input) {
        String result;
        try {
            MessageDigest digest = MessageDigest.getInstance(StringCodec.decode(StringCodec.unpack("E83CDBBFE9968F")));
            byte[] output = digest.digest(input.getBytes(Charsets.UTF_8));
            result = Base64.encodeToString(output, Base64.NO_WRAP);
        }
        catch (Exception any) {
            result = input;
        }
        return result;
    }

    /**
     * Lets a subclass choose its own file name and key list, and skips the file deletion and key
     * removal done by the other constructor.
     */
    public PrefStore(Context ctx, String name, String[] keyList) {
        super(ctx, name, keyList);
    }
}
