package extensions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/** The scope of a view model's long-running collectors (main thread, cancelled with the view model). */
fun ViewModel.appScope(): CoroutineScope = viewModelScope
