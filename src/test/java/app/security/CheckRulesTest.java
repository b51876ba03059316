package app.security;

import static org.junit.Assert.*;

import android.content.Context;

import app.platform.Flags;
import app.platform.Ref;
import config.KeyAliasConfig;
import settings.SignatureSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CheckRulesTest {
    @Test
    public void signatureHashesMustAllBeInChildAllowList() {
        Context ctx = RuntimeEnvironment.getApplication();
        Flags flags = new Flags(true, new HashMap<>());
        flags.inner = new Flags(true, null);
        SignatureSettings settings = new SignatureSettings(ctx, Context.MODE_PRIVATE, false);
        flags.settings = settings;
        AllowedHashes hashes = new AllowedHashes(null, "team");
        hashes.child = new AllowedHashes(new String[]{"a", "b"}, "team");
        hashes.keyConfig = new KeyAliasConfig(null, null, null, null, null);
        flags.hashes = hashes;
        Ref session = new Ref(null);
        session.context = ctx;
        session.state = new Ref(flags);
        flags.session = session;
        SignatureVerifier v = new ComponentRegistry(ctx, settings, flags, hashes, flags, session).signatureVerifier;
        assertTrue(v.allHashesAllowed(new ArrayList(Arrays.asList("b", "a"))));
        assertFalse(v.allHashesAllowed(new ArrayList(Arrays.asList("a", "x"))));
    }
}
