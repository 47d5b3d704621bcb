/*
 * Builds the two currency-format options, each showing a sample price of Money(99) formatted with
 * code 0 or 1. The option whose code matches the stored format is marked as selected.
 */
package com.mivotor.invoices.ui.main.more.settings.currency_format

import javax.inject.Inject as ViewModelInject
import androidx.lifecycle.MutableLiveData
import currency.GetCurrencyFormat
import currencyformat.ViewState
import pricing.FormatPrice
import saldo.utils.entities.Money
import app.viewmodel.BaseViewModel

class SelectCurrencyFormatViewModel @ViewModelInject constructor(
    getCurrencyFormat: GetCurrencyFormat,
    formatPrice: FormatPrice,
) : BaseViewModel() {
    private val beforeOption by lazy { MutableLiveData<ViewState>() }
    private val afterOption by lazy { MutableLiveData<ViewState>() }
    /**
     * The list order (Before, then After) matches format codes 0 and 1, so a list position equals
     * its format code.
     */
    val options = listOf(beforeOption, afterOption)

    private val currencyFormat by lazy { getCurrencyFormat() }
    private val selectedIndexData by lazy { MutableLiveData<Int>() }
    fun selectedIndex() = selectedIndexData

    /**
     * For example, if getCurrencyFormat returns 1, Before gets isSelected false and After gets
     * true; any value other than 0 or 1 leaves both options unselected.
     */
    init {
        beforeOption.value = ViewState.Before(
            text = formatPrice(Money(99), null, 0),
            isSelected = currencyFormat == 0,
        )

        afterOption.value = ViewState.After(
            text = formatPrice(Money(99), null, 1),
            isSelected = currencyFormat == 1,
        )
    }
}
