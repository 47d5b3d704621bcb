/*
 * Works out which language the account uses and turns row clicks into dialog events. On creation
 * it reads the language once and posts one state per row, flagged true only for the match. Each
 * changeLanguage call reads the language again, and the repository is never written here.
 */
package com.mivotor.invoices.ui.main.more.settings.language

import javax.inject.Inject as ViewModelInject
import androidx.lifecycle.MutableLiveData
import data.dao.AccountRepository
import app.ui.support.SyncController2
import app.viewmodel.SingleLiveEvent
import com.mivotor.invoices.ui.main.more.settings.language.LanguageState as ViewState

class SelectLanguageViewModel @ViewModelInject constructor(
  private val accountRepository: AccountRepository
): SyncController2() {
  private val englishState = lazy { MutableLiveData<ViewState>() }
  private val germanState = lazy { MutableLiveData<ViewState>() }
  private val spanishState = lazy { MutableLiveData<ViewState>() }
  private val frenchState = lazy { MutableLiveData<ViewState>() }
  /**
   * Reading each lazy's value here builds all four LiveData as soon as the view model is
   * constructed. The list order is English, German, Spanish, French.
   */
  val states = listOf(englishState.value, germanState.value, spanishState.value, frenchState.value)
  val eventChannel = lazy { SingleLiveEvent<Event>() }

  init {
    // One state per language, flagged when it is the account's current language
    launch {
      val language = accountRepository.getLanguage()
      englishState.value.postValue(ViewState.ClearAll(language == "en"))
      germanState.value.postValue(ViewState.SelectAll(language == "de"))
      spanishState.value.postValue(ViewState.HidePicker(language == "es"))
      frenchState.value.postValue(ViewState.ShowPicker(language == "fr"))
    }
  }

  fun changeLanguage(language: String) = launch {
    // The two checks below are complementary, so each call posts exactly one event. With the
    // account on "fr", tapping French gives Dismissed and tapping English gives
    // LanguageSelected("en").
    val currentLanguage = accountRepository.getLanguage()
    val channel = eventChannel.value

    // Picking the language already in use only closes the dialog
    if (currentLanguage == language)
      channel.postValue(Event.Dismissed.instance)

    if (currentLanguage != language)
      channel.postValue(Event.LanguageSelected(language))
  }

}
