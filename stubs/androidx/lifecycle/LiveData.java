// Stand-in for AndroidX's LiveData (published only as an Android package): a value held on the main thread and
// handed to observers while their owner is at least started, the newest value once to each; an observer goes
// when its owner is destroyed.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LiveData<T> {
    private static final Object NOT_SET = new Object();
    private final Map<Observer<? super T>, Wrapper> observers = new LinkedHashMap<>();
    private Object data = NOT_SET;
    private int version = -1;

    public LiveData(T value) {
        data = value;
        version = 0;
    }

    public LiveData() {
    }

    private class Wrapper implements LifecycleEventObserver {
        final Observer<? super T> observer;
        final LifecycleOwner owner;
        int lastVersion = -1;

        Wrapper(Observer<? super T> observer, LifecycleOwner owner) {
            this.observer = observer;
            this.owner = owner;
        }

        boolean isActive() {
            return owner == null || owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (source.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                removeObserver(observer);
            } else {
                considerNotify(this);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void considerNotify(Wrapper wrapper) {
        if (wrapper.isActive() && wrapper.lastVersion < version) {
            wrapper.lastVersion = version;
            wrapper.observer.onChanged((T) data);
        }
    }

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED || observers.containsKey(observer)) {
            return;
        }
        Wrapper wrapper = new Wrapper(observer, owner);
        observers.put(observer, wrapper);
        owner.getLifecycle().addObserver(wrapper);
    }

    public void observeForever(Observer<? super T> observer) {
        Wrapper wrapper = new Wrapper(observer, null);
        observers.put(observer, wrapper);
        considerNotify(wrapper);
    }

    public void removeObserver(Observer<? super T> observer) {
        Wrapper wrapper = observers.remove(observer);
        if (wrapper != null && wrapper.owner != null) {
            wrapper.owner.getLifecycle().removeObserver(wrapper);
        }
    }

    protected void postValue(T value) {
        new Handler(Looper.getMainLooper()).post(() -> setValue(value));
    }

    protected void setValue(T value) {
        data = value;
        version++;
        for (Wrapper wrapper : new java.util.ArrayList<>(observers.values())) {
            considerNotify(wrapper);
        }
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        return data == NOT_SET ? null : (T) data;
    }
}
