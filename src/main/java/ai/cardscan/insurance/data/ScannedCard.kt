package ai.cardscan.insurance.data

import ai.cardscan.insurance.data.serializers.UUIDSerializer
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.util.Date
import java.util.UUID

/**
 * Data model to represent a scanned card.
 *
 * @param cardId The unique identifier of the card.
 * @param state The scan state of the card.
 * @param createdAt The date the card was created.
 * @param details The details of the card.
 * @param message An optional message about the card.
 */
@Parcelize
@Serializable
data class ScannedCard(
    @Serializable(with = UUIDSerializer::class)
    val cardId: UUID? = null,
    val state: CardScanState? = null,
    @Contextual
    val createdAt: Date? = null,
    val details: CardDetails? = null,
    val message: String? = null
) : Parcelable
