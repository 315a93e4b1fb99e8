/*
 * Gson TypeToken subclass whose getType() yields List<GroupTogetherRecord>, a parameterized type
 * that a plain Class object cannot express.
 */
package app.net.callback;

import com.google.gson.reflect.TypeToken;

import com.melvilia.toparcade.data.bean.GroupTogetherRecord;

import java.util.List;

public class GroupTogetherListToken extends TypeToken<List<GroupTogetherRecord>> {

    public GroupTogetherListToken(ApiClient apiClient) {
    }
}
