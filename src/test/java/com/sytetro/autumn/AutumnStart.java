/*
 * Plays the app end to end the way a phone would. It follows every activity the launcher's intent
 * leads to, then runs the wallpaper on a surface for about three seconds with one tap and one
 * swipe. Last it opens the settings activity named in the wallpaper's meta-data. Each step prints
 * what it sees to standard output, and the last drawn frame is saved as a PNG.
 */
package com.sytetro.autumn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperInfo;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.sytetro.autumn.animation.MotionBubble;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.util.Set;

/**
 * The start command (see README): runs the app under Robolectric, doing only what the phone and
 * its wallpaper host would do, and prints what happens. Not a test: surefire does not run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AutumnStart {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void start() throws Exception {
        // Sends the app's Log output to the console alongside the printed steps.
        ShadowLog.stream = System.out;
        launch();
        runWallpaper();
        openSettings();
    }

    /** The launcher opens the app; each activity it starts is started in turn, as the phone would. */
    private void launch() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Each pass builds the started activity, lets its posted work run, then takes the next
        // intent it started; the loop ends when an activity starts nothing more.
        while (intent != null) {
            System.out.println("start activity: " + intent);
            // Intents without a component, such as the system wallpaper picker's action, are only
            // printed, since there is no class here to build for them.
            if (intent.getComponent() != null) {
                Activity activity = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                        .setup().get();
                // Runs work posted during setup, so an activity that finishes from a posted
                // callback is reported as finished.
                ShadowLooper.idleMainLooper();
                System.out.println("  " + activity.getLocalClassName() + (activity.isFinishing() ? " finished" : " open"));
            }
            intent = shadowOf(app).getNextStartedActivity();
        }
    }

    private void runWallpaper() throws Exception {
        // Surface size comes from -Dsurface=WIDTHxHEIGHT; the default 1080x1920 splits into width
        // 1080 and height 1920.
        String[] size = System.getProperty("surface", "1080x1920").split("x");
        WallpaperHost host = new WallpaperHost(Integer.parseInt(size[0]), Integer.parseInt(size[1]));
        System.out.println("wallpaper: " + size[0] + "x" + size[1] + " surface, visible");
        // 180 frames with a 16 ms sleep each take at least 2.9 s, the three seconds the printout
        // reports, so timed spawns have taken place.
        for (int i = 0; i < 180; i++) {
            host.frames(1);
            Thread.sleep(16);
        }
        AutumnService.AutumnEngine engine = host.engine;
        Set<MotionBubble> bubbles = ReflectionHelpers.getField(engine, "motionBubble");
        System.out.println("  after 3 s: background " + engine.numBackground + " scaled to "
                + engine.backgroundImage.getWidth() + "x" + engine.backgroundImage.getHeight()
                + ", leaves of kind 1: " + ((Set<?>) ReflectionHelpers.getField(engine, "leaves01")).size()
                + ", bubbles: " + bubbles.size());
        for (MotionBubble bubble : bubbles) {
            // Taps the first bubble that is on screen with its top at least 100 px above the
            // bottom edge, 10 px inside its corner so the hit test sees it.
            if (bubble.visible && bubble.y > 0 && bubble.y < host.frame.getHeight() - 100) {
                float x = bubble.x + 10;
                float y = bubble.y + 10;
                host.touch(MotionEvent.ACTION_DOWN, x, y);
                host.touch(MotionEvent.ACTION_UP, x, y);
                // One frame lets the bubble register the tap before its countdown is printed.
                host.frames(1);
                System.out.println("  tap at " + x + "," + y + ": bubble burst frames left " + bubble.timeBroken);
                break;
            }
        }
        float width = host.frame.getWidth();
        // A swipe to the right across most of the width, from 10% to 90%, at y 300.
        host.touch(MotionEvent.ACTION_DOWN, width * 0.1f, 300);
        host.touch(MotionEvent.ACTION_MOVE, width * 0.5f, 300);
        host.touch(MotionEvent.ACTION_UP, width * 0.9f, 300);
        System.out.println("  swipe right: wind " + ReflectionHelpers.getField(engine, "wind"));
        host.frames(5);
        host.hide();
        // Writes into target, the build directory, which must exist for FileOutputStream to open
        // the file.
        try (FileOutputStream out = new FileOutputStream("target/autumn-frame.png")) {
            host.frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  hidden; last frame written to target/autumn-frame.png");
    }

    /** The wallpaper's settings activity, as its meta-data names it. */
    private void openSettings() throws Exception {
        // The first service in this package that answers the wallpaper service action, fetched
        // with its meta-data, which WallpaperInfo reads to find the settings activity.
        ResolveInfo service = app.getPackageManager().queryIntentServices(
                new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(app.getPackageName()),
                PackageManager.GET_META_DATA).get(0);
        String settings = new WallpaperInfo(app, service).getSettingsActivity();
        System.out.println("settings activity: " + settings);
        PreferenceActivity activity = Robolectric.buildActivity(
                Class.forName(settings).asSubclass(PreferenceActivity.class)).setup().get();
        PreferenceScreen screen = activity.getPreferenceScreen();
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            Preference item = screen.getPreference(i);
            // An item without a key, such as the rate item, prints its title only; a key never
            // stored prints null.
            System.out.println("  " + item.getTitle() + (item.getKey() == null ? "" : " [" + item.getKey() + "] = "
                    + screen.getSharedPreferences().getAll().get(item.getKey())));
        }
    }
}
