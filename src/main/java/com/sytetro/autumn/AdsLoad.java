/*
 * Keeps one interstitial ad in a static field shared by all callers; the constructor creates it
 * with the fixed unit ID and must run before loadFullAds or getFullAds use it.
 */
package com.sytetro.autumn;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdsLoad {

    public static InterstitialAd interstitial;
    public static final String FULL_ADS_ID = "ca-app-pub-3940256099942544/1033173712";

    /**
     * Each new instance replaces the shared ad for every caller.
     */
    public AdsLoad(Context act) {
        interstitial = new InterstitialAd(act);
        
        interstitial.setAdUnitId(FULL_ADS_ID);
    }

    public static void loadFullAds(AdRequest actRequest){

        interstitial.loadAd(actRequest);
    }

    public static InterstitialAd getFullAds(){
        return interstitial;
    }

}
