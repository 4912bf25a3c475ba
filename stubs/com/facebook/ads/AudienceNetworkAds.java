package com.facebook.ads;

import android.content.Context;

/** Stand-in for Facebook Audience Network's initialiser, an ad service not rebuilt here. */
public class AudienceNetworkAds {
    /**
     * Empty here, while the SDK sets itself up.
     */
    public static void initialize(Context context) {
    }
}
