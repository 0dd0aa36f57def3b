package ai.cardscan.insurance.data

import ai.cardscan.insurance.data.serializers.IntAsCSSHexSerializer
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@Parcelize
data class CardScanConfig(
    // Required to set up the session
    val sessionToken: String,

    // Optional: Live mode flag
    var live: Boolean = false,

    // Optional: Log level
    var logging: LogLevel = LogLevel.normal,

    // Optional: Tag of the library's log lines
    var logTag: String = "CardScan",

    // Whether to include backside support
    var backsideSupport: Boolean = false,

    // Messages related to the CardScan flow
    var messages: CardScanMessages? = null,

    // Invoked upon WebView error
    @Transient
    var onWebViewLoadError: (() -> Unit)? = null,

    // Invoked with the scanned card, on cancel, on a scan error and on retry
    @Transient
    var onSuccess: ((card: ScannedCard) -> Unit)? = null,
    @Transient
    var onCancel: (() -> Unit)? = null,
    @Transient
    var onError: ((error: CardError) -> Unit)? = null,
    @Transient
    var onRetry: (() -> Unit)? = null,

    // Global text UI parameters
    var messageFontSize: Float? = null,
    @Serializable(with = IntAsCSSHexSerializer::class)
    var messageTextColor: Int? = null,
    @Serializable(with = IntAsCSSHexSerializer::class)
    var messageBackgroundColor: Int? = null,

    // Auto-switch color theme
    @Serializable(with = IntAsCSSHexSerializer::class)
    var autoSwitchActiveColor: Int? = null,
    @Serializable(with = IntAsCSSHexSerializer::class)
    var autoSwitchInactiveColor: Int? = null,
    @Serializable(with = IntAsCSSHexSerializer::class)
    var progressBarColor: Int? = null,

    // Widget background color
    @Serializable(with = IntAsCSSHexSerializer::class)
    var widgetBackgroundColor: Int? = null,

    // Internal Configurations
    @Serializable
    var internal: InternalOptions = InternalOptions(),
) : Parcelable {

    // Leaves out the error callback and the internal options
    override fun toString(): String {
        // Colors print here as plain decimal Ints, not in the form the serializer writes. The log
        // level prints as its enum name, and messages uses its own toString().
        return "CardScanConfig {\n\tsessionToken: $sessionToken,\n\tlive: $live,\n\tlogging: ${logging.name}," +
            "\n\tbacksideSupport: $backsideSupport,\n\tmessages: $messages,\n\tmessageFontSize: $messageFontSize," +
            "\n\tmessageTextColor: $messageTextColor,\n\tmessageBackgroundColor: $messageBackgroundColor," +
            "\n\tautoSwitchActiveColor: $autoSwitchActiveColor,\n\tautoSwitchInactiveColor: $autoSwitchInactiveColor," +
            "\n\tprogressBarColor: $progressBarColor,\n\twidgetBackgroundColor: $widgetBackgroundColor,\n }"
    }
}
