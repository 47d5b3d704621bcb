/*
 * Callback interface with one no-argument method that signals a confirmation.
 */
package app.fragment.results;

public interface ConfirmListener {

    void onConfirm();
}
