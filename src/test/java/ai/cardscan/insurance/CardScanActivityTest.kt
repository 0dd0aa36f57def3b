/*
 * Robolectric tests that drive CardScanActivity the way a host app would. Each test launches it
 * through CardScanActivity.launch, takes the intent that was started, grants or withholds the
 * camera, and then builds the screen. Every config callback appends to one list, so a test checks
 * both which callbacks ran and their order. The page side is exercised by calling the
 * WebAppInterface registered as "React2Android", or the web view's clients, directly.
 */
package ai.cardscan.insurance

import ai.cardscan.insurance.data.CardError
import ai.cardscan.insurance.data.CardScanConfig
import ai.cardscan.insurance.data.CardScanMessages
import ai.cardscan.insurance.data.CardScanState
import ai.cardscan.insurance.data.ScannedCard
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.PermissionRequest
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import java.util.Date
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class CardScanActivityTest {
    /**
     * JUnit 4 makes a new instance for each test method, so this list starts empty in every test.
     * Results and errors are stored as objects, and the other callbacks as marker strings.
     */
    private val calls = mutableListOf<Any>()
    /**
     * The token "token" reappears in the JSON that the page-config test expects.
     */
    private val config = CardScanConfig(
        sessionToken = "token",
        onSuccess = { calls += it },
        onError = { calls += it },
        onCancel = { calls += "cancel" },
        onRetry = { calls += "retry" },
        onWebViewLoadError = { calls += "loadError" },
    )

    /** Launches the screen as a host app does, with the camera granted unless told otherwise. */
    private fun launch(
        config: CardScanConfig = this.config,
        granted: Boolean = true,
        extras: Intent.() -> Unit = {},
    ): ActivityController<CardScanActivity> {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        CardScanActivity.launch(host, config)
        // The started intent is popped from the host, and the extras block may add to it before
        // the screen is built.
        val intent = shadowOf(host).nextStartedActivity.apply(extras)
        // The grant must come before setup(), because create and resume check the permission.
        // Without it, the screen asks for it instead.
        if (granted) shadowOf(host.application).grantPermissions(Manifest.permission.CAMERA)
        return Robolectric.buildActivity(CardScanActivity::class.java, intent).setup()
    }

    private val CardScanActivity.webView get() = findViewById<WebView>(R.id.webView)!!
    private fun CardScanActivity.shown(id: Int) = findViewById<View>(id)!!.visibility == View.VISIBLE
    /**
     * "React2Android" is the name the page's script uses to reach the bridge.
     */
    private fun CardScanActivity.bridge() =
        shadowOf(webView).getJavascriptInterface("React2Android") as WebAppInterface

    @Test
    fun launchOpensWebAppAddress() {
        val activity = launch().get()
        assertTrue(activity.shown(R.id.webView))
        // The whole address is compared, so the host, the parameter order and every value all
        // count.
        assertEquals(
            "https://sandbox.cardscan.ai/v1/webview?platform=android&os=15&version=35&package=0.3.0",
            shadowOf(activity.webView).lastLoadedUrl
        )
        assertTrue(shadowOf(activity.webView).getJavascriptInterface("React2Android") is WebAppInterface)
        // Setting live to true switches the host from the sandbox one to api.cardscan.ai.
        val live = launch(config.copy(live = true)).get()
        assertEquals("api.cardscan.ai", Uri.parse(shadowOf(live.webView).lastLoadedUrl).host)
        // The KEY_URL_TO_LOAD extra replaces the computed address.
        val sample = launch { putExtra(CardScanActivity.KEY_URL_TO_LOAD, CardScanActivity.WEB_FORM_URL) }.get()
        assertEquals(CardScanActivity.WEB_FORM_URL, shadowOf(sample.webView).lastLoadedUrl)
    }

    /**
     * An intent that carries no config makes onCreate throw IllegalStateException.
     */
    @Test(expected = IllegalStateException::class)
    fun intentWithoutConfigIsRefused() {
        Robolectric.buildActivity(CardScanActivity::class.java, Intent()).create()
    }

    @Test
    fun refusedWithRationaleShowsPanelThatAsksAgain() {
        // When the system says to show a rationale, a refusal shows the panel that can ask again,
        // not the settings panel.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        val activity = launch(granted = false).get()
        assertTrue(activity.shown(R.id.cameraPermissionNotGrantedLayout))
        assertFalse(activity.shown(R.id.webView))
        // The grant button sends a fresh request for the camera alone.
        activity.findViewById<View>(R.id.grant_permission_btn)!!.performClick()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // granted on asking again: the web view is set up
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED)
        )
        assertTrue(activity.shown(R.id.webView))
        assertFalse(activity.shown(R.id.cameraPermissionNotGrantedLayout))
    }

    /**
     * With no rationale flag set, a denial counts as permanent.
     */
    @Test
    fun refusedForGoodShowsPanelThatOpensSettings() {
        val controller = launch(granted = false)
        val activity = controller.get()
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED)
        )
        // the refusal resumes the screen: it must not ask again, in a loop
        controller.pause().resume()
        // The same request object proves that resuming after the refusal did not start a new
        // request.
        assertSame(request, shadowOf(activity).lastRequestedPermission)
        assertTrue(activity.shown(R.id.cameraPermissionPermanentlyDeclined))
        assertFalse(activity.shown(R.id.webView))
        // The settings button opens this app's details page, addressed as "package:" plus the
        // package name.
        activity.findViewById<View>(R.id.open_settings_btn)!!.performClick()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals(Uri.fromParts("package", activity.packageName, null), settings.data)
    }

    /**
     * Checks the script that hands the config to the page once it has loaded.
     */
    @Test
    fun pageGetsConfigJson() {
        val activity = launch(
            config.copy(
                messages = CardScanMessages(frontSideCompletedTitle = "Flip it"),
                messageTextColor = 0xFF112233.toInt(),
            )
        ).get()
        // The script is only sent when the page finishes loading, so that event is fired by hand
        // here.
        shadowOf(activity.webView).webViewClient.onPageFinished(activity.webView, "https://cardscan.ai")
        // Draining the main looper runs the posted evaluation before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The JSON is passed as a JS string literal, so its quotes are escaped twice. Unset fields
        // are left out. The key is frontsideCompletedTitle with a lowercase s, 0xFF112233 becomes
        // "#112233ff", and internal is an empty object.
        assertEquals(
            "window.loadCardScanView(\"{\\\"sessionToken\\\":\\\"token\\\",\\\"messages\\\":" +
                "{\\\"frontsideCompletedTitle\\\":\\\"Flip it\\\"},\\\"messageTextColor\\\":\\\"#112233ff\\\"," +
                "\\\"internal\\\":{}}\")",
            shadowOf(activity.webView).lastEvaluatedJavascript
        )
    }

    /**
     * Scan results must decode into ScannedCard values, and text that is not JSON must become a
     * parse error instead of an exception.
     */
    @Test
    fun scanSuccessDecodesCards() {
        val bridge = launch().get().bridge()
        val cards = listOf(
            Triple(UUID.randomUUID(), "M-1", "2026-12-16T17:50:54.123Z" to 1797443454123),
            Triple(UUID.randomUUID(), "M-2", "2025-01-02T03:04:05.000Z" to 1735787045000),
        )
        for ((id, member, date) in cards) {
            bridge.cardScanSuccess(
                """{"cardId":"$id","state":"completed","createdAt":"${date.first}",
                "details":{"groupNumber":null,"memberNumber":{"value":"$member","scores":["1.0"]},
                "payerName":null,"rxBin":null,"rxPcn":null,"rxGroup":null,"memberName":null,
                "dependentNames":null,"planName":null,"planId":null,"cardSpecificId":null,
                "startDate":null,"clientName":null}}"""
            )
            // Each success appends one entry, so removing the head keeps the list in step with the
            // loop.
            val card = calls.removeAt(0) as ScannedCard
            assertEquals(id, card.cardId)
            assertEquals(CardScanState.COMPLETED, card.state)
            assertEquals(Date(date.second), card.createdAt)
            assertEquals(member, card.details!!.memberNumber!!.value)
        }
        // Member numbers must not reach the log.
        assertFalse(ShadowLog.getLogs().any { "M-1" in it.msg })
        bridge.cardScanSuccess("{not json")
        // Malformed input gives a fixed CardError with type "Parse Error" and code 909.
        assertEquals(listOf(CardError("processResult: Failed to parse card", "Parse Error", 909)), calls)
    }

    @Test
    fun scanErrorDecodesError() {
        val bridge = launch().get().bridge()
        bridge.cardScanError("""{"message":"Camera not available","type":"camera_error","code":500}""")
        // Text that is not JSON gives the same 909 error, but with a message that names the error
        // parse.
        bridge.cardScanError("oops")
        assertEquals(
            listOf(
                CardError("Camera not available", "camera_error", 500),
                CardError("processResult: Failed to parse error", "Parse Error", 909)
            ),
            calls
        )
    }

    /**
     * Retry only calls back, while cancel also calls back and finishes the screen.
     */
    @Test
    fun cancelFinishesAndRetryCallsBack() {
        val activity = launch().get()
        activity.bridge().cardScanRetry()
        assertEquals(listOf("retry"), calls)
        assertFalse(activity.isFinishing)
        activity.bridge().cardScanCancel()
        assertEquals(listOf("retry", "cancel"), calls)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun webViewClientReportsErrorsAndGuardsLinks() {
        val activity = launch().get()
        val client = shadowOf(activity.webView).webViewClient
        // A failed page load is reported through onWebViewLoadError.
        client.onReceivedError(activity.webView, request("https://cardscan.ai"), object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
        })
        assertEquals(listOf("loadError"), calls)
        // A link opens in the web view only when the client does not take over the load.
        fun opens(url: String) = !client.shouldOverrideUrlLoading(activity.webView, request(url))
        // Hosts match without regard to case, and cardscan.ai, its subdomains and nop.sh
        // subdomains all stay in the view.
        assertTrue(opens("https://cardscan.ai/help") && opens("https://API.cardscan.ai") && opens("https://x.nop.sh"))
        // Matching is on whole labels: a longer name ending in a lookalike, or a host that only
        // begins with cardscan.ai, is turned away.
        assertFalse(opens("https://evil.com") || opens("https://cardscan.ai.evil.com") || opens("https://notcardscan.ai"))
    }

    /**
     * A camera request from the cardscan.ai page is granted for exactly the resources it asked
     * for.
     */
    @Test
    fun chromeClientGrantsCameraAndLogsConsole() {
        val activity = launch().get()
        val chrome = shadowOf(activity.webView).webChromeClient
        var granted: Array<String>? = null
        chrome.onPermissionRequest(object : PermissionRequest() {
            override fun getOrigin() = Uri.parse("https://cardscan.ai")
            override fun getResources() = arrayOf(RESOURCE_VIDEO_CAPTURE)
            override fun grant(resources: Array<String>) { granted = resources }
            override fun deny() {}
        })
        assertEquals(listOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE), granted?.toList())
        // Console output is logged under the tag "CardScan JS" as "message - [L<line>]", and the
        // true result means it was handled.
        assertTrue(chrome.onConsoleMessage(ConsoleMessage("hello", "page", 7, ConsoleMessage.MessageLevel.LOG)))
        assertEquals("hello - [L7]", ShadowLog.getLogsForTag("CardScan JS").last().msg)
    }

    @Test
    fun webViewStateIsSavedRestoredAndReleased() {
        val controller = launch()
        // A page is pushed onto the history so that later checks can see whether it survived.
        shadowOf(controller.get().webView).pushEntryToHistory("https://cardscan.ai/a")
        // leaving and coming back keeps the page where the scan is
        controller.pause().stop().restart().resume()
        assertEquals("https://cardscan.ai/a", controller.get().webView.url)
        val state = Bundle()
        // Saving the state and building a new activity from the same intent must bring the page
        // back.
        controller.saveInstanceState(state)
        val restored = Robolectric.buildActivity(CardScanActivity::class.java, controller.intent)
            .create(state).start().restoreInstanceState(state).get()
        assertEquals("https://cardscan.ai/a", restored.webView.url)
        val webView = controller.get().webView
        // Destroying the screen destroys the web view and detaches it from its parent.
        controller.pause().stop().destroy()
        assertTrue(shadowOf(webView).wasDestroyCalled())
        assertNull(webView.parent)
    }

    /**
     * A minimal main-frame GET request with a user gesture, used for the client callbacks above.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
