/*
 * Hosts a web-based card scanning page in a WebView and connects it to the host app's callbacks. A
 * caller starts it through launch with a CardScanConfig in the Intent. onCreate reads that config,
 * picks the server authority from its live flag and inflates the layout with both permission
 * panels hidden. Each resume rechecks camera permission: if it is granted, initWebView configures
 * the WebView and loads the page; if not, a retry panel or a settings panel is shown. When the
 * page finishes loading, the config goes to window.loadCardScanView as JSON, and the React2Android
 * interface sends page events back to the config's callbacks.
 */
package ai.cardscan.insurance

import ai.cardscan.insurance.data.CardScanConfig
import ai.cardscan.insurance.databinding.ActivityCardScanBinding

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.ConsoleMessage
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ChecksSdkIntAtLeast
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

import org.json.JSONObject

class CardScanActivity : AppCompatActivity() {
    companion object {

        /**
         * The config travels as a Parcelable extra under INTENT_CONFIG, and onCreate throws
         * IllegalStateException when it is absent.
         */
        fun launch(activity: Activity, properties: CardScanConfig) {
            val intent = Intent(activity, CardScanActivity::class.java)
            intent.putExtra(INTENT_CONFIG, properties)
            activity.startActivity(intent)
        }

        const val INTENT_CONFIG = "card_scan_config"

        /**
         * Optional Intent extra: when it is non-empty, urlFromIntent loads it as given instead of
         * building the server URL.
         */
        const val KEY_URL_TO_LOAD = "KEY_URL_TO_LOAD"

        @VisibleForTesting
        const val WEB_FORM_URL = "file:///android_asset/web_view_sample.html"
    }

