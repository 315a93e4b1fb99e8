/*
 * Gson type token for List<AddressDetail>: because it subclasses TypeToken, getType returns the
 * full generic list type for parsing JSON arrays.
 */
package app.net.callback;

import com.google.gson.reflect.TypeToken;

import com.melvilia.toparcade.data.bean.AddressDetail;

import java.util.List;

/**
 * 地址列表类型标记类
 * 用于处理从JSON数据中解析出List<AddressDetail>的类型
 */
public class AddressListType extends TypeToken<List<AddressDetail>> {
    /**
     * 构造函数
     *
     * @param outer ApiClient实例
     */
    public AddressListType(ApiClient outer) {
        super();
        // 此类主要用于类型转换，具体逻辑在父类中实现
    }
}
