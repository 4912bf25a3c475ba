package com.facebook.ads;

/** Stand-in for Facebook Audience Network's banner sizes, an ad service not rebuilt here. */
public class AdSize {
    /**
     * Carries no size here, while the SDK's constant describes a 320 by 50 banner.
     */
    public static final AdSize BANNER_320_50 = new AdSize();
}
