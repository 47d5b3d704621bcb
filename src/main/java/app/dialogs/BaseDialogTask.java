/*
 * Declares an abstract subclass of UiState with no members of its own, for other classes to
 * extend.
 */
package app.dialogs;

import app.viewmodel.UiState;

public abstract class BaseDialogTask extends UiState {
}
