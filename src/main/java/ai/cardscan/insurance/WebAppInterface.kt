/*
 * Forwards JavaScript calls from a WebView page to optional Kotlin callbacks. Each method logs the
 * call first. The success and error methods decode their JSON string argument before passing the
 * typed object on. Any decode failure becomes a CardError sent to onError.
 */
package ai.cardscan.insurance

import ai.cardscan.insurance.data.CardError
import ai.cardscan.insurance.data.ScannedCard
import ai.cardscan.insurance.data.serializers.DateSerializer
import android.util.Log
import android.webkit.JavascriptInterface
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.contextual

/**
 * Every callback is nullable and invoked with ?., so a missing handler makes that event only a log
 * line.
 */
class WebAppInterface(
    private val onSuccess: ((card: ScannedCard) -> Unit)? = null,
    private val logTag: String = "CardScan",
    private val onCancel: (() -> Unit)? = null,
    private val onError: ((error: CardError) -> Unit)? = null,
    private val onRetry: (() -> Unit)? = null,
) {
    // ScannedCard.createdAt is @Contextual: its ISO-8601 text decodes through DateSerializer
    private val json = Json { serializersModule = SerializersModule { contextual(DateSerializer) } }

    /**
     * The annotation lets page script call this method once the object is registered with
     * addJavascriptInterface.
     */
    @JavascriptInterface
    fun cardScanCancel() {
        Log.d(logTag, "cardScanCancel")
        onCancel?.invoke()
    }

    @JavascriptInterface
    fun cardScanError(error: String) {
        Log.d(logTag, "cardScanError - $error")

        try {
            val result = Json.decodeFromString<CardError>(error)
            onError?.invoke(result)
        } catch (exception: Exception) {
            // Could not parse API result
            Log.e(logTag, "API error response failed to parse - $error")
            // Malformed error JSON is not rethrown to the page; onError gets a fixed CardError
            // with code 909 instead.
            onError?.invoke(
                CardError(
                    "processResult: Failed to parse error",
                    "Parse Error",
                    909
                )
            )
        }
    }

    @JavascriptInterface
    fun cardScanSuccess(card: String) {
        Log.d(logTag, "cardScanSuccess")
        try {
            val result = json.decodeFromString<ScannedCard>(card)
            onSuccess?.invoke(result)
        } catch (exception: Exception) {
            Log.e(logTag, "API response failed to parse")
            // A card string that fails to decode goes to onError, so onSuccess only receives a
            // fully decoded ScannedCard.
            onError?.invoke(
                CardError(
                    "processResult: Failed to parse card",
                    "Parse Error",
                    909
                )
            )
        }
    }

    @JavascriptInterface
    fun cardScanRetry() {
        Log.d(logTag, "cardScanRetry")
        onRetry?.invoke()
    }
}
