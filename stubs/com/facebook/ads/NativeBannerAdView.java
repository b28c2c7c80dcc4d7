// Stand-in for the Audience Network SDK (not rebuilt here): just what the adapters call.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/** A loaded banner drawn plainly: its placement as text, in the attributes' colours, at the type's height. */
public class NativeBannerAdView extends TextView {

    public enum Type {
        HEIGHT_100(100);

        final int heightDp;

        Type(int heightDp) {
            this.heightDp = heightDp;
        }
    }

    private NativeBannerAdView(Context context) {
        super(context);
    }

    public static NativeBannerAdView render(Context context, NativeBannerAd ad, Type type, NativeAdViewAttributes attributes) {
        NativeBannerAdView view = new NativeBannerAdView(context);
        view.setMinHeight((int) (type.heightDp * context.getResources().getDisplayMetrics().density));
        view.setBackgroundColor(attributes.backgroundColor);
        view.setTextColor(attributes.titleTextColor);
        view.setText(ad.placementId);
        return view;
    }
}
