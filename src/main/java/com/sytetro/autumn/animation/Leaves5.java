/*
 * Kind five: 1.44 px a frame at 800 px, turning 3 degrees a frame.
 */
package com.sytetro.autumn.animation;

import android.content.Context;

public class Leaves5 extends Leaves {

	public Leaves5(Context context, int canvasWidth, int canvasHeight) {
		super(context, canvasWidth, canvasHeight, 0.0018f, 3.0f, 1.2f);
	}
}
