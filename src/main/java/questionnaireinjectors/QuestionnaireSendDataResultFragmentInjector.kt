package questionnaireinjectors

import com.mivotor.invoices.ui.onboarding.import_data.questionnaire.QuestionnaireSendDataResultFragment


/**
 * Entry point of the fragment component that injects QuestionnaireSendDataResultFragment.
 */
interface QuestionnaireSendDataResultFragmentInjector {
    fun injectQuestionnaireSendDataResultFragment(questionnaireSendDataResultFragment: QuestionnaireSendDataResultFragment)
}
