/*
 * Callback interface that is asked to show a given MainFragment instance.
 */
package app.fragment.results;

import com.mivotor.invoices.ui.main.MainFragment;

public interface MainFragmentListener {

    void showMainFragment(MainFragment fragment);
}
