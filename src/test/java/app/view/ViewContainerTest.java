/*
 * Builds a small tree of RootView, ViewContainer and View2 leaves to check parenting, finding the
 * window, sizing children to a parent's inner size, drawing order and release. Each leaf appends
 * its name when drawn and holds one ViewSpec, so drawing and release can be observed.
 */
package app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import app.graphics.Canvas2;

public class ViewContainerTest {
    private final StringBuilder drawn = new StringBuilder();

    private View2 leaf(String name) {
        View2 view = new View2() {
            @Override
            public void draw(Canvas2 canvas) {
                drawn.append(name);
            }
        };
        view.getChildSpecs().add(new ViewSpec(1));
        return view;
    }

    @Test
    public void treeIsLaidOutResizedDrawnAndReleased() {
        RootView window = new RootView();
        ViewContainer panel = new ViewContainer();
        RootView nested = new RootView();
        View2 a = leaf("a"), b = leaf("b"), c = leaf("c");
        window.addChild(panel);
        panel.addChild(a);
        panel.addChild(b);
        panel.addChild(nested);
        nested.addChild(c);
        // Re-adding a keeps panel as parent but moves a last, which is why the draw below gives
        // bca.
        panel.addChild(a);
        assertSame(panel, a.getParent());
        ViewContainer deep = new ViewContainer();
        nested.addChild(deep);
        // deep sits under nested, itself a RootView, yet reports window: the search returns the
        // outermost RootView.
        assertSame(window, deep.findWindow());
        assertSame(window, window.findWindow());
        assertNull(new ViewContainer().findWindow());

        panel.setX(10);
        panel.setY(5);
        nested.setX(4);
        window.resize(100, 80);
        // The window's 100x80 less panel's offsets 10 and 5 gives 90x75; c loses nested's 4 more,
        // giving 86.
        assertEquals(90, a.getMeasuredWidth());
        assertEquals(75, a.getMeasuredHeight());
        assertEquals(86, c.getMeasuredWidth());
        // Laying the panel out sizes its children to its inner size too, not its outer one.
        panel.updateLayout();
        assertEquals(90, a.getMeasuredWidth());
        assertEquals(75, a.getMeasuredHeight());
        assertEquals(86, c.getMeasuredWidth());

        window.draw(new Canvas2(null));
        assertEquals("bca", drawn.toString());

        panel.getChildSpecs().add(new ViewSpec(2));
        panel.release();
        window.draw(new Canvas2(null));
        assertEquals("bca", drawn.toString());
        assertEquals(0, panel.getChildSpecs().size());
        assertEquals(1, a.getChildSpecs().size());
    }
}
