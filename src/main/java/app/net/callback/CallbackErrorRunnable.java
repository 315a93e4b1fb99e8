/*
 * Reports a non-success reply to a GroupTogetherRuleListCallback, passing both the bean's code and
 * its info text. CallbackResponseHandler posts it for any code other than 100.
 */
package app.net.callback;

import app.callback.GroupTogetherRuleListCallback;

import com.melvilia.toparcade.data.bean.UniversalBean;

public final class CallbackErrorRunnable implements Runnable {
    public final GroupTogetherRuleListCallback callback;
    public final UniversalBean bean;

    public CallbackErrorRunnable(GroupTogetherRuleListCallback groupTogetherRuleListCallback, UniversalBean universalBean) {
        this.callback = groupTogetherRuleListCallback;
        this.bean = universalBean;
    }

    @Override
    public final void run() {
        this.callback.onError(this.bean.code, this.bean.info);
    }
}
