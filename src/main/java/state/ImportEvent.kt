package state

/** What ImportDataViewModel tells the import screens once. */
sealed class ImportEvent {
    /** An app was chosen: the questionnaire comes next. */
    object ImportEventQuestionnaireReady : ImportEvent()

    /** "Another app" was chosen: its name is asked next. */
    object AnotherAppReady : ImportEvent()

    /** The reasons step is answered: the e-mail step comes next. */
    object QuestionnaireDone : ImportEvent()

    /** The answers are being sent: the result screen comes next. */
    object NavigateToResult : ImportEvent()
}
