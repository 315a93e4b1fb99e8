/*
 * Captures the generic type List<EventDetail> so Gson can deserialize JSON arrays into that list
 * type.
 */
package app.net.callback;

import com.google.gson.reflect.TypeToken;

import com.melvilia.toparcade.data.bean.EventDetail;

import java.util.List;

public class EventDetailListToken extends TypeToken<List<EventDetail>> {

    public EventDetailListToken(ApiClient apiClient) {
    }
}
