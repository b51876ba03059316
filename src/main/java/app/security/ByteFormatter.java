/*
 * A one-argument function that converts any Number to a byte and formats it with a decoded format
 * string; the package scanner uses its single instance to render digest bytes.
 */
package app.security;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import codec.StringCodec;

public final class ByteFormatter extends Lambda implements Function1 {
    public static final ByteFormatter INSTANCE = new ByteFormatter(1);

    @Override
    public final Object invoke(Object value) {
        return String.format(StringCodec.decode(StringCodec.parse("9E44A8EA")), new Object[]{Byte.valueOf(((Number) value).byteValue())});
    }

    public ByteFormatter(int arity) {
        super(arity);
    }
}
