/*
 * Places a Leaves3 leaf at a chosen point of a 400 by 800 area and checks one updateTouch step at
 * a time; the tests pass wind first, a nonzero third argument while a touch lasts, and the touch
 * point last.
 */
package com.sytetro.autumn.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LeavesTest {

    private static Leaves leafAt(float x, float y) {
        Leaves leaf = new Leaves3(null, 400, 800);
        leaf.x = x;
        leaf.y = y;
        return leaf;
    }

    @Test
    public void aLeafFallsTurnsDriftsWithWindAndStartsOverAboveTheTop() {
        Leaves leaf = leafAt(200, 100);
        float rotate = leaf.rotate;
        leaf.updateTouch(6, 100, 0, 0, 0);
        assertTrue(leaf.y > 100);
        assertTrue(leaf.x > 203);
        assertNotEquals(rotate, leaf.rotate, 0);
        assertTrue(leaf.visible);

        // One pixel above the 800 px bottom, so one step carries it past and it restarts hidden
        // above the top at a new x.
        leaf.y = 799;
        leaf.updateTouch(0, 100, 0, 0, 0);
        assertTrue(leaf.y < 0);
        assertFalse(leaf.visible);
        assertTrue(leaf.x >= 0 && leaf.x < 400);
    }

    @Test
    public void aTouchPushesOnlyNearLeavesAwayAndOnlyWhileItLasts() {
        Leaves near = leafAt(200, 200);
        near.updateTouch(0, 100, 10, 180, 200);
        assertTrue(near.x > 215);

        Leaves far = leafAt(200, 200);
        far.updateTouch(0, 100, 10, 0, 0);
        assertEquals(200, far.x, 3);

        Leaves over = leafAt(200, 200);
        over.updateTouch(0, 100, 0, 180, 200);
        assertEquals(200, over.x, 3);
    }
}
