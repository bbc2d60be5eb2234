/*
 * Robolectric tests of the wallpaper engine, each driving it through a WallpaperHost built with a
 * surface width and height. frames draws that many frames into host.frame, and touch sends motion
 * events. Settings go in through the same autumn_settings_free file the engine reads. Results are
 * read from the engine's fields, some by reflection, and from the drawn pixels.
 */
package com.sytetro.autumn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.sytetro.autumn.animation.Leaves1;
import com.sytetro.autumn.animation.MotionBubble;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AutumnServiceTest {
    /**
     * The file the engine reads; edits committed here reach a running engine, as
     * storedSettingsTakeEffectWhileTheEngineRuns checks.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("autumn_settings_free", Context.MODE_PRIVATE);

    /**
     * Comparing centre pixels is how these tests tell which picture was drawn.
     */
    private static int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static int centre(int drawable) {
        return centre(BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable));
    }

    @Test
    public void backgroundIsChosenAndScaledForTheSurfaceShape() throws Exception {
        // Each row is width, height and the expected drawable: a tall surface, a small 240x400 one
        // and a wide one each get their own image.
        int[][] surfaces = { { 1080, 1920, R.drawable.autumn1_small }, { 240, 400, R.drawable.autumn1_360 },
                { 1920, 1080, R.drawable.autumn1 } };
        for (int[] surface : surfaces) {
            WallpaperHost host = new WallpaperHost(surface[0], surface[1]);
            host.frames(1);
            host.hide();
            // The background is scaled to the surface height and is at least as wide as the
            // surface, so it can fill it.
            assertEquals(surface[1], host.engine.backgroundImage.getHeight());
            assertTrue(host.engine.backgroundImage.getWidth() >= surface[0]);
            assertEquals(centre(surface[2]), centre(host.frame));
        }
    }

    @Test
    public void rotatedOrRecreatedSurfaceIsDrawnAgainAtItsSize() throws Exception {
        WallpaperHost host = new WallpaperHost(1920, 1080);
        host.frames(1);
        // Swapping in a portrait bitmap makes the next frame see a 1080x1920 surface, as after a
        // rotation; the engine must rescale to 1920 high with factorB 1.
        host.frame = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        host.frames(1);
        assertEquals(1920, host.engine.backgroundImage.getHeight());
        assertEquals(1f, host.engine.factorB, 0);
        assertEquals(centre(R.drawable.autumn1_small), centre(host.frame));

        host.hide();
        // Destroying and recreating the surface, then making it visible again, must start drawing
        // again at the same size.
        host.engine.onSurfaceDestroyed(host);
        host.engine.onSurfaceCreated(host);
        host.engine.onVisibilityChanged(true);
        host.frames(1);
        host.hide();
        assertEquals(centre(R.drawable.autumn1_small), centre(host.frame));
    }

    @Test
    public void leavesAndBubblesSpawnOnePerIntervalUpToTheirCountsAndMove() throws Exception {
        // bubble_number is stored as a string and the leaf counts as ints, as the settings screen
        // writes them; kind 1 may have two leaves, every other set one.
        SharedPreferences.Editor editor = prefs.edit().putString("bubble_number", "1");
        for (int i = 2; i <= 6; i++) {
            editor.putInt("leaves_number_0" + i, 1);
        }
        editor.putInt("leaves_number_01", 2).commit();
        WallpaperHost host = new WallpaperHost(480, 800);
        host.frames(1);
        String[] sets = { "leaves01", "leaves02", "leaves03", "leaves04", "leaves05", "leaves06", "motionBubble" };
        for (String set : sets) {
            // After one frame each set holds exactly one object, so only one of each kind spawns
            // at a time.
            assertEquals(set, 1, ((Set<?>) getField(host.engine, set)).size());
        }
        Set<Leaves1> leaves = getField(host.engine, "leaves01");
        Set<MotionBubble> bubbles = getField(host.engine, "motionBubble");
        Leaves1 leaf = leaves.iterator().next();
        MotionBubble bubble = bubbles.iterator().next();
        float leafY = leaf.y;
        float bubbleY = bubble.y;

        // The 1.3 s wait lets one more spawn interval pass: a second kind-1 leaf appears, while
        // the bubble set stays at its limit of one.
        Thread.sleep(1300);
        host.frames(1);
        host.hide();
        assertEquals(2, leaves.size());
        assertEquals(1, bubbles.size());
        // The same objects have moved: leaves fall, so y grows; bubbles rise, so y shrinks.
        assertTrue(leaf.y > leafY);
        assertTrue(bubble.y < bubbleY);
    }

    @Test
    public void tapBurstsABubbleAndSwipeBlowsWind() throws Exception {
        prefs.edit().putString("bubble_number", "1").commit();
        WallpaperHost host = new WallpaperHost(480, 800);
        AutumnService.AutumnEngine engine = host.engine;
        // The engine's window must not carry FLAG_NOT_TOUCHABLE, or touches would never reach it.
        assertEquals(0, (int) getField(engine, "mWindowFlags") & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        host.frames(1);
        MotionBubble bubble = ((Set<MotionBubble>) getField(engine, "motionBubble")).iterator().next();
        // Runs frames, at most 300, until the bubble's top is above 700 on the 800 px surface, so
        // the tap 20 px inside it lands on the surface.
        for (int i = 0; i < 300 && bubble.y > 700; i++) {
            host.frames(1);
        }
        float x = bubble.x + 20;
        float y = bubble.y + 20;
        host.touch(MotionEvent.ACTION_DOWN, x, y);
        host.touch(MotionEvent.ACTION_UP, x, y);
        // Down and up at one point is a tap, which must leave the wind at 0.
        assertEquals(0, (int) getField(engine, "wind"));
        host.frames(1);
        // The hit is registered on the next frame: the count starts at 14, the broken image is in
        // use and the burst sound has played.
        assertEquals(14, bubble.timeBroken);
        assertSame(engine.bubbleMaxBroken1, engine.bubbleBitmap);
        assertTrue(shadowOf((SoundPool) getField(engine, "soundBubblePlay")).wasResourcePlayed(R.raw.bubble2));
        host.frames(14);
        assertEquals(0, bubble.timeBroken);
        // 14 frames later the count is 0 and the bubble is back at y = 800, the surface height.
        assertEquals(800, bubble.y, 0);

        float from = 460;
        // Example: with touchWidth 100 the swipe goes from 460 to 350, 10 px more than touchWidth
        // to the left, which must set wind to -4; 11 frames later it is back to 0.
        float to = from - engine.touchWidth - 10;
        host.touch(MotionEvent.ACTION_DOWN, from, 400);
        host.touch(MotionEvent.ACTION_MOVE, to, 400);
        host.touch(MotionEvent.ACTION_UP, to, 400);
        assertEquals(-4, (int) getField(engine, "wind"));
        host.frames(11);
        assertEquals(0, (int) getField(engine, "wind"));
        host.hide();
    }

    @Test
    public void storedSettingsTakeEffectWhileTheEngineRuns() throws Exception {
        WallpaperHost host = new WallpaperHost(480, 800);
        AutumnService.AutumnEngine engine = host.engine;
        host.frames(1);
        prefs.edit().putString("background", "4").putString("bubble_number", "5").putInt("leaves_number_03", 7)
                .putString("bubble_image", "3").putBoolean("bubble_alow", false).putBoolean("bubble_sound", false)
                .commit();
        // Checked before any frame: the engine takes the commit at once, not on its next draw.
        assertEquals(5, engine.numBubble);
        assertEquals(7, engine.numLeaves03);
        assertFalse(engine.soundBubble);
        host.frames(1);
        assertEquals(centre(R.drawable.autumn4_small), centre(host.frame));
        assertEquals(centre(R.drawable.bubble_80_3), centre(engine.bubbleMax));
        // The broken image is scaled to the same width as the chosen bubble image.
        assertEquals(engine.bubbleMaxBroken1.getWidth(), engine.bubbleMax.getWidth());
        // bubble_alow false leaves no bubbles at all, whatever bubble_number says.
        assertTrue(((Set<?>) getField(engine, "motionBubble")).isEmpty());

        prefs.edit().putString("background_free", "6").commit();
        // Any other value written to background_free is put back to 1.
        assertEquals("1", prefs.getString("background_free", null));
        host.hide();
    }

    @Test
    public void slideshowMovesAmongTheEightBackgrounds() throws Exception {
        // A time of 0 keeps the wait between backgrounds as short as it can be, so 80 frames are
        // enough to see the number change; it must stay within 1 to 8.
        prefs.edit().putBoolean("background_slide", true).putString("background_time", "0").commit();
        WallpaperHost host = new WallpaperHost(240, 400);
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < 80; i++) {
            host.frames(1);
            int background = host.engine.numBackground;
            assertTrue("background " + background, background >= 1 && background <= 8);
            seen.add(background);
        }
        host.hide();
        assertTrue(seen.size() > 1);
    }
}
