/* Stand-in for Google's User Messaging Platform (consent SDK), which no registry here serves: only the members this app calls. */
package com.google.android.ump;

import android.app.Activity;

/** The update always succeeds with no form required, after which ads may be requested. */
public class ConsentInformation {
    private boolean updated;

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        updated = true;
        // Succeeds synchronously; the SDK calls back asynchronously.
        onSuccess.onConsentInfoUpdateSuccess();
    }

    public boolean canRequestAds() {
        // Unlike the SDK, ignores consent stored earlier.
        return updated;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
