/*
 * Streams JSON straight to the writer. encode dispatches on the value's class and recurses into
 * containers, and registered object encoders call back into add for each field. Nesting is tracked
 * only by the firstField flag, which beginObject saves and endObject restores.
 */
package app.json;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Array;
import java.util.Map;
import java.util.function.Function;

import app.encoding.EncodingException;

/**
 * Writes values as JSON onto a writer. Registered encoders come first; strings, numbers,
 * booleans, maps, collections and arrays are written as they are; any other class goes to the
 * default encoder, or fails with EncodingException when there is none.
 */
public final class JsonEncoderContext {
    public final Writer writer;
    private final Map<Class<?>, ObjectEncoder> typeEncoders;
    private final Map<Class<?>, Function<Object, Object>> valueEncoders;
    private final ObjectEncoder defaultEncoder;
    private final boolean skipNulls;
    // true while the object being written has no field yet
    private boolean firstField;
    private boolean finished;

    public JsonEncoderContext(Writer writer, Map<Class<?>, ObjectEncoder> typeEncoders,
                              Map<Class<?>, Function<Object, Object>> valueEncoders, ObjectEncoder defaultEncoder, boolean skipNulls) {
        this.writer = writer;
        this.typeEncoders = typeEncoders;
        this.valueEncoders = valueEncoders;
        this.defaultEncoder = defaultEncoder;
        this.skipNulls = skipNulls;
    }

    public JsonEncoderContext encode(Object value) throws IOException, EncodingException {
        if (finished) {
            throw new IllegalStateException("Encoding already finished");
        }
        if (value == null) {
            writer.write("null");
            return this;
        }
        // Lookups use the exact runtime class, so a subclass of a registered class does not match.
        // A value encoder wins even over a type encoder, and its result is encoded again, so an
        // enum mapped to 3 is written as 3.
        Function<Object, Object> valueEncoder = valueEncoders.get(value.getClass());
        ObjectEncoder encoder = typeEncoders.get(value.getClass());
        if (valueEncoder != null) {
            return encode(valueEncoder.apply(value));
        }
        // Built-in forms apply only when no type encoder is registered for the class, so a
        // registered encoder also replaces how a String or Map is written.
        if (encoder == null && (value instanceof CharSequence || value instanceof Character)) {
            writeString(value.toString());
        } else if (encoder == null && (value instanceof Number || value instanceof Boolean)) {
            writer.write(value.toString());
        } else if (encoder == null && value instanceof Map) {
            boolean outer = beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Keys go through String.valueOf, so a key 1 becomes "1". Values pass through add,
                // so skipNulls also drops null map values.
                add(String.valueOf(entry.getKey()), entry.getValue());
            }
            endObject(outer);
        } else if (encoder == null && value instanceof Iterable) {
            writer.write('[');
            String separator = "";
            for (Object item : (Iterable<?>) value) {
                writer.write(separator);
                encode(item);
                separator = ",";
            }
            writer.write(']');
        } else if (encoder == null && value.getClass().isArray()) {
            writer.write('[');
            for (int i = 0; i < Array.getLength(value); i++) {
                writer.write(i == 0 ? "" : ",");
                encode(Array.get(value, i));
            }
            writer.write(']');
        } else {
            // Without a type or default encoder, the value fails instead of being written.
            if (encoder == null) {
                encoder = defaultEncoder;
            }
            if (encoder == null) {
                throw new EncodingException("No encoder for " + value.getClass().getName());
            }
            // Each object encoder's output is wrapped in braces here, so encoders write only
            // fields through add.
            boolean outer = beginObject();
            encoder.encode(value, this);
            endObject(outer);
        }
        return this;
    }

    /**
     * Adds a field to the object being written; a null value is left out when nulls are skipped.
     */
    public JsonEncoderContext add(String name, Object value) throws IOException, EncodingException {
        // A skipped null writes nothing, not even a comma, so firstField keeps its value.
        if (value == null && skipNulls) {
            return this;
        }
        // A comma goes before each field of the current object except the first.
        if (!firstField) {
            writer.write(',');
        }
        firstField = false;
        writeString(name);
        writer.write(':');
        return encode(value);
    }

    /**
     * Ends the document: nothing more may be encoded, and what was written is pushed to the writer's
     * stream.
     */
    public void finish() throws IOException {
        finished = true;
        writer.flush();
    }

    private boolean beginObject() throws IOException {
        // Returns the enclosing object's flag so that endObject can restore it. Without this, a
        // nested object would leave its parent thinking it had no field, and the parent's next
        // field would lose its comma.
        boolean outer = firstField;
        writer.write('{');
        firstField = true;
        return outer;
    }

    private void endObject(boolean outer) throws IOException {
        writer.write('}');
        firstField = outer;
    }

    private void writeString(String text) throws IOException {
        writer.write('"');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '"' || c == '\\') {
                writer.write('\\');
                writer.write(c);
            } else if (c < 0x20) {
                writer.write(String.format("\\u%04x", (int) c));
            } else {
                writer.write(c);
            }
        }
        writer.write('"');
    }
}
