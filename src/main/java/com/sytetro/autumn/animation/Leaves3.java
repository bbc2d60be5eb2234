/*
 * Kind three: 1.92 px a frame at 800 px, swaying least but one.
 */
package com.sytetro.autumn.animation;

import android.content.Context;

public class Leaves3 extends Leaves {

	public Leaves3(Context context, int canvasWidth, int canvasHeight) {
		super(context, canvasWidth, canvasHeight, 0.0024f, 2.5f, 0.8f);
	}
}
