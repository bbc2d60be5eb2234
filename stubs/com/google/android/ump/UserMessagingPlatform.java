/* Stand-in for Google's User Messaging Platform (consent SDK), which no registry here serves: only the members this app calls. */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public class UserMessagingPlatform {

    public static ConsentInformation getConsentInformation(Context context) {
        // New per call, unlike the SDK's single shared instance.
        return new ConsentInformation();
    }

    /** No consent form is required here, so it is dismissed at once with no error. */
    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
