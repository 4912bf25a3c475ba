/*
 * Starts the ad SDK, then creates and loads the interstitial into a static field so tab can show
 * it later, and makes the Saved Videos button start tab. counter and adsInterDisplay are static
 * too, so tab can read and update them across visits without a reference to this activity.
 */
package com.blogspot.alviro.easyvideodownloader;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;

import config.facebookAudienceNetwork;

/**
 * The start: loads the interstitial that tab shows every adsInterDisplay visits, and opens tab
 * from its "Saved Videos" button.
 */
public class MainActivity extends AppCompatActivity {
    static int counter = 0;
    static int adsInterDisplay = 3;
    static InterstitialAd interstitialAdFB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AudienceNetworkAds.initialize(this);
        // Each new MainActivity replaces the shared ad, so a fresh instance is created and loaded
        // on every create.
        interstitialAdFB = new InterstitialAd(this, facebookAudienceNetwork.fbInterstitialID);
        interstitialAdFB.loadAd();
        findViewById(R.id.saved).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, tab.class));
            }
        });
    }
}
