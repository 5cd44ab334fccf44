/*
 * Finds the largest font size at which a string fits a width, and measures the height a string's
 * glyphs actually take, both through android.graphics.Paint.
 */
package util;

import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Text sizes that fit a given width, measured with a plain Paint.
 */
public class TextMeasure {

    /**
     * Tries sizes downward from the width itself. Every text drawn here is at least as wide as
     * its size, so no larger size can fit, and the loop ends even where text measures as nothing.
     */
    public static int getFitTextSize(String text, int width, int minSize) {
        Paint paint = new Paint();
        // The loop never tests minSize itself, so minSize comes back untested when nothing larger
        // fits or when width is not above it.
        for (int size = width; size > minSize; size--) {
            paint.setTextSize(size);
            if (paint.measureText(text) <= width) {
                return size;
            }
        }
        return minSize;
    }

    /**
     * The height of the glyph bounds, not of the font's line, so centring uses what is drawn.
     */
    public static int getTextHeight(Paint paint, String text) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }
}
