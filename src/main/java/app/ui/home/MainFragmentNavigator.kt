/*
 * Opens the activity class picked in the function area from HomeFragment, ignoring taps that
 * ClickUtil marks as too fast.
 */
package app.ui.home

import app.ui.adapter.FunctionAreaAdapter
import com.melvilia.toparcade.tools.ActivityHelper
import com.melvilia.toparcade.tools.ClickUtil
import com.melvilia.toparcade.ui.home.HomeFragment

class MainFragmentNavigator(private var fragment: HomeFragment) : FunctionAreaAdapter.NavigationCallback {
    override fun navigate(target: Class<Any>) {
        if(ClickUtil.isFastClick()) {
            return
        }
        ActivityHelper.mainFragmentToActivity(fragment.requireContext(), target)
    }
}
