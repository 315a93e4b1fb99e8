/*
 * Logs download and install progress that the ad SDK reports for an advertised app, all under the
 * tag "DML". It keeps no state and does not change the UI.
 */
package app.ui.listener

import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.melvilia.toparcade.tools.Logger

/**
 * ClassName: AppDownloadListener
 * Description: 穿山甲视频广告下载监听实现
 */
class AppDownloadListener : TTAppDownloadListener {
    /**
     * The idle state is ignored, so nothing is logged before a download starts.
     */
    override fun onIdle() {}
    /**
     * Bytes received so far and the total are only logged; no progress share is worked out.
     */
    override fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
        Logger.d("DML", "onDownloadActive==totalBytes=$totalBytes,currBytes=$currBytes,fileName=$fileName,appName=$appName")
    }

    override fun onDownloadPaused(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
        Logger.d("DML", "下载暂停，点击下载区域继续 onDownloadPaused===totalBytes=$totalBytes,currBytes=$currBytes,fileName=$fileName,appName=$appName")
    }

    override fun onDownloadFailed(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
        Logger.d("DML", "下载失败，点击下载区域重新下载 onDownloadFailed==totalBytes=$totalBytes,currBytes=$currBytes,fileName=$fileName,appName=$appName")
    }

    /**
     * A finished download reports only its total byte count, not a current count.
     */
    override fun onDownloadFinished(totalBytes: Long, fileName: String, appName: String) {
        Logger.d("DML", "下载完成，点击下载区域重新下载 onDownloadFinished==totalBytes=$totalBytes,fileName=$fileName,appName=$appName")
    }

    override fun onInstalled(fileName: String, appName: String) {
        Logger.d("DML", "安装完成，点击下载区域打开 onInstalled==,fileName=$fileName,appName=$appName")
    }
}
