/*
 * Checks that ViewStateSnapshot carries a view's bounds and its ViewSpecs' layouts to another
 * view, matching specs by id, and that captureFrom replaces an earlier capture. The helper sets y
 * to x + 1 and height to width + 1 so each bound has a value of its own.
 */
package app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ViewStateSnapshotTest {
    private static View2 view(int x, int width, ViewSpec... specs) {
        View2 view = new View2();
        view.setX(x);
        view.setY(x + 1);
        view.setWidth(width);
        view.setHeight(width + 1);
        for (ViewSpec spec : specs) view.getChildSpecs().add(spec);
        return view;
    }

    @Test
    public void snapshotCarriesBoundsAndSpecsToAnotherView() {
        ViewSpec anchor = new ViewSpec(9);
        ViewSpec first = new ViewSpec(1), second = new ViewSpec(2);
        first.setLayout(anchor, 5, ViewSpec.Strength.WEAK, 6);
        second.setLayout(first, 7, ViewSpec.Strength.WEAK, 8);
        ViewStateSnapshot snapshot = new ViewStateSnapshot(view(3, 30, first, second));
        // dest lists the ids in reverse order, so copying by position would swap the two layouts.
        View2 dest = view(0, 0, new ViewSpec(2), new ViewSpec(1));
        snapshot.applyTo(dest);
        assertEquals(3, dest.getX());
        assertEquals(4, dest.getY());
        assertEquals(30, dest.getWidth());
        assertEquals(31, dest.getHeight());
        ViewSpec copied = dest.findSpec(1);
        // The anchor is shared by reference, not copied.
        assertSame(anchor, copied.getAnchor());
        assertEquals(5, copied.getMarginLeft());
        assertEquals(ViewSpec.Strength.WEAK, copied.getStrength());
        assertEquals(6, copied.getMarginTop());
        assertSame(first, dest.findSpec(2).getAnchor());
        // A view lacking one of the ids takes the rest.
        ViewSpec only = new ViewSpec(2);
        snapshot.applyTo(view(0, 0, only));
        assertEquals(7, only.getMarginLeft());

        ViewSpec kept = new ViewSpec(1);
        kept.setLayout(null, 2, ViewSpec.Strength.STRONG, 1);
        // The new capture holds only id 1, so applying it resets dest's spec 2 to no anchor, zero
        // margins and STRONG.
        snapshot.captureFrom(view(7, 50, kept));
        snapshot.applyTo(dest);
        assertEquals(7, dest.getX());
        assertEquals(51, dest.getHeight());
        // copied is still the spec object dest held before, so applyTo updates specs in place.
        assertEquals(2, copied.getMarginLeft());
        assertEquals(ViewSpec.Strength.STRONG, copied.getStrength());
        ViewSpec reset = dest.findSpec(2);
        assertNull(reset.getAnchor());
        assertEquals(0, reset.getMarginLeft());
        assertEquals(ViewSpec.Strength.STRONG, reset.getStrength());
        assertEquals(0, reset.getMarginTop());
    }
}
