/*
 * Extends the followed feed with a horizontal row of shared live rooms above all users' moments.
 * loadMoments starts both requests independently, and the moments page goes through the inherited
 * FirstPageCallback. fastStartRoom runs a local entry check before asking the server, then routes
 * the reply through RoomEntryCallback3. The parent's refresh and load-more listeners are replaced
 * once the parent has set them up.
 */
package app.ui.home

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.SharingInfoListCallback
import app.ui.adapter.SharingAdapter
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.MachineClassification
import com.melvilia.toparcade.data.bean.SharingInfo
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.StatusCheck
import com.melvilia.toparcade.tools.ToastUtil

/**
 * 广场: the live rooms players share (a tap enters the machine) above every user's moments; the
 * moment list, like and follow are the followed feed's.
 */
class SquareFragment : FollowedMomentFragment() {
    val sharingList = ArrayList<SharingInfo>()
    private val sharingAdapter = SharingAdapter()

    override val layoutId: Int = R.layout.fragment_square

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The sharing row is wired before super.onViewCreated, because that call ends in
        // requestMoments, which here is loadMoments and fills sharingAdapter.
        val rvSharing = view.findViewById<RecyclerView>(R.id.rv_sharing)
        rvSharing.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        sharingAdapter.listener = SharingItemClickListener(this)
        rvSharing.adapter = sharingAdapter
        super.onViewCreated(view, savedInstanceState)
        // This must come after super, which installs FetchLoadListener and
        // FollowedMomentRefreshListener; these calls replace them.
        refreshLayout.setOnLoadMoreListener(LoadDataListener(this))
        swipeRefreshLayout.setOnRefreshListener(RechargeRefreshListener(this))
    }

    /**
     * The override makes the parent's initial load, and any other caller, reload both the sharing
     * row and the moments.
     */
    override fun requestMoments() {
        loadMoments()
    }

    /**
     * Reloads the sharing list and the first page of all moments.
     */
    fun loadMoments() {
        // The two requests can finish in either order. A sharing failure is ignored and keeps the
        // previous rooms.
        getTopArcadeRequest().listOnlineHotPlayers(SPUtil.getUserId(requireContext()), object : SharingInfoListCallback {
            override fun onSuccess(value: List<SharingInfo>) {
                sharingList.clear()
                sharingList.addAll(value)
                // The adapter is handed the same list object that was just refilled.
                sharingAdapter.sharingList = sharingList
                sharingAdapter.notifyDataSetChanged()
            }

            override fun onError(errCode: Int) {}
        })
        pageNum = DEFAULT_PAGE
        getTopArcadeRequest().listAllMoments(SPUtil.getUserId(requireContext()), pageNum, pageSize, FirstPageCallback(this))
    }

    /**
     * machineType is 0 coin, 1 arcade, 2 doll, as RoomEntryCallback3 routes it.
     */
    fun fastStartRoom(machineType: Int, machineDetail: MachineClassification.MachineDetail) {
        val checkResult = StatusCheck.isAllowEntryRoomCheck(getUserInfo(), machineDetail)
        // An empty result map, or an isAllow that isn't "true", blocks entry with tipStr as the
        // toast, and the server is never asked.
        if (checkResult.isEmpty() || !TextUtils.equals(checkResult["isAllow"], "true")) {
            ToastUtil.showMessage(requireContext(), checkResult["tipStr"])
            return
        }
        // Only a machine that passed the local check reaches the server's entry check.
        getTopArcadeRequest().checkRoomEntry(SPUtil.getUserId(requireContext()), machineDetail.machineId,
            RoomEntryCallback3(machineType, this, machineDetail))
    }
}
