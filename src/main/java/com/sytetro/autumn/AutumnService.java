/*
 * Runs an animated autumn live wallpaper: onCreateEngine opens the private preferences file and
 * builds an engine that reads the settings, decodes the bubble and leaf bitmaps, loads two bubble
 * sounds and listens for later preference changes. Each time the wallpaper becomes visible, a new
 * render thread starts. It loops locking the surface canvas and calling updateWallpaper, which
 * reloads and scales the background when needed, spawns leaves and bubbles on timers up to the set
 * counts, and draws them. Touch events write a touch point, a ten-frame countdown and a wind value
 * into fields the thread passes to every sprite. Destroying the surface stops and joins the
 * thread, clears the sprite sets and recycles the bitmaps; a new surface decodes them again.
 */
package com.sytetro.autumn;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.media.SoundPool;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.sytetro.autumn.animation.Leaves1;
import com.sytetro.autumn.animation.Leaves2;
import com.sytetro.autumn.animation.Leaves3;
import com.sytetro.autumn.animation.Leaves4;
import com.sytetro.autumn.animation.Leaves5;
import com.sytetro.autumn.animation.Leaves6;
import com.sytetro.autumn.animation.MotionBubble;
import com.sytetro.autumn.animation.MotionObject;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;

/**
 * A wallpaper service whose one override hands each new engine the preferences file named by
 * shared_prefs.
 */
public class AutumnService extends WallpaperService {
	public static final String TAG = "Service";
	/**
	 * Name of the preferences file that onCreateEngine opens in private mode; every engine reads
	 * and listens to this same file.
	 */
	public final String shared_prefs = "autumn_settings_free";

	/**
	 * Holds all settings, bitmaps and sprite sets as fields. The preference listener and touch
	 * callbacks write them, and the render thread reads them on every frame.
	 */
	public class AutumnEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
		public AutumnEngine(SharedPreferences prefs) {
			prefs.registerOnSharedPreferenceChangeListener(this);

			// The listener is registered before the reads, so later changes reach
			// onSharedPreferenceChanged.
			numBackground = Integer.parseInt(prefs.getString("background", "1"));
			slideBackground = prefs.getBoolean("background_slide", false);
			timeBackground = Integer.parseInt(prefs.getString("background_time", "20"));

			alowBubble = prefs.getBoolean("bubble_alow", true);
			// loadBubbles reads the image arrays at imageBubble - 1, so only values 1 to 4 map to
			// an image; any other value throws ArrayIndexOutOfBoundsException there.
			imageBubble = Integer.parseInt(prefs.getString("bubble_image", "1"));
			numBubble = Integer.parseInt(prefs.getString("bubble_number", "30"));
			soundBubble = prefs.getBoolean("bubble_sound", true);

			// Runs after imageBubble is read, because it picks the bubble image from that value.
			loadBubbles();

			// Leaf counts are read with getInt, unlike the list settings above, which are stored
			// as strings and parsed, so these keys must hold ints.
			numLeaves01 = prefs.getInt("leaves_number_01", 20);
			numLeaves02 = prefs.getInt("leaves_number_02", 20);
			numLeaves03 = prefs.getInt("leaves_number_03", 20);
			numLeaves04 = prefs.getInt("leaves_number_04", 20);
			numLeaves05 = prefs.getInt("leaves_number_05", 20);
			numLeaves06 = prefs.getInt("leaves_number_06", 20);

			loadLeaves();
			// SoundPool ids; the render thread plays sBubble2 for large bubbles and sBubble1 for
			// small ones on the frame a bubble's timeBroken equals 14.
			sBubble2 = soundBubblePlay.load(context, R.raw.bubble2, 1);
			sBubble1 = soundBubblePlay.load(context, R.raw.bubble, 1);

			// Touch events reach the engine only once it asks for them.
			setTouchEventsEnabled(true);
		}

