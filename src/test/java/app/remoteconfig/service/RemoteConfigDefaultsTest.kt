package app.remoteconfig.service

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.reports.SharedPreferencesConfigRepository
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.mivotor.invoices.data.entities.ConfigInAppUpdate
import io.reactivex.rxjava3.core.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The splash's remote-config chain (settings, defaults, fetch and activate, apply) with no config
 * server: the defaults of res/xml/remote_config_defaults reach the in-app update settings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteConfigDefaultsTest {

    @Test
    fun defaultsReachTheInAppUpdateSettings() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val store = SharedPreferencesConfigRepository(context)
        val remoteConfig = Firebase.remoteConfig
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings(RemoteConfigSettingsLambda))

        val applied = Single.just(true)
            .flatMap(SetDefaultsMapper(SetDefaultsLambda(remoteConfig)))
            .flatMap(FetchActivateMapper(FetchAndActivateLambda(remoteConfig)))
            .map { ApplyConfigLambda(RepositoryHolder(store), remoteConfig)(it) }
            .test()
        // The task results arrive on the main thread.
        repeat(10) { shadowOf(Looper.getMainLooper()).idle() }
        applied.assertComplete()
        // The values come from the defaults the chain set, not from the store's own fallbacks.
        assertEquals(setOf("max_staleness_days", "last_immediate_code"), remoteConfig.all.keys)

        val prefs = context.getSharedPreferences("remote_config_preferences", Context.MODE_PRIVATE)
        assertTrue(prefs.contains("maxStalenessDays") && prefs.contains("lastKnownImmediateCode"))
        assertEquals(ConfigInAppUpdate(7L, 75L), LoadConfigCallable(RepositoryWrapper(store)).call())
    }
}
