/* Stand-in for Google's Mobile Ads SDK, which no registry here serves: only the members this app calls. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {

    public static void initialize(Context context) {
        // Only logs; the SDK initialises itself here.
        Log.i("MobileAds", "initialised for " + context.getPackageName());
    }
}
