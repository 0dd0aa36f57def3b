/*
 * Scan states; Gson reads lowercase JSON names into the first four, while UNKNOWN keeps its
 * constant name.
 */
package ai.cardscan.insurance

import com.google.gson.annotations.SerializedName

enum class CardScanState {

    @SerializedName("processing")
    PROCESSING,

    @SerializedName("pending")
    PENDING,

    @SerializedName("completed")
    COMPLETED,

    @SerializedName("error")
    ERROR,


    UNKNOWN;


}
