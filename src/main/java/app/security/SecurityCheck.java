/*
 * Contract for one check: execute does the work with a Context, and isSkipped tells the caller
 * whether the check is to be passed over.
 */
package app.security;

import android.content.Context;

public interface SecurityCheck {
    void execute(Context context);

    boolean isSkipped();
}
