/*
 * Converts rows of the wallets table into PaymentMethod entries for the current accounting entity.
 * getAll first maps each usable row into a temporary list, giving it a freshly generated id and a
 * type from a case-insensitive name match. It then chooses a grouping: PayPal, bank and check
 * methods stay separate only when none of those types occurs more than once, and everything else
 * is folded into one free-text OTHER entry. count counts wallet ids, so it can differ from the
 * size of the returned list.
 */
package app.data.queries

import app.accounting.AccountingPreferences
import android.database.sqlite.SQLiteDatabase
import com.mivotor.invoices.data.entities.PaymentMethod
import com.mivotor.invoices.data.entities.PaymentMethodType
import ids.IdGenerator
import app.database.BaseRepository
import app.database.CursorReader.Companion.getOrNull

class PaymentMethodQuery(
    private val getSelectedAccountingEntityId: AccountingPreferences,
) : BaseRepository() {
    override fun count(db: SQLiteDatabase): Int =
        BaseRepository.queryCount(db, "SELECT COUNT(id) FROM wallets")

    override fun getAll(db: SQLiteDatabase): MutableList<PaymentMethod> {
        val paymentMethods = mutableListOf<PaymentMethod>()
        val tempMethods = mutableListOf<PaymentMethod>()

        db.rawQuery("SELECT * FROM wallets", emptyArray()).use { cursor ->
            while (cursor.moveToNext()) {
                val name = cursor.getOrNull<String>("name")
                val description = cursor.getOrNull<String>("description")

                // Only rows with both fields empty are dropped; a single missing field becomes
                // "N/A", e.g. name "Bank" with a null description gives a BANK_ACCOUNT whose
                // payload is "N/A".
                if (name.isNullOrEmpty() && description.isNullOrEmpty()) continue

                val finalName = if (name.isNullOrEmpty()) "N/A" else name
                val finalDescription = if (description.isNullOrEmpty()) "N/A" else description

                // Matching is on the whole name apart from case: "PayPal" becomes PAY_PAL, but "My
                // PayPal" falls through to OTHER.
                val type =
                    when {
                        finalName.equals("paypal", ignoreCase = true) -> PaymentMethodType.PAY_PAL
                        finalName.equals("bank", ignoreCase = true) -> PaymentMethodType.BANK_ACCOUNT
                        finalName.equals("check", ignoreCase = true) -> PaymentMethodType.CHECK
                        else -> PaymentMethodType.OTHER
                    }

                tempMethods.add(
                    PaymentMethod(
                        id = IdGenerator.generate(),
                        accountingEntityId = getSelectedAccountingEntityId.getCurrentEntityId(),
                        name = finalName,
                        payload = finalDescription,
                        type = type,
                        archived = false,
                    ),
                )
            }
        }

        // These per-type counts decide which merging branch runs below.
        val payPal = tempMethods.filter { it.type == PaymentMethodType.PAY_PAL }
        val payPalCount = payPal.size
        val bankAccount = tempMethods.filter { it.type == PaymentMethodType.BANK_ACCOUNT }
        val bankAccountCount = bankAccount.size
        val check = tempMethods.filter { it.type == PaymentMethodType.CHECK }
        val checkCount = check.size
        // Collects the merged text, where each method adds its name line, its payload line and a
        // blank separator line, e.g. OTHER "Cash" with payload "N/A" adds "Cash\nN/A\n\n".
        val sb = StringBuilder()
        // With at most one method per known type, only OTHER methods are merged into text;
        // otherwise every method is merged into a single text entry.
        if (payPalCount <= 1 && bankAccountCount <= 1 && checkCount <= 1) {
            tempMethods.forEach { method ->
                if (method.type == PaymentMethodType.OTHER) {
                    if (!method.name.isNullOrEmpty()) {
                        sb.append(method.name)
                        sb.append('\n')
                    }
                    if (method.payload.isNotEmpty()) {
                        sb.append(method.payload)
                        sb.append('\n')
                    }
                    if (!method.name.isNullOrEmpty() || method.payload.isNotEmpty()) sb.append('\n')
                } else {
                    paymentMethods.add(method)
                }
            }
        } else {
            // Reached when any known type repeats, e.g. two rows named "bank"; then every method,
            // including the single PayPal or check, is folded into the text, so the result holds
            // only the merged entry.
            tempMethods.forEach { method ->
                if (!method.name.isNullOrEmpty()) {
                    sb.append(method.name)
                    sb.append('\n')
                }
                if (method.payload.isNotEmpty()) {
                    sb.append(method.payload)
                    sb.append('\n')
                }
                if (!method.name.isNullOrEmpty() || method.payload.isNotEmpty()) sb.append('\n')
            }
        }

        // The merged entry has no name and a new id, and it comes after the separately kept
        // methods: rows paypal, bank and cash yield PAY_PAL, BANK_ACCOUNT, then OTHER with
        // "cash\nN/A\n\n" when cash has no description.
        if (sb.isNotEmpty()) {
            paymentMethods.add(
                PaymentMethod(
                    id = IdGenerator.generate(),
                    accountingEntityId = getSelectedAccountingEntityId.getCurrentEntityId(),
                    payload = sb.toString(),
                    type = PaymentMethodType.OTHER,
                    archived = false,
                ),
            )
        }

        // Empty when the wallets table has no row with a name or description.
        return paymentMethods
    }
}
