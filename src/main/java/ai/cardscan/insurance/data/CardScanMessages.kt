package ai.cardscan.insurance.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data class to provide custom messages
 * @param autoCaptureTitle Defines the title/hint for the autocapture state's title
 * @param manualCaptureTitle Defines the title/hint for the manualcapture state's title
 * @param processingTitle Defines the title/hint for the processing state's title
 * @param frontSideCompletedTitle Defines the title/hint for the frontside completed state's title
 * @param completedTitle Defines the title/hint for the completed state's title
 * @param retryTitle Defines the title/hint for the retry state's title
 * @param errorTitle Defines the title/hint for the error state's title
 * @param cameraErrorTitle Defines the title/hint for the camera error state's title
 */
@Serializable
@Parcelize
data class CardScanMessages(
    val autoCaptureTitle: String? = null,
    val manualCaptureTitle: String? = null,
    val processingTitle: String? = null,
    @SerialName("frontsideCompletedTitle")
    val frontSideCompletedTitle: String? = null,
    val completedTitle: String? = null,
    val retryTitle: String? = null,
    val errorTitle: String? = null,
    val cameraErrorTitle: String? = null,
) : Parcelable {
    /**
     * Overrides the data-class toString and prints autoCaptureTitle, manualCaptureTitle,
     * processingTitle and frontSideCompletedTitle, one per line, with a null title printed as the
     * text null.
     */
    override fun toString(): String {
        // With all defaults this gives "CardScanMessages { autoCaptureTitle: null," then one line
        // per title, ending with "frontSideCompletedTitle: null" with no comma, and "}" on its own
        // line.
        return "CardScanMessages { " +
                "autoCaptureTitle: $autoCaptureTitle,\n" +
                "manualCaptureTitle: $manualCaptureTitle,\n" +
                "processingTitle: $processingTitle,\n" +
                "frontSideCompletedTitle: $frontSideCompletedTitle" +
                "\n}"
    }
}
