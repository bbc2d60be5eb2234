/*
 * Hands off at once to the system's live wallpaper picker, preset to this app's AutumnService.
 */
package com.sytetro.autumn;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens the system's live wallpaper preview of AutumnService, where the user sets the wallpaper
 * and reaches its settings.
 */
public class AutumnPreview extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(this, AutumnService.class));
        startActivity(intent);
        // Finished right after starting the picker, so going back from the picker does not land on
        // this blank activity.
        finish();
    }
}
