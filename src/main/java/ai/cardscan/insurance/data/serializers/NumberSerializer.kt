/*
 * Reads a JSON number into the narrowest of Int, Long or Double, and writes a Number back as a
 * JSON primitive. Both directions cast to the JSON encoder and decoder, so the serializer only
 * works with the kotlinx Json format.
 */
package ai.cardscan.insurance.data.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

/**
 * A JSON number as a Number: an Int where it fits, else a Long, else a Double.
 */
object NumberSerializer : KSerializer<Number> {
    override val descriptor = PrimitiveSerialDescriptor("Number", PrimitiveKind.DOUBLE)

    override fun serialize(encoder: Encoder, value: Number) {
        (encoder as JsonEncoder).encodeJsonElement(JsonPrimitive(value))
    }

    override fun deserialize(decoder: Decoder): Number {
        // The content of a primitive is its raw text, so a quoted "12" is read the same way as 12.
        val text = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive.content
        return text.toIntOrNull() ?: text.toLongOrNull() ?: text.toDouble()
    }
}
