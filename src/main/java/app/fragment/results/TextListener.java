/*
 * Callback interface that receives changed text as a string.
 */
package app.fragment.results;

public interface TextListener {

    void onTextChanged(String text);
}
