/*
 * Shows a dialog from the fragment_system_dialog layout and fills its icon, two text lines and
 * three button labels from keys in the arguments bundle. The one flag cancel_enabled_extra governs
 * back press, cancelable state and touch outside.
 */
package saldo.utils.system

import com.mivotor.invoices.R
import android.app.Dialog
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.button.MaterialButton
import ui.util.ViewUtils

class SystemAlertDialog(

) : DialogFragment() {
	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		// Back only dismisses when cancel_enabled_extra is true, so missing arguments or a missing
		// key leave back ignored.
		return object : Dialog(requireContext(), theme) {
			override fun onBackPressed() {
				if (arguments?.getBoolean("cancel_enabled_extra") == true) super.onBackPressed()
			}
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View = inflater.inflate(R.layout.fragment_system_dialog, container, false)

	override fun onStart() {
		super.onStart()
		// A transparent window background leaves only the inflated layout's own drawing visible.
		dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		// With no arguments or no flag both calls get false, so the dialog stays up until code
		// dismisses it.
		dialog?.setCancelable(arguments?.getBoolean("cancel_enabled_extra") ?: false)
		dialog?.setCanceledOnTouchOutside(arguments?.getBoolean("cancel_enabled_extra") ?: false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val icon = view.findViewById<ImageView>(R.id.iconView)
		val text = view.findViewById<TextView>(R.id.textView)
		val text2 = view.findViewById<TextView>(R.id.text2View)
		val btn1 = view.findViewById<MaterialButton>(R.id.btn1View)
		val btn2 = view.findViewById<MaterialButton>(R.id.btn2View)
		val btn3 = view.findViewById<MaterialButton>(R.id.btn3View)
		val d1 = view.findViewById<View>(R.id.d1View)
		val d2 = view.findViewById<View>(R.id.d2View)
		val d3 = view.findViewById<View>(R.id.d3View)
		// When arguments is null this block is skipped and the views keep their layout defaults.
		arguments?.run {
			icon.setImageResource(getInt("icon_extra", R.drawable.ic_alert))
			// Absent keys fall back to ic_alert tinted with the theme's colorAccent, and SRC_IN
			// paints the tint through the icon's alpha.
			icon.setColorFilter(getInt("icon_color_extra", ViewUtils.colorFromAttr(R.attr.colorAccent, requireContext())), PorterDuff.Mode.SRC_IN)
			// Each text view is GONE when its key is absent and visible otherwise.
			getString("text_extra").also { t ->
				text.setVisibility(if (t != null) View.VISIBLE else View.GONE)
				text.setText(t)
			}
			getString("text2_extra").also { t ->
				text2.setVisibility(if (t != null) View.VISIBLE else View.GONE)
				text2.setText(t)
			}
			btn1.setText(getString("btn1_extra"))
			btn2.setText(getString("btn2_extra"))
			btn3.setText(getString("btn3_extra"))
		}
		btn1.visibility = View.GONE
		d1.visibility = View.GONE
		btn2.visibility = View.GONE
		d2.visibility = View.GONE
		btn3.visibility = View.GONE
		d3.visibility = View.GONE
	}

	/**
	 * Any exception from showing is printed and swallowed, so callers get no sign that the dialog
	 * failed to appear.
	 */
	override fun show(manager: FragmentManager, tag: String?) {
		try {
			super.show(manager, tag)
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

}
