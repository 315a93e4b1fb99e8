/*
 * Result listener: onSuccess gets a List of UserLableInfo, onError gets an integer code.
 */
package app.callback;

import com.melvilia.toparcade.data.bean.UserLableInfo;

import java.util.List;

public interface UserLabelListCallback {
    void onSuccess(List<UserLableInfo> labels);
    void onError(int code);
}
