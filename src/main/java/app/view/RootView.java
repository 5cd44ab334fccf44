package app.view;

/**
 * The root of a window. ViewContainer.findWindow looks for it, and a parent's updateLayout
 * resizes it without laying it out, as the window lays itself out.
 */
public class RootView extends ViewContainer {
}
