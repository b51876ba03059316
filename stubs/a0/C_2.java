// Stand-in for the media library's parser failure (malformed or unsupported container data).
package a0;

import java.io.IOException;

public class C_2 extends IOException {
    public C_2(String message) {
        super(message);
    }
}
