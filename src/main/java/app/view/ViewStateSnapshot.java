package app.view;

import java.util.ArrayList;

/**
 * Holds a View2's bounds and, per child spec, its anchor, margins and strength, so they can be
 * written back to the same or another view.
 */
public class ViewStateSnapshot {
    /**
     * Layout of one child spec: anchor in x, left margin in y, top margin in col, matched to a
     * view later by the spec's id.
     */
    static class ChildSnapshot {
        private ViewSpec view;
        private ViewSpec x;
        private int y;
        private ViewSpec.Strength strength;
        private int col;

        public ChildSnapshot(ViewSpec child) {
            this.view = child;
            this.x = child.getAnchor();
            this.y = child.getMarginLeft();
            this.strength = child.getStrength();
            this.col = child.getMarginTop();
        }

        /**
         * Looks the spec up by id in srcView rather than reusing the captured object, so the
         * snapshot carries over to a view whose children share those ids. A view without that id
         * is left as it is.
         */
        public void applyTo(View2 srcView) {
            ViewSpec viewSpec = srcView.findSpec(view.getId ());
            if (viewSpec != null) {
                viewSpec.setLayout(x, y, strength, col);
            }
        }

        /**
         * When srcView has no spec with this id, the fields reset to no anchor, zero margins and
         * STRONG.
         */
        public void captureFrom(View2 srcView) {
            ViewSpec viewSpecToCapture = srcView.findSpec(view.getId ());
            if (viewSpecToCapture != null) {
                this.view = viewSpecToCapture;
                this.x= viewSpecToCapture.getAnchor();
                this.y= viewSpecToCapture.getMarginLeft();
                this.strength = viewSpecToCapture.getStrength();
                this.col=viewSpecToCapture.getMarginTop();
            }else {
                this.x= null;
                this.y= 0;
                this.strength = ViewSpec.Strength.STRONG;
                this.col=0;
            }
        }
    }

    private ArrayList<ChildSnapshot> children = new ArrayList<ChildSnapshot>();
    private int x, y, width, height;
    /**
     * The child list is fixed here, in source order. Later captures refresh these entries but
     * never add or drop any.
     */
    public ViewStateSnapshot(View2 source) {
        this.x = source.getX();
        this.y = source.getY();
        this.width = source.getWidth();
        this.height = source.getHeight();
        ArrayList<ViewSpec> childViews = source.getChildSpecs();
        int len = childViews.size();
        for (int i = 0; i < len; i++) {
            ViewSpec child = childViews.get(i);
            children.add(new ChildSnapshot(child));
        }
    }
    public void applyTo(View2 dest) {
        // Bounds are restored before the child layouts.
        dest.setX (x);
        dest.setY (y);
        dest.setWidth (width);
        dest.setHeight (height);
        int len = children.size();
        for (int i = 0; i < len; i++) {
            ChildSnapshot child = children.get(i);
            child.applyTo(dest);
        }

    }
    public void captureFrom(View2 source) {

        this.x = source.getX();
        this.y = source.getY();
        this.width = source.getWidth();
        this.height = source.getHeight();

        // Only children known since construction are refreshed. Specs added to source afterwards
        // are not picked up.
        int len = children.size();
        for (int i = 0; i < len; i++) {
            ChildSnapshot child = children.get(i);
            child.captureFrom(source);
        }

    }

}
