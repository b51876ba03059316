// Stand-in for Kotlin's array helpers: array as list and join with a transform.
package B4;

import java.util.Arrays;
import java.util.List;

public final class c_2 {
    public static List E(Object[] array) {
        return Arrays.asList(array);
    }

    public static String J(byte[] array, String separator, K4.l_2 transform) {
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < array.length; index++) {
            if (index > 0) {
                builder.append(separator);
            }
            builder.append(transform.invoke(array[index]));
        }
        return builder.toString();
    }
}
