/*
 * Parcelable scan outcome that can be passed between Android components; every field defaults to
 * null, and only message can be reassigned.
 */
package ai.cardscan.insurance

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date
import java.util.UUID

@Parcelize
data class CardScanActivityResult(
    val cardId: UUID? = null,
    val state: CardScanState? = null,
    val createdAt: Date? = null,
    val details: CardDetails? = null,
    var message: String? = null,
) : Parcelable {
}
