/*
 * Applies a screen state to the main binding. A HandlingUpdate state toggles the update overlay,
 * and a MenuModeChanged state restyles the status bar, top bar, top-bar buttons, floating action
 * menu and bottom navigation for one of four modes. Any other state is ignored. In every mode the
 * account, search, share, print and support buttons are each set explicitly, so their visibility
 * does not depend on the previous mode. The fragment supplies the context for theme lookup and
 * sets the status bar colour.
 */
package com.mivotor.invoices.ui.main

import android.view.View
import com.mivotor.invoices.R
import app.databinding.MainBinding
import app.ext.dpToPx
import app.ext.resolveThemeResourceId

class ToolbarRenderer(private val state:InvoicesFragmentState, private val fragment:MainFragment) : (MainBinding) -> Unit {
    override fun invoke(ui: MainBinding) {
        when(state) {
            is InvoicesFragmentState.HandlingUpdate -> ui.handlingUpdateView.visibility = if (state.isHandling) View.VISIBLE else View.GONE
            is InvoicesFragmentState.MenuModeChanged -> {
                when (state.mode) {
                    MainViewModel.Mode.INVOICES -> {
                        // The status bar and top bar are painted with the same resolved colour,
                        // and Invoices, Estimates and Reports resolve the same theme attribute.
                        val color = resolveThemeResourceId(2130968670, fragment.requireNonNullContext())
                        fragment.setStatusBarColor(color)
                        ui.topBar.setBackgroundColor(color)
                        ui.topBarTitle.setText(2132018183)
                        ui.btnAccount.visibility = View.GONE
                        ui.btnTopBarSearch.visibility = View.VISIBLE
                        ui.btnShare.visibility = View.GONE
                        ui.btnPrint.visibility = View.GONE
                        // The floating action menu is made visible, closed and slid back to its
                        // resting offset, which undoes the downward shift that Reports and Account
                        // apply.
                        ui.actionButtonMenu.apply {
                            visibility = View.VISIBLE
                            close()
                            animate().translationY(0f)
                        }
                        // Checks the matching bottom-navigation item so the bar matches the mode,
                        // whatever triggered the change.
                        ui.bottomNavigation.menu.findItem(R.id.bottomnav_menu_invoice).isChecked = true

                        ui.btnSupport.visibility = View.VISIBLE
                    }
                    MainViewModel.Mode.ESTIMATES -> {
                        val color = resolveThemeResourceId(2130968670, fragment.requireNonNullContext())
                        fragment.setStatusBarColor(color)
                        ui.topBar.setBackgroundColor(color)
                        ui.topBarTitle.setText(2132018102)
                        ui.btnAccount.visibility = View.GONE
                        ui.btnTopBarSearch.visibility = View.VISIBLE
                        ui.btnShare.visibility = View.GONE
                        ui.btnPrint.visibility = View.GONE
                        ui.actionButtonMenu.apply {
                            visibility = View.VISIBLE
                            close()
                            // Unlike Invoices, which keeps the animator's default duration, this
                            // slide lasts 120 ms.
                            animate().apply {
                                duration = 120
                                translationY(0f)
                            }
                        }
                        ui.bottomNavigation.menu.findItem(R.id.bottomnav_menu_estimate).isChecked = true
                        ui.btnSupport.visibility = View.VISIBLE
                    }
                    MainViewModel.Mode.REPORTS -> {
                        val color = resolveThemeResourceId(2130968670, fragment.requireNonNullContext())
                        fragment.setStatusBarColor(color)
                        ui.topBar.setBackgroundColor(color)
                        ui.topBarTitle.setText(2132018478)
                        ui.btnAccount.visibility = View.GONE
                        // Reports has no search and no floating action, and shows share and print
                        // instead.
                        ui.btnTopBarSearch.visibility = View.GONE
                        ui.btnShare.visibility = View.VISIBLE
                        ui.btnPrint.visibility = View.VISIBLE
                        ui.bottomNavigation.menu.findItem(R.id.bottomnav_menu_reports).isChecked = true
                        // The menu is closed and slid 128 dp down (converted to pixels) rather
                        // than hidden. Its visibility stays as it was, so Invoices and Estimates
                        // can bring it back with translationY(0).
                        ui.actionButtonMenu.apply {
                            close()
                            animate().apply {
                                duration = 120
                                translationY(dpToPx(128).toFloat())
                            }
                        }
                        // Support is hidden only in Reports; the other three modes show it.
                        ui.btnSupport.visibility = View.GONE
                    }
                    MainViewModel.Mode.ACCOUNT -> {
                        // Only Account resolves a different theme attribute, so its bars can take
                        // another colour.
                        val color = resolveThemeResourceId(2130968668, fragment.requireNonNullContext())
                        fragment.setStatusBarColor(color)
                        ui.topBar.setBackgroundColor(color)
                        ui.topBarTitle.setText(2132018225)
                        // Only Account shows the account button, and like Reports it hides search.
                        ui.btnAccount.visibility = View.VISIBLE
                        ui.btnTopBarSearch.visibility = View.GONE
                        ui.btnShare.visibility = View.GONE
                        ui.btnPrint.visibility = View.GONE
                        ui.bottomNavigation.menu.findItem(R.id.bottomnav_menu_more).isChecked = true
                        ui.actionButtonMenu.apply {
                            close()
                            animate().apply {
                                duration = 120
                                translationY(dpToPx(128).toFloat())
                            }
                        }
                        ui.btnSupport.visibility = View.VISIBLE
                    }
                }
            }
            else -> Unit
        }
    }
}
