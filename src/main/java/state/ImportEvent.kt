package state

/** What ImportDataViewModel tells the import screens once. */
sealed class ImportEvent {
    /** An app was chosen: the questionnaire comes next. */
    object ImportEventQuestionnaireReady : ImportEvent()

    /** "Another app" was chosen: its name is asked next. */
    object AnotherAppReady : ImportEvent()
}
