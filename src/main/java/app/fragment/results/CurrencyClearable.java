package app.fragment.results;

/**
 * A screen whose currency can be cleared: a currency result of null asks it to drop its currency.
 */
public interface CurrencyClearable {
    void clearCurrency();
}
