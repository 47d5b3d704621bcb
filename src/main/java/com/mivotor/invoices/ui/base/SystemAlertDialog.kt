/*
 * Shows a modal alert whose content comes from its arguments Bundle, filled by AlertBuilder under
 * the keys declared below, and whose buttons run the ButtonAction fields set on the instance.
 * onCreateView inflates and keeps the binding, and onViewCreated fills icon, texts and buttons
 * from the Bundle. onStart sizes the window and applies the cancel flag. A click runs the button's
 * action and then dismisses the dialog.
 */
package com.mivotor.invoices.ui.base

import android.app.Dialog
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.color.MaterialColors
import com.mivotor.invoices.R
import app.databinding.SystemAlertDialogBinding
import app.ext.resolveThemeResourceId
import app.ext.setOnSafeClick
import app.di.AppUtils
import androidx.core.content.res.ResourcesCompat
import ui.util.ViewUtils

internal const val ICON_EXTRA = "icon_extra"
internal const val ICON_COLOR_EXTRA = "icon_color_extra"
internal const val TEXT_EXTRA = "text_extra"
internal const val TEXT_RES_EXTRA = "text_res_id_extra"
internal const val TEXT_LINKS_EXTRA = "text_links_extra"
internal const val TEXT_2_EXTRA = "text2_extra"
internal const val BUTTON_1_EXTRA = "btn1_extra"
internal const val BUTTON_2_EXTRA = "btn2_extra"
internal const val BUTTON_3_EXTRA = "btn3_extra"
internal const val CANCEL_ENABLED_EXTRA = "cancel_enabled_extra"
internal const val NO_TEXT_RES = -1

class SystemAlertDialog : DialogFragment() {

    var primaryAction: ButtonAction? = null
    var secondaryAction: ButtonAction? = null
    var tertiaryAction: ButtonAction? = null
    var binding: SystemAlertDialogBinding? = null
    var tinted: Boolean = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = object : Dialog(
        requireContext(),
        theme
    ) {
        override fun onBackPressed() {
            // Back presses are ignored unless the cancel flag is true; missing arguments count as
            // false.
            if (arguments?.getBoolean(CANCEL_ENABLED_EXTRA) == true) {
                super.onBackPressed()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = SystemAlertDialogBinding.inflate(inflater, container, false)
        .also { binding ->
            this.binding = binding
        }
        .root

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views after they are destroyed; binding is non-null
        // only between onCreateView and onDestroyView.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(arguments?.getBoolean(CANCEL_ENABLED_EXTRA) ?: false)
        dialog?.setCanceledOnTouchOutside(arguments?.getBoolean(CANCEL_ENABLED_EXTRA) ?: false)

        val params = getDialog()?.window?.getAttributes()
        // Keeps the window's current width attribute, falling back to MATCH_PARENT only when there
        // are no attributes, and wraps the height to the content.
        getDialog()?.window?.setLayout(params?.width ?: ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = binding!!
        if (tinted) {
            // With no errorColor attribute the color falls back to 0, which is fully transparent.
            val backgroundColor = MaterialColors.getColor(requireContext(), R.attr.errorColor, 0)
            binding.btn1.setBackgroundColor(backgroundColor)
        }
        // When arguments are missing, icon, texts and labels stay as inflated, but buttons are
        // still shown or hidden by their actions.
        val args = arguments
        if (args != null) {
            binding.icon.setImageResource(
                args.getInt(ICON_EXTRA, R.drawable.ic_error)
            )
            // The stored value is applied as a color filter as it stands; without it the resolved
            // colorPrimary is used, and SRC_IN tints the whole icon.
            binding.icon.setColorFilter(
                args.getInt(
                    ICON_COLOR_EXTRA,
                    resolveThemeResourceId(R.attr.colorPrimary, requireContext())
                ),
                PorterDuff.Mode.SRC_IN
            )
            val text = args.getString(TEXT_EXTRA)
            binding.text1.apply {
                // A non-empty TEXT_EXTRA wins, otherwise a resource id other than NO_TEXT_RES is
                // used; with neither, text1 keeps the layout's text.
                if (text.isNullOrEmpty()) {
                    val textResId = args.getInt(TEXT_RES_EXTRA, NO_TEXT_RES)
                    if (textResId != NO_TEXT_RES) {
                        setText(textResId)
                    }
                } else {
                    setText(args.getString(TEXT_EXTRA))
                }
                if (args.getBoolean(TEXT_LINKS_EXTRA)) {
                    movementMethod = LinkMovementMethod.getInstance()
                    ViewUtils.addLinks(this.text, false, null)
                    typeface = Typeface.create(
                        ResourcesCompat.getFont(requireContext(), R.font.fa),
                        Typeface.NORMAL
                    )
                }
            }

            val text2 = args.getString(TEXT_2_EXTRA)
            binding.tvText2.apply {
                // Only null hides the second text; an empty string keeps it visible but blank.
                visibility = if (text2 == null) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                this.text = text2
            }

            binding.btn1.text = args.getString(BUTTON_1_EXTRA)
            binding.btn2.text = args.getString(BUTTON_2_EXTRA)
            binding.btn3.text = args.getString(BUTTON_3_EXTRA)
        }

        // A button shows only when its action is set, whatever its text, and its divider is hidden
        // with it.
        if (primaryAction == null) {
            binding.btn1.visibility = View.GONE
            binding.vDivider1.visibility = View.GONE
        } else {
            binding.btn1.setOnSafeClick {
                primaryAction?.onClick()
                // Runs after the action and allows state loss, so a click after state saving still
                // closes the dialog.
                dismissAllowingStateLoss()
            }
        }

        if (secondaryAction == null) {
            binding.btn2.visibility = View.GONE
            binding.vDivider2.visibility = View.GONE
        } else {
            binding.btn2.setOnSafeClick {
                secondaryAction?.onClick()
                dismissAllowingStateLoss()
            }
        }

        if (tertiaryAction == null) {
            binding.btn3.visibility = View.GONE
            binding.vDivider3.visibility = View.GONE
        } else {
            binding.btn3.setOnSafeClick {
                tertiaryAction?.onClick()
                dismissAllowingStateLoss()
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            AppUtils.logError(e)
        }
    }

    fun interface ButtonAction {
        fun onClick()
    }
}
