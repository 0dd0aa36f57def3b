/*
 * The library's start, as a host app uses it, run under Robolectric (which stands in for the app):
 * the host launches the scan screen with its config, the camera is granted, the page finishes, and
 * the run prints the address the web view loaded and the script it sent to the page.
 * Run it with: mvn -q test -Dtest=HostAppExample -Dsurefire.failIfNoSpecifiedTests=false
 */
package ai.cardscan.insurance.example

import ai.cardscan.insurance.CardScanActivity
import ai.cardscan.insurance.R
import ai.cardscan.insurance.data.CardScanConfig
import ai.cardscan.insurance.data.CardScanMessages
import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.webkit.WebView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

class HostActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CardScanActivity.launch(
            this,
            CardScanConfig(
                sessionToken = "example-session-token",
                messages = CardScanMessages(frontSideCompletedTitle = "Now the back side"),
                messageTextColor = 0xFF1A1A1A.toInt(),
                widgetBackgroundColor = 0x80FFFFFF.toInt(),
                onSuccess = { println("onSuccess: $it") },
                onError = { println("onError: $it") },
                onCancel = { println("onCancel") },
                onRetry = { println("onRetry") },
                onWebViewLoadError = { println("onWebViewLoadError") },
            )
        )
    }
}

@RunWith(RobolectricTestRunner::class)
class HostAppExample {
    @Test
    fun run() {
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        shadowOf(host.application).grantPermissions(Manifest.permission.CAMERA)
        val intent = shadowOf(host).nextStartedActivity
        val scan = Robolectric.buildActivity(CardScanActivity::class.java, intent).setup().get()
        val webView = scan.findViewById<WebView>(R.id.webView)!!
        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)
        shadowOf(Looper.getMainLooper()).idle()
        println("loaded: ${shadowOf(webView).lastLoadedUrl}")
        println("script: ${shadowOf(webView).lastEvaluatedJavascript}")
    }
}
