/*
 * Holds one child's placement. The id is fixed at construction; anchor, margins and strength are
 * replaced together by setLayout. Anchors link specs to one another by reference.
 */
package app.view;

/**
 * A child's layout spec, found by its id: the spec it is anchored to (null for none), its left
 * and top margins and its strength.
 */
public class ViewSpec {
    /**
     * A new spec is STRONG, and a snapshot entry whose id is missing resets to STRONG.
     */
    public enum Strength {
        STRONG,
        WEAK
    }

    private final int id;
    /**
     * Null until setLayout sets it.
     */
    private ViewSpec anchor;
    private int marginLeft;
    private int marginTop;
    private Strength strength = Strength.STRONG;

    public ViewSpec(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public ViewSpec getAnchor() {
        return anchor;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public Strength getStrength() {
        return strength;
    }

    /**
     * Strength sits between the two margins in the parameter list. Both margins are plain ints, so
     * passing them in swapped order still compiles.
     */
    public void setLayout(ViewSpec anchor, int marginLeft, Strength strength, int marginTop) {
        this.anchor = anchor;
        this.marginLeft = marginLeft;
        this.strength = strength;
        this.marginTop = marginTop;
    }
}
