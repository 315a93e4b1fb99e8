/*
 * Keeps 21 of the 60 constructor arguments as public final fields. The nested CatchLoachBinding
 * and GetCoinBinding are received but not stored, and neither stores views itself, so their child
 * views are reachable only by searching beneath rootView. The TXCloudVideoView, the surface-view
 * layout, the DanMuView, the TextEditTextView and both top RecyclerViews are also dropped.
 */
package app.binding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.melvilia.toparcade.ui.view.DanMuView;
import com.melvilia.toparcade.ui.view.SansFontTextView;
import com.melvilia.toparcade.ui.view.ShapeRelativeLayout;
import com.melvilia.toparcade.ui.view.ShapeTextView;
import com.melvilia.toparcade.ui.view.ShapeTextViewDarkColor;
import com.melvilia.toparcade.ui.view.TextEditTextView;

/**
 * 游戏直播间页面
 */
public final class PlayRoomBinding {

    public final RelativeLayout rootView;
    /**
     * ivShowUserHead is kept, while ivShowLogo, passed just before it, is not.
     */
    public final AppCompatImageView ivShowUserHead;
    /**
     * Only the first of the four button-price layouts is stored; layoutButtonPrice2 through
     * layoutButtonPrice4 are dropped.
     */
    public final LinearLayoutCompat layoutButtonPrice;
    public final LinearLayoutCompat layoutChargingTips;
    /**
     * recyclerMessage is the only one of the three RecyclerView arguments that is kept;
     * recyclerTop and recyclerTop2 are discarded.
     */
    public final RecyclerView recyclerMessage;
    public final RelativeLayout layoutNavigationBg;
    public final RelativeLayout layoutNetworkFluctuation;
    public final RelativeLayout layoutNetworkFluctuationL;
    public final LinearLayoutCompat llVideoIcon;
    /**
     * Both layoutMainG fields are ShapeRelativeLayout here; layoutOther, passed between them, is
     * not kept.
     */
    public final ShapeRelativeLayout layoutMainG1;
    public final ShapeRelativeLayout layoutMainG2;
    public final RelativeLayout layoutBalanceInsufficient;
    public final AppCompatTextView messageRoomChargingTips;
    public final AppCompatImageView rightImgJt;
    public final ShapeTextView roomChargingTips;
    /**
     * Only the third price text view is stored; tvButtonPrice2, passed alongside it, is not.
     */
    public final AppCompatTextView tvButtonPrice3;
    public final AppCompatTextView tvConsumption;
    public final AppCompatTextView tvDeviceProcessing;
    public final SansFontTextView tvGameCoinOpt;
    public final ShapeTextView tvInturnTipsAdd;
    /**
     * tvMachineCode is kept here, whereas LiveRoomBinding receives its own tvMachineCode and drops
     * it.
     */
    public final AppCompatTextView tvMachineCode;

    /**
     * Arguments are positional, and many share a type: there are sixteen LinearLayoutCompat and
     * fifteen AppCompatTextView parameters. Swapping two of the same type at a call site still
     * compiles and silently binds the wrong view to a field.
     */
    public PlayRoomBinding(RelativeLayout rootView,
                            DanMuView danmuView,
                            TextEditTextView editView,
                            AppCompatImageView ivShowLogo,
                            AppCompatImageView ivShowUserHead,
                            CatchLoachBinding layoutCatchLoach,
                            GetCoinBinding layoutGetCoin,
                            LinearLayoutCompat layoutBottom,
                            LinearLayoutCompat layoutBottomBar,
                            LinearLayoutCompat top_main,
                            LinearLayoutCompat layoutButtonPrice,
                            LinearLayoutCompat layoutButtonPrice2,
                            LinearLayoutCompat layoutButtonPrice3,
                            LinearLayoutCompat layoutButtonPrice4,
                            LinearLayoutCompat layoutBottomBar2,
                            LinearLayoutCompat layoutChargingTips,
                            LinearLayoutCompat layoutFullConsume,
                            LinearLayoutCompat layoutPendingPopup,
                            LinearLayoutCompat layoutTop2,
                            LinearLayoutCompat layoutTop5,
                            LinearLayoutCompat layoutTop6,
                            LinearLayoutCompat layoutTop4,
                            RecyclerView recyclerTop,
                            RecyclerView recyclerTop2,
                            RecyclerView recyclerMessage,
                            RelativeLayout layoutInturnTips,
                            RelativeLayout layoutInturnWrong,
                            RelativeLayout layoutNavigationBg,
                            RelativeLayout layoutNetworkFluctuation,
                            RelativeLayout layoutNetworkFluctuationL,
                            LinearLayoutCompat llVideoIcon,
                            ShapeRelativeLayout layoutMainG1,
                            RelativeLayout layoutOther,
                            ShapeRelativeLayout layoutMainG2,
                            RelativeLayout layoutBalanceInsufficient,
                            RelativeLayout layoutSurfaceView,
                            ShapeTextViewDarkColor tvFolkPrice,
                            AppCompatTextView tvFolkPriceName,
                            AppCompatTextView tvFolkPriceTitle,
                            ShapeTextView tvFolkPriceUnit,
                            AppCompatTextView messageRoomChargingTips,
                            AppCompatImageView rightImgJt,
                            AppCompatTextView tv1,
                            AppCompatTextView tv2,
                            AppCompatTextView tv3,
                            ShapeTextView roomChargingTips,
                            SansFontTextView tvAImage,
                            AppCompatTextView tvButtonPrice2,
                            AppCompatTextView tvButtonPrice3,
                            AppCompatTextView tvConsumption,
                            AppCompatTextView tvDeviceProcessing,
                            SansFontTextView tvGameCoinOpt,
                            SansFontTextView tvInturnTipsTitle,
                            ShapeTextView tvInturnTipsAdd,
                            AppCompatTextView tvLiveRoomHt,
                            AppCompatTextView tvLiveRoomTime,
                            AppCompatTextView tvLiveRoomVipc,
                            AppCompatTextView tvMachineCode,
                            AppCompatTextView tvPendingCount,
                            TXCloudVideoView viewWative) {
        this.rootView = rootView;
        this.ivShowUserHead = ivShowUserHead;
        this.layoutButtonPrice = layoutButtonPrice;
        this.layoutChargingTips = layoutChargingTips;
        this.recyclerMessage = recyclerMessage;
        this.layoutNavigationBg = layoutNavigationBg;
        this.layoutNetworkFluctuation = layoutNetworkFluctuation;
        this.layoutNetworkFluctuationL = layoutNetworkFluctuationL;
        this.layoutMainG1 = layoutMainG1;
        this.layoutMainG2 = layoutMainG2;
        this.layoutBalanceInsufficient = layoutBalanceInsufficient;
        this.messageRoomChargingTips = messageRoomChargingTips;
        this.rightImgJt = rightImgJt;
        this.roomChargingTips = roomChargingTips;
        this.tvButtonPrice3 = tvButtonPrice3;
        this.tvConsumption = tvConsumption;
        this.tvDeviceProcessing = tvDeviceProcessing;
        this.tvGameCoinOpt = tvGameCoinOpt;
        this.tvInturnTipsAdd = tvInturnTipsAdd;
        this.tvMachineCode = tvMachineCode;
        // Every final field must be assigned exactly once in this constructor or the class will
        // not compile. The order of these assignments has no effect, so setting llVideoIcon last
        // changes nothing.
        this.llVideoIcon = llVideoIcon;
    }

}
