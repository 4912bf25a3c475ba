/*
 * Reaches tab the way a user does, by clicking MainActivity's Saved Videos button and building tab
 * from the started intent. It then checks tab's title and single Video tab, the banner in unitads,
 * and how visits drive the shared counter. The stub InterstitialAd is marked loaded by loadAd and
 * unloaded by show, so isAdLoaded turning false means tab showed it.
 */
package com.blogspot.alviro.easyvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.LinearLayout;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Intent openSavedVideos() {
        // setup drives the activity through create, start and resume; getNextStartedActivity then
        // pops the intent that the click started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.saved).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void buttonOpensSavedVideosWithOneVideoTab() {
        Intent intent = openSavedVideos();
        assertEquals(tab.class.getName(), intent.getComponent().getClassName());
        tab saved = Robolectric.buildActivity(tab.class, intent).setup().get();
        assertEquals("Saved Videos", saved.getSupportActionBar().getTitle());
        TabLayout tabs = saved.findViewById(R.id.tabs);
        assertEquals(1, tabs.getTabCount());
        assertEquals("Video", tabs.getTabAt(0).getText());
    }

    @Test
    public void visitsShowTheBannerAndCountTowardTheInterstitial() {
        Intent intent = openSavedVideos();
        // counter is static and keeps its value from earlier tests, so it is zeroed first.
        MainActivity.counter = 0;
        for (int visit = 1; visit <= MainActivity.adsInterDisplay; visit++) {
            tab saved = Robolectric.buildActivity(tab.class, intent).setup().get();
            LinearLayout unitads = saved.findViewById(R.id.unitads);
            assertTrue(unitads.getChildAt(0) instanceof AdView);
            assertEquals(visit, MainActivity.counter);
        }
        // With the default threshold of 3, the fourth visit finds the count at 3 and the ad
        // loaded, shows the ad and resets the count to 0.
        Robolectric.buildActivity(tab.class, intent).setup();
        assertEquals(0, MainActivity.counter);
        assertFalse(MainActivity.interstitialAdFB.isAdLoaded());

        // Not loaded at the threshold: the visit loads it and the next one shows it.
        MainActivity.counter = MainActivity.adsInterDisplay;
        Robolectric.buildActivity(tab.class, intent).setup();
        assertEquals(MainActivity.adsInterDisplay, MainActivity.counter);
        Robolectric.buildActivity(tab.class, intent).setup();
        assertEquals(0, MainActivity.counter);
    }
}
