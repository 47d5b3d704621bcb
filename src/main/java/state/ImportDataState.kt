package state

import androidx.annotation.DrawableRes

/** The pieces of the data-import screens' state, each set by ImportDataViewModel as it changes. */
sealed class ImportDataState {
    /** The icon of the app the data comes from; null for an app typed in by name. */
    data class AppIcon(@DrawableRes val iconRes: Int?) : ImportDataState()
    data class Email(val email: String?) : ImportDataState()
    data class Loading(val isLoading: Boolean) : ImportDataState()
    data class StatusIcon(@DrawableRes val iconRes: Int) : ImportDataState()
    data class StatusMessage(val message: String) : ImportDataState()
    data class Subtitle(val subtitle: String) : ImportDataState()
    /** True after a failed send, when the request can be sent again. */
    data class Progress(val canRetry: Boolean) : ImportDataState()
}
