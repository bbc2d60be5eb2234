/* Stand-in for Google's Mobile Ads SDK, which no registry here serves: only the members this app calls. */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }
}
