/*
 * Activity-scoped splash state that the splash fragment shares. The isAppReady flag lives in the
 * SavedStateHandle rather than a plain field, so it survives process recreation. markAppReady
 * starts a SplashDelayCoroutine bound to this view model.
 */
package com.mivotor.invoices.ui.splash

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import app.ui.support.SyncController2
import splash.SplashDelayCoroutine

@HiltViewModel
class GlobalSplashViewModel @Inject constructor(
    @ApplicationContext context: Context,
    savedStateHandle: SavedStateHandle
) : SyncController2() {
    /**
     * The delegate keys the handle by the property name, so the value is stored under
     * "isAppReady".
     */
    var isAppReady: Boolean by AppReadyPropertyDelegate(savedStateHandle)

    fun markAppReady() {
        launch { SplashDelayCoroutine(this@GlobalSplashViewModel).execute() }
    }

    // Persists the flag in the saved state under the property's name
    private class AppReadyPropertyDelegate(private val savedStateHandle: SavedStateHandle) :
        ReadWriteProperty<GlobalSplashViewModel, Boolean> {
        override fun getValue(thisRef: GlobalSplashViewModel, property: KProperty<*>): Boolean {
            // A missing key reads as false, so a fresh handle reports the app as not ready.
            return savedStateHandle[property.name] ?: false
        }

        override fun setValue(
            thisRef: GlobalSplashViewModel,
            property: KProperty<*>,
            value: Boolean
        ) {
            savedStateHandle[property.name] = value
        }

    }
}
