package questionnaireinjectors

import com.mivotor.invoices.ui.onboarding.import_data.questionnaire.QuestionnaireTwoFragment


/**
 * Entry point of the fragment component that injects QuestionnaireTwoFragment.
 */
interface QuestionnaireTwoFragmentInjector {
    fun injectQuestionnaireTwoFragment(questionnaireTwoFragment: QuestionnaireTwoFragment)
}
