package app.estimate

import androidx.lifecycle.MutableLiveData
import com.mivotor.invoices.ui.main.estimate.EstimateState

/** EstimateDetailsLambda's name for posting a state to the screen. */
internal fun MutableLiveData<EstimateState>.i(state: EstimateState) = postValue(state)
