/*
 * Three callbacks, start, stop and destroy, for implementers to handle.
 */
package unnamed;

public interface LifecycleCallbacks {
    void onStart();

    void onStop();

    void onDestroy();
}
