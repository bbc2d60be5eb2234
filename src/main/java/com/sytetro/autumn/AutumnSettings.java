/*
 * Shows the wallpaper's preference screen, built from R.xml.setting.
 */
package com.sytetro.autumn;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The wallpaper's settings, stored in the file the engine reads.
 */
public class AutumnSettings extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before addPreferencesFromResource, so that loaded values and written changes
        // use this file rather than the default one.
        getPreferenceManager().setSharedPreferencesName("autumn_settings_free");
        addPreferencesFromResource(R.xml.setting);
    }
}
