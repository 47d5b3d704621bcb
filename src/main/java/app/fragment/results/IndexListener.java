/*
 * Callback interface that receives a selected integer index.
 */
package app.fragment.results;

public interface IndexListener {

    void onIndexSelected(int index);
}
