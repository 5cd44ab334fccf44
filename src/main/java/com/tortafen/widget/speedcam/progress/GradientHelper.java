/*
 * Attaches gradient shaders to a caller's Paint and draws text centred in a square. Linear
 * gradients run from (x0,y0) to (x1,y1) through either the shared three-colour default or a given
 * array. Sweep gradients turn around a centre from one colour to another.
 */
package com.tortafen.widget.speedcam.progress;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.SweepGradient;

public class GradientHelper {
    /**
     * These are the shared default stops that setLinearShader spreads along the line.
     */
    static int[] gradientColors = {Color.parseColor("#fb0000"), Color.parseColor("#fbf400"), Color.parseColor("#00FF00")};

    public static void setSweepShader(Paint paint, float cx, float cy, int startColor, int endColor) {
        paint.setShader(new SweepGradient(cx, cy, startColor, endColor));
        paint.setAntiAlias(true);
    }

    public void drawCenteredText(Canvas canvas, String txt, int color, int fontSize, int widthHeight) {
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(color);
        mPaint.setTextSize(fontSize);
        Rect rect = new Rect();
        mPaint.setTextAlign(Paint.Align.LEFT);
        // The bounds are measured with left alignment, and subtracting rect.left and rect.bottom
        // centres the ink box itself. For a side of 100 and bounds of width 40, left 2, height 30
        // and bottom 5, the text is drawn at (28, 60).
        mPaint.getTextBounds(txt, 0, txt.length(), rect);
        // Centre the glyph bounds in a square of the given side
        canvas.drawText(txt, (widthHeight / 2.0f) - (rect.width() / 2.0f) - rect.left, (widthHeight / 2.0f) + (rect.height() / 2.0f) - rect.bottom, mPaint);
    }

    public void setLinearShader(Paint paint, float x0, float y0, float x1, float y1) {
        setLinearShaderWithColors(paint, x0, y0, x1, y1, gradientColors);
    }

    public void setLinearShaderWithColors(Paint paint, float x0, float y0, float x1, float y1, int[] gradientColors) {
        // Null positions spread the colours evenly, and CLAMP repeats the end colours beyond the
        // endpoints.
        LinearGradient gradient = new LinearGradient(x0, y0, x1, y1, gradientColors, null, Shader.TileMode.CLAMP);
        paint.setShader(gradient);
        paint.setAntiAlias(true);
    }

    public void setSweepGradient(Paint paint, float cx, float cy, int colorStart, int colorEnd) {
        setSweepShader(paint, cx, cy, colorStart, colorEnd);
    }
}
