/*
 * Static wrappers that create a PrecomputedText.Params.Builder from a TextPaint and call build on
 * it, discarding the built result.
 */
package app.device;

import android.text.PrecomputedText;
import android.text.TextPaint;

public abstract class PrecomputedTextHelper {
    public static PrecomputedText.Params.Builder newParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static void build(PrecomputedText.Params.Builder builder) {
        builder.build();
    }
}