		/**
		 * Decodes the bubbles of the chosen bubble_image and the burst frames at their pixel size.
		 * The render thread scales them on its next frame.
		 */
		private void loadBubbles() {
			BitmapFactory.Options optionsPNG = new BitmapFactory.Options();
			// inScaled false keeps each image at its stored pixel size instead of density scaling
			// it, so the only scaling is by factor in updateWallpaper.
			optionsPNG.inScaled = false;

			bubbleMax = BitmapFactory.decodeResource(context.getResources(), bubbleMaxImages[imageBubble - 1], optionsPNG);
			bubbleMaxBroken1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.bubble_broken_80_1,
					optionsPNG);
			bubbleMaxBroken2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.bubble_broken_80_2,
					optionsPNG);

			bubbleMin = BitmapFactory.decodeResource(context.getResources(), bubbleMinImages[imageBubble - 1], optionsPNG);
			bubbleMinBroken1 = BitmapFactory
					.decodeResource(context.getResources(), R.drawable.bubble_broken_60_1, optionsPNG);
			bubbleMinBroken2 = BitmapFactory
					.decodeResource(context.getResources(), R.drawable.bubble_broken_60_2, optionsPNG);
			firstFactorBubble = true;
		}

		/**
		 * Decodes the six leaves at their pixel size. The render thread scales them on its next
		 * frame.
		 */
		private void loadLeaves() {
			BitmapFactory.Options optionsPNG = new BitmapFactory.Options();
			optionsPNG.inScaled = false;

			leavesBitmap01 = BitmapFactory.decodeResource(context.getResources(), R.drawable.leaves_1, optionsPNG);
			leavesBitmap02 = BitmapFactory.decodeResource(context.getResources(), R.drawable.leaves_2, optionsPNG);
			leavesBitmap03 = BitmapFactory.decodeResource(context.getResources(), R.drawable.leaves_3, optionsPNG);
			leavesBitmap04 = BitmapFactory.decodeResource(context.getResources(), R.drawable.leaves_4, optionsPNG);
			leavesBitmap05 = BitmapFactory.decodeResource(context.getResources(), R.drawable.leaves_5, optionsPNG);
			leavesBitmap06 = BitmapFactory.decodeResource(context.getResources(), R.drawable.leaves_6, optionsPNG);
			firstFactorLeaves = true;
		}

		@Override
		public void onDestroy() {
			// Only clears the loop flag; the loop ends after the frame it is drawing.
			thread.stopRunning();
			soundBubblePlay.release();
			System.gc();
			super.onDestroy();
		}

		@Override
		public void onVisibilityChanged(boolean visible_wallpaper) {
			// A Java Thread can be started only once, so each time the wallpaper becomes visible a
			// new AutumnThread replaces the field. Hiding only flags the current thread to stop,
			// without joining it.
			visible = visible_wallpaper;
			super.onVisibilityChanged(visible_wallpaper);
			if (visible) {
				thread = new AutumnThread();
				thread.start();
			} else {
				thread.stopRunning();
			}
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			// Kept for the render thread, which locks and posts its canvas on every frame.
			this.holder = holder;
			// onSurfaceDestroyed recycled the bitmaps. A new surface for the same engine decodes
			// them again, and its first frame loads the background and scales them.
			if (leavesBitmap01.isRecycled()) {
				backgroundImage = null;
				loadBubbles();
				loadLeaves();
			}
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			// The thread is stopped and joined before anything is freed, so no frame draws with a
			// recycled bitmap. If join is interrupted, retry stays true and the join runs again.
			// An exception after the join leaves retry false, so the loop ends and the rest of the
			// cleanup is skipped.
			visible = false;
			thread.stopRunning();
			boolean retry = true;
			while (retry) {
				try {
					thread.join();
					retry = false;
					super.onSurfaceDestroyed(holder);
					// Emptied sets make the next surface spawn its sprites again one by one on
					// their timers.
					leaves01.clear();
					leaves02.clear();
					leaves03.clear();
					leaves04.clear();
					leaves05.clear();
					leaves06.clear();
					motionBubble.clear();
					// backgroundImage stays null until a frame has loaded it, and bubbleBitmap
					// stays null until a bubble has been drawn, hence the null checks.
					if (backgroundImage != null) {
						backgroundImage.recycle();
					}
					// A recycled leavesBitmap01 is the mark onSurfaceCreated checks to decide
					// whether to decode again.
					leavesBitmap01.recycle();
					leavesBitmap02.recycle();
					leavesBitmap03.recycle();
					leavesBitmap04.recycle();
					leavesBitmap05.recycle();
					leavesBitmap06.recycle();
					if (bubbleBitmap != null) {
						bubbleBitmap.recycle();
					}
					bubbleMax.recycle();
					bubbleMin.recycle();
					bubbleMaxBroken1.recycle();
					bubbleMaxBroken2.recycle();
					bubbleMinBroken1.recycle();
					bubbleMinBroken2.recycle();
					System.gc();
				} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			if (event != null) {
				final int action = event.getAction();
				// Only the first pointer is followed; pointerIndex is its position in this event.
				mActivePointerId = event.getPointerId(0);
				int pointerIndex = event.findPointerIndex(mActivePointerId);

				// The mask strips the pointer index bits, so the cases also match when the first
				// pointer goes down or up in a multi-touch event.
				switch (action & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN: {
					// Remember where we started (for dragging)
					xTouch = event.getX(pointerIndex);
					yTouch = event.getY(pointerIndex);
					touchTime = 10;
					// mLastTouchX is set only here. On ACTION_UP and ACTION_MOVE, dx is measured
					// from where the touch went down.
					mLastTouchX = event.getX(pointerIndex);
					break;
				}

				// Breaks without setting anything, so a move falls through to the code below,
				// where dx is measured from the down point.
				case MotionEvent.ACTION_MOVE: {
					break;
				}

				case MotionEvent.ACTION_UP: {
					xTouch = event.getX(pointerIndex);
					yTouch = event.getY(pointerIndex);
					touchTime = 10;
					break;
				}

				// Any other action returns here without changing the touch position or wind.
				default:
					return;
				}
				// Calculate the distance moved
				final float dx = event.getX(pointerIndex) - mLastTouchX;
				xTouch = event.getX(pointerIndex);
				yTouch = event.getY(pointerIndex);
				touchTime = 10;
				// A horizontal drag wider than touchWidth adds 2 to wind in its direction. For
				// example, with touchWidth 192 a move of 200 px right gives +2, 200 px left gives
				// -2, and 100 px either way leaves wind unchanged. Each ACTION_MOVE past the limit
				// adds again, so a long drag keeps building wind until the touch decays.
				if (dx > touchWidth) {
					wind += 2;
				} else if (dx + touchWidth < 0) {
					wind -= 2;
				}
			}
		}

		/**
		 * Each branch rereads only the key that changed. The render thread applies the new value
		 * on its next frame, where a lower count empties a set and a different numBackground
		 * reloads the background.
		 */
		public void onSharedPreferenceChanged(SharedPreferences shared_prefs, String key) {
			if (key.equals("background")) {
				numBackground = Integer.parseInt(shared_prefs.getString("background", "1"));
			}
			if (key.equals("background_free")) {
				numBackgroundFree = Integer.parseInt(shared_prefs.getString("background_free", "1"));
				// The stored background_free is written back as "1" whenever it reads 1 or more;
				// numBackgroundFree keeps the value just read.
				if (numBackgroundFree >= 1) {
					SharedPreferences.Editor ed = shared_prefs.edit();
					ed.putString("background_free", "1");
					ed.commit();
				}
			}
			if (key.equals("background_slide")) {
				slideBackground = shared_prefs.getBoolean("background_slide", false);
			}

			if (key.equals("background_time")) {
				timeBackground = Integer.parseInt(shared_prefs.getString("background_time", "20"));
			}

			if (key.equals("bubble_alow")) {
				alowBubble = shared_prefs.getBoolean("bubble_alow", true);
			}

			if (key.equals("bubble_number")) {
				numBubble = Integer.parseInt(shared_prefs.getString("bubble_number", "30"));
			}

			if (key.equals("bubble_image")) {
				imageBubble = Integer.parseInt(shared_prefs.getString("bubble_image", "1"));
				// Decodes the new images and raises firstFactorBubble, so the render thread scales
				// them on its next frame.
				loadBubbles();
			}

			if (key.equals("bubble_sound")) {
				soundBubble = shared_prefs.getBoolean("bubble_sound", true);
			}

			if (key.equals("leaves_number_01")) {
				numLeaves01 = shared_prefs.getInt("leaves_number_01", 20);
			}
			if (key.equals("leaves_number_02")) {
				numLeaves02 = shared_prefs.getInt("leaves_number_02", 20);
			}
			if (key.equals("leaves_number_03")) {
				numLeaves03 = shared_prefs.getInt("leaves_number_03", 20);
			}
			if (key.equals("leaves_number_04")) {
				numLeaves04 = shared_prefs.getInt("leaves_number_04", 20);
			}
			if (key.equals("leaves_number_05")) {
				numLeaves05 = shared_prefs.getInt("leaves_number_05", 20);
			}
			if (key.equals("leaves_number_06")) {
				numLeaves06 = shared_prefs.getInt("leaves_number_06", 20);
			}
		}

		/**
		 * Render loop for one visible period. It draws as fast as lockCanvas allows, with no sleep
		 * between frames. Spawn timers use wall-clock milliseconds and start at 0 in each new
		 * thread.
		 */
		public class AutumnThread extends Thread {
			// flag to set rendering thread on/off
			private volatile boolean isRunning = true;
			private boolean isLimited = true;
			/**
			 * Time of the last spawn of each sprite kind. Starting at 0 lets the first sprite of
			 * each kind spawn on the first frame.
			 */
			private long timeLastBubble = 0;
			private long timeLastLeaves01 = 0;
			private long timeLastLeaves02 = 0;
			private long timeLastLeaves03 = 0;
			private long timeLastLeaves04 = 0;
			private long timeLastLeaves05 = 0;
			private long timeLastLeaves06 = 0;

			/**
			 * Least milliseconds between two spawns of a kind. For example, with numLeaves01 at 20
			 * and 1000 ms, the first set fills after just over 19 seconds, one leaf at a time.
			 */
			private long numTimeAddBubble = 1200;
			private long numTimeAddLeaves01 = 1000;
			private long numTimeAddLeaves02 = 2000;
			private long numTimeAddLeaves03 = 2500;
			private long numTimeAddLeaves04 = 3000;
			private long numTimeAddLeaves05 = 2300;
			private long numTimeAddLeaves06 = 3500;

			/**
			 * Draws one frame: picks or reloads the background, empties sets whose count dropped,
			 * spawns at most one sprite of each kind, decays the touch, scales newly decoded
			 * bitmaps, then moves and draws leaves of kinds 1 to 6 and finally bubbles on top.
			 */
			private void updateWallpaper(Canvas c) {

				long timeNow = System.currentTimeMillis();
				// Once timeBackground seconds have passed since the last load (20 gives 20000 ms),
				// a number from 1 to 8 is drawn. If it equals the current one, nothing reloads and
				// timeChangeBackground is not updated, so a new number is drawn on the next frame.
				if ((slideBackground) && (timeNow - timeChangeBackground > timeBackground * 1000)) {
					numBackground = random.nextInt(8) + 1;
				}

				// A change of canvas size, as on rotation, reloads the background like a change of
				// background does.
				if ((backgroundImage == null) || (numBackgroundOld != numBackground) || (c.getWidth() != cWidth)
						|| (c.getHeight() != cHeight)) {
					// Autodetect size of canvas
					cWidth = c.getWidth();
					cHeight = c.getHeight();

					BitmapFactory.Options optionsPNG = new BitmapFactory.Options();
					optionsPNG.inScaled = false;

					// Landscape gets a wider drag limit; after a successful load it is multiplied
					// by factor and 1.5 below.
					if (cWidth > cHeight) {
						touchWidth = 200;
					} else {
						touchWidth = 160;
					}

					// A portrait canvas uses the _small image when it is 500 px tall or more and
					// the _360 image below that; landscape and square canvases use the full image.
					// A numBackground outside 1 to 8 matches no case and leaves backgroundImage as
					// it was.
					switch (numBackground) {
					case 1:
						if (cWidth < cHeight) {
							if (cHeight >= 500) {
								backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.autumn1_small,
										optionsPNG);
							} else {
								backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.autumn1_360,
										optionsPNG);
							}
						} else {
							backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.autumn1,
									optionsPNG);
						}
						break;
					case 2:
						if (cWidth < cHeight) {
							if (cHeight >= 500) {
								backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.autumn2_small,
										optionsPNG);
							} else {
								backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.autumn2_360,
										optionsPNG);
							}
						} else {
							backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.autumn2,
									optionsPNG);
						}
						break;
					case 3:
						if (cWidth < cHeight) {
							if (cHeight >= 500) {
								backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.autumn3_small,
										optionsPNG);
							} else {
								backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.autumn3_360,
										optionsPNG);
							}
						} else {
							backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.autumn3,
									optionsPNG);
						}
						break;
					case 4:
						if (cWidth < cHeight) {
							if (cHeight >= 500) {
								backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.autumn4_small,
										optionsPNG);
							} else {
								backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.autumn4_360,
										optionsPNG);
							}
						} else {
							backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.autumn4,
									optionsPNG);
						}
						break;
					case 5:
						if (cWidth < cHeight) {
							if (cHeight >= 500) {
								backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.autumn5_small,
										optionsPNG);
							} else {
								backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.autumn5_360,
										optionsPNG);
							}
						} else {
							backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.autumn5,
									optionsPNG);
						}
						break;
					case 6:
						if (cWidth < cHeight) {
							if (cHeight >= 500) {
								backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.autumn6_small,
										optionsPNG);
							} else {
								backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.autumn6_360,
										optionsPNG);
							}
						} else {
							backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.autumn6,
									optionsPNG);
						}
						break;
					case 7:
						if (cWidth < cHeight) {
							if (cHeight >= 500) {
								backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.autumn7_small,
										optionsPNG);
							} else {
								backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.autumn7_360,
										optionsPNG);
							}
						} else {
							backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.autumn7,
									optionsPNG);
						}
						break;
					case 8:
						if (cWidth < cHeight) {
							if (cHeight >= 500) {
								backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.autumn8_small,
										optionsPNG);
							} else {
								backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.autumn8_360,
										optionsPNG);
							}
						} else {
							backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.autumn8,
									optionsPNG);
						}
						break;
					}
					// Check factor for scale size off all items
					factorB = 1.0f;
					if ((cWidth < cHeight) && (cHeight < 500)) {
						factorB = 0.3f;
					}
					if (cWidth > cHeight) {
						factorB = 0.6f;
					}
					try {
						// Get size of image
						bgWidth = backgroundImage.getWidth();
						bgHeight = backgroundImage.getHeight();

						// Get factor and new width
						factor = (float) cHeight / (float) bgHeight;
						// Example: a 720x1280 canvas and a 1000x1600 image give factor 0.8 and
						// newWidth 800, so leftWidth is -40 and 40 px are cut on each side. A
						// 600x1600 image gives newWidth 480, which is below 720, so it is
						// stretched to 720 wide at left 0.
						newWidth = (int) (bgWidth * factor);
						leftWidth = (cWidth - newWidth) / 2;

						// If factor is <1 we scale on width
						if (newWidth < cWidth) {
							newWidth = cWidth;
							leftWidth = 0;
						}
						// If background image larger presented canvas - let
						// system scale him
						backgroundImage = Bitmap.createScaledBitmap(backgroundImage, newWidth, cHeight, true);

						// Set parameters for next checking
						numBackgroundOld = numBackground;
						timeChangeBackground = timeNow;

						// factor becomes the sprite scale. For 1280 px portrait and a 1600 px tall
						// image it is 0.8 times factorB 1.0, and touchWidth becomes 160 * 0.8 *
						// 1.5 = 192. touchWidth is reset to 160 or 200 before each load, so it
						// does not compound.
						factor *= factorB;
						touchWidth *= factor;
						touchWidth *= 1.5;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				// Drawn first on every frame, covering the whole previous frame before the sprites
				// are drawn; leftWidth is negative when the image is cropped.
				c.drawBitmap(backgroundImage, leftWidth, 0, null);

				// A lower count empties the whole set, which then refills one sprite per interval
				// up to the new count. A higher count only lets spawning go on.
				if (numBubble < numBubbleOld) {
					motionBubble.clear();
				}
				if (numLeaves01 < numLeaves01Old) {
					leaves01.clear();
				}
				if (numLeaves02 < numLeaves02Old) {
					leaves02.clear();
				}
				if (numLeaves03 < numLeaves03Old) {
					leaves03.clear();
				}
				if (numLeaves04 < numLeaves04Old) {
					leaves04.clear();
				}
				if (numLeaves05 < numLeaves05Old) {
					leaves05.clear();
				}
				if (numLeaves06 < numLeaves06Old) {
					leaves06.clear();
				}

				// Stored every frame, so a drop empties a set only once.
				numBubbleOld = numBubble;
				numLeaves01Old = numLeaves01;
				numLeaves02Old = numLeaves02;
				numLeaves03Old = numLeaves03;
				numLeaves04Old = numLeaves04;
				numLeaves05Old = numLeaves05;
				numLeaves06Old = numLeaves06;

				if (leaves01.size() < numLeaves01) {
					if (timeNow - timeLastLeaves01 > numTimeAddLeaves01) {
						leaves01.add(new Leaves1(context, cWidth, cHeight));
						timeLastLeaves01 = timeNow;
					}

				}
				if (leaves02.size() < numLeaves02) {
					if (timeNow - timeLastLeaves02 > numTimeAddLeaves02) {
						leaves02.add(new Leaves2(context, cWidth, cHeight));
						timeLastLeaves02 = timeNow;
					}
				}
				if (leaves03.size() < numLeaves03) {
					if (timeNow - timeLastLeaves03 > numTimeAddLeaves03) {
						leaves03.add(new Leaves3(context, cWidth, cHeight));
						timeLastLeaves03 = timeNow;
					}
				}
				if (leaves04.size() < numLeaves04) {
					if (timeNow - timeLastLeaves04 > numTimeAddLeaves04) {
						leaves04.add(new Leaves4(context, cWidth, cHeight));
						timeLastLeaves04 = timeNow;
					}
				}
				if (leaves05.size() < numLeaves05) {
					if (timeNow - timeLastLeaves05 > numTimeAddLeaves05) {
						leaves05.add(new Leaves5(context, cWidth, cHeight));
						timeLastLeaves05 = timeNow;
					}
				}
				if (leaves06.size() < numLeaves06) {
					if (timeNow - timeLastLeaves06 > numTimeAddLeaves06) {
						leaves06.add(new Leaves6(context, cWidth, cHeight));
						timeLastLeaves06 = timeNow;
					}
				}

				if ((alowBubble) && (motionBubble.size() < numBubble)) {
					if (timeNow - timeLastBubble > numTimeAddBubble) {
						motionBubble.add(new MotionBubble(context, cWidth, cHeight, motionBubble.size() + 1,
								factor * 1.5f));
						timeLastBubble = timeNow;
					}

				}

				// Touch events set touchTime to 10. It counts down one per frame, and once it
				// reaches 0 the next frame resets wind to 0.
				if (touchTime > 0) {
					touchTime--;
				} else {
					wind = 0;
				}

				// Runs once per engine, after the background block has set factor, which is 0
				// before that, and again after loadBubbles. Later background changes recompute
				// factor but do not rescale these bitmaps. Bubbles use 1.5 times factor, the same
				// scale passed to each new MotionBubble.
				if (firstFactorBubble) {
					float factorBubble = factor * 1.5f;
					bubbleMax = MotionObject.creatFromScale(factorBubble, bubbleMax);
					bubbleMaxBroken1 = MotionObject.creatFromScale(factorBubble, bubbleMaxBroken1);
					bubbleMaxBroken2 = MotionObject.creatFromScale(factorBubble, bubbleMaxBroken2);
					bubbleMin = MotionObject.creatFromScale(factorBubble, bubbleMin);
					bubbleMinBroken1 = MotionObject.creatFromScale(factorBubble, bubbleMinBroken1);
					bubbleMinBroken2 = MotionObject.creatFromScale(factorBubble, bubbleMinBroken2);

					firstFactorBubble = false;
				}
				// Leaves use factor itself, while bubbles use 1.5 times it.
				if (firstFactorLeaves) {
					leavesBitmap01 = MotionObject.creatFromScale(factor, leavesBitmap01);
					leavesBitmap02 = MotionObject.creatFromScale(factor, leavesBitmap02);
					leavesBitmap03 = MotionObject.creatFromScale(factor, leavesBitmap03);
					leavesBitmap04 = MotionObject.creatFromScale(factor, leavesBitmap04);
					leavesBitmap05 = MotionObject.creatFromScale(factor, leavesBitmap05);
					leavesBitmap06 = MotionObject.creatFromScale(factor, leavesBitmap06);

					// Half the width and height of each scaled leaf, used as the pivot that
					// rotates the leaf about its centre.
					leaves01X = leavesBitmap01.getWidth() / 2;
					leaves01Y = leavesBitmap01.getHeight() / 2;
					leaves02X = leavesBitmap02.getWidth() / 2;
					leaves02Y = leavesBitmap02.getHeight() / 2;
					leaves03X = leavesBitmap03.getWidth() / 2;
					leaves03Y = leavesBitmap03.getHeight() / 2;
					leaves04X = leavesBitmap04.getWidth() / 2;
					leaves04Y = leavesBitmap04.getHeight() / 2;
					leaves05X = leavesBitmap05.getWidth() / 2;
					leaves05Y = leavesBitmap05.getHeight() / 2;
					leaves06X = leavesBitmap06.getWidth() / 2;
					leaves06Y = leavesBitmap06.getHeight() / 2;

					firstFactorLeaves = false;
				}
				// With bubbles turned off the set is emptied on every frame, so turning them on
				// again starts from none.
				if (!alowBubble) {
					if (motionBubble.size() != 0) {
						motionBubble.clear();
					}
				}

				// Each leaf moves itself in updateTouch from wind, the touch point and touchTime.
				// The shared matrix is reset, rotated about the leaf's centre and moved to leaf.x,
				// leaf.y. A leaf whose visible is false is still updated but not drawn.
				for (Iterator<Leaves1> it = leaves01.iterator(); it.hasNext();) {
					Leaves1 leaf = it.next();

					leaf.updateTouch(wind, touchWidth, touchTime, xTouch, yTouch);
					localMatrix.reset();
					localMatrix.setRotate(leaf.rotate, leaves01X, leaves01Y);
					localMatrix.postTranslate(leaf.x, leaf.y);
					if (leaf.visible) {
						c.drawBitmap(leavesBitmap01, localMatrix, null);
					}
				}
				for (Iterator<Leaves2> it = leaves02.iterator(); it.hasNext();) {
					Leaves2 leaf = it.next();

					leaf.updateTouch(wind, touchWidth, touchTime, xTouch, yTouch);
					localMatrix.reset();
					localMatrix.setRotate(leaf.rotate, leaves02X, leaves02Y);
					localMatrix.postTranslate(leaf.x, leaf.y);
					if (leaf.visible) {
						c.drawBitmap(leavesBitmap02, localMatrix, null);
					}
				}
				for (Iterator<Leaves3> it = leaves03.iterator(); it.hasNext();) {
					Leaves3 leaf = it.next();

					leaf.updateTouch(wind, touchWidth, touchTime, xTouch, yTouch);
					localMatrix.reset();
					localMatrix.setRotate(leaf.rotate, leaves03X, leaves03Y);
					localMatrix.postTranslate(leaf.x, leaf.y);
					if (leaf.visible) {
						c.drawBitmap(leavesBitmap03, localMatrix, null);
					}
				}
				for (Iterator<Leaves4> it = leaves04.iterator(); it.hasNext();) {
					Leaves4 leaf = it.next();

					leaf.updateTouch(wind, touchWidth, touchTime, xTouch, yTouch);
					localMatrix.reset();
					localMatrix.setRotate(leaf.rotate, leaves04X, leaves04Y);
					localMatrix.postTranslate(leaf.x, leaf.y);
					if (leaf.visible) {
						c.drawBitmap(leavesBitmap04, localMatrix, null);
					}
				}
				for (Iterator<Leaves5> it = leaves05.iterator(); it.hasNext();) {
					Leaves5 leaf = it.next();

					leaf.updateTouch(wind, touchWidth, touchTime, xTouch, yTouch);
					localMatrix.reset();
					localMatrix.setRotate(leaf.rotate, leaves05X, leaves05Y);
					localMatrix.postTranslate(leaf.x, leaf.y);
					if (leaf.visible) {
						c.drawBitmap(leavesBitmap05, localMatrix, null);
					}
				}
				for (Iterator<Leaves6> it = leaves06.iterator(); it.hasNext();) {
					Leaves6 leaf = it.next();

					leaf.updateTouch(wind, touchWidth, touchTime, xTouch, yTouch);
					localMatrix.reset();
					localMatrix.setRotate(leaf.rotate, leaves06X, leaves06Y);
					localMatrix.postTranslate(leaf.x, leaf.y);
					if (leaf.visible) {
						c.drawBitmap(leavesBitmap06, localMatrix, null);
					}
				}
				for (Iterator<MotionBubble> it = motionBubble.iterator(); it.hasNext();) {
					MotionBubble bubble = it.next();

					bubble.updateTouch(wind, touchWidth, touchTime, xTouch, yTouch);
					// A nonzero timeBroken means the bubble is bursting. The sound plays on the
					// frame it equals 14, values above 7 draw the first burst image, and lower
					// values draw the second. Large bubbles use the bubbleMax bitmaps, small ones
					// the bubbleMin bitmaps.
					if (bubble.timeBroken != 0) {
						if (bubble.timeBroken == 14) {
							if (soundBubble) {
								if (bubble.sizeMax) {
									// Full volume on both channels, priority 0, no loop, normal
									// rate.
									soundBubblePlay.play(sBubble2, 1, 1, 0, 0, 1);
								} else {
									soundBubblePlay.play(sBubble1, 1, 1, 0, 0, 1);
								}
							}
						}
						if (bubble.timeBroken > 7) {
							if (bubble.sizeMax) {
								bubbleBitmap = bubbleMaxBroken1;
							} else {
								bubbleBitmap = bubbleMinBroken1;
							}
						} else {
							if (bubble.sizeMax) {
								bubbleBitmap = bubbleMaxBroken2;
							} else {
								bubbleBitmap = bubbleMinBroken2;
							}
						}
						c.drawBitmap(bubbleBitmap, bubble.x, bubble.y, null);
					} else {
						// if bubble.visible=true then drawbitmap
						if (bubble.visible) {
							if (bubble.sizeMax) {
								bubbleBitmap = bubbleMax;
							} else {
								bubbleBitmap = bubbleMin;
							}
							try {
								c.drawBitmap(bubbleBitmap, bubble.x, bubble.y, null);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
			}

			@Override
			public void run() {
				// Each pass locks the canvas, draws one frame while holding the holder's monitor,
				// and posts it. lockCanvas returns null when the surface is not ready;
				// updateWallpaper then throws NullPointerException on the canvas, which is
				// printed, and the loop tries again.
				while (isRunning()) {
					// this is our drawing canvas
					Canvas c = null;
					try {

						c = holder.lockCanvas();

						synchronized (holder) {
							updateWallpaper(c);
						}
						if (c != null) {
							holder.unlockCanvasAndPost(c);
						}
					} catch (IllegalArgumentException e) {
						try {
							e.printStackTrace();
						} finally {
							if (c != null) {
								holder.unlockCanvasAndPost(c);
							}
						}
					} catch (NullPointerException e) {
						e.printStackTrace();
						if (c != null) {
							holder.unlockCanvasAndPost(c);
						}
					}
				}
			}

			public boolean isRunning() {
				return isRunning;
			}

			public void stopRunning() {
				isRunning = false;
			}

			public void startRunning() {
				isRunning = true;
			}

			public boolean isLimited() {
				return isLimited;
			}

			public void stopLimited() {
				isLimited = false;
			}

		}

		/**
		 * Set by onSurfaceCreated and read by each render thread.
		 */
		private SurfaceHolder holder;
		// this is our main class, which will create thread and draw on canvas
		private AutumnThread thread;
		// visibility of engine
		private boolean visible = true;

		/**
		 * Value of mActivePointerId until the first touch.
		 */
		private static final int INVALID_POINTER_ID = -1;

		public Bitmap backgroundImage;

		/**
		 * Chooses background 1 to 8; numBackgroundOld is the one loaded, and a difference between
		 * the two makes the next frame reload.
		 */
		public int numBackground;
		public int numBackgroundOld;
		public int numBackgroundFree;
		public int numBubble;
		public int numBubbleOld;
		public int imageBubble;
		public int numLeaves01;
		public int numLeaves01Old;
		public int numLeaves02;
		public int numLeaves02Old;
		public int numLeaves03;
		public int numLeaves03Old;
		public int numLeaves04;
		public int numLeaves04Old;
		public int numLeaves05;
		public int numLeaves05Old;
		public int numLeaves06;
		public int numLeaves06Old;
		public boolean alowBubble;
		public boolean slideBackground;
		public boolean soundBubble;
		public int timeBackground;
		/**
		 * Wall time in milliseconds of the last background load. It is 0 until the first load, so
		 * with sliding on, the first frame already draws a random number.
		 */
		public long timeChangeBackground;
		/**
		 * Points at whichever bubble image was drawn last; it owns no bitmap of its own.
		 */
		public Bitmap bubbleBitmap;

		public Bitmap leavesBitmap01;
		public Bitmap leavesBitmap02;
		public Bitmap leavesBitmap03;
		public Bitmap leavesBitmap04;
		public Bitmap leavesBitmap05;
		public Bitmap leavesBitmap06;
		public Bitmap bubbleMax;
		public Bitmap bubbleMin;
		public Bitmap bubbleMaxBroken1;
		public Bitmap bubbleMaxBroken2;
		public Bitmap bubbleMinBroken1;
		public Bitmap bubbleMinBroken2;
		/**
		 * Rotation pivots, set when the leaf bitmaps are scaled.
		 */
		public float leaves01X;
		public float leaves01Y;
		public float leaves02X;
		public float leaves02Y;
		public float leaves03X;
		public float leaves03Y;
		public float leaves04X;
		public float leaves04Y;
		public float leaves05X;
		public float leaves05Y;
		public float leaves06X;
		public float leaves06Y;

		/**
		 * Frames of touch effect left; the render thread counts it down.
		 */
		public int touchTime;
		public float xTouch;
		public float yTouch;
		private int wind = 0;
		/**
		 * Drag limit in pixels; 160 until the first background load sets it from the canvas.
		 */
		public float touchWidth = 160f;

		/**
		 * HashSet iteration order follows hashes, not spawn order, so sprites of one kind overlap
		 * in no set order.
		 */
		private Set<Leaves1> leaves01 = new HashSet<Leaves1>();
		private Set<Leaves2> leaves02 = new HashSet<Leaves2>();
		private Set<Leaves3> leaves03 = new HashSet<Leaves3>();
		private Set<Leaves4> leaves04 = new HashSet<Leaves4>();
		private Set<Leaves5> leaves05 = new HashSet<Leaves5>();
		private Set<Leaves6> leaves06 = new HashSet<Leaves6>();
		/**
		 * Reused for every leaf on every frame, and reset before each use.
		 */
		public android.graphics.Matrix localMatrix = new android.graphics.Matrix();
		private Set<MotionBubble> motionBubble = new HashSet<MotionBubble>();
		/** The bubbles of each bubble_image value, 1 to 4. */
		private final int[] bubbleMaxImages = { R.drawable.bubble_80_1, R.drawable.bubble_80_2, R.drawable.bubble_80_3,
				R.drawable.bubble_80_4 };
		private final int[] bubbleMinImages = { R.drawable.bubble_60_1, R.drawable.bubble_60_2, R.drawable.bubble_60_3,
				R.drawable.bubble_60_4 };

		/**
		 * Used only to draw the next slideshow background.
		 */
		private Random random = new Random();
		private float mLastTouchX;
		private int mActivePointerId = INVALID_POINTER_ID;

		/**
		 * Plays up to 10 sounds at once on the music stream, with sample-rate quality 0.
		 */
		private SoundPool soundBubblePlay = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

		public float factorB = 1.0f;
		/**
		 * Sprite scale from the last background load times factorB; 0 until that load.
		 */
		public float factor = 0.0f;
		public boolean firstFactorBubble = true;
		public boolean firstFactorLeaves = true;
		/**
		 * Canvas size of the last background load; each new sprite receives these sizes in its
		 * constructor.
		 */
		private int cWidth = 0;
		private int cHeight = 0;
		private int bgWidth = 0;
		private int bgHeight = 0;
		private int newWidth = 0;
		/**
		 * X at which the background is drawn.
		 */
		private float leftWidth = 0;

		private int sBubble2;
		private int sBubble1;

		/**
		 * The service's base context, taken when the engine is built and used for resources,
		 * sounds and each new sprite.
		 */
		private Context context = getBaseContext();
	}

	@Override
	public Engine onCreateEngine() {
		SharedPreferences prefs = getSharedPreferences(shared_prefs, MODE_PRIVATE);
		return new AutumnEngine(prefs);
	}

}
