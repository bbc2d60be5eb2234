/*
 * Kind six: the fastest, 2.24 px a frame at 800 px, turning backwards.
 */
package com.sytetro.autumn.animation;

import android.content.Context;

public class Leaves6 extends Leaves {

	public Leaves6(Context context, int canvasWidth, int canvasHeight) {
		super(context, canvasWidth, canvasHeight, 0.0028f, -3.5f, 0.6f);
	}
}
