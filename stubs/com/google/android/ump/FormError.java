/* Stand-in for Google's User Messaging Platform (consent SDK), which no registry here serves: only the members this app calls. */
package com.google.android.ump;

/** Why a consent step failed; this stand-in never fails. */
public class FormError {
}
