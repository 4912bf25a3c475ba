package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/** Stand-in for Facebook Audience Network's banner, an ad service not rebuilt here: it shows nothing. */
public class AdView extends LinearLayout {
    /**
     * Placement id and size are ignored here, while the SDK's banner uses them to request its ad.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }
}
