/*
 * Lets the user choose one of three theme rows and passes the choice back as a result. The view
 * model supplies one state per row, and updateUI sets each row's trailing icon from that state's
 * enabled flag. A row click writes its index into the view model's selection event, whose observer
 * forwards the index as the result.
 */
package com.mivotor.invoices.ui.main.more.settings.theme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ThreeTextCardBinding
import app.ext.observeAll
import app.ext.observeLiveData
import app.ext.setOnSafeClick
import app.di.setTrailingIcon
import com.mivotor.invoices.ui.main.more.settings.theme.ThemeEvent as ViewState

@AndroidEntryPoint
class SelectThemeDialog : Hilt_SelectThemeDialog<ThreeTextCardBinding>() {
    // <editor-fold defaultstate="collapsed" desc="Variables">
    private val viewModel: SelectThemeViewModel by viewModels()
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Overrides">
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ThreeTextCardBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each LiveData in the list holds a different ThemeEvent subtype, so updateUI picks the
        // row by type, not by list position.
        observeAll(viewModel.liveDataList, ::updateUI)

        observeLiveData(viewModel.selectionLiveData, ::selectTheme)

        // Indices 0, 1 and 2 match the values the view model compares with the stored theme;
        // tapping dark sends 1, the value that enables Apply on the next open.
        withBinding {
            tvSystemDefault.setOnSafeClick {
                viewModel.selectionLiveData.setValue(0)
            }

            tvDark.setOnSafeClick {
                viewModel.selectionLiveData.setValue(1)
            }

            tvLight.setOnSafeClick {
                viewModel.selectionLiveData.setValue(2)
            }
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="UI">
    private fun updateUI(selectedEvent: ViewState) {
        withBinding {
            // Dismiss marks system default, Apply marks dark and Preview marks light.
            when (selectedEvent) {
                is ViewState.Dismiss -> {
                    tvSystemDefault.setTrailingIcon(selectedEvent.enabled)
                }

                is ViewState.Apply -> {
                    tvDark.setTrailingIcon(selectedEvent.enabled)
                }

                is ViewState.Preview -> {
                    tvLight.setTrailingIcon(selectedEvent.enabled)
                }
            }
        }
    }

    private fun selectTheme(theme: Int) {
        // The index goes out unchanged under fixed key strings, so a reader must use the same keys
        // and the 0, 1, 2 mapping.
        setResultValue("ThemeEditor.THEME_EXTRA", theme, "ThemeEditor.KEY")
    }
    // </editor-fold>
}
