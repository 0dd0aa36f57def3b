/*
 * Pairs a value with its scores list, decodable from JSON and Parcelable.
 */
package ai.cardscan.insurance.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class CardResult(
    val value: String,
    val scores: List<String>
) : Parcelable
