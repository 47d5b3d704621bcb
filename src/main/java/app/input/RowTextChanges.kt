package app.input

import saldo.utils.view.OneLineEditRow

/** Hands the row's text to [action] on every change (the business details form's rows). */
fun OneLineEditRow.onRowTextChanged(action: (String?) -> Any?) =
    addTextChangedAction { s, _, _, _ -> action(s?.toString()) }

/** The same for the form's name row. */
fun OneLineEditRow.onTextChanged(action: (String?) -> Any?) = onRowTextChanged(action)
