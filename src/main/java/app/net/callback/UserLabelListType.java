package app.net.callback;

import com.google.gson.reflect.TypeToken;
import com.melvilia.toparcade.data.bean.UserLableInfo;

import java.util.List;

// Gson type token for a list of user labels
public class UserLabelListType extends TypeToken<List<UserLableInfo>> {
    /**
     * Subclassing keeps the List element type past erasure, so Gson can read it through getType().
     */
    public UserLabelListType(ApiClient apiClient) {

    }
}
