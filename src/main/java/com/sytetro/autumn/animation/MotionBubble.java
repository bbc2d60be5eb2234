/*
 * Moves one bubble upward, a frame at a time, at a random rise speed of its own. Its size is fixed
 * from its id and the scale factor. A touch hit starts a burst countdown, during which the bubble
 * does not move. When the countdown ends the bubble is put back at the bottom.
 */
package com.sytetro.autumn.animation;

import android.content.Context;

import java.util.Random;

/**
 * A bubble that rises from below the bottom, sways and drifts with wind, and starts over at the
 * bottom once above the top. Odd ids are the large 80 px bubble, even ids the 60 px one. A touch
 * inside it bursts it: timeBroken counts the burst frames down from 14.
 */
public class MotionBubble extends MotionObject {
	private static final Random random = new Random();

	/** Top left of the bubble's bitmap. */
	public float x;
	public float y;
	public boolean visible;
	public boolean sizeMax;
	public int timeBroken;

	private final int canvasWidth;
	private final int canvasHeight;
	/** The side of the scaled bitmap. */
	private final float size;
	private final float rise;
	private float phase;

	public MotionBubble(Context context, int canvasWidth, int canvasHeight, int id, float factor) {
		super(context);
		this.canvasWidth = canvasWidth;
		this.canvasHeight = canvasHeight;
		sizeMax = id % 2 == 1;
		// With factor 1.5 an odd id gives a 120 px bubble; rise is 0.2% to 0.4% of the height, 1.6
		// to 3.2 px a frame at 800 px.
		size = (sizeMax ? 80 : 60) * factor;
		rise = canvasHeight * (0.002f + random.nextFloat() * 0.002f);
		startOver();
	}

	/** Back below the bottom, at a random x. */
	private void startOver() {
		// Keeps the whole bubble inside the width at its start; y equal to the height leaves it
		// just out of sight, since visible below is strict.
		x = random.nextFloat() * (canvasWidth - size);
		y = canvasHeight;
		phase = random.nextFloat() * 6.28f;
	}

	/**
	 * One frame. A burst bubble stays where it is until its count reaches 0, then starts over;
	 * otherwise it rises, sways and drifts with wind, and bursts when touched while touchTime lasts.
	 */
	@Override
	public void updateTouch(int wind, float touchWidth, int touchTime, float xTouch, float yTouch) {
		if (timeBroken > 0) {
			timeBroken--;
			if (timeBroken == 0) {
				startOver();
			}
		} else {
			phase += 0.04f;
			x += wind + (float) Math.sin(phase);
			y -= rise;
			if (y + size < 0) {
				startOver();
			}
			// Tested after the move, against the new position; the edges count as inside.
			if (touchTime > 0 && xTouch >= x && xTouch <= x + size && yTouch >= y && yTouch <= y + size) {
				timeBroken = 14;
			}
		}
		visible = y < canvasHeight && y + size > 0;
	}
}
