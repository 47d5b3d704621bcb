/*
 * Wires the auth screen's binding to its handlers: each button gets a click handler built around
 * the same AuthFragment, the terms text gets link handling and a font, and the email field gets a
 * text watcher. It is a function that takes the binding. It must be invoked after the views exist
 * and while the fragment is attached, because requireContext throws otherwise.
 */
package authfragment

import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import app.databinding.AuthFragmentBinding
import app.ext.setOnSafeClick
import app.dravedor.ViewClickLambda
import app.report.sales.ReportChipClickAction
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.main.auth.AuthFragment
import estimate.html.ViewClickHandler
import resources.ResourceHelper
import ui.util.ViewUtils

class AuthBindingInitializer(private val fragment: AuthFragment) : (AuthFragmentBinding) -> Unit {
    override fun invoke(ui: AuthFragmentBinding) {
        val btnEmail = ui.btnSignInEmail
        setOnSafeClick(btnEmail, ViewClickHandler(fragment, 1))

        val btnGoogle = ui.btnSignInGoogle
        setOnSafeClick(btnGoogle, AuthClickListener(fragment, 2))

        // BackOrTimeTrackerClickHandler and ConfirmationBackOrDocumentClickHandler need 0 here;
        // any other value makes them cast the fragment to InvoicesFragment, which throws
        // ClassCastException.
        setOnSafeClick(ui.btnPutEmailBack, BackOrTimeTrackerClickHandler(fragment, 0))
        setOnSafeClick(ui.btnConfirmationCodeBack, ConfirmationBackOrDocumentClickHandler(fragment, 0))
        setOnSafeClick(ui.btnResendConfirmationCode, AuthClickListener(fragment, 3))

        // LinkMovementMethod lets clickable spans in the terms text respond to taps; the typeface
        // is then applied to the text's existing CharSequence with false as the mono flag.
        val movementMethod = LinkMovementMethod.getInstance()
        ui.termsText.movementMethod = movementMethod
        val cs = ui.termsText.text
        val isMono = false
        val family = ResourceHelper.getFontFamily(R.font.lato_regular, fragment.requireContext())
        val style = Typeface.NORMAL
        val tf = Typeface.create(family, style)
        ViewUtils.applyTypeface(cs, isMono, tf)

        ui.etPutEmail.addTextChangedListener(EmailTextWatcher(fragment))
        setOnSafeClick(ui.btnPutEmailContinue, ReportChipClickAction(fragment, 2))

        // Digit keys and backspace use plain setOnClickListener, not setOnSafeClick; the 6 key
        // goes through RoutedClickListener with type 0, which appends "6" like the other digit
        // listeners.
        ui.btnDigit1.setOnClickListener(Digit1ClickListener(fragment))
        ui.btnDigit2.setOnClickListener(Digit2ClickListener(fragment))
        ui.btnDigit3.setOnClickListener(Digit3ClickListener(fragment))
        ui.btnDigit4.setOnClickListener(Digit4ClickListener(fragment))
        ui.btnDigit5.setOnClickListener(Digit5ClickListener(fragment))
        ui.btnDigit6.setOnClickListener(RoutedClickListener(fragment, 0))
        ui.btnDigit7.setOnClickListener(Digit7ClickListener(fragment))
        ui.btnDigit8.setOnClickListener(Digit8ClickListener(fragment))
        ui.btnDigit9.setOnClickListener(Digit9ClickListener(fragment))
        ui.btnDigit0.setOnClickListener(Digit0ClickListener(fragment))
        ui.btnBackspace.setOnClickListener(BackspaceClickListener(fragment))
        setOnSafeClick(ui.btnPasteConfirmationCode, ViewClickLambda(fragment, 2))
    }
}
