/*
 * Keeps the view model and toolbar in step with the search view. Opening posts true and hides the
 * support button. Closing posts false, empties stringLiveData, flattens the app bar and shows the
 * support button again.
 */
package app.fragment.results

import android.view.View
import app.databinding.MainBinding
import com.mivotor.invoices.ui.main.MainFragment
import saldo.utils.view.simple_search_view.OnSearchViewListener

class SearchViewListener(private val fragment: MainFragment, private val binding: MainBinding) : OnSearchViewListener() {
    override fun onSearchViewClosed() {
        fragment.viewModel.run {
            boolLiveData.postValue(false)
            stringLiveData.postValue("")
        }
        binding.run {
            appBar.elevation = 0f
            btnSupport.visibility = View.VISIBLE
        }
    }

    override fun onSearchViewShown() {
        fragment.viewModel.boolLiveData.postValue(true)
        binding.btnSupport.visibility = View.GONE
    }
}
