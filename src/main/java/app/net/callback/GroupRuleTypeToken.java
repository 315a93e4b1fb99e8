/*
 * Carries the generic type List<GroupTogetherRule> so Gson can parse JSON arrays into that list.
 */
package app.net.callback;

import com.google.gson.reflect.TypeToken;

import com.melvilia.toparcade.data.bean.GroupTogetherRule;

import java.util.List;

public class GroupRuleTypeToken extends TypeToken<List<GroupTogetherRule>> {
    public GroupRuleTypeToken(ApiClient apiManager) {}
}
