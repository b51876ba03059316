/*
 * Routes a view click to one of three static handlers, chosen by the kind fixed at construction,
 * so a single listener class can serve several ad view types; target is cast to the type that
 * handler expects.
 */
package app.dispatch;

import android.view.View;

import com.adivery.sdk.AdiveryNativeAdViewBase;
import com.adivery.sdk.n1_2;
import com.adivery.sdk.networks.adivery.AdiveryNativeAd;

public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickDispatcher(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        // Kind 0 and 1 cast target to different types; every other value, including negative ones,
        // falls to the default branch, and a target of the wrong type throws ClassCastException on
        // the click.
        switch (kind) {
            case 0:
                AdiveryNativeAdViewBase.a((AdiveryNativeAdViewBase) target, view);
                return;
            case 1:
                AdiveryNativeAdViewBase.a((AdiveryNativeAd) target, view);
                return;
            default:
                n1_2.a((n1_2) target, view);
        }
    }
}
