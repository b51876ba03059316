package app.security2;

import java.security.SecureRandom;
import java.util.Random;

/**
 * The one random source that overwrites digests once they have been encoded.
 */
public final class RandomSource {
    public static final Random random = new SecureRandom();

    private RandomSource() {
    }
}
