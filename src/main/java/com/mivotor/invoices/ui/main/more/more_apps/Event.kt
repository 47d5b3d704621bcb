/*
 * Models actions the app promo screen sends to its fragment; the only case asks to open a given
 * launch target.
 */
package com.mivotor.invoices.ui.main.more.more_apps

import launcher.AppLaunchTarget

sealed class Event {
	class OpenApp(val app: AppLaunchTarget) : Event()
}
