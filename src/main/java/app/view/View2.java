/*
 * A minimal view-tree node. Bounds and parent are plain fields that callers set, and resize works
 * out the space left for children. The child-spec list is handed out by reference, so layout code
 * fills and searches it in place. updateLayout and draw are empty hooks for subclasses to fill.
 */
package app.view;

import java.util.ArrayList;

import app.graphics.Canvas2;

/**
 * A view with bounds in its parent, the size it was last measured at and the layout specs of its
 * children.
 */
public class View2 {
    /**
     * Position in the parent and laid-out size. Only the setters change them; resize leaves them
     * untouched.
     */
    private int x, y, width, height;
    private int measuredWidth, measuredHeight;
    /**
     * Space left for children after the view's own offset is taken away. Only resize sets it.
     */
    private int innerWidth, innerHeight;
    private View2 parent;
    /**
     * Never reassigned, so the reference returned by getChildSpecs stays valid for the life of the
     * view.
     */
    private ArrayList<ViewSpec> childSpecs = new ArrayList<ViewSpec>();

    /**
     * Lays the view out once it exists. This runs before any subclass field initializers.
     */
    public View2() {
        updateLayout();
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getMeasuredWidth() {
        return measuredWidth;
    }

    public int getMeasuredHeight() {
        return measuredHeight;
    }

    public int getInnerWidth() {
        return innerWidth;
    }

    public int getInnerHeight() {
        return innerHeight;
    }

    public View2 getParent() {
        return parent;
    }

    public void setParent(View2 parent) {
        this.parent = parent;
    }

    /**
     * The view is measured at the size of the area it sits in. It starts at (x, y) there, so the
     * inner size left for its children is that area less its position.
     */
    public void resize(int newWidth, int newHeight) {
        measuredWidth = newWidth;
        measuredHeight = newHeight;
        // Example: at x = 10 in an area 100 wide, innerWidth becomes 90. When x is larger than
        // newWidth, the result is negative.
        innerWidth = newWidth - x;
        innerHeight = newHeight - y;
    }

    /**
     * A plain view has nothing to place. Subclasses lay out here.
     */
    public void updateLayout() {
    }

    /**
     * A plain view draws nothing. Subclasses draw here.
     */
    public void draw(Canvas2 canvas) {
    }

    /**
     * Drops the child specs. The view stays in its parent's list.
     */
    public void release() {
        childSpecs.clear();
    }

    /**
     * The list itself, so specs added to it belong to the view.
     */
    public ArrayList<ViewSpec> getChildSpecs() {
        return childSpecs;
    }

    /**
     * Returns the first child spec with this id, or null if there is none.
     */
    public ViewSpec findSpec(int id) {
        // Scans in insertion order, so when two specs share an id, the one added first is
        // returned.
        int len = childSpecs.size();
        for (int i = 0; i < len; i++) {
            ViewSpec spec = childSpecs.get(i);
            if (spec.getId() == id) return spec;
        }
        return null;
    }
}
