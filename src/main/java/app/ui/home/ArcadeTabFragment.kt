/*
 * Shows one arcade tab: a two-column machine grid plus refresh and room-lock texts inside a
 * swipe-to-refresh layout. Views are bound in onViewCreated. Each onResume hides the lock text and
 * calls refreshClassifications. Its callback stops the spinner, hands the returned machine list to
 * an ArcadeTabSortRunnable on a new thread, and sets the lock text from the response. The swipe
 * gesture and the two texts forward to listener classes that receive this fragment. onDestroy
 * nulls the request object and refreshLayout, and the callbacks check refreshLayout for null
 * before touching it.
 */
package app.ui.home

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callback.MachineClassificationCallback
import app.net.callback.ApiService
import app.ui.adapter.MachineListAdapter
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.MachineClassificationBean
import com.melvilia.toparcade.tools.Logger
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.view.ShapeTextView

class ArcadeTabFragment : EntryFragment() {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    lateinit var sibling: ArcadeTabFragment
    lateinit var refreshText: ShapeTextView
    lateinit var roomLockText: ShapeTextView
    lateinit var fragmentView: View
    lateinit var coinRecycler: RecyclerView
    lateinit var adapter: MachineListAdapter
    @JvmField
    var refreshLayout: SwipeRefreshLayout? = null
    lateinit var mainHandler: Handler

    /**
     * 请求机台分类并刷新列表
     */
    fun refreshClassifications() {
        // Requests the machine list for the stored user id with the type value 2. The result
        // arrives in one of the two callbacks below, so arcadeRequest must already have been set
        // by onCreateView.
        arcadeRequest!!.findMachinesByBigType(SPUtil.getUserId(requireContext()),
            2,
            object : MachineClassificationCallback {
                override fun onSuccess(bean: MachineClassificationBean?) {
                    if (refreshLayout != null) {
                        // The spinner is stopped and the success toast shown only while
                        // refreshLayout.isRefreshing is true.
                        if (refreshLayout!!.isRefreshing) {
                            refreshLayout!!.setRefreshing(false)
                            ToastUtil.showMessage(requireContext(), "刷新成功")
                        }
                    }

                    // Both bean and its machineDatas must be non-null here. The list goes to the
                    // sort runnable, which runs on its own new thread rather than the callback's
                    // thread.
                    val machineClassifications = bean!!.machineDatas!!
                    synchronized(machineClassifications) {
                        ArcadeTabSortRunnable(this@ArcadeTabFragment, machineClassifications).run {
                            Thread(this).start()
                        }
                    }

                    // isLock 0 gives GONE; any other value, such as 1, makes the lock text
                    // visible.
                    roomLockText.visibility =
                        // 需要显示出来锁和文字
                        if (bean.isLock == 0) View.GONE
                        else View.VISIBLE
                }

                override fun onError(error: Int) {
                    if (refreshLayout != null) {
                        if (refreshLayout!!.isRefreshing) {
                            refreshLayout!!.setRefreshing(false)
                        }
                    }

                    // requireContext throws when the fragment is detached, so the error toast is
                    // shown only while the fragment is added.
                    if (isAdded) {
                        ToastUtil.showMessage(requireContext(), "网络发生错误，请重试。$error")
                    }

                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        fragmentView = inflater.inflate(R.layout.tab_arcade_fragment, container, false)
        // Created before the view is returned, so it exists by the time onResume calls
        // refreshClassifications.
        arcadeRequest = ApiService.getInstance(requireContext())

        return fragmentView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared here, so callbacks that arrive afterwards see refreshLayout as null and skip the
        // spinner handling.
        arcadeRequest = null
        refreshLayout = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            Logger.d("hidden")
        } else {
            Logger.d("show")
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.d("onResume")
        // Reset to hidden on every resume; only a response with a non-zero isLock shows it again.
        roomLockText.visibility = View.GONE

        refreshClassifications() // 当前机种分布
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainHandler = Handler(requireContext().mainLooper)
        coinRecycler = view.findViewById(R.id.recycler_coin)
        refreshLayout = view.findViewById(R.id.swipeRefreshLayout)

        // Two columns per row in the machine grid.
        coinRecycler.layoutManager = GridLayoutManager(requireContext(), 2)
        coinRecycler.run {
            refreshText = view.findViewById(R.id.tv_refresh)
        }
        roomLockText = view.findViewById(R.id.tv_room_lock)

        // Created without any list, before any request result has arrived.
        adapter = MachineListAdapter(null, requireContext())
        coinRecycler.adapter = adapter

        // Each listener is given this fragment itself. They are attached last, once every view
        // field above has been assigned.
        refreshLayout!!.setOnRefreshListener(ArcadeTabRefreshListener(this@ArcadeTabFragment))

        refreshText.setOnClickListener(ArcadeTabRefreshClickListener(this@ArcadeTabFragment))

        roomLockText.setOnClickListener(ArcadeTabRequestClickListener(this@ArcadeTabFragment))
    }
}
