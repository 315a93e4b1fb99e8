/*
 * Gson type token whose getType() carries the full List<CharterCardInfo> generic type; the
 * constructor ignores its argument.
 */
package app.net.callback;

import com.google.gson.reflect.TypeToken;

import com.melvilia.toparcade.data.bean.CharterCardInfo;

import java.util.List;

/**
 * Gson 反序列化 List<CharterCardInfo> 用的类型标记
 */
public class CharterCardListToken extends TypeToken<List<CharterCardInfo>> {
    public CharterCardListToken(ApiClient host) {}
}
