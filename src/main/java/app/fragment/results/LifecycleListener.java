/*
 * Callback pair that is notified on start and on stop.
 */
package app.fragment.results;

public interface LifecycleListener {

    void onStart();

    void onStop();
}
