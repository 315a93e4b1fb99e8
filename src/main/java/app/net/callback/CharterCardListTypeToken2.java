/*
 * Subclassing Gson's TypeToken captures List<CharterCardInfo>, so getType() returns that full
 * generic type.
 */
package app.net.callback;

import com.google.gson.reflect.TypeToken;
import com.melvilia.toparcade.data.bean.CharterCardInfo;

import java.util.List;

public class CharterCardListTypeToken2 extends TypeToken<List<CharterCardInfo>> {

    public CharterCardListTypeToken2(ApiClient apiClient) {
    }
}
