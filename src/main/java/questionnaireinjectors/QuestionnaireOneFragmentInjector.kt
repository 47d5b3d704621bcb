package questionnaireinjectors

import com.mivotor.invoices.ui.onboarding.import_data.questionnaire.QuestionnaireOneFragment


/**
 * Entry point of the fragment component that injects QuestionnaireOneFragment.
 */
interface QuestionnaireOneFragmentInjector {
    fun injectQuestionnaireOneFragment(questionnaireOneFragment: QuestionnaireOneFragment)
}
