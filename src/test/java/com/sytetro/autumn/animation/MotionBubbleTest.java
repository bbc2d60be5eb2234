/*
 * Checks MotionBubble one updateTouch step at a time on a 400 by 800 area: rising from the bottom,
 * restarting there, and a burst that a touch inside starts and timeBroken counts down.
 */
package com.sytetro.autumn.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MotionBubbleTest {

    private static MotionBubble bubbleAt(int id, float x, float y) {
        MotionBubble bubble = new MotionBubble(null, 400, 800, id, 1f);
        bubble.x = x;
        bubble.y = y;
        return bubble;
    }

    @Test
    public void aBubbleRisesFromTheBottomAndStartsOverThereAboveTheTop() {
        MotionBubble bubble = new MotionBubble(null, 400, 800, 1, 1f);
        assertEquals(800, bubble.y, 0);
        bubble.updateTouch(0, 100, 0, 0, 0);
        assertTrue(bubble.y < 800);
        assertTrue(bubble.visible);

        bubble.y = -79;
        bubble.updateTouch(0, 100, 0, 0, 0);
        assertEquals(800, bubble.y, 0);
        assertFalse(bubble.visible);
    }

    @Test
    public void aTouchInsideBurstsItAndTheBurstCountsDownToAFreshStart() {
        MotionBubble large = bubbleAt(1, 100, 100);
        // The touch at 300,300 is outside the bubble, and the next touch is inside but with third
        // argument 0; neither bursts it.
        large.updateTouch(0, 100, 10, 300, 300);
        assertEquals(0, large.timeBroken);
        large.updateTouch(0, 100, 0, 140, 140);
        assertEquals(0, large.timeBroken);
        large.updateTouch(0, 100, 10, 140, 140);
        assertEquals(14, large.timeBroken);
        float x = large.x;
        float y = large.y;
        // A burst sets timeBroken to 14 and each step takes one off, so 13 steps leave 1; wind 4
        // does not move the bubble meanwhile.
        for (int i = 0; i < 13; i++) {
            large.updateTouch(4, 100, 10, 140, 140);
        }
        assertEquals(1, large.timeBroken);
        assertEquals(x, large.x, 0);
        assertEquals(y, large.y, 0);
        // The step that ends the count restarts the bubble at the bottom.
        large.updateTouch(0, 100, 10, 140, 140);
        assertEquals(0, large.timeBroken);
        assertEquals(800, large.y, 0);

        // 70 px in lies inside an 80 px bubble but outside a 60 px one.
        MotionBubble small = bubbleAt(2, 100, 100);
        small.updateTouch(0, 100, 10, 170, 140);
        assertEquals(0, small.timeBroken);
    }
}