    /** Handles the camera permission result, and re-routes based on the outcome */
    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            binding.progress.visibility = View.GONE
            // A grant opens the scanner. If the system still allows a rationale, the retry panel
            // comes back. Otherwise the refusal is permanent, so the only offer is a button that
            // opens this app's system settings page.
            hidePermissionLayouts()
            when {
                isGranted -> initWebView()
                // permission is declared below this launcher, but the lambda runs only after the
                // activity is fully constructed, so it sees the initialized value.
                shouldShowRequestPermissionRationale(permission) ->
                    setupPermissionLayoutAndShow()
                else -> {
                    with(binding.cameraPermissionPermanentlyDeclined) {
                        openSettingsBtn.setOnClickListener {
                            startActivity(
                                Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", packageName, null)
                                )
                            )
                        }
                        root.visibility = View.VISIBLE
                    }
                }
            }
        }

    /** Camera permission fields */
    private val permission = Manifest.permission.CAMERA

    /**
     * Runs from onResume, so it covers the first start, the return from the permission dialog and
     * the return from the settings screen.
     */
    private fun updatePermission() {
        when {
            checkSelfPermission(permission) ==
                    PackageManager.PERMISSION_GRANTED -> {
                hidePermissionLayouts()
                // a resume must not reload the page and lose the scan under way
                if (!binding.webView.isVisible) initWebView()
            }
            // The rationale branch is reached only while the permission is still missing and the
            // user has refused it at least once without choosing never to be asked again.
            shouldShowRequestPermissionRationale(permission) -> {
                binding.progress.visibility = View.GONE
                hidePermissionLayouts()
                setupPermissionLayoutAndShow()
            }
            // once refused for good, asking returns at once and resumes again: keep the settings panel
            else -> if (!binding.cameraPermissionPermanentlyDeclined.root.isVisible) {
                // A first-time request, or a permanent refusal whose settings panel is not yet
                // shown.
                requestPermissionLauncher.launch(permission)
            }
        }
    }

    /**
     * Android API level and release name, sent as the version and os query parameters of the built
     * URL.
     */
    @ChecksSdkIntAtLeast(extension = 0)
    private val versionAPI: Int = Build.VERSION.SDK_INT
    private val versionRelease: String = Build.VERSION.RELEASE
    private var config: CardScanConfig? = null
    private lateinit var binding: ActivityCardScanBinding
    /**
     * Set in onCreate before any call to urlFromIntent, which reads it.
     */
    private lateinit var authority: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // API 33 and later provide the type-checked overload; older releases only have the untyped
        // one.
        config =
            if (Build.VERSION.SDK_INT < 33) {
                intent.getParcelableExtra(INTENT_CONFIG)
            } else {
                intent.getParcelableExtra(INTENT_CONFIG, CardScanConfig::class.java)
            }

        if (config == null) {
            throw IllegalStateException("field $INTENT_CONFIG missing in Intent")
        }

        // A live config points at the production host; a non-live one uses the test server
        // configured for this build.
        authority = if (config?.live ?: throw  IllegalStateException("field $INTENT_CONFIG missing in Intent")) {
            "api.cardscan.ai"
        } else {
            BuildConfig.TEST_SERVER
        }

        binding = ActivityCardScanBinding.inflate(layoutInflater)
        // The panels are hidden before the content is set, so neither one is shown before the
        // permission check in onResume.
        hidePermissionLayouts()
        setContentView(binding.root)

        // On a fresh start, the page loads here only if the inflated layout already shows the
        // WebView; otherwise it loads later in initWebView. After recreation,
        // onRestoreInstanceState brings back the saved page instead.
        if (savedInstanceState == null) {
            if (binding.webView.isVisible) {
                binding.webView.loadUrl(urlFromIntent(intent))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        updatePermission()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the WebView's back/forward history in the bundle so the page can come back after
        // recreation.
        binding.webView.saveState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        binding.webView.restoreState(savedInstanceState)
    }

    override fun onDestroy() {
        // The unchecked cast below requires the WebView to still have a parent at this point; a
        // null parent would throw.
        with(binding.webView) {
            // release the WebView's content and resources
            removeAllViews()
            clearHistory()
            clearCache(true)
            loadUrl("about:blank")
            onPause()
            removeAllViews()
            pauseTimers()
            destroy()
            // detach the WebView from its parent
            (this.parent as ViewGroup).removeView(this)
        }
        super.onDestroy()
        finish()
    }

    private fun setupPermissionLayoutAndShow() {
        with(binding.cameraPermissionNotGrantedLayout) {
            // Each tap asks again, and the answer goes through requestPermissionLauncher's
            // callback.
            grantPermissionBtn.setOnClickListener { requestPermissionLauncher.launch(permission) }
            root.visibility = View.VISIBLE
        }
    }

    private fun hidePermissionLayouts() {
        binding.cameraPermissionNotGrantedLayout.root.visibility = View.GONE
        binding.cameraPermissionPermanentlyDeclined.root.visibility = View.GONE
    }

    private fun initWebView() {
        // Lets the layout draw behind the system bars. Below Android 11 this clears the
        // translucent status flag; from 11 on it makes the status bar transparent.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        )
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            window.clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
        } else {
            window.statusBarColor = Color.TRANSPARENT
        }

        binding.progress.visibility = View.GONE

        with(binding.webView) {
            // Making the WebView visible is also the marker that updatePermission checks so that a
            // resume does not reload the page.
            isVisible = true
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                setSupportZoom(false)
                allowFileAccess = true
                allowContentAccess = true
            }
            overScrollMode = View.OVER_SCROLL_NEVER
            webChromeClient =
                object : WebChromeClient() {
                    override fun onPermissionRequest(request: PermissionRequest) {
                        // Grants every resource the page asks for, such as the camera for capture.
                        // initWebView runs only in the branches where the app already holds camera
                        // permission.
                        request.grant(request.resources)
                    }

                    // Used to access console messages from the webpage being loaded
                    // in the WebView.
                    override fun onConsoleMessage(message: ConsoleMessage): Boolean {
                        Log.d("CardScan JS", "${message.message()} - [L${message.lineNumber()}]")
                        return true
                    }
                }

            webViewClient =
                object : WebViewClient() {
                    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                        super.onPageStarted(view, url, favicon)
                        binding.progress.visibility = View.VISIBLE
                    }

                    // Returning true cancels the navigation, and nothing else opens the link. Only
                    // cardscan.ai, nop.sh and their subdomains load inside the WebView.
                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?
                    ): Boolean {
                        // Intercept Links inside the Webview
                        return !isAllowedHost(request?.url)
                    }

                    override fun onPageFinished(view: WebView, url: String) {
                        binding.progress.visibility = View.GONE
                        // Uses the nullable serializer because config has a nullable type; a null
                        // config would be sent as JSON null.
                        val data =
                            Json.encodeToString(CardScanConfig.serializer().nullable, config)
                        // pass the JSON as a properly escaped JS string literal
                        val quotedData = JSONObject.quote(data)
                        // Posting runs the call on the view's message queue after this callback
                        // returns.
                        binding.webView.post {
                            binding.webView.evaluateJavascript(
                                "window.loadCardScanView($quotedData)",
                                null
                            )
                        }
                    }

                    override fun onReceivedError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        error: WebResourceError?
                    ) {
                        super.onReceivedError(view, request, error)
                        // Since API 23 this callback also runs for failed subresources, not only
                        // the main page, so the error callback can fire several times for one
                        // load.
                        config?.onWebViewLoadError?.invoke()
                    }
                }

            // Add an interface to allow JS to call Kotlin functions
            addJavascriptInterface(
                WebAppInterface(
                    config!!.onSuccess,
                    config!!.logTag,
                    {
                        // The host's cancel callback runs first, and then the activity closes.
                        config!!.onCancel?.invoke()
                        finish()
                    },
                    config!!.onError,
                    config!!.onRetry
                ),
                "React2Android"
            )
            loadUrl(urlFromIntent(intent))
        }
    }

    private fun isAllowedHost(uri: Uri?): Boolean {
        // A missing URI or host is refused.
        val host = uri?.host?.lowercase() ?: return false
        // The leading dot in the suffix match blocks look-alike hosts: scan.cardscan.ai passes,
        // while evilcardscan.ai and cardscan.ai.example.com fail.
        return listOf("cardscan.ai", "nop.sh").any { host == it || host.endsWith(".$it") }
    }

    private fun urlFromIntent(intent: Intent): String {
        val url = intent.getStringExtra(KEY_URL_TO_LOAD)
        // TextUtils.isEmpty treats a null extra and an empty string alike, so both lead to the
        // built URL.
        return if (TextUtils.isEmpty(url)) {
            val builder = Uri.Builder()
            builder.scheme("https")
            builder.authority(authority).appendPath("v1").appendPath("webview").apply {
                appendQueryParameter("platform", "android")
                appendQueryParameter("os", versionRelease)
                appendQueryParameter("version", "$versionAPI")
                appendQueryParameter("package", "0.3.0")
            }
            builder.toString()
        } else {
            url!!
        }
    }
}
