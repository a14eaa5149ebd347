package dc.android.pattern.observer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Subject that keeps its observers in registration order; subclasses walk observers to send an
 * event.
 */
public class BaseSubject<T extends Observer> implements Subject<T> {

    protected final List<T> observers = new CopyOnWriteArrayList<>();

    /**
     * An observer already registered is not added twice.
     */
    @Override
    public void register(T observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }
}
