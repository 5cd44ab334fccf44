/*
 * Holds the Android canvas it wraps and offers no drawing methods of its own.
 */
package app.graphics;

import android.graphics.Canvas;

/**
 * The surface View2.draw is given, over the Android canvas being drawn on.
 */
public class Canvas2 {
    private final Canvas canvas;

    public Canvas2(Canvas canvas) {
        this.canvas = canvas;
    }
}
