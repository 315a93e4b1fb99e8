package app.net.callback;

import com.google.gson.reflect.TypeToken;
import com.melvilia.toparcade.data.bean.HomePageEvent;

import java.util.List;

// Gson type token for a list of home page events
public class HomePageEventListType extends TypeToken<List<HomePageEvent>> {
    /**
     * Subclassing keeps the List element type past erasure, so Gson can read it through getType().
     */
    public HomePageEventListType(ApiClient apiClient) {

    }
}
