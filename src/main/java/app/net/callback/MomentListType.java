package app.net.callback;

import com.google.gson.reflect.TypeToken;
import com.melvilia.toparcade.data.bean.Moment;

import java.util.List;

// Gson type token for a list of moments
public class MomentListType extends TypeToken<List<Moment>> {
    /**
     * Subclassing keeps the List element type past erasure, so Gson can read it through getType().
     */
    public MomentListType(ApiClient apiClient) {

    }
}
