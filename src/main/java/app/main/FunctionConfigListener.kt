/*
 * Handles the function-config result for MainActivity2: on success it stores the config on the
 * activity, saves it as JSON via SPUtil and drops hidden bottom tabs from activity.tabs; both
 * paths then have the activity rebuild its tabs and then its fragments.
 */
package app.main

import app.callback.FunctionConfigCallback
import app.currency.HomeTab
import com.google.gson.Gson
import com.melvilia.toparcade.MainActivity2
import com.melvilia.toparcade.data.bean.FunctionConfig
import com.melvilia.toparcade.tools.SPUtil

class FunctionConfigListener(val activity: MainActivity2) : FunctionConfigCallback {
    override fun onSuccess(functionConfig: FunctionConfig) {
        activity.functionConfig = functionConfig
        SPUtil.saveFunctionConfig(activity, Gson().toJson(activity.functionConfig))
        if (!functionConfig.getBottomFunc().isNullOrEmpty()) {
            for (bottomFunc in functionConfig.getBottomFunc()) {
                // A getIsShow() of 0 removes the HomeTab whose id matches getMbigTypeCode(); any
                // other value keeps that tab.
                if (bottomFunc.getIsShow() == 0) {
                    activity.tabs.remove(HomeTab.fromId(bottomFunc.getMbigTypeCode()))
                }
            }
        }
        activity.refreshTabs()
        activity.refreshFragments()
    }

    override fun onError(errorCode: Int) {
        activity.refreshTabs()
        activity.refreshFragments()
    }
}
