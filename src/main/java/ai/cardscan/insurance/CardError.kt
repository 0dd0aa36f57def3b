/*
 * Mutable Parcelable error record; message, type and code all default to null.
 */
package ai.cardscan.insurance

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CardError(
    var message: String? = null,
    var type: String? = null,
    var code: Number? = null
) : Parcelable
