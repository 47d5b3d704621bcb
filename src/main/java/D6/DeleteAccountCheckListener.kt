/*
 * Copies the switch's checked state into viewModel.ready, which the id-0 click handlers read to
 * choose between posting Retry and deleting the account.
 */
package D6

import android.widget.CompoundButton
import com.mivotor.invoices.ui.main.more.settings.account.delete_account.DeleteAccountFragment

class DeleteAccountCheckListener(
    val fragment: DeleteAccountFragment
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        fragment.viewModel.ready = isChecked
    }
}
