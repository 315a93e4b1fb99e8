/*
 * Runnable that starts the MDID SDK with an OaidIdListener that wraps the caller's listener, then
 * logs a message picked by the returned code. The OAID itself reaches the caller only through that
 * listener callback; this method only decides what to log.
 */
package app.oaid;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.melvilia.toparcade.tools.Logger;
import com.melvilia.toparcade.tools.PhoneUtils;

public final class OaidInitTask implements Runnable {
    public final Context context;
    public final PhoneUtils.OAidListener listener;

    public OaidInitTask(Context context, PhoneUtils.OAidListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void run() {
        Context context = this.context;
        PhoneUtils.OAidListener listener = this.listener;
        // The listener is wrapped here, so the caller's PhoneUtils.OAidListener is what finally
        // gets the identifier; the returned int is the only outcome available right away.
        int errorCode = MdidSdkHelper.InitSdk(context, true, new OaidIdListener(listener));
        // Codes 1008611 through 1008615 each log their own fixed message. Any other value,
        // including zero, falls through to the last branch's message.
        if (errorCode == 1008612) {
            Logger.d("\u83b7\u53d6OAID\uff1a\u4e0d\u652f\u6301\u7684\u8bbe\u5907");
        } else if (errorCode == 1008613) {
            Logger.d("\u83b7\u53d6OAID\uff1a\u52a0\u8f7d\u914d\u7f6e\u6587\u4ef6\u51fa\u9519");
        } else if (errorCode == 1008611) {
            Logger.d("\u83b7\u53d6OAID\uff1a\u4e0d\u652f\u6301\u7684\u8bbe\u5907\u5382\u5546");
        } else if (errorCode == 1008614) {
            Logger.d("\u83b7\u53d6OAID\uff1a\u83b7\u53d6\u63a5\u53e3\u662f\u5f02\u6b65\u7684\uff0c\u7ed3\u679c\u4f1a\u5728\u56de\u8c03\u4e2d\u8fd4\u56de\uff0c\u56de\u8c03\u6267\u884c\u7684\u56de\u8c03\u53ef\u80fd\u5728\u5de5\u4f5c\u7ebf\u7a0b");
        } else if (errorCode == 1008615) {
            Logger.d("\u83b7\u53d6OAID\uff1a\u53cd\u5c04\u8c03\u7528\u51fa\u9519");
        } else {
            Logger.d("\u83b7\u53d6OAID\uff1a\u83b7\u53d6\u6210\u529f");
        }
    }
}
