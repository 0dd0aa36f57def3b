/*
 * Holds one optional card image URL, usable with kotlinx.serialization and Android parcels.
 */
package ai.cardscan.insurance.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class CardImage(
    val url: String? = null
) : Parcelable
