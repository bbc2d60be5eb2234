/*
 * The Application object, kept in a static field from onCreate on, with helpers that load and show
 * the shared interstitial held by AdsLoad.
 */
package com.sytetro.autumn;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.ads.AdRequest;

public class ApplicationAutumn extends Application {

    private static ApplicationAutumn instance;

    public static ApplicationAutumn getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Creates the shared interstitial for this activity and starts loading it.
     */
    public void setConfigAds(Activity activity) {
        new AdsLoad(activity);
        AdsLoad.loadFullAds(new AdRequest.Builder().build());
    }

    /**
     * Shows the interstitial once it has loaded; before that nothing is shown.
     */
    public void showAdsInterstitial() {
        // Checked first, so a call made before loading has finished shows nothing rather than
        // waiting.
        if (AdsLoad.getFullAds().isLoaded()) {
            AdsLoad.getFullAds().show();
        }
    }
}
