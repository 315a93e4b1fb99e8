/*
 * Shows machines returned by findMachinesByBigType (queried with the user id and 1) in a
 * two-column grid and reloads them on every resume. onCreateView must run first because it creates
 * the ApiService and a Handler on the main looper, and requestMachineList depends on them.
 * onViewCreated then binds the views and an adapter that starts with no data. On success the
 * response's machineDatas list goes to SortMachinesPostRunnable on a new thread, and tvRoomLock is
 * shown or hidden from the lock flag. Swipe, the refresh label and the lock label each get a
 * listener that receives this fragment.
 */
package app.ui.home

import android.annotation.SuppressLint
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

class CoinTabFragment : Fragment() {

	private lateinit var fragmentView: View

	private lateinit var recyclerCoin: RecyclerView
	private lateinit var tvRefresh: ShapeTextView
	private lateinit var tvRoomLock: ShapeTextView
	private lateinit var coinAdapter: MachineListAdapter
	lateinit var swipeRefreshLayout: SwipeRefreshLayout

	lateinit var mainHandler: Handler

	lateinit var topArcadeRequest: ApiService

	private var self: CoinTabFragment? = null

	/**
	 * Needs onViewCreated to have run, because both callbacks touch views. The success toast
	 * appears only when the swipe spinner is running, so a load started by onResume completes
	 * without a toast.
	 */
	fun requestMachineList() {
		topArcadeRequest
			.findMachinesByBigType(
				SPUtil.getUserId(requireContext()),
				1, object : MachineClassificationCallback {
					override fun onSuccess(bean: MachineClassificationBean?) {
						if (swipeRefreshLayout.isRefreshing) {
							swipeRefreshLayout.isRefreshing = false
							ToastUtil.showMessage(requireContext(), "刷新成功")
						}
						// Both `!!` throw NullPointerException if the response or its machineDatas
						// is null.
						val machineClassifications = bean!!.machineDatas!!
						// 在新线程中处理机台分类数据
						synchronized(machineClassifications) {
							// Sorting runs on its own thread. The runnable gets this fragment so
							// it can reach the adapter and handler.
							Thread(SortMachinesPostRunnable(this@CoinTabFragment,
								machineClassifications)).start()
						}
						// An isLock of 0 hides the lock label, and any other value shows it.
						tvRoomLock.visibility = if (bean.isLock == 0) View.GONE else View.VISIBLE
					}

					override fun onError(code: Int) {
						if (swipeRefreshLayout.isRefreshing) swipeRefreshLayout.isRefreshing = false
						// Checked because requireContext throws IllegalStateException once the
						// fragment is detached.
						if (isAdded)
							ArcadeUtil.showErrorToast(code, "网络发生错误，请重试。", requireContext())
					}

				})
	}

	fun getCoinAdapter() = coinAdapter

	@SuppressLint("InflateParams")
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		fragmentView = inflater.inflate(R.layout.tab_coin_fragment, container, false)

		topArcadeRequest = ApiService.getInstance(requireContext())

		// Bound to the main looper, so anything posted to it runs on the UI thread.
		mainHandler = Handler(requireContext().mainLooper)


		return fragmentView
	}

	@SuppressLint("NotifyDataSetChanged")
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		recyclerCoin = view.findViewById(R.id.recycler_coin)
		tvRefresh = view.findViewById(R.id.tv_refresh)
		tvRoomLock = view.findViewById(R.id.tv_room_lock)
		swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)


		recyclerCoin.layoutManager = GridLayoutManager(requireContext(), 2)
		// The adapter starts with a null list and is filled after the request returns.
		coinAdapter = MachineListAdapter(null, requireContext())
		recyclerCoin.adapter = getCoinAdapter()


		swipeRefreshLayout.setOnRefreshListener(GuardedRefreshListener(this@CoinTabFragment))

		tvRefresh.setOnClickListener(GuardedRefreshClickListener(this@CoinTabFragment))


		tvRoomLock.setOnClickListener(
			FastClickRequestClickListener(this@CoinTabFragment)
		)

	}

	override fun onDestroy() {
		super.onDestroy()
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
		// The lock label stays hidden until the fresh response sets it again.
		tvRoomLock.visibility = View.GONE
		requestMachineList()
	}

	companion object {
		const val VISIBLE = 0
	}


}
