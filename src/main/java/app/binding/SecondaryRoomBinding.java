/*
 * Keeps 17 of the 61 views passed to its constructor as public final fields. Compared with
 * PlayRoomBinding, it keeps layoutButtonPrice2 instead of layoutButtonPrice, and it adds
 * layoutFullConsume, the three layoutOther panels and layoutPushCoinJumpBall. It drops
 * recyclerMessage, the network-fluctuation layouts and tvDeviceProcessing, which PlayRoomBinding
 * keeps. None of its three nested bindings is stored.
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

public final class SecondaryRoomBinding {

    public final RelativeLayout rootView;
    public final AppCompatImageView ivShowUserHead;
    /**
     * layoutButtonPrice, layoutButtonPrice3 and layoutButtonPrice4 are discarded; only this second
     * one is kept.
     */
    public final LinearLayoutCompat layoutButtonPrice2;
    public final LinearLayoutCompat layoutFullConsume;
    /**
     * The three layoutOther panels, L, C and R, are kept together, while layoutOtherPannel,
     * received alongside them, is not.
     */
    public final RelativeLayout layoutOtherL;
    public final RelativeLayout layoutOtherC;
    public final RelativeLayout layoutOtherR;
    /**
     * Of the two ShapeRelativeLayout arguments, layoutMainG2 and layoutMainG2Copy, only the first
     * is stored. A mix-up between them at a call site compiles and binds the wrong view.
     */
    public final ShapeRelativeLayout layoutMainG2;
    public final RelativeLayout layoutPushCoinJumpBall;
    public final AppCompatTextView messageRoomChargingTips;
    public final AppCompatImageView rightImgJt;
    public final ShapeTextView roomChargingTips;
    /**
     * Only the third price text view is kept; tvButtonPrice2 is dropped.
     */
    public final AppCompatTextView tvButtonPrice3;
    public final AppCompatTextView tvConsumption;
    public final SansFontTextView tvGameCoinOpt;
    public final ShapeTextView tvInturnTipsAdd;
    /**
     * tvMachineCode is stored, while tvDeviceProcessing, passed earlier, is not.
     */
    public final AppCompatTextView tvMachineCode;

    /**
     * Arguments are positional. The seventh, layoutGetCoin, is a ShapeLayoutBinding, and the
     * eighth, layoutGetCoin3, is a GetCoinBinding; none of the three nested bindings is kept.
     * layoutMainG1 here is a LinearLayoutCompat, unlike the ShapeRelativeLayout of the same name
     * in PlayRoomBinding, and it is dropped as well.
     */
    public SecondaryRoomBinding(RelativeLayout rootView,
                                 DanMuView danmuView,
                                 TextEditTextView editView,
                                 AppCompatImageView ivShowLogo,
                                 AppCompatImageView ivShowUserHead,
                                 CatchLoachBinding layoutCatchLoach,
                                 ShapeLayoutBinding layoutGetCoin,
                                 GetCoinBinding layoutGetCoin3,
                                 LinearLayoutCompat layoutBottom,
                                 LinearLayoutCompat layoutBottomBar,
                                 LinearLayoutCompat layoutButtonPrice,
                                 LinearLayoutCompat layoutButtonPrice2,
                                 LinearLayoutCompat layoutButtonPrice3,
                                 LinearLayoutCompat layoutButtonPrice4,
                                 LinearLayoutCompat layoutBottomBar2,
                                 LinearLayoutCompat layoutChargingTips,
                                 LinearLayoutCompat layoutFullConsume,
                                 LinearLayoutCompat layoutPendingPopup,
                                 LinearLayoutCompat layoutTop2,
                                 LinearLayoutCompat layoutTop3,
                                 LinearLayoutCompat layoutTop4,
                                 LinearLayoutCompat layoutTop5,
                                 LinearLayoutCompat layoutTop6,
                                 RecyclerView recyclerTop,
                                 RecyclerView recyclerTop2,
                                 RecyclerView recyclerMessage,
                                 RelativeLayout layoutInturnTips,
                                 RelativeLayout layoutInturnWrong,
                                 RelativeLayout layoutOtherL,
                                 RelativeLayout layoutOtherC,
                                 RelativeLayout layoutOtherR,
                                 LinearLayoutCompat layoutMainG1,
                                 ShapeRelativeLayout layoutMainG2,
                                 RelativeLayout layoutOtherPannel,
                                 ShapeRelativeLayout layoutMainG2Copy,
                                 RelativeLayout layoutPushCoinJumpBall,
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
        // Each of the 17 final fields must be assigned exactly once here for the class to compile.
        // The order of these lines has no effect.
        this.rootView = rootView;
        this.ivShowUserHead = ivShowUserHead;
        this.layoutButtonPrice2 = layoutButtonPrice2;
        this.layoutFullConsume = layoutFullConsume;
        this.layoutOtherL = layoutOtherL;
        this.layoutOtherC = layoutOtherC;
        this.layoutOtherR = layoutOtherR;
        this.layoutMainG2 = layoutMainG2;
        this.layoutPushCoinJumpBall = layoutPushCoinJumpBall;
        this.messageRoomChargingTips = messageRoomChargingTips;
        this.rightImgJt = rightImgJt;
        this.roomChargingTips = roomChargingTips;
        this.tvButtonPrice3 = tvButtonPrice3;
        this.tvConsumption = tvConsumption;
        this.tvGameCoinOpt = tvGameCoinOpt;
        this.tvInturnTipsAdd = tvInturnTipsAdd;
        this.tvMachineCode = tvMachineCode;
    }

}
