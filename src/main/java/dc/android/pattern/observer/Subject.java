package dc.android.pattern.observer;

/**
 * Keeps the observers that its events go to.
 */
public interface Subject<T extends Observer> {

    void register(T observer);
}
