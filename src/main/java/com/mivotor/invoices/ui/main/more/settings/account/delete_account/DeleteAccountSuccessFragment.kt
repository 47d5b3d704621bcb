/*
 * Shows the account-deleted confirmation screen: the inflated binding goes to attachViews, and
 * once the view exists a SuccessScreenInitAction carrying this fragment is sent.
 */
package com.mivotor.invoices.ui.main.more.settings.account.delete_account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import databinding.FragmentDeleteAccountSuccessBinding

class DeleteAccountSuccessFragment :
    Hilt_DeleteAccountSuccessFragment<FragmentDeleteAccountSuccessBinding>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return FragmentDeleteAccountSuccessBinding.inflate(inflater).also(attachViews).root

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sent after super.onViewCreated so the view exists; unlike the fail screen, nothing here
        // observes a view model.
        sendAction(SuccessScreenInitAction(this))
    }
}
