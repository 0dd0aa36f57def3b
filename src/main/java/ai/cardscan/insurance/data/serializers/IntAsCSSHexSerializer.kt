/*
 * Maps a colour Int to and from CSS hex text using the shared toCSSHexColor and fromCSSHexColor
 * extensions. For example, 0x80112233 is written as "#11223380", with the alpha byte moved to the
 * end.
 */
package ai.cardscan.insurance.data.serializers

import ai.cardscan.insurance.fromCSSHexColor
import ai.cardscan.insurance.toCSSHexColor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * An AARRGGBB colour Int as the page's CSS hex text, #RRGGBBAA.
 */
object IntAsCSSHexSerializer : KSerializer<Int> {
    override val descriptor = PrimitiveSerialDescriptor("IntAsCSSHex", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Int) {
        // The extension's result type is nullable because it also accepts a null receiver, which
        // is why the non-null assertion is applied here.
        encoder.encodeString(value.toCSSHexColor()!!)
    }

    override fun deserialize(decoder: Decoder): Int {
        val text = decoder.decodeString()
        // A null result means the text could not be read, such as "#zz", and it is reported as a
        // SerializationException.
        return text.fromCSSHexColor() ?: throw SerializationException("Not a CSS hex color: $text")
    }
}
