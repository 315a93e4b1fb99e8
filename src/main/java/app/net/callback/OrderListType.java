/*
 * Gson type token for List<OrderDetail>; as a TypeToken subclass, its getType keeps the list's
 * element type for JSON parsing.
 */
package app.net.callback;

import com.google.gson.reflect.TypeToken;

import com.melvilia.toparcade.data.bean.OrderDetail;

import java.util.List;

/**
 * 订单列表类型标记类
 * 用于处理从JSON数据中解析出List<OrderDetail>的类型
 */
public class OrderListType extends TypeToken<List<OrderDetail>> {
    /**
     * 构造函数
     *
     * @param outer ApiClient实例
     */
    public OrderListType(ApiClient outer) {
        super();
        // 此类主要用于类型转换，具体逻辑在父类中实现
    }
}
