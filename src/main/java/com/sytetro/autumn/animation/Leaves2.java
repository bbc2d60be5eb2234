/*
 * Kind two: 1.28 px a frame at 800 px, turning the other way.
 */
package com.sytetro.autumn.animation;

import android.content.Context;

public class Leaves2 extends Leaves {

	public Leaves2(Context context, int canvasWidth, int canvasHeight) {
		super(context, canvasWidth, canvasHeight, 0.0016f, -2.0f, 1.5f);
	}
}
