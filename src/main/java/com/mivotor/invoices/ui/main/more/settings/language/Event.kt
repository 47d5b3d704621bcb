/*
 * Events the language view model sends to its dialog: a chosen language code or a dismissal.
 */
package com.mivotor.invoices.ui.main.more.settings.language

sealed class Event {
  class LanguageSelected(val language: String): Event()
  class Dismissed: Event() {
    companion object {
      val instance = Dismissed()
    }
  }
}
