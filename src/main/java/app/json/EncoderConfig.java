package app.json;

import java.util.Map;
import java.util.function.Function;

/**
 * How a backend writes its requests: object encoders by class, value encoders that turn a value
 * into another one to write (for example an enum into its number), the encoder for any other
 * class (null: such a value fails), and whether null fields are left out.
 */
public final class EncoderConfig {
    public final Map<Class<?>, ObjectEncoder> typeEncoders;
    public final Map<Class<?>, Function<Object, Object>> valueEncoders;
    public final ObjectEncoder defaultEncoder;
    public final boolean skipNulls;

    public EncoderConfig(Map<Class<?>, ObjectEncoder> typeEncoders, Map<Class<?>, Function<Object, Object>> valueEncoders,
                         ObjectEncoder defaultEncoder, boolean skipNulls) {
        this.typeEncoders = typeEncoders;
        this.valueEncoders = valueEncoders;
        this.defaultEncoder = defaultEncoder;
        this.skipNulls = skipNulls;
    }
}
