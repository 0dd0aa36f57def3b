/*
 * Holds an error's message, type and code, all nullable, as a Parcelable.
 */
package ai.cardscan.insurance.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CardError(
    var message: String? = null,
    var type: String? = null,
    var code: Number? = null
) : Parcelable
