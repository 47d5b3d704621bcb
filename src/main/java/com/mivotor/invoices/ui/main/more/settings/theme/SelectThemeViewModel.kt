/*
 * Reads the saved theme index once and turns it into three row states for the theme dialog, plus a
 * one-shot event that carries the user's new choice.
 */
package com.mivotor.invoices.ui.main.more.settings.theme

import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import app.viewmodel.SingleLiveEvent
import javax.inject.Inject
import data.dao.AccountRepository
import app.ui.support.SyncController2
import com.mivotor.invoices.ui.main.more.settings.theme.ThemeEvent as ViewState

@HiltViewModel
class SelectThemeViewModel @Inject constructor(
    accountRepository: AccountRepository,
) : SyncController2() {
    // <editor-fold defaultstate="collapsed" desc="Variables">
    private val systemDefaultLiveData by lazy {
        MutableLiveData<ViewState>()
    }
    private val lightLiveData by lazy {
        MutableLiveData<ViewState>()
    }
    private val darkLiveData by lazy {
        MutableLiveData<ViewState>()
    }
    /**
     * Building this list reads the lazy delegates, so all three LiveData exist before init fills
     * them.
     */
    val liveDataList = listOf(systemDefaultLiveData, lightLiveData, darkLiveData)
    val selectionLiveData by lazy {
        SingleLiveEvent<Int>()
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Init">
    init {
        // Exactly one state is enabled when the stored value is 0, 1 or 2; for 1, Apply gets true
        // and the others false, and any other value enables none.
        val selectedTheme = accountRepository.getTheme()
        systemDefaultLiveData.value = ViewState.Dismiss(selectedTheme == 0)
        darkLiveData.value = ViewState.Apply(selectedTheme == 1)
        lightLiveData.value = ViewState.Preview(selectedTheme == 2)
    }
    // </editor-fold>
}
