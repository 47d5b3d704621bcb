package app.viewmodel

/**
 * Base of every state and event a view model hands to its screen; screens observe lists of these
 * (observeAll, observeLiveDataList) and branch on the subtype.
 */
abstract class UiState
