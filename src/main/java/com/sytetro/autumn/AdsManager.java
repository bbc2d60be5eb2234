/*
 * Runs the launch ad flow from one app-wide AdsManager. It updates consent information and shows
 * the consent form if one is needed. Only if ads may then be requested does it initialise Mobile
 * Ads and load an app-open ad. The loaded ad waits in the shared instance until
 * showAppOpenAdIfAvailable takes it, so initializeWithConsent must finish before a show can find
 * anything.
 */
package com.sytetro.autumn;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Asks for consent, initialises Mobile Ads and keeps the app-open ad that the splash shows.
 */
public class AdsManager {
    public static final String APP_OPEN_ID = "ca-app-pub-3940256099942544/9257395921";

    /**
     * Marks the activity that shows the app-open ad itself, at launch.
     */
    public interface AppOpenAdImmunity {
    }

    /**
     * Created on first use and never replaced, so the ad loaded during one activity is still there
     * for a later call from any activity.
     */
    private static AdsManager instance;
    /**
     * Set only by a successful load and cleared by every show call; null means there is nothing to
     * show.
     */
    private AppOpenAd appOpenAd;

    public static AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    /**
     * Asks for consent; when ads may be requested, initialises Mobile Ads and loads an app-open ad.
     * The callback runs in every case, once that step is over, so that the app goes on.
     */
    public void initializeWithConsent(Activity activity, Runnable callback) {
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        consentInformation.requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder().build(),
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, formError -> {
                    // Read after the form closes, so a choice just made in the form counts;
                    // formError is not looked at, and the decision rests on this check alone.
                    if (consentInformation.canRequestAds()) {
                        MobileAds.initialize(activity);
                        // The callback is handed on, so the caller goes on only after the ad has
                        // loaded or failed to load.
                        loadAppOpenAd(activity, callback);
                    } else {
                        callback.run();
                    }
                }),
                requestError -> callback.run());
    }

    private void loadAppOpenAd(Activity activity, Runnable callback) {
        AppOpenAd.load(activity, APP_OPEN_ID, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                callback.run();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                callback.run();
            }
        });
    }

    /**
     * Shows the loaded app-open ad and runs the callback when it is dismissed; with none loaded,
     * runs the callback at once. An ad is shown only once.
     */
    public void showAppOpenAdIfAvailable(Activity activity, Runnable callback) {
        // Taken and cleared before it is shown, so a second call, even one made while this ad is
        // on screen, finds null and goes on at once.
        AppOpenAd ad = appOpenAd;
        appOpenAd = null;
        if (ad == null) {
            callback.run();
            return;
        }
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                callback.run();
            }
        });
        ad.show(activity);
    }
}
