package supply;

import java.util.UUID;

/**
 * Supplies a new random id each time it is invoked (DispatchTask kind 17).
 */
public final class ValueSupplier {
    public static final ValueSupplier INSTANCE = new ValueSupplier();

    private ValueSupplier() {
    }

    public Object invoke() {
        return UUID.randomUUID().toString();
    }
}
