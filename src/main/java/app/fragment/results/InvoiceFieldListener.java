/*
 * Callbacks that report edits to an invoice's fields, one call per kind of change. These cover the
 * document party, tax with its TaxType and VAT-payer flag, and shipping. They also cover a
 * discount, given as a Money amount with a rate and a DiscountType, and the tag list.
 */
package app.fragment.results;

import com.mivotor.invoices.data.entities.DiscountType;
import com.mivotor.invoices.data.entities.DocumentLegalEntity;
import com.mivotor.invoices.data.entities.Shipping;
import com.mivotor.invoices.data.entities.Tax;
import com.mivotor.invoices.data.entities.TaxType;

import java.util.List;

import saldo.utils.entities.Money;

public interface InvoiceFieldListener {

    void onDocumentPartyChanged(DocumentLegalEntity party);

    void onTaxChanged(Tax tax, TaxType taxType, boolean isVatPayer);

    void onShippingChanged(Shipping shipping);

    void onDiscountChanged(Money discount, double discountRate, DiscountType discountType);

    void onTagsChanged(List<String> tags);
}
