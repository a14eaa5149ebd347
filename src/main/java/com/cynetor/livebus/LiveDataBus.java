package com.cynetor.livebus;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.MutableLiveData;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * liveData bus
 */

public final class LiveDataBus {

    /**
     * Holder idiom: the JVM creates the bus once, on the first getInstance call, even when calls
     * are concurrent.
     */
    private static class InstanceHolder {
        private static final LiveDataBus instance = new LiveDataBus();
    }

    /**
     * Keyed by channel name. getChannel adds entries and ChannelLiveData.removeObserver removes
     * them.
     */
    private final Map<String, ChannelLiveData<Object>> channels;

    private LiveDataBus() {
        this.channels = new HashMap<>();
    }

    public static LiveDataBus getInstance() {
        return InstanceHolder.instance;
    }

    public Channel<Object> getChannel(String channelName) {
        return getChannel(channelName, Object.class);
    }

    /**
     * There is one ChannelLiveData per name whatever contentType is given. Callers using different
     * types on one name share the same object, and the returned cast is unchecked.
     */
    synchronized public <T> Channel<T> getChannel(String channelName, Class<T> contentType) {
        if (!channels.containsKey(channelName)) {
            channels.put(channelName, new ChannelLiveData<Object>(channelName));
        }

        return (Channel<T>) channels.get(channelName);
    }


    /**
     * A MutableLiveData subclass that reaches into LiveData and LifecycleRegistry by reflection on
     * field names.
     * Any reflection failure is printed and that step is skipped.
     */
    private static class ChannelLiveData<T> extends MutableLiveData<T> implements Channel<T> {

        private final String channelName;

        private Map<Observer, Observer> observerMap;
        private Handler mainHandler;

        private ChannelLiveData(String channelName) {
            this.channelName = channelName;
            this.observerMap = new HashMap<>();
            mainHandler = new Handler(Looper.getMainLooper());
        }

