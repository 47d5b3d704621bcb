package app.ui.migration

import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.SavedStateHandle
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.rn_migration.support.RnMigrationSupportFragment
import com.mivotor.invoices.ui.rn_migration.support.RnMigrationSupportViewModel
import databinding.RnMigrationSupportBinding
import saldo.utils.view.OneLineEditRow

// The RN-migration support form as the support lambdas name its parts: the rows of
// rn_migration_support, the graph's view model, and its form (the saved state the submit reads).

val RnMigrationSupportBinding.inputEmail: OneLineEditRow get() = emailRow
val RnMigrationSupportBinding.inputMobile: OneLineEditRow get() = mobileRow
val RnMigrationSupportBinding.inputNotes: OneLineEditRow get() = notesRow
val RnMigrationSupportBinding.btnSend get() = submitButton

fun OneLineEditRow.onTextChanged(action: (CharSequence?, Int, Int, Int) -> Unit) = setOnTextChangedListener(action)

/** The support form's view model: the one of the rn_migration_graph, as the fragment holds it. */
val RnMigrationSupportFragment.viewModel: RnMigrationSupportViewModel
    get() = hiltNavGraphViewModels<RnMigrationSupportViewModel>(R.id.rn_migration_graph).value

/** The form fields live in the view model's saved state ("email", "mobile", "notes"). */
val RnMigrationSupportViewModel.form: SavedStateHandle get() = savedStateHandle

fun SavedStateHandle.update(value: Any?, key: String) = set(key, value)
