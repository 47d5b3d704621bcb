/*
 * Lets the user edit a client. The view model pushes ViewState values, which updateUI writes into
 * the form rows and header. It also sends one-off Events, which handleEvent turns into dialogs, a
 * snackbar, keyboard focus, a contacts permission request or a published result. Typing in focused
 * rows flows back into the view model's client. Observers and listeners are attached in
 * onViewCreated, once the binding exists. Contacts access goes through the retrieve launcher,
 * which loads contacts when permission is granted and shows showDiscardDialog when it is denied.
 */
package com.mivotor.invoices.ui.main.more.clients.edit

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.AlertBuilder
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.EditClientBinding
import app.ext.dpToPx
import app.ext.focusAndShowKeyboard
import app.ext.hideKeyboard
import app.ext.isDarkTheme
import app.ext.observeEvents
import app.ext.observeLiveData
import app.ext.resolveThemeResourceId
import com.google.android.material.snackbar.Snackbar
import app.ext.resolveThemeResourceId as resolveColorAttr

@AndroidEntryPoint
class EditClientFragment : Hilt_EditClientFragment<EditClientBinding>() {
    /**
     * Scoped to this fragment through viewModels(), so it outlives view recreation; it is the only
     * source of viewState and events here.
     */
    val viewModel: EditClientViewModel by viewModels()
    lateinit var viewBinder: (EditClientBinding) -> Unit
    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the fragment is created. A grant asks the view model to load contacts, and
     * a denial shows showDiscardDialog, whose buttons either report the denial or ask again.
     */
    private val retrieve = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            viewModel.loadContacts()
        } else {
            showDiscardDialog()
        }
    }

    override fun getScrollViewId(): Int = R.id.nestedScrollView

    /**
     * Back presses do not pop directly; they go to the view model's close handling, which decides
     * what happens next.
     */
    override val onBackPressedAction: (() -> Any)? = { viewModel.onCloseClicked() }

    /**
     * In dark theme the status bar and header share one colour, colorBackground1 when value is
     * true and colorBackground2 when false. In light theme the header gets no elevation when value
     * is true and 4 dp (converted to pixels by dpToPx) when false, so a shadow shows only in the
     * false case.
     */
    override fun onAtTopChanged(value: Boolean) {
        ui {
            if(requireNonNullContext().isDarkTheme()) {
                val color = resolveThemeResourceId(
                    if(value) {
                        R.attr.colorBackground1
                    } else {
                        R.attr.colorBackground2
                    }, requireNonNullContext())
                setStatusBarColor(color)
                imageButtonText.layout.setBackgroundColor(color)
            } else {
                imageButtonText.layout.elevation = if(value) 0f else dpToPx(4).toFloat()
            }
        }
    }

    /**
     * Not cancelable, so the user must pick a button. Cancel reports the refusal through
     * onPermissionDenied, and the positive button launches the READ_CONTACTS request again through
     * retrieve.
     */
    fun showDiscardDialog() {
        val alertDialog = MaterialAlertDialogBuilder(
            requireNonNullContext(), R.style.TLM_AlertDialogTheme
        )
        alertDialog.setMessage(R.string.dialog_discard)
            .setCancelable(false)
            .setNegativeButton(R.string.cancel) { _, _ ->
                viewModel.onPermissionDenied()
            }
            .setPositiveButton(R.string.discard) { _, _ ->
                retrieve.launch(Manifest.permission.READ_CONTACTS)
            }
        alertDialog.show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        EditClientBinding.inflate(inflater).also(attachViews).root

    /**
     * Observers are attached after super.onViewCreated so the binding used inside ui is already in
     * place when the first state arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeLiveData(viewModel.viewState, ::updateUI)
        observeEvents(viewModel.events, ::handleEvent)
        ui {
            imageButtonText.button.setOnClickListener {
                viewModel.onSaveClicked()
            }
            // Typing (focused fields only) edits the view model's client.
            nameRow.addTextChangedAction { s, _, _, _ -> if (nameRow.isFocused) viewModel.onNameChanged(s?.toString()) }
            // Email, phone and notes are written straight onto the object returned by
            // currentClient(). Blank input such as "  " is stored as null, and if currentClient()
            // returns null the keystroke is dropped.
            emailRow.addTextChangedAction { s, _, _, _ -> if (emailRow.isFocused) viewModel.currentClient()?.email = s?.toString()?.ifBlank { null } }
            phoneRow.addTextChangedAction { s, _, _, _ -> if (phoneRow.isFocused) viewModel.currentClient()?.phone = s?.toString()?.ifBlank { null } }
            notesRow.addTextChangedAction { s, _, _, _ -> if (notesRow.isFocused) viewModel.currentClient()?.note = s?.toString()?.ifBlank { null } }
            // Address rows go through onAddressChanged with a copy lambda, so each keystroke
            // replaces one address field and keeps the others, e.g. typing in zipRow changes only
            // postalCode.
            addressRow.addTextChangedAction { s, _, _, _ -> if (addressRow.isFocused) viewModel.onAddressChanged { copy(addressLine1 = s?.toString()?.ifBlank { null }) } }
            cityRow.addTextChangedAction { s, _, _, _ -> if (cityRow.isFocused) viewModel.onAddressChanged { copy(city = s?.toString()?.ifBlank { null }) } }
            zipRow.addTextChangedAction { s, _, _, _ -> if (zipRow.isFocused) viewModel.onAddressChanged { copy(postalCode = s?.toString()?.ifBlank { null }) } }
            countryRow.addTextChangedAction { s, _, _, _ -> if (countryRow.isFocused) viewModel.onAddressChanged { copy(country = s?.toString()?.ifBlank { null }) } }
        }
    }

    /**
     * Each ViewState carries one value for one target view. Any state type without a branch falls
     * into the empty else and is ignored.
     */
    private fun updateUI(viewState: ViewState) {
        ui {
            when (viewState) {
                is ViewState.SetHeaderText -> {
                    imageButtonText.text.setText(viewState.value)
                }
                is ViewState.SetHeaderButtonText -> {
                    imageButtonText.button.setText(viewState.value)
                }
                is ViewState.SetContact -> {
                    contactField.setText(viewState.value)
                }
                is ViewState.SetCity -> {
                    cityRow.setText(viewState.value)
                }
                is ViewState.SetCountry -> {
                    countryRow.setText(viewState.value)
                }
                is ViewState.SetZip -> {
                    zipRow.setText(viewState.value)
                }
                is ViewState.SetEmail -> {
                    emailRow.setText(viewState.value)
                }
                is ViewState.SetPhone -> {
                    phoneRow.setText(viewState.value)
                }
                is ViewState.SetAddress -> {
                    addressRow.setText(viewState.value)
                }
                is ViewState.SetNotes -> {
                    notesRow.setText(viewState.value)
                }
                is ViewState.SetBank -> {
                    bankRow.setText(viewState.value)
                }
                is ViewState.SetTaxId -> {
                    taxIdRow.setText(viewState.value)
                }
                is ViewState.SetName -> {
                    nameRow.setText(viewState.value)
                }
                is ViewState.SetHeaderButtonEnabled -> {
                    imageButtonText.button.isEnabled = viewState.value
                }
                is ViewState.FocusField -> {
                    // Marks the city row as invalid and scrolls to it, or restores its normal colours
                    if (viewState.value) {
                        // The alert colour is applied to both the text and the hint, so an empty
                        // city field also shows as invalid before focus and scrolling move to it.
                        val clearColorVariable = R.attr.colorAlert
                        val editText = cityRow.editText
                        editText.setHintTextColor(resolveColorAttr(clearColorVariable, editText.context))
                        editText.setTextColor(resolveColorAttr(clearColorVariable, editText.context))
                        cityRow.requestFocus()
                        nestedScrollView.smoothScrollTo(0, cityRow.top)
                    } else {
                        // Restores the normal text colour and the separate hint colour that the
                        // true branch overrode.
                        val commonColorVariable = R.attr.colorOnBackground
                        val editText = cityRow.editText
                        editText.setTextColor(resolveColorAttr(commonColorVariable, editText.context))
                        editText.setHintTextColor(resolveColorAttr(R.attr.colorOnBackgroundHint, editText.context))
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * A null event or an unhandled type falls through to the empty else.
     */
    private fun handleEvent(event: Event?) {
        when (event) {
            is Event.ItemEventSetPrice -> {
                binding?.contactField?.focusAndShowKeyboard()
            }
            is Event.ItemEventShowDialog -> {
                // Leaves the screen through finishIfLastDestination and then hides the soft
                // keyboard.
                finishIfLastDestination()
                hideKeyboard()
            }
            is Event.ItemEventShowSnackbar -> {
                // requireView throws if the view is already gone, so the snackbar is only valid
                // while the view exists.
                val view = requireView()
                val context = requireNonNullContext()
                Snackbar.make(view, context.getString(event.textRes), Snackbar.LENGTH_SHORT).show()
            }
            is Event.ItemEventSetItem -> {
                // Only the delete button reaches the view model, through onNegativeClick; the
                // leave button just dismisses the dialog.
                MaterialAlertDialogBuilder(
                    requireNonNullContext(), R.style.TLM_AlertDialogTheme
                )
                    .setMessage(R.string.cancel_editing)
                    .setNegativeButton(R.string.delete) { _, _ ->
                        viewModel.onNegativeClick()
                    }
                    .setPositiveButton(R.string.leave) { _, _ ->
                    }
                    .show()
            }
            is Event.ItemEventShowMessage -> {
                // Chooses among three paths. If the permission is already granted, contacts load
                // immediately. If the system says a rationale should be shown, the dialog explains
                // first. Otherwise the permission is requested directly.
                val permission = ContextCompat.checkSelfPermission(requireNonNullContext(), Manifest.permission.READ_CONTACTS)
                if(permission == PackageManager.PERMISSION_GRANTED) {
                    viewModel.loadContacts()
                } else if(shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                    showDiscardDialog()
                } else {
                    retrieve.launch(Manifest.permission.READ_CONTACTS)
                }
            }
            is Event.ItemEventSetQuantity -> {
                // Offers three choices: the primary button calls saveClient, the secondary calls
                // updateClient, and the tertiary only dismisses.
                val builder = AlertBuilder(requireNonNullContext()).apply {
                    messageResId = R.string.regenerate_colour_description
                    linkifyText = false
                    setPrimaryButtonRes({ viewModel.saveClient() }, R.string.replace_colour)
                    setSecondaryButtonRes({ viewModel.updateClient() }, R.string.keep_existing)
                    setTertiaryActionAndText(R.string.cancel) { }
                }.build()
                // Shown through the child fragment manager under the tag "system_dialog", so it is
                // tied to this fragment's lifecycle.
                builder.show(childFragmentManager, "system_dialog")
            }
            is Event.ItemEventClose -> {
                // Hands the client id back as a ClientPicked action for whoever listens on
                // EditClientResult.REQUEST_KEY.
                publishResult(EditClientResult(EditClientResult.EditClientAction.ClientPicked(event.clientId)))
            }
            else -> {}
        }
    }
}
