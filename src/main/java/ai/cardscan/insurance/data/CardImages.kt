/*
 * Groups front and back card images; either side defaults to null when missing.
 */
package ai.cardscan.insurance.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class CardImages(
    val front: CardImage? = null,
    val back: CardImage? = null
) : Parcelable
