/*
 * Enumerates scan states, each mapped to the lowercase string kotlinx serialization uses for it.
 */
package ai.cardscan.insurance.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CardScanState {
    @SerialName("processing")
    PROCESSING,

    @SerialName("pending")
    PENDING,

    @SerialName("error")
    ERROR,

    @SerialName("completed")
    COMPLETED,

    /**
     * Without a SerialName, this constant serializes under its own name.
     */
    UNKNOWN,
}
