package com.mivotor.invoices.ui.onboarding.import_data.questionnaire

import android.os.Bundle
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import com.simple.invoice.maker.R
import state.ImportDataState

/** The import view model's states, as the questionnaire screens read them. */
typealias ViewState = ImportDataState

/**
 * The first step's Next stays enabled whatever the shared state says; an empty selection is
 * answered by a message instead.
 */
val ImportDataState.isNextEnabled: Boolean get() = true

internal fun Fragment.toast(@StringRes message: Int) = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()

/** The questionnaire's first step's way on (as Safe Args writes it). */
class QuestionnaireOneFragmentDirections private constructor() {

    private data class ActionQuestionnaireOneToTwo(val questionnaireStep: Int) : NavDirections {
        override val actionId: Int get() = R.id.action_questionnaire_one_to_two
        override val arguments: Bundle get() = Bundle().apply { putInt("questionnaireStep", questionnaireStep) }
    }

    companion object {
        fun actionQuestionnaireOneToTwo(questionnaireStep: Int): NavDirections = ActionQuestionnaireOneToTwo(questionnaireStep)
    }
}
