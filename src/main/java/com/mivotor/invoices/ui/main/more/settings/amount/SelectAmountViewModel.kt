package com.mivotor.invoices.ui.main.more.settings.amount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel
import javax.inject.Inject

/**
 * The amount picker's rows: the same amount written in each number format the settings know
 * (index 0 to 2, the value the dialog returns).
 */
class SelectAmountViewModel @Inject constructor() : BaseViewModel() {
    val amounts: LiveData<List<String>> = MutableLiveData(listOf("1,234.56", "1.234,56", "1 234,56"))
}
