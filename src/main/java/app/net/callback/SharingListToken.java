/*
 * Captures List<SharingInfo> for Gson, whose getType() then reports the element type that
 * List.class alone loses.
 */
package app.net.callback;

import com.google.gson.reflect.TypeToken;

import com.melvilia.toparcade.data.bean.SharingInfo;

import java.util.List;

public class SharingListToken extends TypeToken<List<SharingInfo>> {

    public SharingListToken(ApiClient apiClient) {
    }
}
