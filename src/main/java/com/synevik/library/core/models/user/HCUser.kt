/*
 * Holds a support user's profile for Gson serialization and turns it into a nested request map.
 * Instances come from the Builder, the build DSL, createEmpty or fromMap, which strips the known
 * keys from a string map and keeps the rest as custom data. merge copies non-null contact fields
 * and custom data from another user into this one. toHashMap nests the contact fields under
 * data.attributes with type customer.
 */
package com.synevik.library.core.models.user

import com.google.gson.annotations.SerializedName

class HCUser private constructor(
        @SerializedName("company") var company: String?,
        @SerializedName("custom_data") var customData: Map<String, Any>?,
        @SerializedName("email") var email: String?,
        @SerializedName("firedTriggers") var firedTriggers: List<String>?,
        @SerializedName("first_seen") var firstSeen: String?,
        @SerializedName("name") var name: String?,
        @SerializedName("phone") var phone: String?,
        @SerializedName("referrer") var referrer: String?,
        @SerializedName("source") var source: String?,
        @SerializedName("user_id") var userId: String?,
        @SerializedName("blocked") var blocked: Boolean?) {

    /**
     * Stays -1 unless assigned or filled by Gson from an id key; isEmpty, toHashMap and toString
     * all ignore it.
     */
    @SerializedName("id")
    var serverId: Int = -1

    /**
     * Builder-made users carry only the builder's fields; the other fields start null and blocked
     * starts false, so an untouched builder yields a user for which isEmpty is true.
     */
    private constructor(builder: Builder) : this(
            company = builder.company,
            customData = builder.customData,
            email = builder.email,
            firedTriggers = null,
            firstSeen = null,
            name = builder.name,
            phone = builder.phone,
            referrer = null,
            source = null,
            userId = builder.userId,
            blocked = false)

    /**
     * Rebuilds the whole map through toHashMap on each call and unwraps data.attributes; the safe
     * casts give null instead of throwing if that shape ever differs.
     */
    fun getAttributesMap(): Map<String, Any?>? {
        val dataMap = toHashMap()["data"] as? Map<String, Any?>
        return dataMap?.get("attributes") as? Map<String, Any?>
    }

    fun isEmpty(): Boolean {
        // blocked counts as empty when it is null or false; serverId is not checked.
        return company == null && email == null && customData == null
                && firedTriggers == null && firstSeen == null && name == null
                && phone == null && referrer == null && source == null
                && userId == null && (blocked == null || blocked == false)
    }

    /**
     * Mutates and returns this user; name, email, phone and company from the argument overwrite
     * only when non-null, while userId and the other fields are left alone.
     */
    fun merge(user: HCUser): HCUser {
        if (user.name != null) {
            this.name = user.name
        }

        if (user.email != null) {
            this.email = user.email
        }

        if (user.phone != null) {
            this.phone = user.phone
        }

        if (user.company != null) {
            this.company = user.company
        }

        user.customData?.let {
            // On duplicate keys the argument wins, so {a=1, b=2} merged with {b=3} gives {a=1,
            // b=3}; with no existing custom data the argument's map is taken as is.
            this.customData = this.customData?.plus(it) ?: it

        }

        return this
    }

    fun toHashMap(): HashMap<String, Any?> {
        val attributes = HashMap<String, Any?>()
        // These four keys are always written, even as null, while phone and custom_data appear
        // only when set.
        attributes["user_id"] = userId
        attributes["name"] = name
        attributes["email"] = email
        attributes["company"] = company

        phone?.let { attributes["phone"] = it }
        customData?.let { attributes["custom_data"] = it }

        return hashMapOf(
                "data" to hashMapOf<String, Any>(
                        "attributes" to attributes, "type" to "customer"))
    }

    override fun toString(): String {
        // blocked and serverId are left out of the text.
        return "HCUser(company=$company, " +
                "customData=$customData, " +
                "email=$email, " +
                "firedTriggers=$firedTriggers, " +
                "firstSeen=$firstSeen, " +
                "name=$name, " +
                "phone=$phone, " +
                "referrer=$referrer, " +
                "source=$source, " +
                "userId=$userId)"
    }

    class Builder {

        var company: String? = null
        var customData: Map<String, Any>? = null
        var email: String? = null
        var name: String? = null
        var phone: String? = null
        var userId: String? = null

        fun build() = HCUser(this)

        fun withCompany(value: String) = this.also {
            it.company = value
        }

        fun withCustomData(value: Map<String, Any>?) = this.also {
            it.customData = value
        }

        fun withEmail(value: String) = this.also {
            it.email = value
        }

        fun withName(value: String) = this.also {
            it.name = value
        }

        fun withPhone(value: String) = this.also {
            it.phone = value
        }

        fun withUserId(value: String) = this.also {
            it.userId = value
        }

    }


    companion object {

        fun build(block: Builder.() -> Unit) = Builder().apply(block).build()

        @JvmStatic
        fun createEmpty() = Builder().build()

        /**
         * Removes name, email, phone and company from the caller's map, so the map passed in is
         * changed.
         */
        fun fromMap(data: MutableMap<String, String>): HCUser {
            val name = data["name"]
            data.remove("name")
            val email = data["email"]
            data.remove("email")
            val phone = data["phone"]
            data.remove("phone")
            val company = data["company"]
            data.remove("company")
            // Entries left after removing the known fields become custom data
            val customAttributes = HashMap<String, Any>(data)

            // customData is set even when nothing remains, giving an empty map rather than null;
            // for example {name=Ann, plan=pro} yields name Ann and customData {plan=pro}.
            return Builder().apply {
                name?.let { this.name = it }
                email?.let { this.email = it }
                phone?.let { this.phone = it }
                company?.let { this.company = it }
                customData = customAttributes
            }.build()
        }
    }

}
