package com.mivotor.invoices.ui.main.more.company

import android.view.View
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * The older company editor's fragment, with only what its Hilt base and injector need. No
 * navigation graph or screen opens it: businesses are edited in ui2/legal_entity.
 */
@AndroidEntryPoint
class EditCompanyFragment : Hilt_EditCompanyFragment<ViewBinding>() {
    override fun getScrollViewId(): Int = View.NO_ID

    override fun onAtTopChanged(atTop: Boolean) = Unit
}
