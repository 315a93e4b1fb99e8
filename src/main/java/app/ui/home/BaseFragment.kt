package app.ui.home

import androidx.fragment.app.Fragment
import app.net.callback.ApiService
import com.melvilia.toparcade.data.bean.UserInfo
import com.melvilia.toparcade.tools.SPUtil

/**
 * Base of the tab and list fragments: the request facade and the signed-in user.
 */
open class BaseFragment : Fragment() {

    fun api(): ApiService = ApiService.getInstance(requireContext())

    fun getRequest(): ApiService = api()

    fun getTopArcadeRequest(): ApiService = api()

    /**
     * The user saved at login.
     */
    fun getUserInfo(): UserInfo = SPUtil.getLoginInfo(requireContext()).userInfo
}
