/*
 * Draws a circular speed alert: a filled circle in the alert colour, covered by a white circle of
 * 90% of its radius, with a small label above the centre, the alert text large in the middle and a
 * unit below. Each draw pass runs drawAlert, which sizes everything from the measured size and the
 * screen orientation. setAlertText swaps the text and requests a redraw. One Paint is reused
 * throughout, with its colour and text size reset before each piece, and the number text size is
 * computed once and stored.
 */
package com.tortafen.widget.speedcam;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.tortafen.naviking.hud.R;

import util.TextMeasure;

public class LargeSpeedAlertView extends View {
    String alertText;
    private int alertColor;
    int cachedNumberTextSize;
    Paint paint;
    private int unusedColor;

    public LargeSpeedAlertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.unusedColor = 0;
        // The constructor calls initPaint next, which replaces this colour with the resource
        // colour.
        this.alertColor = 15996250;
        // A value of -1 marks the number size as not yet computed; see getNumberTextSize.
        this.cachedNumberTextSize = -1;
        this.alertText = "";
        this.paint = new Paint();
        initPaint();
    }

    private void drawAlert(Canvas canvas) {
        int cx = getMeasuredWidth() / 2;
        int cy = getMeasuredHeight() / 2;
        // Diameter is 60% of the width when isPortrait() is true, else of the height. For
        // example, a height of 400 gives a diameter of 240 and a radius of 120.
        int radius = (int) ((isPortrait() ? getMeasuredWidth() : getMeasuredHeight()) * 0.6f) / 2;
        int innerRadius = (int) (radius * 0.9f);
        this.paint.setColor(this.alertColor);
        drawCircle(canvas, this.paint, cx, cy, radius);
        this.paint.setColor(Color.WHITE);
        drawCircle(canvas, this.paint, cx, cy, innerRadius);
        String unit = "km/h";
        String label = "建議降速至";
        int labelSize = fitTextSize(radius, label);
        // The label sits halfway between the centre and the top of the white circle, raised by
        // half its size. With innerRadius 108 and labelSize 20, labelY is cy - 54 - 10.
        int labelY = (cy - (innerRadius / 2)) - (labelSize / 2);
        this.paint.setTextSize(labelSize);
        this.paint.setColor(Color.BLACK);
        drawCenteredText(canvas, this.paint, label, cx, labelY);
        // The number is sized from 1.5 times the radius (180 for a radius of 120), but
        // getNumberTextSize uses this value only on its first call.
        this.paint.setTextSize(getNumberTextSize((int) (radius * 1.5f)));
        this.paint.setColor(this.alertColor);
        drawCenteredText(canvas, this.paint, this.alertText, cx, cy);
        // The unit is fitted to a third of the radius (40 for a radius of 120) and placed below
        // the centre, mirroring the label.
        int unitSize = fitTextSize(radius / 3, unit);
        this.paint.setTextSize(unitSize);
        this.paint.setColor(Color.BLACK);
        int unitY = cy + (innerRadius / 2) + (unitSize / 2);
        drawCenteredText(canvas, this.paint, unit, cx, unitY);
    }

    private int fitTextSize(int radius, String text) {
        return TextMeasure.getFitTextSize(text, radius, 8);
    }

    private int getSmallestSize() {
        return getMeasuredWidth() > getMeasuredHeight() ? getMeasuredHeight() : getMeasuredWidth();
    }

    void drawCircle(Canvas canvas, Paint paint, int cx, int cy, int radius) {
        canvas.drawCircle(cx, cy, radius, paint);
    }

    void drawCenteredText(Canvas canvas, Paint paint, String text, int cx, int cy) {
        // The paint is centre-aligned, so x is the middle of the text; the baseline moves down
        // half the text height so the text straddles cy.
        canvas.drawText(text, cx, cy + (TextMeasure.getTextHeight(paint, text) / 2), paint);
    }

    int getNumberTextSize(int size) {
        // Only the first size passed is used. Later calls return the stored value even after a
        // resize or rotation.
        if (this.cachedNumberTextSize == -1) {
            this.cachedNumberTextSize = TextMeasure.getFitTextSize("999", size, 8);
        }
        return this.cachedNumberTextSize;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Drawn after the default drawing so that the alert sits over the background.
        drawAlert(canvas);
    }

    public void initPaint() {
        // The whole view is drawn at 80% opacity.
        super.setAlpha(0.8f);
        this.alertColor = ContextCompat.getColor(getContext(), R.color.alp_red);
        this.paint.setStrokeWidth(2.0f);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setAntiAlias(true);
        // This sample value makes the layout editor preview show a number.
        if (isInEditMode()) {
            this.alertText = "99";
        }
    }

    /**
     * The speed that the alert asks the driver to slow to.
     */
    public void setAlertText(String alertText) {
        this.alertText = alertText;
        invalidate();
    }

    public boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    Paint getPaint() {
        Paint paint = this.paint;
        // If the paint is null, it is rebuilt with the same settings, and its text size comes from
        // the smaller view side.
        if (paint == null) {
            paint = new Paint();
            this.paint = paint;
            paint.setStrokeWidth(2.0f);
            this.paint.setTextAlign(Paint.Align.CENTER);
            this.paint.setAntiAlias(true);
            this.paint.setTextSize(getNumberTextSize(getSmallestSize()));
        }
        return paint;
    }
}
