/*
 * Holds one payer match as a value that can be serialized and passed between Android components.
 */
package ai.cardscan.insurance.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so decoding tolerates any missing key.
 */
@Serializable
@Parcelize
data class PayerMatch(
    val cardscanPayerId: String? = null,
    val cardscanPayerName: String? = null,
    val score: Float? = null,
    val changeHealthcare: List<ChangeHealthcare>? = null,
    val custom: List<Custom>? = null,
) : Parcelable
