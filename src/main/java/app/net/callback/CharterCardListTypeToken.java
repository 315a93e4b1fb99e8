/*
 * Subclassing Gson's TypeToken captures List<CharterCardInfo>, so getType() returns that full
 * generic type.
 */
package app.net.callback;

import com.google.gson.reflect.TypeToken;
import com.melvilia.toparcade.data.bean.CharterCardInfo;

import java.util.List;

public class CharterCardListTypeToken extends TypeToken<List<CharterCardInfo>> {

    public CharterCardListTypeToken(ApiClient apiClient) {
    }
}
