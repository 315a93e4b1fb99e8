/*
 * Gson type token for List<MessageInfo>; subclassing TypeToken lets getType return the
 * parameterized list type for parsing a JSON array.
 */
package app.net.callback;

import com.google.gson.reflect.TypeToken;

import com.melvilia.toparcade.data.bean.MessageInfo;

import java.util.List;

/**
 * 消息信息列表类型标记类
 * 用于处理从JSON数据中解析出List<MessageInfo>的类型
 */
public class MessageListType extends TypeToken<List<MessageInfo>> {
    /**
     * 构造函数
     *
     * @param outer ApiClient实例
     */
    public MessageListType(ApiClient outer) {
        super();
        // 此类主要用于类型转换，具体逻辑在父类中实现
    }
}
