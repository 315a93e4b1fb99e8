/*
 * Shows a protocol or description document, picked by the "protocolCode" intent extra, in a
 * WebView. onCreate registers the activity in the application's activity list, maps the code to a
 * title and configures the WebView. It then asks the request object to fetch the protocol by that
 * code, with a ProtocolLoadCallback holding this activity. onDestroy removes the activity from the
 * list again.
 */
package com.melvilia.toparcade.ui.activity

import android.graphics.Typeface
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui.listener.ProtocolLoadCallback
import app.ui.listener.SslCancellingWebViewClient
import com.melvilia.toparcade.R
import com.melvilia.toparcade.base.MyApplication2

class ProtocolActivity : BaseActivity() {

    lateinit var protocolCode: String
    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning here skips registration and setup, so a finishing instance is never added to
        // the activity list.
        if (isFinishing) return
        MyApplication2.getInstance().activityList.add(this)
        inflateContent(R.layout.activity_protocol)
        setTitleTypeface(Typeface.BOLD)
        setTitleColor(getColor(R.color.text_color3))
        // The !! throws if the intent has no extras; a missing key gives a null that toString
        // turns into the text "null", which gets the empty title.
        this@ProtocolActivity.protocolCode = intent.extras!!.getString("protocolCode").toString()
        titleView!!.text = getProtocolTitle(protocolCode)
        webView = findViewById(R.id.webView)
        webView.webViewClient = WebViewClient()
        webView.settings.apply {
            domStorageEnabled = true
            javaScriptEnabled = false // 是否允许执行js代码
            blockNetworkImage = false // 是否显示网络图像
            // Text is drawn at 230 percent of the default size.
            textZoom = 230
            javaScriptCanOpenWindowsAutomatically = true
            loadsImagesAutomatically = true
            setAppCacheEnabled (true);
            domStorageEnabled = true
            supportMultipleWindows()
            allowContentAccess = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS;
            useWideViewPort = true;
            loadWithOverviewMode = true;
            setSavePassword(true);
            setSaveFormData(true);

        }
        webView.webChromeClient = WebChromeClient()
        // This replaces the client assigned earlier, so this is the client in effect when the
        // protocol loads.
        webView.webViewClient = SslCancellingWebViewClient()

        // Loading is asynchronous; what reaches the WebView is up to the callback, which is given
        // this activity.
        getTopArcadeRequest().findProtocolByCode(
            protocolCode,
            ProtocolLoadCallback(this)
        )
    }

    // Title shown for a protocol code; unknown codes get an empty title
    fun getProtocolTitle(protocolCode: String): String {
        // SettingActivity opens this screen with "DS0001", which gets the game description title.
        return when (protocolCode) {
            "XY0002" -> "服务条款"
            "XY0003" -> "贵族会员服务协议"
            "XY0004" -> "隐私政策"
            "XY0005" -> "用户注册协议"
            "DS0001" -> "游戏说明"
            else -> ""
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        MyApplication2.getInstance().activityList.remove(this)
    }
}
