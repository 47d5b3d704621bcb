/*
 * Pairs a cent-based Money value with its Currency; the value goes through MoneySerializer, and
 * the pair is parcelable for Android.
 */
package saldo.utils.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import saldo.utils.entities.serializers.MoneySerializer

@Parcelize
@Serializable
data class Amount(
    @Serializable(MoneySerializer::class)
    var value: Money,
    var currency: Currency,
) : Parcelable
