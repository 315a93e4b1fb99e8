package app.model;

/**
 * A state of the refresh layout, as handed to a DispatchListener (before and after a change).
 */
public interface LayoutCallback {
}
