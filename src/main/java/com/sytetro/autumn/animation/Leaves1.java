/*
 * Kind one: on an 800 px surface it falls 1.6 px a frame.
 */
package com.sytetro.autumn.animation;

import android.content.Context;

public class Leaves1 extends Leaves {

	public Leaves1(Context context, int canvasWidth, int canvasHeight) {
		super(context, canvasWidth, canvasHeight, 0.0020f, 1.5f, 1.0f);
	}
}
