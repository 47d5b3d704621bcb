/*
 * Callback interface that receives an integer position that was selected.
 */
package app.fragment.results;

public interface PositionListener {

    void onPositionSelected(int position);
}
