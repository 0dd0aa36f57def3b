/*
 * Parcelable, mutable scan settings; live, debug and sessionToken must be supplied, while logTag
 * defaults to "CardScan".
 */
package ai.cardscan.insurance

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CardScanConfig(
    var live: Boolean,
    var debug: Boolean,
    var sessionToken: String,
    var logTag: String = "CardScan",
) : Parcelable {
}
