/*
 * Result listener: onSuccess gets a List of MessageInfo, onError gets an integer code.
 */
package app.callback;

import com.melvilia.toparcade.data.bean.MessageInfo;

import java.util.List;

public interface MessageInfoListCallback {
    void onSuccess(List<MessageInfo> listData);
    void onError(int errCode);
}
