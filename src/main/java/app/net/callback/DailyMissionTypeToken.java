package app.net.callback;

import com.google.gson.reflect.TypeToken;

import com.melvilia.toparcade.data.bean.DailyMission;

import java.util.List;

/**
 * 该类继承自 TypeToken，用于获取 List<DailyMission> 的类型
 */
public class DailyMissionTypeToken extends TypeToken<List<DailyMission>> {
    /**
     * DailyMissionTypeToken 类的构造函数
     *
     * @param apiManager ApiClient 实例，未被使用
     */
    public DailyMissionTypeToken(ApiClient apiManager) {}
}
