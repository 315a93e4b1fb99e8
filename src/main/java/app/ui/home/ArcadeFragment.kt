/*
 * Shows a two-column grid of machines for DEFAULT_TYPE and reloads it every time the fragment
 * resumes. onCreateView creates the presenter, onViewCreated binds the views, handler, adapter and
 * listeners, and onResume hides the lock label and calls loadClassifications. On success the
 * spinner stops if a pull-to-refresh is running, the machine list goes to SortMachinesRunnable on
 * a new thread, and the lock label follows the room's lock flag. onDestroy clears the presenter
 * and the refresh layout, and loadClassifications asserts the presenter, so it only works between
 * onCreateView and onDestroy.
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
import app.util.ArcadeUtil
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.MachineClassificationBean
import com.melvilia.toparcade.tools.Logger
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.view.ShapeTextView

class ArcadeFragment : MachineListFragment() {

    private lateinit var fragmentView: View
    private lateinit var recyclerCoin: RecyclerView
    private lateinit var tvRefresh: ShapeTextView
    private lateinit var tvRoomLock: ShapeTextView
    private var self: ArcadeFragment? = null

    override fun loadClassifications() {
        // The request uses the stored user id, and the presenter must be non-null here, which
        // holds only from onCreateView until onDestroy.
        presenter!!.findMachinesByBigType(SPUtil.getUserId(requireContext()), DEFAULT_TYPE, object : MachineClassificationCallback {
            override fun onSuccess(bean: MachineClassificationBean?) {
                swipeRefreshLayout?.let {
                    // Refreshing is stopped and the toast shown only while it is refreshing, so ordinary
                    // loads from onResume stay silent.
                    if (it.isRefreshing) {
                        swipeRefreshLayout!!.run {
                            isRefreshing = false
                            ToastUtil.showMessage(requireContext(), "刷新成功")
                        }
                    }
                }

                // Both the bean and its machine list are asserted non-null, so a success carrying
                // either as null throws instead of showing an empty grid.
                val machineDatas = bean!!.machineDatas!!
                synchronized(machineDatas) {
                    // Sorting runs on a newly started thread rather than in this callback; the
                    // runnable is given this fragment so it can reach the fragment's state.
                    SortMachinesRunnable(this@ArcadeFragment, machineDatas).run {
                        Thread(this).start()
                    }
                }

                //房间是否锁定
                tvRoomLock.visibility = if (bean.isLock == 0) View.GONE else View.VISIBLE
            }

            override fun onError(errorCode: Int) {
                swipeRefreshLayout?.let {
                    if (it.isRefreshing) swipeRefreshLayout!!.isRefreshing = false
                }
                // requireContext throws once the fragment is detached, so the error dialog is
                // shown only while added, but the spinner is still reset above.
                if (isAdded) {
                    ArcadeUtil.showError(errorCode, "网络发生错误，请重试。", requireContext())
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.tab_arcade_fragment, container, false).also { fragmentView = it }.also {
            // The presenter is created here so it exists before onResume first calls
            // loadClassifications.
            presenter = ApiService.getInstance(requireContext())
        }

    override fun onDestroy() {
        super.onDestroy()
        // With the refresh layout cleared, a callback that arrives later skips its refresh
        // handling through the ?.let checks.
        presenter = null
        swipeRefreshLayout = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) Logger.d("hidden") else Logger.d("show")
    }

    override fun onResume() {
        super.onResume()
        Logger.d("onResume")
        // The lock label starts hidden on every resume and is shown again only if the load result
        // reports a locked room.
        tvRoomLock.visibility = View.GONE
        loadClassifications()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainHandler = Handler(requireContext().mainLooper)
        recyclerCoin = view.findViewById(R.id.recycler_coin)
        tvRefresh = view.findViewById(R.id.tv_refresh)
        tvRoomLock = view.findViewById(R.id.tv_room_lock)
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)

        recyclerCoin.run {
            layoutManager = GridLayoutManager(requireContext(), 2)
            // The adapter starts with no data and is kept in the fragment's field so that later
            // updates reach the same instance the RecyclerView shows.
            this@ArcadeFragment.adapter = MachineListAdapter(null, requireContext())
            adapter = this@ArcadeFragment.adapter
        }

        // Pull-to-refresh, the refresh label and the lock label each get a listener that holds
        // this fragment.
        swipeRefreshLayout!!.setOnRefreshListener(ClickGuardedRefreshListener(this))

        tvRefresh.setOnClickListener(ClickRefreshListener(this))

        tvRoomLock.setOnClickListener(UserInfoClickListener(this))
    }

}