        /**
         * Reads mSize from the superclass of the object held in LifecycleRegistry field
         * "mObserverMap".
         * Returns 0 for null, for a lifecycle that is not a LifecycleRegistry, or on any
         * reflection failure.
         */
        private int getObserverCount(Lifecycle lifecycle) {
            if (lifecycle == null) {
                return 0;
            }

            if (!(lifecycle instanceof LifecycleRegistry))
                return 0;

            try {
                Field observerMapField = LifecycleRegistry.class.getDeclaredField("mObserverMap");
                observerMapField.setAccessible(true);
                Object object = observerMapField.get(lifecycle);
                Field mSizeField = object.getClass().getSuperclass().getDeclaredField("mSize");
                mSizeField.setAccessible(true);
                return (int) mSizeField.get(object);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }

        /**
         * Writes the same mSize that getObserverCount reads, and does nothing in the cases where
         * that returns 0.
         */
        private void setObserverCount(Lifecycle lifecycle, int count) {
            if (lifecycle == null) {
                return;
            }

            if (!(lifecycle instanceof LifecycleRegistry))
                return;

            try {
                Field observerMapField = LifecycleRegistry.class.getDeclaredField("mObserverMap");
                observerMapField.setAccessible(true);
                Object object = observerMapField.get(lifecycle);
                Field mSizeField = object.getClass().getSuperclass().getDeclaredField("mSize");
                mSizeField.setAccessible(true);
                mSizeField.set(object, count);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Overwrites LifecycleRegistry field "mState" directly, without notifying any lifecycle
         * observer.
         */
        private void setLifecycleState(Lifecycle dest, Lifecycle.State state) {
            if (dest == null) {
                return;
            }

            if (!(dest instanceof LifecycleRegistry))
                return;

            try {
                Field stateField = LifecycleRegistry.class.getDeclaredField("mState");
                stateField.setAccessible(true);
                stateField.set(dest, state);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Sets mActive on the wrapper's superclass. Does nothing if the observer is not found on
         * this LiveData.
         */
        private void setObserverActive(Observer<T> observer, boolean active) {
            try {
                Object observerWrapper = getWrapper(observer);

                if (observerWrapper == null)
                    return;

                Field active_field = observerWrapper.getClass().getSuperclass().getDeclaredField("mActive");
                active_field.setAccessible(true);
                active_field.set(observerWrapper, active);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Looks the observer up through LiveData field "mObservers" and its declared get method.
         * Returns null when the lookup yields no Map.Entry.
         */
        private Object getWrapper(Observer<T> observer) throws Exception {

            Field publicObserver_field = LiveData.class.getDeclaredField("mObservers");
            publicObserver_field.setAccessible(true);
            Object publicObservers_obj = publicObserver_field.get(this);

            Method get_method = publicObservers_obj.getClass().getDeclaredMethod("get", Object.class);
            get_method.setAccessible(true);
            Object entry = get_method.invoke(publicObservers_obj, observer);

            return entry instanceof Map.Entry ? ((Map.Entry) entry).getValue() : null;
        }

        /***
         * sync field value of mLastVersion LiveData#version of field
         */
        private void syncVersion(Observer<T> observer) {
            try {
                Object observerWrapper = getWrapper(observer);
                if (observerWrapper == null)
                    return;

                Field mLastVersionField = observerWrapper.getClass().getSuperclass().getDeclaredField("mLastVersion");
                mLastVersionField.setAccessible(true);
                Field version_field = LiveData.class.getDeclaredField("mVersion");
                version_field.setAccessible(true);
                mLastVersionField.set(observerWrapper, version_field.get(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        public void observe(LifecycleOwner owner, Observer<T> observer) {
            // The channel registers this wrapper rather than observer itself, so a
            // ClassCastException during delivery is swallowed.
            ObserverWrapper wrapper = new ObserverWrapper(observer);
            // removeObserver looks the wrapper up by the caller's observer.
            observerMap.put(observer, wrapper);

            Lifecycle lifecycle = owner.getLifecycle();
            Lifecycle.State cState = lifecycle.getCurrentState();
            // Captured before the count is overwritten so it can be restored plus one afterwards,
            // e.g. 2 becomes 3.
            int observerCount = getObserverCount(lifecycle);
            // Only an owner at STARTED or later gets the temporary state swap; owners at CREATED
            // or earlier register normally.
            boolean needSyncState = cState.isAtLeast(Lifecycle.State.STARTED);

            // For the duration of super.observe, the lifecycle reads as INITIALIZED with mSize -1.
            // The block below restores both, so these writes must stay paired.
            if (needSyncState) {
                setLifecycleState(lifecycle, Lifecycle.State.INITIALIZED);
                setObserverCount(lifecycle, -1);
            }

            super.observe(owner, wrapper);

            if (needSyncState) {
                setLifecycleState(lifecycle, cState);
                setObserverCount(lifecycle, observerCount + 1);
                // Registration ran while the state read INITIALIZED, so the wrapper is marked
                // active by hand to match the restored state.
                setObserverActive(wrapper, true);
            }

            // Must follow super.observe: the wrapper was created in this call, so getWrapper
            // cannot find it before registration.
            syncVersion(wrapper);
        }

        // drops the channel from the bus once it has no observers left
        @Override
        public void removeObserver(Observer<T> observer) {
            Observer registeredObserver;

            // An observer found in observerMap is replaced by its mapped value before removal;
            // otherwise it is passed on unchanged (the wrapper, when the owner is destroyed).
            // Either way no entry for it stays in observerMap.
            registeredObserver = observerMap.containsKey(observer) ? observerMap.remove(observer) : observer;
            observerMap.values().remove(registeredObserver);
            super.removeObserver(registeredObserver);


            if (!this.hasObservers()) {
                // After this, getChannel with the same name creates a new channel. Holders of the
                // old instance keep an object the bus no longer tracks. Locked as getChannel is.
                synchronized (LiveDataBus.getInstance()) {
                    LiveDataBus.getInstance().channels.remove(this.channelName);
                }
            }
        }

        @Override
        public void post(T value) {
            // Always goes through the main looper, even when called on the main thread, so
            // delivery is asynchronous and in post order.
            mainHandler.post(new PostRunnable(value));
        }

        /**
         * post the data only in main thread
         */
        private class PostRunnable implements Runnable {
            private Object value;

            public PostRunnable(Object value) {
                this.value = value;
            }

            @Override
            public void run() {
                // Runs on the main thread; the cast to T is unchecked.
                ChannelLiveData.this.setValue((T) value);
            }
        }
    }

    /**
     * wraps an observer and swallows a ClassCastException thrown while delivering
     *
     * @param <T>
     */
    private static class ObserverWrapper<T> implements Observer<T> {

        private final Observer<T> observer;

        ObserverWrapper(Observer<T> observer) {
            this.observer = observer;
        }

        @Override
        public void onChanged(T t) {
            // Only ClassCastException is caught; any other exception from the observer still
            // propagates.
            try {
                observer.onChanged(t);
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * observe is bound to the owner's lifecycle; post may be called from any thread.
     */
    public interface Channel<T> {

        void observe(LifecycleOwner owner, Observer<T> observer);

        void post(T t);

    }

}
