/*
 * Stores a Money as one long: serialize writes value.cents, and deserialize hands the decoded long
 * straight to the Money constructor.
 */
package saldo.utils.entities.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import saldo.utils.entities.Money

object MoneySerializer : KSerializer<Money> {
    /**
     * The LONG primitive kind makes formats encode Money as a bare number rather than a nested
     * object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("saldo.utils.entities.Money", PrimitiveKind.LONG)

    override fun deserialize(decoder: Decoder): Money = Money(decoder.decodeLong())
    override fun serialize(encoder: Encoder, value: Money) = encoder.encodeLong(value.cents)
}
