// Stand-in for AndroidX LiveData's Observer (lifecycle-livedata-core is published only as an Android package).
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T value);
}
