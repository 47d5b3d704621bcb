/*
 * Callback interface that is asked to show a message string.
 */
package app.fragment.results;

public interface MessageListener {

    void showMessage(String message);
}
