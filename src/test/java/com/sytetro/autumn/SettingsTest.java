/*
 * Robolectric tests of the wallpaper's settings screen, opened as the wallpaper's meta-data names
 * it and checked against the autumn_settings_free file the engine also reads. Helpers tap a
 * preference by its place in the list and return the dialog it opens. Others pick a row or press a
 * button, then let the main looper run so that changes are stored. Tests cover the list of keys,
 * the image lists, the number slider, the rate item and the background chooser that writes any
 * pick back to 1.
 */
package com.sytetro.autumn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperInfo;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The store page that the rate item and the chooser's OK button open.
     */
    private static final Uri MARKET = Uri.parse("market://details?id=com.sytetro.autumn");
    private PreferenceActivity settings;
    private SharedPreferences prefs;

    /** Opens the settings activity that the wallpaper's meta-data names. */
    @Before
    public void openTheWallpapersSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The first service in this package that answers the wallpaper service action;
        // GET_META_DATA is needed for WallpaperInfo to find the settings activity.
        ResolveInfo service = app.getPackageManager().queryIntentServices(
                new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(app.getPackageName()),
                PackageManager.GET_META_DATA).get(0);
        String name = new WallpaperInfo(app, service).getSettingsActivity();
        settings = Robolectric.buildActivity(Class.forName(name).asSubclass(PreferenceActivity.class)).setup().get();
        prefs = app.getSharedPreferences("autumn_settings_free", Context.MODE_PRIVATE);
    }

    /** Taps the item in the list and returns the dialog it opens. */
    private AlertDialog tap(Preference preference) {
        PreferenceScreen screen = settings.getPreferenceScreen();
        // Finds the preference's position by identity in the root adapter and clicks it there; if
        // it is not in the list, nothing is clicked and the last dialog shown, if any, is
        // returned.
        for (int i = 0; i < screen.getRootAdapter().getCount(); i++) {
            if (screen.getRootAdapter().getItem(i) == preference) {
                screen.onItemClick(null, null, i, i);
            }
        }
        // Lets the dialog show before it is fetched.
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private AlertDialog tap(String key) {
        return tap(settings.findPreference(key));
    }

    /**
     * Each of the count rows must show an image and a checked text equal to its entry; only the
     * row at checked is checked.
     */
    private static void assertImageRows(ListView list, int count, int checked) {
        assertEquals(count, list.getAdapter().getCount());
        for (int i = 0; i < count; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertNotNull(((ImageView) row.findViewById(R.id.imageview)).getDrawable());
            CheckedTextView text = row.findViewById(R.id.check);
            assertEquals(list.getAdapter().getItem(i), text.getText());
            assertEquals(i == checked, text.isChecked());
        }
    }

    private void pick(AlertDialog dialog, int row) {
        dialog.getListView().performItemClick(null, row, row);
        ShadowLooper.idleMainLooper();
    }

    private void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theScreenListsTheFreeSettingsInTheEnginesFile() {
        PreferenceScreen screen = settings.getPreferenceScreen();
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            keys.add(screen.getPreference(i).getKey());
        }
        // The keys in screen order; the last item, the rate item, has no key.
        assertEquals(Arrays.asList("background_free", "background_slide", "background_time", "bubble_alow",
                "bubble_image", "bubble_number", "bubble_sound", "leaves_number_01", "leaves_number_02",
                "leaves_number_03", "leaves_number_04", "leaves_number_05", "leaves_number_06", null), keys);
        // After the screen has opened, the file holds these defaults, both stored as strings.
        assertEquals("30", prefs.getString("bubble_number", null));
        assertEquals("20", prefs.getString("background_time", null));
    }

    @Test
    public void anImageListShowsAnImageRowPerEntryAndStoresThePick() {
        AlertDialog dialog = tap("bubble_image");
        // Four images with the first checked; picking row 2 stores "3", and the reopened list
        // checks row 2.
        assertImageRows(dialog.getListView(), 4, 0);
        pick(dialog, 2);
        assertEquals("3", prefs.getString("bubble_image", null));
        assertImageRows(tap("bubble_image").getListView(), 4, 2);
    }

    @Test
    public void theSliderStoresItsNumberOnOkOnly() {
        AlertDialog dialog = tap("leaves_number_02");
        TextView current = dialog.findViewById(R.id.current_value);
        // The slider runs from 0 to 80 and starts at 20; moving it updates the shown number at
        // once, but only OK writes it, as an int.
        assertEquals("0", ((TextView) dialog.findViewById(R.id.min_value)).getText().toString());
        assertEquals("80", ((TextView) dialog.findViewById(R.id.max_value)).getText().toString());
        assertEquals("20", current.getText().toString());
        ((SeekBar) dialog.findViewById(R.id.seek_bar)).setProgress(35);
        assertEquals("35", current.getText().toString());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(35, prefs.getInt("leaves_number_02", -1));

        dialog = tap("leaves_number_02");
        ((SeekBar) dialog.findViewById(R.id.seek_bar)).setProgress(60);
        // Cancel after moving to 60 leaves the stored 35.
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(35, prefs.getInt("leaves_number_02", -1));
    }

    @Test
    public void theRateItemShowsItsIconAndOpensTheMarket() {
        PreferenceScreen screen = settings.getPreferenceScreen();
        // The rate item is the last one on the screen; its row shows the lan_rate icon and its
        // title, and a tap opens the store page.
        Preference rate = screen.getPreference(screen.getPreferenceCount() - 1);
        View view = rate.getView(null, settings.getListView());
        ImageView icon = view.findViewById(R.id.icon);
        assertEquals(R.drawable.lan_rate, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("Rate the app", ((TextView) view.findViewById(android.R.id.title)).getText().toString());
        tap(rate);
        assertEquals(MARKET, shadowOf(settings).getNextStartedActivity().getData());
    }

    @Test
    public void theFreeChooserOffersTheMarketAndAnyPickIsWrittenBackToOne() {
        AlertDialog dialog = tap("background_free");
        // Eight images with the first checked; OK opens the store page.
        assertImageRows(dialog.getListView(), 8, 0);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(MARKET, shadowOf(settings).getNextStartedActivity().getData());

        // A running engine listens to the same file.
        AutumnService.AutumnEngine engine = (AutumnService.AutumnEngine) Robolectric
                .buildService(AutumnService.class).create().get().onCreateEngine();
        pick(tap("background_free"), 4);
        assertEquals("1", prefs.getString("background_free", null));
        assertEquals(1, engine.numBackgroundFree);
    }
}
