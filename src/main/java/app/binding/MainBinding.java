/*
 * Receives 26 views and nested bindings but keeps only the root LinearLayoutCompat. The other 25
 * arguments, among them two BannerViewPager instances, a VpSwipeRefreshLayout and five
 * RecyclerViews, are dropped.
 */
package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.toparcade.ui.view.VipFontTextView;
import com.melvilia.toparcade.ui.view.VpSwipeRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

public final class MainBinding {

    public final LinearLayoutCompat rootView;


    /**
     * The nested SideBarBinding and AutoScrollBinding store no views themselves, and they are not
     * kept here either. As a result, rootView is the only view an instance exposes, and any child
     * view has to be found beneath it.
     */
    public MainBinding(LinearLayoutCompat rootView,
                        BannerViewPager banner1,
                        BannerViewPager banner2,
                        SideBarBinding layoutSideBar,
                        AppCompatImageView img21,
                        AutoScrollBinding layoutAutoScroll,
                        LinearLayoutCompat layoutHeader,
                        LinearLayoutCompat layoutHeader2,
                        RecyclerView recyclerStatus,
                        RecyclerView statusContents,
                        RecyclerView recyclerTab,
                        ConstraintLayout real_status_bar,
                        RelativeLayout rl_content,
                        RelativeLayout rl_search,
                        RecyclerView rvHotGame,
                        VpSwipeRefreshLayout refreshLayout,
                        AppCompatTextView tvClassic,
                        AppCompatTextView tvAvator2,
                        AppCompatTextView tvHigh,
                        AppCompatTextView tvMsg,
                        VipFontTextView vpHotGame,
                        AppCompatTextView tvName,
                        TextView tvStart,
                        AppCompatImageView img11,
                        AppCompatImageView img22,
                        AppCompatTextView tvAvator22
    ) {
        this.rootView = rootView;
    }

}
