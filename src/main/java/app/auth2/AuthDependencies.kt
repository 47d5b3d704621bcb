/*
 * Bundles the collaborators of the sign-in flow: AuthStateSignInHandler reads the analytics hub,
 * tutorial holder and startup tracker from it, and SignInErrorHandler reads the analytics hub.
 */
package app.auth2

import android.content.Context
import analytics.AnalyticsHub
import app.tutorial.IndustryLoaderHolder
import app.startup.StartupTracker
import data.dao.MigrationState
import googleauth.GoogleAuthHolder

class AuthDependencies(
    val ctx: Context,
    val analyticsCore: AnalyticsHub,
    val googleAuth: GoogleAuthHolder,
    val fbAuth: FacebookAuthHolder,
    val confirmCode: ConfirmCodeUseCase,
    val getAuthState: AuthStateUseCase,
    val localAppRepository: MigrationState,
    val sendUserProps: StartupTracker,
    val initTutorial: IndustryLoaderHolder,
)
