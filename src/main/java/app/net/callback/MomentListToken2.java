/*
 * Captures List<Moment> as a runtime type for Gson list deserialization.
 */
package app.net.callback;

import com.google.gson.reflect.TypeToken;

import com.melvilia.toparcade.data.bean.Moment;

import java.util.List;

public class MomentListToken2 extends TypeToken<List<Moment>> {

    public MomentListToken2(ApiClient apiClient) {
    }
}
