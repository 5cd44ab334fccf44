/*
 * Records a view's position and size together with the anchor, margins and strength of each of its
 * child specs. applyTo writes that layout back later, and captureFrom refreshes it. The set of
 * child snapshots is fixed when the snapshot is built, and both methods only revisit those ids.
 * Specs added to a view afterwards are therefore neither saved nor restored.
 */
package app.view;

import java.util.ArrayList;

public class ViewStateSnapshot {
    /**
     * Layout of one child spec: its anchor, margins and strength, matched to a view later by the
     * spec's id.
     */
    static class ChildSnapshot {
        private ViewSpec spec;
        private ViewSpec anchor;
        private int marginLeft;
        private ViewSpec.Strength strength;
        private int marginTop;

        public ChildSnapshot(ViewSpec child) {
            this.spec = child;
            this.anchor = child.getAnchor();
            this.marginLeft = child.getMarginLeft();
            this.strength = child.getStrength();
            this.marginTop = child.getMarginTop();
        }

        /**
         * Looks the spec up by id in dest rather than reusing the captured object, so the
         * snapshot carries over to a view whose children share those ids. A view without that id
         * is left as it is.
         */
        public void applyTo(View2 dest) {
            ViewSpec viewSpec = dest.findSpec(spec.getId ());
            if (viewSpec != null) {
                viewSpec.setLayout(anchor, marginLeft, strength, marginTop);
            }
        }

        /**
         * Refreshes from srcView by id. When the id is missing, the values reset to a null anchor,
         * zero margins and STRONG, but the old spec is kept so its id is still looked up next
         * time.
         */
        public void captureFrom(View2 srcView) {
            ViewSpec viewSpecToCapture = srcView.findSpec(spec.getId ());
            if (viewSpecToCapture != null) {
                this.spec = viewSpecToCapture;
                this.anchor = viewSpecToCapture.getAnchor();
                this.marginLeft = viewSpecToCapture.getMarginLeft();
                this.strength = viewSpecToCapture.getStrength();
                this.marginTop = viewSpecToCapture.getMarginTop();
            }else {
                this.anchor = null;
                this.marginLeft = 0;
                this.strength = ViewSpec.Strength.STRONG;
                this.marginTop = 0;
            }
        }
    }

    private ArrayList<ChildSnapshot> children = new ArrayList<ChildSnapshot>();
    /**
     * Bounds of the source view, written back before the child layouts.
     */
    private int x, y, width, height;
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
    /**
     * Sets the bounds first, then each child's layout in capture order. Children whose id dest
     * lacks are skipped, so their layout stays as it was.
     */
    public void applyTo(View2 dest) {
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
    /**
     * Reuses the existing child snapshots rather than rebuilding them from source's current specs.
     */
    public void captureFrom(View2 source) {

        this.x = source.getX();
        this.y = source.getY();
        this.width = source.getWidth();
        this.height = source.getHeight();

        int len = children.size();
        for (int i = 0; i < len; i++) {
            ChildSnapshot child = children.get(i);
            child.captureFrom(source);
        }

    }

}
