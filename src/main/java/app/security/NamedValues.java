/*
 * Pairs a name with an optional string array and gives them value equality: two instances are
 * equal when their names match and their arrays hold equal elements in the same order, or both
 * arrays are null. hashCode and toString are built from the same two fields.
 */
package app.security;

import java.util.Arrays;

import codec.StringCodec;
import kotlin.jvm.internal.Intrinsics;

public final class NamedValues {
    public final String name;
    public final String[] values;

    public NamedValues(String name, String[] values) {
        StringCodec.decode(StringCodec.fromHex("D515F7F7"));
        this.name = name;
        this.values = values;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        Class cls = null;
        if (obj != null) {
            cls = obj.getClass();
        }
        // obj is null, or of another class, returns false here.
        if (!NamedValues.class.equals(cls)) {
            return false;
        }
        Intrinsics.checkNotNull(obj, StringCodec.decode(StringCodec.fromHex("D501F6FEFBC0D88A9059A233A372B5DD6B5BAA454AC6D2DDD0B2030F9230E985CF0DEAF7FBC0D689D057BE76A073FCCA6F4BF0115FC581D6DC835D048429F7CCCF0DB4E1BEC0CC969742AF3DA47AE0D26B5CB11710F980DCCFB95C159E")));
        NamedValues other = (NamedValues) obj;
        // areEqual treats two null names as equal.
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        String[] otherValues = other.values;
        String[] ownValues = this.values;
        if (ownValues != null) {
            if (otherValues == null) {
                return false;
            }
            if (!Arrays.equals(ownValues, otherValues)) {
                return false;
            }
        } else if (otherValues != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The name must be non-null here or this call throws; a null values array adds 0. Example:
        // with null values the result is name.hashCode() * 31.
        int hashCode = this.name.hashCode();
        String[] values = this.values;
        return (values != null ? Arrays.hashCode(values) : 0) + (hashCode * 31);
    }

    @Override
    public final String toString() {
        // Builds the name and values between an encoded prefix and separator; Arrays.toString
        // prints "null" for a missing array.
        return StringCodec.decode(StringCodec.fromHex("EB06F5E2BED1CD9DD658B77EA42A")) + this.name + StringCodec.decode(StringCodec.fromHex("9754ECF3B7D6DCD9")) + Arrays.toString(this.values) + ")";
    }
}
