/*
 * Read when ads are created: MainActivity builds its interstitial with fbInterstitialID.
 */
package config;

/** Facebook Audience Network placement ids: placeholders, to be replaced by the real ones. */
public class facebookAudienceNetwork {
    public static String fbBannerID = "YOUR_BANNER_PLACEMENT_ID";
    public static String fbInterstitialID = "YOUR_INTERSTITIAL_PLACEMENT_ID";
}
