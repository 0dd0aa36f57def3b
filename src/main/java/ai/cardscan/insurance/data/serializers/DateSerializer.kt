/*
 * Converts a java.util.Date to ISO-8601 UTC text and back through java.time.Instant, so precision
 * is kept to the millisecond.
 */
package ai.cardscan.insurance.data.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.time.Instant
import java.util.Date

/**
 * A Date as ISO-8601 text in UTC, such as 2026-12-16T17:50:54.123Z.
 */
object DateSerializer : KSerializer<Date> {
    override val descriptor = PrimitiveSerialDescriptor("Date", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Date) {
        // Instant.toString leaves out a zero fraction, so a whole-second date is written as
        // 03:04:05Z, not 03:04:05.000Z.
        encoder.encodeString(value.toInstant().toString())
    }

    /**
     * Instant.parse reads both forms, needs the zone letter and throws on malformed text.
     */
    override fun deserialize(decoder: Decoder): Date = Date.from(Instant.parse(decoder.decodeString()))
}
