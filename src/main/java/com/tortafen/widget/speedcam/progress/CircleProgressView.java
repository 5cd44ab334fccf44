/*
 * Draws a gradient ring whose sweep follows progress against maxProgress, then has GradientHelper
 * draw the text on top. Every size comes from the view's shorter side, so in a non-square view the
 * ring fills a square at the top-left corner.
 */
package com.tortafen.widget.speedcam.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Tunnel timer: a ring filled to progress/maxProgress with the seconds left in its centre. The
 * caller invalidates after setting the values, so the setters do not.
 */
public class CircleProgressView extends View {
    private final GradientHelper gradientHelper = new GradientHelper();
    private final Paint ringPaint = new Paint();
    private final RectF ringBounds = new RectF();
    private String text = "";
    private int progress;
    /**
     * With the default of 100, progress reads as a percentage until setMaxProgress changes it.
     */
    private int maxProgress = 100;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke-only, so drawArc draws just the outline of the ring.
        this.ringPaint.setStyle(Paint.Style.STROKE);
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // drawCenteredText centres in a square at the origin, so the ring uses the same square.
        int side = Math.min(getWidth(), getHeight());
        // Example: a 200 by 300 view gives side 200, a stroke 20 wide and a centre at (100, 100).
        float stroke = side / 10f;
        float center = side / 2f;
        this.ringPaint.setStrokeWidth(stroke);
        GradientHelper.setSweepShader(this.ringPaint, center, center,
                GradientHelper.gradientColors[0], GradientHelper.gradientColors[2]);
        // Inset by half the stroke so the stroke's outer edge meets the square's edge. With side
        // 200, the arc bounds run from 10 to 190.
        this.ringBounds.set(stroke / 2, stroke / 2, side - stroke / 2, side - stroke / 2);
        // The sweep shader starts along the positive x axis; turning the canvas a quarter back
        // starts both the ring and its gradient at the top.
        canvas.save();
        canvas.rotate(-90, center, center);
        // Example: progress 25 of 100 sweeps 90 degrees. With useCenter false, an open arc is
        // drawn instead of a wedge.
        canvas.drawArc(this.ringBounds, 0, 360f * this.progress / this.maxProgress, false, this.ringPaint);
        canvas.restore();
        this.gradientHelper.drawCenteredText(canvas, this.text, Color.WHITE, side / 3, side);
    }
}
