/*
 * Reloads the preview on click, but only while the fragment is added.
 */
package app.preview2

import android.view.View
import com.mivotor.invoices.ui.base.editor.send_preview.PreviewSendFragment

class SendClickListener(val fragment: PreviewSendFragment) : View.OnClickListener {
	
	
	override fun onClick(view: View) {
		if (!fragment.isAdded) return
		
		fragment.reloadPreview()
		
	}
}
