/*
 * Listener for a List of GroupTogetherRule on success, or an error code plus message on failure.
 */
package app.callback;

import com.melvilia.toparcade.data.bean.GroupTogetherRule;

import java.util.List;

public interface GroupTogetherRuleListCallback {
    void onSuccess(List<GroupTogetherRule> listData);
    void onError(int code, String msg);
}
