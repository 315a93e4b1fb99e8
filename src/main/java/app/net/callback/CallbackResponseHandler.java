/*
 * Routes the reply to a GroupTogetherRuleListCallback request into one of three posted tasks.
 * ListParseTask2 handles code 100, CallbackErrorRunnable passes code and info for other codes, and
 * DataFetchFailedRunnable handles non-200 statuses. Every branch posts a named runnable to
 * apiClient.mainHandler, so the callback runs there rather than on the thread calling onResponse.
 */
package app.net.callback;

import app.callback.GroupTogetherRuleListCallback;
import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

public final class CallbackResponseHandler implements HttpClient.ResponseListener {
    public final ApiClient apiClient;
    public final GroupTogetherRuleListCallback callback;

    public CallbackResponseHandler(ApiClient apiClient, GroupTogetherRuleListCallback groupTogetherRuleListCallback) {
        this.apiClient = apiClient;
        this.callback = groupTogetherRuleListCallback;
    }

    @Override
    public final void onResponse(int status, String message, String body) {
        ApiClient apiClient = this.apiClient;
        GroupTogetherRuleListCallback groupTogetherRuleListCallback = this.callback;
        if (200 == status) {
            UniversalBean universalBean = (UniversalBean) ArcadeUtil.fromJson(body, UniversalBean.class);
            if (100 == universalBean.code) {
                apiClient.mainHandler.post(new ListParseTask2(apiClient, groupTogetherRuleListCallback, universalBean));
            } else {
                apiClient.mainHandler.post(new CallbackErrorRunnable(groupTogetherRuleListCallback, universalBean));
            }
        } else {
            apiClient.mainHandler.post(new DataFetchFailedRunnable(groupTogetherRuleListCallback, status));
        }
    }
}
