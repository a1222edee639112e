/*
 * Loads the URL from the EXTRA_URL extra and shows that same URL as the toolbar title. A missing
 * extra becomes an empty string, which is used for both.
 */
package com.welnora.claw.android.ui.web

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.android.apk.claw.R
import com.welnora.claw.android.widget.CommonToolbar
import unnamed.BaseActivity
import unnamed.NavigationAction

/** Shows the page of the URL it is opened with (WebLauncher.open). */
class WebActivity : BaseActivity() {
    companion object {
        const val EXTRA_URL = "url"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        val url = intent.getStringExtra(EXTRA_URL).orEmpty()
        val toolbar = findViewById<CommonToolbar>(R.id.toolbar)
        toolbar.setTitle(url)
        toolbar.setNavigation(true, NavigationAction(this, 8))
        findViewById<WebView>(R.id.webView).apply {
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to another app.
            webViewClient = WebViewClient()
            loadUrl(url)
        }
    }
}
