/* Stand-in for Google's Mobile Ads SDK, which no registry here serves: only the members this app calls. */
package com.google.android.gms.ads;

/** Why an ad did not load; this stand-in never fails to load. */
public class LoadAdError {
}
