/*
 * Lays out a LargeSpeedAlertView at exactly 400 by 400, renders it into a bitmap and samples three
 * pixels; (200, 86) is 114 px above the centre, between the two radii, so it must be the red ring.
 */
package com.tortafen.widget.speedcam;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.tortafen.naviking.hud.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes the canvas draw real pixels. Without it, getPixel would not show what
 * the view painted.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LargeSpeedAlertViewTest {

    @Test
    public void drawsARedRingAroundAWhiteDisc() {
        Context context = RuntimeEnvironment.getApplication();
        LargeSpeedAlertView view = new LargeSpeedAlertView(context, null);
        int exactly400 = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        // Measuring and laying out first gives the view its 400 px size. A view that is never laid
        // out has width and height 0 when it draws.
        view.measure(exactly400, exactly400);
        view.layout(0, 0, 400, 400);
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        // Radius 120 and inner radius 108 around (200, 200)
        assertEquals(context.getColor(R.color.alp_red), bitmap.getPixel(200, 86));
        // (110, 200) is 90 px left of the centre, inside the 108 px inner radius, so it falls on
        // the white disc.
        assertEquals(Color.WHITE, bitmap.getPixel(110, 200));
        // (200, 70) is 130 px above the centre, beyond the 120 px radius, so nothing is drawn
        // there.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(200, 70));
    }
}
