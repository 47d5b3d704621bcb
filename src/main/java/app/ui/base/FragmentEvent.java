/*
 * Abstract UiState subtype with no members of its own, serving as a common base type.
 */
package app.ui.base;

import app.viewmodel.UiState;

public abstract class FragmentEvent extends UiState {

    public FragmentEvent() {
    }
}
