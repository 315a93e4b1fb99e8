/*
 * Reacts to the result of publishing a moment: on success it shows the server's info text, sets
 * result code 2 with an empty Intent and closes MomentPushActivity; on either error it only shows
 * a message and leaves the screen open for another try.
 */
package app.ui.listener;

import android.content.Intent;

import app.callback.UniversalMessageCallback;
import com.melvilia.toparcade.data.bean.UniversalBean;
import com.melvilia.toparcade.tools.ToastUtil;
import com.melvilia.toparcade.ui.activity.MomentPushActivity;

public class MomentPublishCallback implements UniversalMessageCallback {

    public final MomentPushActivity me;

    public MomentPublishCallback(MomentPushActivity me) {
        this.me = me;
    }

    @Override
    public void onSuccess(UniversalBean bean) {
        ToastUtil.showMessage(me.mContext, bean.info);
        me.setResult(2, new Intent());
        me.finish();
    }

    @Override
    public void onError(int code, String message) {
        ToastUtil.showMessage(me.mContext, message);
    }

    @Override
    public void onError(int code) {
        ToastUtil.showMessage(me.mContext, "发布失败，请重试");
    }

}
