package app.ui.bindings

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.config.TestServer
import app.config.TestWork
import app.legalentity.stripe.LegalEntityStripeAction
import app.legalentity.stripe.LegalEntityStripeApiCarrier
import app.legalentity.stripe.LegalEntityStripeApiHolder
import app.onboarding2.StripeAccountLoader
import com.mivotor.invoices.data.network.api.stripe.LegalEntityStripeController
import com.mivotor.invoices.ui2.legal_entity.stripe_integration.manage.StripeIntegrationManageViewModel
import com.mivotor.invoices.ui2.legal_entity.stripe_integration.manage.StripeManageState
import dagger.Lazy
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The Stripe-manage screen's shared callbacks: a failed save reaches the screen as its Failure
 * state (SecondaryActionLambda kind 5, which FragmentActionLambda passes), a finished one as Idle.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StripeManageCallbacksTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun saveFailureAndSuccessReachTheScreen() {
        TestWork.init(context)
        TestServer.signIn("manage-owner@example.com")
        val api = LegalEntityStripeAction(Lazy { TestServer.service(LegalEntityStripeController::class.java) })
        val model = StripeIntegrationManageViewModel(
            context, SavedStateHandle(mapOf("Arguments.LEGAL_ENTITY_ID" to "le-m1")),
            LegalEntityStripeApiHolder(api), StripeAccountLoader(api), LegalEntityStripeApiCarrier(api)
        )
        // The account load the view model starts with (no account yet: a Failure) finishes first.
        repeat(100) {
            if (model.events.value == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        }

        val error = IllegalStateException("declined")
        SecondaryActionLambda(model, 5)(error)
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(error, (model.events.value as StripeManageState.Failure).error)

        ActionLambda(model, 6)(null)
        assertSame(StripeManageState.Idle.instance, model.events.value)
    }
}
