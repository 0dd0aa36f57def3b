/*
 * Groups the values read from a card, each as a CardResult, into one object that
 * kotlinx.serialization can encode and Android can pass between components as a Parcelable.
 */
package ai.cardscan.insurance.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every field may be null, including the dependentNames list itself, so callers must check each
 * one.
 */
@Serializable
@Parcelize
data class CardDetails(
    val groupNumber: CardResult?,
    val memberNumber: CardResult?,
    val payerName: CardResult?,
    val rxBin: CardResult?,
    val rxPcn: CardResult?,
    val rxGroup: CardResult?,
    val memberName: CardResult?,
    val dependentNames: List<CardResult>?,
    val planName: CardResult?,
    val planId: CardResult?,
    val cardSpecificId: CardResult?,
    val startDate: CardResult?,
    val clientName: CardResult?
) : Parcelable
