/*
 * Abstract base that keeps the Context it was built with, offers two touch hooks that do nothing
 * unless a subclass overrides them, and provides a static bitmap scaling helper.
 */
package com.sytetro.autumn.animation;

import android.content.Context;
import android.graphics.Bitmap;

public abstract class MotionObject {

	public Context context;
	
	public MotionObject(Context context) {
		this.context = context;
	}
	
	public void updateTouch(int wind, float touchWidth, int touchTime, float xTouch, float yTouch){};
	
    public void updateTouchTime(int action, int pid,float offsetX, float offsetY){};
    
	public Context getContext(){
		return context;
	}
	
	public static Bitmap creatFromScale(float k,Bitmap bitmap){
		// Sizes are truncated toward zero: k=0.5 on a 101x51 bitmap gives 50x25. A factor small
		// enough to give a zero size makes createScaledBitmap throw.
		int newW = (int) (bitmap.getWidth()*k);
		int newH = (int) (bitmap.getHeight()*k);
		return Bitmap.createScaledBitmap(bitmap, newW, newH, true);
	}
}
