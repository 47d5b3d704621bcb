/*
 * Callback pair that reports whether a dialog ended in save or cancel.
 */
package app.fragment.results;

public interface DialogActionListener {

    void onSave();

    void onCancel();
}
