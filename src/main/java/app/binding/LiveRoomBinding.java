/*
 * Keeps 13 of the 39 constructor arguments as public final fields and discards the rest. Two
 * nested bindings, a ScoreBinding and an ItemBinding, are stored whole, so their own fields are
 * reached through itemLayout0 and itemLayout1. The SurfaceView, the TXCloudVideoView, the message
 * RecyclerView, the DanMuView and the TextEditTextView are received but not stored.
 */
package app.binding;

import android.view.SurfaceView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.melvilia.toparcade.ui.view.DanMuView;
import com.melvilia.toparcade.ui.view.ShapeTextView;
import com.melvilia.toparcade.ui.view.ShapeTextViewDarkColor;
import com.melvilia.toparcade.ui.view.TextEditTextView;

/**
 * 直播间页面
 */
public final class LiveRoomBinding {

    public final RelativeLayout rootView;
    /**
     * Nested ScoreBinding; its six fields, such as tvName and tvSelect, are reached through this
     * reference rather than copied into this class.
     */
    public final ScoreBinding itemLayout0;
    /**
     * Nested ItemBinding, exposing its seven kept views, such as ivBanner, rlLeft and
     * tvLeftVersion.
     */
    public final ItemBinding itemLayout1;
    public final LinearLayoutCompat layoutBottom;
    public final LinearLayoutCompat layoutBottomBar;
    public final LinearLayoutCompat layoutBottomBar2;
    public final RecyclerView leftRecyclerView;
    public final RecyclerView rightRecyclerView;
    public final RelativeLayout layoutCatchLoach;
    public final ShapeTextViewDarkColor tvHbNumber;
    public final ShapeTextView tvMiddleLoach;
    public final TextView tv_no_wa;
    public final AppCompatTextView tvRoomManageNum;

    /**
     * Only the 13 arguments assigned below survive. Among those dropped are tvMachineCode,
     * layoutSurfaceView and tvLoachWait. Reaching any dropped view from an instance requires
     * adding both a field and an assignment.
     */
    public LiveRoomBinding(RelativeLayout rootView, DanMuView danmuView,
                           TextEditTextView editView, ScoreBinding itemLayout0, ItemBinding itemLayout1,
                           AppCompatImageView ivShowLogo, LinearLayoutCompat layoutChargingTips,
                           LinearLayoutCompat layoutFullConsume, LinearLayoutCompat layoutTopBar,
                           LinearLayoutCompat layoutBottom, LinearLayoutCompat layoutBottomBar,
                           LinearLayoutCompat layoutButtonGroup, RelativeLayout layoutChargingTipsL,
                           LinearLayoutCompat layoutBottomBar2, RecyclerView leftRecyclerView,
                           RecyclerView messageRecyclerView, RecyclerView rightRecyclerView,
                           RelativeLayout layoutSurfaceView, RelativeLayout layoutTopOverlay,
                           RelativeLayout layoutCatchLoach, RelativeLayout layoutVideo,
                           SurfaceView surfaceView, ShapeTextViewDarkColor tvFolkPrice,
                           AppCompatTextView tvFolkPriceName, ShapeTextView tvFolkPriceUnit,
                           AppCompatTextView tvLiveRoomHt, AppCompatTextView tvLiveRoomTime,
                           AppCompatTextView tvLiveRoomVipc, ShapeTextViewDarkColor tvHbNumber,
                           AppCompatTextView tvLiveTaskC, AppCompatTextView tvMachineCode,
                           ShapeTextView tvMiddleLoach, AppCompatTextView tvPrice,
                           AppCompatTextView tvRoomTitle, AppCompatTextView tvTop,
                           TextView tv_no_wa, ShapeTextViewDarkColor tvLoachWait,
                           AppCompatTextView tvRoomManageNum,
                           TXCloudVideoView viewWative) {
        this.rootView = rootView;
        this.itemLayout0 = itemLayout0;
        this.itemLayout1 = itemLayout1;
        this.layoutBottom = layoutBottom;
        this.layoutBottomBar = layoutBottomBar;
        this.layoutBottomBar2 = layoutBottomBar2;
        this.leftRecyclerView = leftRecyclerView;
        this.rightRecyclerView = rightRecyclerView;
        this.layoutCatchLoach = layoutCatchLoach;
        this.tvHbNumber = tvHbNumber;
        this.tvMiddleLoach = tvMiddleLoach;
        this.tv_no_wa = tv_no_wa;
        this.tvRoomManageNum =tvRoomManageNum;
    }

}
