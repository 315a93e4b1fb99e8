/*
 * Result listener: onSuccess gets a List of GroupTogetherRecord, onError gets an integer code.
 */
package app.callback;

import com.melvilia.toparcade.data.bean.GroupTogetherRecord;

import java.util.List;

public interface GroupTogetherRecordListCallback {
    void onSuccess(List<GroupTogetherRecord> listData);
    void onError(int code);
}
