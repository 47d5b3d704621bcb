/*
 * Defines four item kinds as UiState subtypes, each holding one value that TitleBinding,
 * DescriptionBinding, SubtitleBinding or IconBinding casts to and shows.
 */
package com.mivotor.invoices.ui.main.more.more_apps

import app.viewmodel.UiState

/** MoreApps UiState sealed class. */
sealed class MoreAppsItem : UiState() {
    class TitleItem(val title: String) : MoreAppsItem()
    class DescriptionItem(text: String) : MoreAppsItem() {
        val description: String = text
    }
    class SubtitleItem(text: String) : MoreAppsItem() {
        val subtitle: String = text
    }
    class IconItem(val iconRes: Int) : MoreAppsItem()
}
