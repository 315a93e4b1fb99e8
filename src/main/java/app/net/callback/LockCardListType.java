package app.net.callback;

import com.google.gson.reflect.TypeToken;

import com.melvilia.toparcade.data.bean.LockCardInfo;

import java.util.List;

/**
 * 锁卡列表类型标记类
 * 定义了List<LockCardInfo>的类型信息，用于泛型数据解析
 */
public class LockCardListType extends TypeToken<List<LockCardInfo>> {
    /**
     * 构造函数
     *
     * @param outer ApiClient实例
     */
    public LockCardListType(ApiClient outer) {
        // 通过子类化在运行时保留泛型类型信息
    }
    // 这是一个类型标记类，用于类型转换，不需要实现其他方法
}
