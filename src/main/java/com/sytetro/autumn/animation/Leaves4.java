/*
 * Kind four: the slowest, 1.04 px a frame at 800 px, widest sway.
 */
package com.sytetro.autumn.animation;

import android.content.Context;

public class Leaves4 extends Leaves {

	public Leaves4(Context context, int canvasWidth, int canvasHeight) {
		super(context, canvasWidth, canvasHeight, 0.0013f, -1.0f, 2.0f);
	}
}
