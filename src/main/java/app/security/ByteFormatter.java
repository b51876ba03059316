package app.security;

import L4.j_2;
import K4.l_2;
import codec.StringCodec;

/**
 * Function applied to each digest byte. It formats the byte's numeric value with the decoded
 * pattern.
 */
public final class ByteFormatter extends j_2 implements l_2 {
    public static final ByteFormatter INSTANCE = new ByteFormatter(1);

    @Override
    public final Object invoke(Object obj) {
        // The value is narrowed to a byte first, so wider numbers keep only their low 8 bits.
        return String.format(StringCodec.decode(StringCodec.parse("9E44A8EA")), new Object[]{Byte.valueOf(((Number) obj).byteValue())});
    }

    public ByteFormatter(int i) {
        super(i);
    }
}
