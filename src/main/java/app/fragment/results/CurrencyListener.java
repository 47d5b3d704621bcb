/*
 * Deprecated callback interface that receives a Currency value when it changes.
 */
package app.fragment.results;

import saldo.utils.entities.Currency;

@kotlin.Deprecated(message = "Legacy")
public interface CurrencyListener {

    void onCurrencyChanged(Currency currency);
}
