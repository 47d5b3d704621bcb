package questionnaireinjectors

import com.mivotor.invoices.ui.onboarding.import_data.questionnaire.QuestionnaireThreeFragment


/**
 * Entry point of the fragment component that injects QuestionnaireThreeFragment.
 */
interface QuestionnaireThreeFragmentInjector {
    fun injectQuestionnaireThreeFragment(questionnaireThreeFragment: QuestionnaireThreeFragment)
}
