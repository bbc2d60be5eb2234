/*
 * Steps the engine's drawing thread frame by frame through two semaphores: lockCanvas waits on
 * allowed until frames or hide grants a permit, and unlockCanvasAndPost releases posted, which
 * frames waits on. The test and that thread share the frame bitmap, which holds a finished drawing
 * once frames returns.
 */
package com.sytetro.autumn;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Plays the wallpaper host, which Robolectric lacks: creates AutumnService and its engine, hands
 * it this holder as its surface, whose canvas draws into a bitmap, and makes it visible. The
 * engine's thread draws a frame each time frames lets one through, as a display's refresh would.
 */
public class WallpaperHost implements SurfaceHolder {
    public Bitmap frame;
    public final AutumnService.AutumnEngine engine;
    private final Semaphore allowed = new Semaphore(0);
    private final Semaphore posted = new Semaphore(0);

    public WallpaperHost(int width, int height) {
        frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        AutumnService service = Robolectric.buildService(AutumnService.class).create().get();
        engine = (AutumnService.AutumnEngine) service.onCreateEngine();
        engine.onSurfaceCreated(this);
        engine.onVisibilityChanged(true);
    }

    /** Lets the engine draw n frames and waits until they are posted. */
    public void frames(int n) throws InterruptedException {
        allowed.release(n);
        // Waits for all n posts together; the 20 second limit makes a stalled thread fail the test
        // instead of hanging it.
        if (!posted.tryAcquire(n, 20, TimeUnit.SECONDS)) {
            throw new AssertionError("the engine stopped drawing");
        }
    }

    /** Hides the wallpaper and waits for its thread to end, after at most one more frame. */
    public void hide() throws InterruptedException {
        Thread thread = ReflectionHelpers.getField(engine, "thread");
        engine.onVisibilityChanged(false);
        // The thread may be blocked in lockCanvas; this one permit lets it finish that frame and
        // see it is hidden, so join can return.
        allowed.release();
        thread.join();
        // Drops the post of that last frame so a later frames call counts only new ones.
        posted.drainPermits();
    }

    public void touch(int action, float x, float y) {
        engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Override
    public Canvas lockCanvas() {
        // Blocks the drawing thread until a permit arrives; it is uninterruptible, so an interrupt
        // does not skip the wait.
        allowed.acquireUninterruptibly();
        // Every frame draws into the same bitmap, which is not cleared in between.
        return new Canvas(frame);
    }

    @Override
    public Canvas lockCanvas(Rect dirty) {
        // The dirty rectangle is ignored; the whole bitmap is handed out.
        return lockCanvas();
    }

    @Override
    public void unlockCanvasAndPost(Canvas canvas) {
        posted.release();
    }

    @Override
    public Rect getSurfaceFrame() {
        return new Rect(0, 0, frame.getWidth(), frame.getHeight());
    }

    @Override
    public Surface getSurface() {
        return null;
    }

    @Override
    public boolean isCreating() {
        return false;
    }

    @Override
    public void addCallback(Callback callback) {
    }

    @Override
    public void removeCallback(Callback callback) {
    }

    @Override
    public void setType(int type) {
    }

    @Override
    public void setFixedSize(int width, int height) {
    }

    @Override
    public void setSizeFromLayout() {
    }

    @Override
    public void setFormat(int format) {
    }

    @Override
    public void setKeepScreenOn(boolean screenOn) {
    }
}
