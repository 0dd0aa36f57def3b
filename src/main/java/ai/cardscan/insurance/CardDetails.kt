/*
 * Holds one card's fields, each a nullable CardResult; dependentNames takes a whole list.
 */
package ai.cardscan.insurance

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CardDetails(
    val memberNumber: CardResult?,
    val groupNumber: CardResult?,
    val payerName: CardResult?,
    val rxBin: CardResult?,
    val rxPCN: CardResult?,
    val rxGroup: CardResult?,
    val memberName: CardResult?,
    val dependentNames: List<CardResult>?,
    val planName: CardResult?,
    val planId: CardResult?,
    val clientName: CardResult?,
    val startDate: CardResult?,
    val cardSpecificId: CardResult?
) : Parcelable
