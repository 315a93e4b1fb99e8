/*
 * Shows a paged moment feed in a RecyclerView, with SwipeRefreshLayout for reloading and
 * SmartRefreshLayout for loading more. requestMoments resets to page 0 and sends the reply to
 * FirstPageCallback. That callback clears mMoments and passes the page on to MomentsLoadCallback.
 * The class is open: SquareFragment swaps layoutId and requestMoments but keeps this list, adapter
 * and paging state. A result from the detail page replaces the row at clickedPosition.
 */
package app.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callback.MomentListCallback
import app.net.callback.ApiService
import app.ui.adapter.GridAdapter
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.Moment
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 关注: the moments of the users you follow, paged, with like, follow and the author's card.
 * SquareFragment is the same list over all moments.
 */
open class FollowedMomentFragment : BaseFragment() {
    companion object {
        const val DEFAULT_PAGE = 0
    }

    /**
     * The page to request next; requestMoments resets it to DEFAULT_PAGE.
     */
    @JvmField
    var pageNum = DEFAULT_PAGE
    @JvmField
    var pageSize = 10
    /**
     * Changed in place and never reassigned, so anything holding this reference sees every reload
     * and append.
     */
    val mMoments = ArrayList<Moment>()
    val mSquareMomentAdapter = GridAdapter()
    lateinit var mTopArcadeRequest: ApiService
    lateinit var refreshLayout: SmartRefreshLayout
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /** The row whose detail page was opened last; its result replaces that row. */
    var clickedPosition = 0

    /**
     * A subclass layout must still contain swipeRefreshLayout, refreshLayout and recyclerView,
     * because onViewCreated looks them up.
     */
    open val layoutId: Int = R.layout.fragment_followed_moment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before requestMoments at the end of this method, which needs it because it is
        // lateinit.
        mTopArcadeRequest = getTopArcadeRequest()
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mSquareMomentAdapter.setClickListener(SquareItemClickListener(this))
        recyclerView.adapter = mSquareMomentAdapter
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setOnLoadMoreListener(FetchLoadListener(this))
        swipeRefreshLayout.setOnRefreshListener(FollowedMomentRefreshListener(this))
        // The first load runs after the refresh views are assigned, because its callbacks touch
        // them.
        requestMoments()
    }

    /**
     * Reloads from the first page.
     */
    open fun requestMoments() {
        // Reset before the call so the paging that follows counts from the first page.
        pageNum = DEFAULT_PAGE
        mTopArcadeRequest.listMomentsByFollowedUsers(SPUtil.getUserId(requireContext()), pageNum, pageSize,
            FirstPageCallback(this))
    }

    /**
     * MomentDetailActivity answers 1 with the changed moment (likes, comments, follow).
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The index check skips the update when the list has since been reloaded shorter than the
        // row that was opened.
        if (requestCode == 1 && resultCode == 1 && data != null && clickedPosition < mMoments.size) {
            mMoments[clickedPosition] = data.getSerializableExtra("momentInfo") as Moment
            mSquareMomentAdapter.notifyItemChanged(clickedPosition)
        }
    }

    /**
     * The first page replaces the list; the paging callbacks then append.
     */
    class FirstPageCallback(private val fragment: FollowedMomentFragment) : MomentListCallback {
        override fun onSuccess(moments: MutableList<Moment>?) {
            fragment.swipeRefreshLayout.isRefreshing = false
            // The list is cleared before delegating, so the first page replaces the old rows while
            // the rest of the handling is shared with MomentsLoadCallback.
            fragment.mMoments.clear()
            MomentsLoadCallback(fragment, fragment.refreshLayout).onSuccess(moments)
        }

        override fun onError(code: Int) {
            fragment.swipeRefreshLayout.isRefreshing = false
            // The reply may arrive after the fragment is detached, and requireContext would then
            // throw.
            if (fragment.isAdded) ToastUtil.showMessage(fragment.requireContext(), "加载失败，请重试")
        }
    }
}
