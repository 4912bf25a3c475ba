/*
 * Hosts the saved-media screen: a ViewPager holding a single Video page, with its tabs tied to a
 * TabLayout, plus Facebook Audience Network ads. Ad behaviour depends on the R.string.ads
 * resource, and only the value "3" adds a banner and advances the interstitial counter. That
 * counter is shared through MainActivity's static fields, and each creation of this activity
 * counts as one step.
 */
package com.blogspot.alviro.easyvideodownloader;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;

import config.facebookAudienceNetwork;

import java.security.acl.Permission;
import java.util.ArrayList;
import java.util.List;

public class tab extends AppCompatActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ConnectionDetector cd;
   final int CODE_REQUEST_PERMISSION_STORAGE = 123;
    final int REQUEST_DIRECTORY = 8729;
      Button dir;
    Permission mPermission;
     public String folderName = "";
    public static String filepath = "";
    static int ACTIVITY_CODE_REQUEST_PATH = 234;
    private RecyclerView mRecyclerView;
    public ArrayList<recylerview_map_adapter> jData = new ArrayList<>();
    private Activity activity;
    private AdView adView2;
    boolean interstitialCanceled;
    static boolean active = false;
    SharedPreferences sharedPref;
    static boolean mDialog;



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);
        // The Audience Network SDK is initialized here, before the AdView below is built.
        AudienceNetworkAds.initialize(this);
        FacebookSdk.setIsDebugEnabled(true);
        activity = this;
        viewPager = findViewById(R.id.viewpager);
        // The adapter is attached before setupWithViewPager, so the tabs are built from its page
        // titles.
        setupViewPager(viewPager);
        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        // getSupportActionBar returns null when the theme has no action bar, so the title is set
        // only if one exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setTitle("Saved Videos");
            getSupportActionBar().setHomeButtonEnabled(true);

        }

        /*Banner ad*/
        if (!getResources().getString(R.string.ads).toLowerCase().equals("1")&&!getResources().getString(R.string.ads).toLowerCase().equals("2")) {
            // Reaching this point requires ads to be neither "1" nor "2". Only "3" then adds a
            // banner, and any other value shows no ads here.
            if (getResources().getString(R.string.ads).toLowerCase().equals("3")) {

                // Any failure while building or loading the banner is caught, which leaves the
                // container empty.
                try {



                    LinearLayout adContainer = findViewById(R.id.unitads);

                    // Create a banner's ad view with the placement ID
                    final AdView adView = new AdView(activity, facebookAudienceNetwork.fbBannerID, AdSize.BANNER_320_50);

                    // Add the ad view to your activity layout
                    adContainer.addView(adView);

                    // Request an ad
                    adView.loadAd();

                } catch (Exception e) {
                    e.getStackTrace();
                }

            }
      /*Ads Interstitial*/
            if (getResources().getString(R.string.ads).toLowerCase().equals("3")) {

                // For example, if adsInterDisplay were 2, the first openings move counter from 0
                // to 1 and then from 1 to 2. The next opening finds them equal, shows the ad and
                // resets counter to 0.
                if (MainActivity.counter == MainActivity.adsInterDisplay) {

                    /* Show the interstitial if loaded, otherwise load it*/
                    if (MainActivity.interstitialAdFB.isAdLoaded()) {
                        MainActivity.counter = 0;
                        MainActivity.interstitialAdFB.show();
                    } else {
                        // The counter stays at adsInterDisplay while the ad loads, so the next
                        // opening checks again and can show it.
                        MainActivity.interstitialAdFB.loadAd();
                    }

                } else {
                    MainActivity.counter++;
                }

            }
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        // Fragments are handed to this activity's support fragment manager, so the pager's pages
        // are tied to this activity.
        ViewPageAdapter adapter = new ViewPageAdapter(getSupportFragmentManager());
        adapter.addFragment(new VideoFragment(), "Video");
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps two parallel lists. addFragment appends to both, so index i of one always matches
     * index i of the other for getItem and getPageTitle.
     */
    private class ViewPageAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragmentsList = new ArrayList<>();
        private final List<String> fragmentTitleList = new ArrayList<>();

        public ViewPageAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentsList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentsList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            fragmentsList.add(fragment);
            fragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragmentTitleList.get(position);
        }




        private void ContinueIntent() {
            // Uses tab.this to finish the outer activity from inside the adapter.
            tab.this.finish();
        }
    }
}
