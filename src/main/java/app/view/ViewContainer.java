/*
 * Keeps an ordered list of child views and passes layout, resizing, drawing and release down to
 * them in list order. Each child is sized to this container's inner width and height. addChild
 * detaches a view from its previous parent, and removeChild clears the view's parent link.
 * updateTree walks down through nested containers, and findWindow walks up to the outermost
 * RootView.
 */
package app.view;

import java.util.ArrayList;

import app.graphics.Canvas2;

public class ViewContainer extends View2 {
    protected ArrayList<View2> children=new ArrayList<View2>();

    @Override
    public void updateLayout() {
        super.updateLayout();
        if(children==null) return;
        int len=children.size();
        for(int i=0;i<len;i++) {
            View2 child=children.get(i);
            // Children get this container's inner size, as in resize() below.
            child.resize(getInnerWidth(),getInnerHeight());
            // RootView children are resized but not laid out here. updateTree still reaches them
            // if they are containers.
            if(!(child instanceof RootView)) {
                child.updateLayout();
            }
        }
    }
    public void addChild(View2 view) {
        children.add(view);
        // Runs after the add, so re-adding a child to its own container removes its first, older
        // entry and moves it to the end of the list. The cast fails if the old parent is not a
        // ViewContainer.
        if(view.getParent()!=null) {
            ((ViewContainer)view.getParent()).removeChild(view);
        }
        view.setParent(this);
    }



    /**
     * Keeps overwriting root while climbing, so it returns the outermost RootView at or above this
     * view, or null if there is none.
     */
    public RootView findWindow() {
        View2 v = this.getParent();
        View2 parent;
        RootView root = null;
        if (this instanceof RootView)
            root = (RootView) this;

        while (v != null) {
            parent = v.getParent();
            if (v instanceof RootView)
                root = (RootView) v;
            v = parent;
        }

        return root;

    }
    public void updateTree() {
        updateLayout();
        if(children==null) return;
        int len=children.size();
        for(int i=0;i<len;i++){
            View2 child=children.get(i);
            if(child instanceof ViewContainer){
                ((ViewContainer)child).updateTree();
            }
        }
    }
    public void removeChild(View2 view) {
        children.remove(view);
        view.setParent(null);
    }
    public void removeAllChildren(){
        // Children keep their parent link here, unlike with removeChild.
        children.clear();
    }
    @Override
    public void release() {
        children.clear();
        super.release();
    }

    @Override
    public void draw(Canvas2 canvas) {
        super.draw(canvas);
        int len=children.size();
        for(int i=0;i<len;i++){
            children.get(i).draw(canvas);
        }
    }
    @Override
    public void resize(int newWidth, int newHeight) {
        super.resize(newWidth,newHeight);
        int len=children.size();
        for(int i=0;i<len;i++){
            children.get(i).resize(getInnerWidth(),getInnerHeight());
        }
    }

}
