/*
 * Moves one leaf down the surface, a frame at a time. Its kind's speeds are fixed at construction,
 * and its start angle, sway phase and x are random. Each updateTouch call applies sway and wind,
 * then fall, turn and any touch push in that order. Once the leaf passes the bottom it is put back
 * above the top.
 */
package com.sytetro.autumn.animation;

import android.content.Context;

import java.util.Random;

/**
 * A falling leaf. Leaves1 to Leaves6 are its six kinds, which differ only in the numbers they
 * hand in: how fast a leaf falls (a share of the surface height a frame), turns (degrees a frame)
 * and sways (pixels to each side).
 */
public class Leaves extends MotionObject {
	private static final Random random = new Random();

	/** Top left of the leaf's bitmap. */
	public float x;
	public float y;
	/** Degrees. */
	public float rotate;
	public boolean visible;

	private final int canvasWidth;
	private final int canvasHeight;
	/** How far above the top a leaf starts, so that it drifts in rather than appears. */
	private final float margin;
	private final float fall;
	private final float turn;
	private final float sway;
	private float phase;

	protected Leaves(Context context, int canvasWidth, int canvasHeight, float fall, float turn, float sway) {
		super(context);
		this.canvasWidth = canvasWidth;
		this.canvasHeight = canvasHeight;
		// On an 800 px surface this starts a leaf 80 px above the top, and Leaves1's 0.0020 gives
		// a fall of 1.6 px a frame.
		this.margin = canvasHeight / 10f;
		this.fall = canvasHeight * fall;
		this.turn = turn;
		this.sway = sway;
		phase = random.nextFloat() * 6.28f;
		rotate = random.nextInt(360);
		startOver();
	}

	/** Back above the top, at a random x. */
	private void startOver() {
		x = random.nextFloat() * canvasWidth;
		y = -margin;
	}

	/**
	 * One frame: falls, turns, sways and drifts with wind; while touchTime lasts, a leaf within
	 * touchWidth of the touch point is pushed away from it. Below the surface it starts over.
	 */
	@Override
	public void updateTouch(int wind, float touchWidth, int touchTime, float xTouch, float yTouch) {
		phase += 0.05f;
		x += wind + (float) Math.sin(phase) * sway;
		y += fall;
		// A negative turn drives the angle negative, since % takes the sign of its left side, so
		// rotate lies between -360 and 360.
		rotate = (rotate + turn) % 360;
		if (touchTime > 0) {
			float dx = x - xTouch;
			float dy = y - yTouch;
			float distance = (float) Math.hypot(dx, dy);
			// distance > 0 keeps the division from being by zero. Example: touchWidth 100 and a
			// leaf 20 px away give a push of (100 - 20) / 4 = 20 px straight away from the touch.
			if (distance > 0 && distance < touchWidth) {
				float push = (touchWidth - distance) / 4;
				x += dx / distance * push;
				y += dy / distance * push;
			}
		}
		if (y > canvasHeight) {
			startOver();
		}
		// Strict at both ends, so a leaf just put back at -margin is hidden for that frame.
		visible = y > -margin && y < canvasHeight;
	}
}
