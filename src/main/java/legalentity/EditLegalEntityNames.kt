package legalentity

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.mivotor.invoices.ui.main.estimate.EstimateFragment
import com.mivotor.invoices.ui2.legal_entity.edit.EditLegalEntityFragment

/* The members EditLegalEntityLambda calls on its screens, under the names it uses. */

internal fun EditLegalEntityFragment.getViewModel() = viewModel

internal fun EstimateFragment.getViewModel() = viewModel

/** Sets the event on the main thread, posts it from any other. */
internal fun <T> MutableLiveData<T>.postEvent(event: T) {
    if (Looper.myLooper() == Looper.getMainLooper()) value = event else postValue(event)
}
