/*
 * Robolectric tests of the launch paths: the splash's app-open ad flow, and the start screen's
 * timer and tap, which lead to the live wallpaper preview and an interstitial. They also cover the
 * preview activity's hand-off to the system picker. Each test checks which activity was started
 * next and whether the first one is finishing.
 */
package com.sytetro.autumn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Fails with a NullPointerException, not an assertion, when nothing was started.
     */
    private static void assertOpensPreview(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ComponentName(activity, AutumnPreview.class), next.getComponent());
    }

    @Test
    public void splashShowsTheAppOpenAdThenOpensThePreview() {
        Activity splash = Robolectric.buildActivity(SplashScreenAutumn.class).setup().get();
        ShadowLooper.idleMainLooper();

        // One entry under the AppOpenAd tag counts as one showing of the ad.
        assertEquals(1, ShadowLog.getLogsForTag("AppOpenAd").size());
        assertOpensPreview(splash);
        assertTrue(splash.isFinishing());

        // The ad is used up: a second call finds none and goes on at once.
        boolean[] ran = {false};
        AdsManager.getInstance().showAppOpenAdIfAvailable(splash, () -> ran[0] = true);
        assertTrue(ran[0]);
        assertEquals(1, ShadowLog.getLogsForTag("AppOpenAd").size());
    }

    @Test
    public void startScreenOpensThePreviewThenShowsTheInterstitial() {
        Activity tapped = Robolectric.buildActivity(MainStart.class).setup().get();
        assertTrue(AdsLoad.getFullAds().isLoaded());
        // A tap opens the preview at once and uses up the interstitial; the 5 s that follow must
        // not open the preview a second time.
        tapped.findViewById(R.id.imageAutumn).performClick();
        assertOpensPreview(tapped);
        assertFalse(AdsLoad.getFullAds().isLoaded());
        shadowOf(tapped.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(tapped).getNextStartedActivity());

        ActivityController<MainStart> left = Robolectric.buildActivity(MainStart.class).setup();
        // Stopped before the 5 s pass, the screen must not open the preview; once restarted and
        // resumed, a further 5 s opens it.
        left.pause().stop();
        shadowOf(left.get().getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(left.get()).getNextStartedActivity());
        left.restart().resume();
        shadowOf(left.get().getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertOpensPreview(left.get());

        Activity waited = Robolectric.buildActivity(MainStart.class).setup().get();
        // Left alone, the screen opens the preview at 5 s and not before: nothing at 4.9 s, the
        // preview at 5.0 s, with the interstitial used up.
        shadowOf(waited.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(waited).getNextStartedActivity());
        shadowOf(waited.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertOpensPreview(waited);
        assertFalse(AdsLoad.getFullAds().isLoaded());
    }

    @Test
    public void previewOpensTheSystemPreviewOfTheWallpaper() {
        Activity preview = Robolectric.buildActivity(AutumnPreview.class).setup().get();
        Intent intent = shadowOf(preview).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        assertEquals(new ComponentName(preview, AutumnService.class),
                intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertTrue(preview.isFinishing());
    }
}
