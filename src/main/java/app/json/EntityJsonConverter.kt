/*
 * Converts invoice entities to and from JSON strings with Moshi, and adds a few scalar converters
 * for money and enum names. Each instance method asks the shared moshi field for an adapter on
 * every call and passes null input through as null. Each one also catches any exception, logs it
 * with logError and returns null instead of throwing. The list readers then turn that null into an
 * empty list, so callers never get null back for a list. The companion's static helpers do no JSON
 * work and do not catch exceptions.
 */
package app.json

import com.mivotor.invoices.data.db.entities.TrackerPause
import com.mivotor.invoices.data.entities.Address
import com.mivotor.invoices.data.entities.Discount
import com.mivotor.invoices.data.entities.DocHistory
import com.mivotor.invoices.data.entities.DueType
import com.mivotor.invoices.data.entities.PaymentOptions
import com.mivotor.invoices.data.entities.Tax
import com.mivotor.invoices.data.entities.TaxType
import com.mivotor.invoices.data.entities.Template
import app.di.logError
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import saldo.utils.entities.Currency
import saldo.utils.entities.Money

/**
 * Takes no constructor parameters; its only state is the Moshi instance below.
 */
class EntityJsonConverter(
) {
    /**
     * One Moshi instance is shared by all methods, so the Kotlin adapter factory applies to every
     * type here.
     */
    @JvmField val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()

    /**
     * Returns null both for a null address and when serialization throws, so a null result does
     * not tell the caller which of the two happened.
     */
    fun addressToJson(address: Address?): String? {
        return address?.let { 
            try {
                val listType = Address::class.java
                val adapter = moshi.adapter<Address>(listType)
                adapter.toJson(address)
            } catch (e: Exception) {
                e.logError()
                null
            }
        } 
    }

    fun discountToJson(discount: Discount?): String? {
        return discount?.let { 
            try {
                val listType = Discount::class.java
                val adapter = moshi.adapter<Discount>(listType)
                adapter.toJson(discount)
            } catch (e: Exception) {
                e.logError()
                null
            }
        } 
    }

    
    /**
     * Lists need a type built by Types.newParameterizedType because List::class.java alone erases
     * the element type, and Moshi could not then pick the DocHistory adapter.
     */
    fun docHistoryListToJson(docUpdates: List<DocHistory>?): String? {
        return docUpdates?.let { 
            try {
                val listType = com.squareup.moshi.Types.newParameterizedType(List::class.java, DocHistory::class.java)
                val adapter = moshi.adapter<List<DocHistory>>(listType)
                adapter.toJson(docUpdates)
            } catch (e: Exception) {
                e.logError()
                null
            }
        } 
    }

    /**
     * The list is non-null, so null comes back only when serialization throws; an empty list gives
     * the JSON text [].
     */
    fun stringListToJson(list: List<String>): String? {
        return try {
            val listType = com.squareup.moshi.Types.newParameterizedType(List::class.java, String::class.java)
            val adapter = moshi.adapter<List<String>>(listType)
            adapter.toJson(list)
        } catch (e: Exception) {
            e.logError()
            null
        }
    }

    /**
     * Here the try wraps the let rather than the other way round, with the same outcome: null
     * input and a thrown exception both give null.
     */
    fun taxToJson(tax: Tax?): String? {
        try {
            return tax?.let { 
                val listType = Tax::class.java
                val adapter = moshi.adapter<Tax>(listType)
                adapter.toJson(tax)
            } 
        } catch (e: Exception) {
            e.logError()
            return null
        }
    }

    fun taxListToJson(taxList: List<Tax>): String? {
        return try {
            val listType = com.squareup.moshi.Types.newParameterizedType(List::class.java, Tax::class.java)
            val adapter = moshi.adapter<List<Tax>>(listType)
            adapter.toJson(taxList)
        } catch (e: Exception) {
            e.logError()
            null
        }
    }

    /**
     * The adapter lookup is repeated on every call, but Moshi caches adapters internally, so only
     * the first lookup per type does the reflective work.
     */
    fun templateToJson(template: Template?): String? {
        return template?.let { 
            try {
                val listType = Template::class.java
                val adapter = moshi.adapter<Template>(listType)
                adapter.toJson(template)
            } catch (e: Exception) {
                e.logError()
                null
            }
        } 
    }

    /**
     * Malformed JSON, or a missing non-null property without a default, makes fromJson throw; that
     * is logged and mapped to null.
     */
    fun addressFromJson(json: String?): Address? {
        return json?.let { 
            try {
                val listType = Address::class.java
                val adapter = moshi.adapter<Address>(listType)
                adapter.fromJson(json)
            } catch (e: Exception) {
                e.logError()
                null
            }
        } 
    }

    fun currencyFromJson(json: String?): Currency? {
        return json?.let { 
            try {
                val listType = Currency::class.java
                val adapter = moshi.adapter<Currency>(listType)
                adapter.fromJson(json)
            } catch (e: Exception) {
                e.logError()
                null
            }
        } 
    }

    fun discountFromJson(json: String?): Discount? {
        return json?.let { 
            try {
                val listType = Discount::class.java
                val adapter = moshi.adapter<Discount>(listType)
                adapter.fromJson(json)
            } catch (e: Exception) {
                e.logError()
                null
            }
        } 
    }

    /**
     * The trailing elvis turns three cases into an empty list: null input, a logged parse failure,
     * and the JSON literal null, which Moshi's adapter reads as null. For example, "[]", "null"
     * and a null argument all give an empty list.
     */
    fun docHistoryListFromJson(json: String?): List<DocHistory> {
        return json?.let { 
            try {
                val listType = com.squareup.moshi.Types.newParameterizedType(List::class.java, DocHistory::class.java)
                val adapter = moshi.adapter<List<DocHistory>>(listType)
                adapter.fromJson(json)
            } catch (e: Exception) {
                e.logError()
                null
            }
        } ?: emptyList()
    }

    fun paymentOptionsFromJson(json: String?): PaymentOptions? {
        return json?.let { 
            try {
                val listType = PaymentOptions::class.java
                val adapter = moshi.adapter<PaymentOptions>(listType)
                adapter.fromJson(json)
            } catch (e: Exception) {
                e.logError()
                null
            }
        } 
    }

    /**
     * Uses the same empty-list fallback as the DocHistory reader; a JSON object where an array is
     * expected fails to parse and also yields an empty list.
     */
    fun stringListFromJson(json: String?): List<String> {
        return json?.let { 
            try {
                val listType = com.squareup.moshi.Types.newParameterizedType(List::class.java, String::class.java)
                val adapter = moshi.adapter<List<String>>(listType)
                adapter.fromJson(json)
            } catch (e: Exception) {
                e.logError()
                null
            }
        } ?: emptyList()
    }

    fun taxFromJson(json: String?): Tax? {
        return json?.let { 
            try {
                val listType = Tax::class.java
                val adapter = moshi.adapter<Tax>(listType)
                adapter.fromJson(json)
            } catch (e: Exception) {
                e.logError()
                null
            }
        } 
    }

    fun taxListFromJson(json: String?): List<Tax> {
        return json?.let { 
            try {
                val listType = com.squareup.moshi.Types.newParameterizedType(List::class.java, Tax::class.java)
                val adapter = moshi.adapter<List<Tax>>(listType)
                adapter.fromJson(json)
            } catch (e: Exception) {
                e.logError()
                null
            }
        } ?: emptyList()
    }

    fun templateFromJson(json: String?): Template? {
        return json?.let { 
            try {
                val listType = Template::class.java
                val adapter = moshi.adapter<Template>(listType)
                adapter.fromJson(json)
            } catch (e: Exception) {
                e.logError()
                null
            }
        } 
    }

    /**
     * Like currencyFromJson and paymentOptionsFromJson, this reader has no matching writer in this
     * class.
     */
    fun trackerPauseListFromJson(json: String?): List<TrackerPause> {
        return json?.let { 
            try {
                val listType =
                    com.squareup.moshi.Types.newParameterizedType(List::class.java, TrackerPause::class.java)
                val adapter = moshi.adapter<List<TrackerPause>>(listType)
                adapter.fromJson(json)
            } catch (e: Exception) {
                e.logError()
                null
            }
        } ?: emptyList()
    }

    companion object {
        @JvmStatic
        fun moneyToCents(money: Money?): Long? {
            return money?.let { money -> money.cents }
        }

        @JvmStatic
        fun dueTypeFromString(dueType: String?): DueType? {
            // Enum valueOf matches only the exact constant name and throws
            // IllegalArgumentException for any other string, and nothing here catches it, unlike
            // the JSON readers.
            return dueType?.let { dueType -> DueType.valueOf(dueType) }
        }

        @JvmStatic
        fun moneyFromCents(cents: Long?): Money? {
            // Builds a Money directly from the cent count, so 1250 becomes Money(1250);
            // moneyToCents goes the other way by reading the cents property.
            return cents?.let { cents -> Money(cents) }
        }

        @JvmStatic
        fun taxTypeFromString(string: String?): TaxType? {
            return string?.let { TaxType.valueOf(string) }
        }
    }


}
