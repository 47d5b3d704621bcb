package importdata

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.mivotor.invoices.ui.onboarding.import_data.ImportDataViewModel
import com.simple.invoice.maker.R
import databinding.QuestionnaireThreeBinding
import state.ImportDataState

/** The import graph's shared view model, as the questionnaire screens hold it. */
private val Fragment.importViewModel: ImportDataViewModel
    get() = hiltNavGraphViewModels<ImportDataViewModel>(R.id.navigationOnboardingImport).value

private abstract class AfterTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}

/** The reasons step's free text: stored in the shared view model as the user types. */
class DescriptionTextWatcher(private val fragment: Fragment) : TextWatcher by object : AfterTextWatcher() {
    override fun afterTextChanged(s: Editable?) = fragment.importViewModel.onDescriptionChanged(s?.toString().orEmpty())
}

/** The e-mail step's address: stored in the shared view model as the user types. */
class EmailTextWatcher(private val fragment: Fragment) : TextWatcher by object : AfterTextWatcher() {
    override fun afterTextChanged(s: Editable?) = fragment.importViewModel.onEmailChanged(s?.toString().orEmpty())
}

/** Shows a piece of the shared state on the e-mail step: the chosen app's icon, the account's e-mail. */
class ViewStateBinder(private val state: ImportDataState) : (QuestionnaireThreeBinding) -> Unit {
    override fun invoke(binding: QuestionnaireThreeBinding) {
        when (state) {
            is ImportDataState.AppIcon -> {
                binding.ivAppIcon.visibility = if (state.iconRes == null) View.GONE else View.VISIBLE
                state.iconRes?.let { binding.ivAppIcon.setImageResource(it) }
            }
            // The account's e-mail is offered only while the user has not typed one.
            is ImportDataState.Email -> if (binding.etEmail.text.isNullOrEmpty()) binding.etEmail.setText(state.email)
            else -> Unit
        }
    }
}
