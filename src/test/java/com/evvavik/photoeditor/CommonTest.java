/*
 * Robolectric tests, with native graphics so View matrices are real, for three Common helpers:
 * angle adjustment, moving the pivot without moving the view, and translation along a turned
 * view's axes.
 */
package com.evvavik.photoeditor;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommonTest
{
    @Test
    public void adjustAngleShiftsOnceIntoRange()
    {
        // Only one shift by 360 happens: 200 becomes −160 but 600 becomes 240, and both 180 and
        // −180 stay as they are.
        assertEquals(-160, Common.adjustAngle_method(200), 0);
        assertEquals(160, Common.adjustAngle_method(-200), 0);
        assertEquals(180, Common.adjustAngle_method(180), 0);
        assertEquals(-180, Common.adjustAngle_method(-180), 0);
        assertEquals(240, Common.adjustAngle_method(600), 0);
    }

    private static View view()
    {
        View _view = new View(RuntimeEnvironment.getApplication());
        // Laid out as 100 by 50 at the origin, so the view has a size for the pivot maths.
        _view.layout(0, 0, 100, 50);
        return _view;
    }

    @Test
    public void computeRenderOffsetKeepsCornerInPlace()
    {
        View _view = view();
        _view.setScaleX(2);
        _view.setScaleY(2);
        _view.setRotation(30);
        float[] _before = {0, 0};
        // The screen position of the view's own corner before and after the pivot moves must match
        // within 0.01.
        _view.getMatrix().mapPoints(_before);
        Common.computeRenderOffset_method(_view, 20, 40);
        float[] _after = {0, 0};
        _view.getMatrix().mapPoints(_after);
        assertEquals(20, _view.getPivotX(), 0);
        assertEquals(_before[0], _after[0], 0.01);
        assertEquals(_before[1], _after[1], 0.01);
    }

    @Test
    public void adjustTranslationFollowsRotation()
    {
        View _view = view();
        _view.setRotation(90);
        // With a 90 degree turn, 10 along the view's x axis becomes 10 down in the parent.
        Common.adjustTranslation_method(_view, 10, 0);
        assertEquals(0, _view.getTranslationX(), 0.01);
        assertEquals(10, _view.getTranslationY(), 0.01);
    }
}
