// Stand-in for AndroidX data binding's ObservableField (the runtime is published only as an Android package): a
// value that tells its callbacks when it changes.
package androidx.databinding;

public class ObservableField<T> extends BaseObservable {
    private T value;

    public ObservableField(T value) {
        this.value = value;
    }

    public ObservableField() {
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
