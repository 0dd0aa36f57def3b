/*
 * Pairs one text value with its scores, which are kept as strings.
 */
package ai.cardscan.insurance

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CardResult(
    val value: String,
    val scores: List<String>
) : Parcelable
