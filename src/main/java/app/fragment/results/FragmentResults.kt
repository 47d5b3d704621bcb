/*
 * Reads navigation results in two steps, using the current back stack entry's SavedStateHandle.
 * The String stored under a listener key, such as "TemplateEditor.KEY", names the key whose value
 * is read next. listenForResult attaches a ResumeResultObserver that reads that name on each
 * resume and hands it to a callback. The callback then removes the value with consumeResult. Each
 * observe method sets this up for one editor, and only when the fragment implements the matching
 * listener.
 */
package app.fragment.results

import android.graphics.Bitmap
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.compose.dialog.NavControllerProvider
import com.mivotor.invoices.data.entities.DocumentItem
import com.mivotor.invoices.data.entities.Template
import com.mivotor.invoices.ui.base.BaseFragment
import data.dao.ImagesRepository
import saldo.utils.entities.Currency

object FragmentResults {

    /**
     * Removing rather than reading delivers each stored value at most once. Null comes back when
     * there is no current entry, no value, or a stored null. The cast to T is unchecked.
     */
    fun <T> consumeResult(fragment: Fragment, key: String): T? {

        val navController = NavControllerProvider.provide(fragment)

        return navController.currentBackStackEntry?.savedStateHandle?.remove(
            key
        )

    }

    fun observeCurrencyResult(fragment: BaseFragment) {
        if (fragment is CurrencyListener) {
            // This runs on every resume. A resume with nothing stored passes null, which the key
            // check ignores.
            listenForResult(fragment, "CurrencyEditor.KEY") {
                if (it == "CurrencyEditor.CURRENCY_EXTRA") {
                    val currency = FragmentResults.consumeResult<Currency>(fragment, it)
                    // consumeResult cannot tell an absent value from a stored null, so either one
                    // clears the currency when the fragment supports clearing.
                    if (currency == null) {
                        if (fragment is CurrencyClearable) fragment.clearCurrency()
                    } else {
                        fragment.onCurrencyChanged(currency)
                    }
                }
            }
        }
    }


    fun observeImageEditorResult(fragment: BaseFragment) {
        if (fragment is WebViewTouchListener) {
            listenForResult(fragment, "ImageEditor.KEY") { action: String? ->
                when (action) {
                    "ImageEditor.FILE_TYPE_EXTRA" -> {
                        val fileType = consumeResult<String>(fragment, action)
                        fileType?.let {
                            (fragment as WebViewTouchListener).setFileType(fileType)
                        }
                    }

                    "ImageEditor.TAKE_PHOTO_ACTION" -> {

                        (fragment as WebViewTouchListener).takePhoto()
                    }

                    "ImageEditor.ADD_IMAGE_EXTRA" -> {
                        val result =

                            consumeResult<Pair<Bitmap, ImagesRepository.ImageType>>(fragment, action)
                        result?.let {
                            // Only the bitmap is forwarded; the image type is unpacked but not
                            // used.
                            val (bitmap, type) = result
                            (fragment as WebViewTouchListener).addImage(bitmap)
                        }
                    }

                    // These actions need no handling here
                    "ImageEditor.DELETE_ACTION" -> (fragment as WebViewTouchListener).javaClass

                    "ImageEditor.LOGO_TYPE_ACTION" -> (fragment as WebViewTouchListener).javaClass

                    "ImageEditor.RECENT_FILES_ACTION" -> (fragment as WebViewTouchListener).showRecentFiles()

                    "ImageEditor.GALLERY_ACTION" -> (fragment as WebViewTouchListener).openGallery()
                }
            }
        }
    }

    fun observeDocumentItemResult(fragment: BaseFragment) {
        if (fragment is ItemListener) {
            listenForResult(fragment, "DocumentItemEditor.KEY") {
                when (it) {
                    "DocumentItemEditor.UPDATE_ITEM_EXTRA" -> {
                        // A second value of -1 is skipped. Any other value goes on; for example,
                        // Pair(item, 3) calls onItemQuantityChanged with item and 3.
                        val result =
                            consumeResult<Pair<DocumentItem, Int>>(fragment, it)
                        result?.let {
                            if (result.second != -1)
                                fragment.onItemQuantityChanged(result.first, result.second)
                        }
                    }
                    "DocumentItemEditor.DELETE_ITEM_IN_POSITION_EXTRA" -> {
                        val result = consumeResult<Int>(fragment, it)
                        result?.let {
                            // A position of -1 is ignored; any other position is passed to
                            // onItemRemoved.
                            if (result != -1)
                                fragment.onItemRemoved(result)
                        }
                    }
                    "DocumentItemEditor.ADD_ITEM_EXTRA" -> {
                        val result = consumeResult<DocumentItem>(fragment, it)
                        result?.let { item ->
                            fragment.onItemAdded(item)
                        }

                    }
                }


            }
        }
    }

    fun observePaymentInstructionsResult(fragment: BaseFragment) {
        if (fragment is TextListener) {
            listenForResult(fragment, "PaymentInstructionsEditor.KEY") {
                when (it) {
                    "PaymentInstructionsEditor.PAYMENT_INSTRUCTIONS" -> {
                        val result = consumeResult<String>(fragment, it)
                        // Unlike the other handlers, this passes the result on even when it is
                        // null.
                        fragment.onTextChanged(result)
                    }
                }

            }
        }
    }

    /**
     * Must be called while the fragment has a view, because viewLifecycleOwner throws otherwise.
     * With no current back stack entry, nothing is registered and the callback never runs.
     */
    fun listenForResult(fragment: Fragment, resultKey: String, callback: (String?) -> Unit) {

        val navController = NavControllerProvider.provide(fragment)
        val backStackEntry = navController.currentBackStackEntry
        if (backStackEntry != null) {
            val resultObserver = ResumeResultObserver(fragment, resultKey, callback)
            backStackEntry.apply {
                // Adding an observer to a lifecycle that is already resumed dispatches ON_RESUME
                // at once, so a value stored before registration is still read.
                lifecycle.addObserver(resultObserver)
                fragment.viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    // Stop listening once the fragment's view is destroyed
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        // Here lifecycle refers to the back stack entry's lifecycle through apply,
                        // so the entry stops calling the callback once the fragment's view is
                        // destroyed.
                        lifecycle.removeObserver(resultObserver)
                    }
                })
            }
        }


    }


    fun observeTemplateResult(fragment: BaseFragment) {
        if (fragment is TemplateListener) {
            listenForResult(fragment, "TemplateEditor.KEY") {
                when (it) {
                    "TemplateEditor.TEMPLATE_EXTRA" -> {
                        val result = consumeResult<Template>(fragment, it)
                        result?.let {
                            fragment.onTemplateSelected(result)
                        }

                    }
                }
            }
        }
    }
}
