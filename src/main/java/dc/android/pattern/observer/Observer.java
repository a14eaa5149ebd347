package dc.android.pattern.observer;

/**
 * Marker of the listeners a Subject hands its events to.
 */
public interface Observer {
}
