/*
 * Backs the More screen: on creation it records a screen-shown analytics event and starts loading
 * the migration state, exposing results through the single LiveData listed in states for the
 * fragment to observe.
 */
package com.mivotor.invoices.ui.main.more

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import analytics.AnalyticsHub
import analytics.EmptyPropertiesBlock
import com.mivotor.invoices.data.rn_migration.MigrationManager as RnMigrationRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import app.ui.support.SyncController2
import com.mivotor.invoices.ui.main.more.MoreState as ViewState

@HiltViewModel
class MoreViewModel @Inject internal constructor(@ApplicationContext context: Context,
                                                 savedStateHandle: SavedStateHandle,
                                                 analyticsCore: AnalyticsHub,
                                                 val rnMigrationRepository: RnMigrationRepository
) : SyncController2() {

    val lazyLiveData by lazy { MutableLiveData<ViewState.Enabled>() }

    /**
     * Reading lazyLiveData here forces the lazy value during construction, so it is never actually
     * deferred.
     */
    val states: List<MutableLiveData<ViewState.Enabled>> = listOf(lazyLiveData)

    init {
        // Sent once per view model instance, which outlives configuration changes, not once per
        // view creation.
        analyticsCore.sendEvent("more_shown", EmptyPropertiesBlock)
        launch { RnMigrationStateLoader(this@MoreViewModel).load() }
    }
}
