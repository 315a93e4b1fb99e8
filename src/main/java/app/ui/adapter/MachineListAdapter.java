/*
 * Binds a mixed list for a BaseQuickAdapter RecyclerView: String entries render as section titles
 * and MachineClassification.MachineDetail entries as machine cards. For each card, convert chooses
 * which overlay, avatar and banner views show from the status code, adds a VIP label for a
 * positive entry VIP level, and fills in the logo, name and price. Logos load through Glide with
 * one shared RequestOptions built in the constructor.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.melvilia.toparcade.R;
import com.melvilia.toparcade.data.bean.MachineClassification;
import com.melvilia.toparcade.tools.Logger;

import java.util.ArrayList;
import java.util.List;

import app.enums.EnumHelper;
import app.ui.drawable.DrawableHolder;
import app.ui.drawable.RoundedBitmapTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import app.util.ArcadeUtil;

public class MachineListAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    /**
     * Used for resources, assets, colors and Glide requests when binding cards; it is set once in
     * the constructor.
     */
    public Context context;
    /**
     * Template for VIP label backgrounds; it stays null until the first card with an entry VIP
     * level above 0 is bound.
     */
    public GradientDrawable vipBackground;
    /**
     * Shared by every logo load: it applies RoundedBitmapTransform with argument 12 at HIGH
     * priority.
     */
    public RequestOptions requestOptions;

    public MachineListAdapter(List<Object> list, Context context) {
        super(null);
        this.context = context;
        requestOptions = new RequestOptions().transform(new RoundedBitmapTransform(12)).priority(Priority.HIGH);
        // Strings are section titles (type 1); every other item is a machine card (type 2).
        setMultiTypeDelegate(new MultiTypeDelegate<Object>() {
            @Override
            protected int getItemType(Object item) {
                return item instanceof String ? 1 : 2;
            }
        });
        // Layouts are registered on the delegate just set, so type 1 inflates tab_machine_title
        // and type 2 inflates tab_coin_fragment_adapter.
        MultiTypeDelegate<Object> multiTypeDelegate = getMultiTypeDelegate();
        multiTypeDelegate.registerItemType(1, R.layout.tab_machine_title);
        multiTypeDelegate.registerItemType(2, R.layout.tab_coin_fragment_adapter);
    }

    /**
     * Called for each bound row. The view type from the delegate decides the cast, so a type-1
     * item must be a String and a type-2 item a MachineDetail, or the cast throws
     * ClassCastException.
     */
    @Override
    public void convert(BaseViewHolder holder, Object obj) {
        String type_title;
        switch (holder.getItemViewType()) {
            case 1:
                type_title = (String) obj;
                ((TextView) holder.getView(R.id.tv_title)).setText(type_title);
                return;
            case 2:
                // This is the same view as rl_fixing below; its background here is replaced, with
                // argument 35, whenever the lock or repair overlay is shown.
                RelativeLayout rl_fixing1 = (RelativeLayout) holder.getView(R.id.rl_fixing);
                Context context = this.context;
                rl_fixing1.setBackground(DrawableHolder.createRoundedDrawable(context.getColor(R.color.black_trans_30), 50.0f));
                MachineClassification.MachineDetail machineDetail = (MachineClassification.MachineDetail) obj;

                // A detail without a machine id hides the whole card and returns before any status styling.
                if (machineDetail.getMachineId() == null) {
                    holder.getView(R.id.rl_all).setVisibility(View.GONE);
                    return;
                } else {
                    // Needed because a recycled holder may still be hidden from an earlier item
                    // that had no id.
                    holder.getView(R.id.rl_all).setVisibility(View.VISIBLE);
                }
                AppCompatImageView iv_logo = (AppCompatImageView) holder.getView(R.id.iv_logo);
                AppCompatImageView iv_playing_user = (AppCompatImageView) holder.getView(R.id.iv_playing_user);
                TextView tv_room_status = (AppCompatTextView) holder.getView(R.id.tv_room_status);
                TextView tv_limit_vip = (AppCompatTextView) holder.getView(R.id.tv_limit_vip);

                // The VIP label font is loaded from the app's assets on each card bind.
                tv_limit_vip.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/youshebiaotihei.ttf"));
                RelativeLayout rl_fixing = (RelativeLayout) holder.getView(R.id.rl_fixing);
                LinearLayoutCompat ll_sharing = (LinearLayoutCompat) holder.getView(R.id.ll_sharing);
                AppCompatImageView iv_sharing = (AppCompatImageView) holder.getView(R.id.iv_sharing);
                TextView tv_fixing = (AppCompatTextView) holder.getView(R.id.tv_fixing);
                Logger.d("machineDetail.getStatus():" + machineDetail.getStatus());

                // Only the codes "0", "1" and "2" are handled; any other code changes none of the
                // status views, which keep what they showed at their last bind.
                switch (machineDetail.getStatus()) {
                    // Status "0" shows the current player's avatar, a white status label, and the
                    // sharing banner with a yellow gradient and indicator image.
                    case "0":
                        //热玩中
                        iv_playing_user.setVisibility(View.VISIBLE);
                        tv_room_status.setVisibility(View.VISIBLE);
                        iv_sharing.setVisibility(View.VISIBLE);
                        rl_fixing.setVisibility(View.GONE);
                        ll_sharing.setVisibility(View.VISIBLE);
                        // ArcadeUtil.applyImageOptions adjusts the request before the player's
                        // image URL is loaded into the avatar view.
                        ArcadeUtil.applyImageOptions(Glide.with(context).load(machineDetail.getUserImg())).into((AppCompatImageView) holder.getView(R.id.iv_playing_user));
                        tv_room_status.setText("热玩中");
                        tv_room_status.setTextColor(Color.WHITE);
                        // Padding is reset here because status "2" sets 5 px side padding and the
                        // same view can be recycled between the two.
                        tv_room_status.setPadding(0, 0, 0, 0);
                        ll_sharing.setBackground(DrawableHolder.createGradientDrawable(100, 1, new int[]{
                                context.getColor(R.color.yellow_f4),
                                context.getColor(R.color.yellow_ff7)}));
                        iv_playing_user.setBackgroundDrawable(context.getDrawable(R.drawable.circle_yellow_ff7_machine_list_user));
                        Glide.with(context).load(R.drawable.sharing_indicator).into(iv_sharing);
                        // The lock overlay is used only in this status. With isLock "1" it shows
                        // the lock background and empty text; otherwise it is hidden and its
                        // background cleared.
                        if (machineDetail.getIsLock().equals("1")) {
                            rl_fixing.setVisibility(View.VISIBLE);
                            tv_fixing.setBackground(context.getDrawable(R.mipmap.item_lock_bg));
                            rl_fixing.setBackground(DrawableHolder.createRoundedDrawable(context.getColor(R.color.black_trans_30), 35.0f));
                            tv_fixing.setText("");


                        } else {
                            rl_fixing.setVisibility(View.GONE);
                            tv_fixing.setBackground(null);
                        }

                        break;
                    case "1":
                        //闲置中
                        rl_fixing.setVisibility(View.GONE);
                        ll_sharing.setVisibility(View.GONE);
                        iv_playing_user.setVisibility(View.GONE);
                        tv_room_status.setVisibility(View.GONE);
                        iv_sharing.setVisibility(View.GONE);
                        break;

                    case "2":
                        //维修中
                        iv_playing_user.setVisibility(View.VISIBLE);
                        tv_room_status.setVisibility(View.VISIBLE);
                        iv_sharing.setVisibility(View.GONE);
                        tv_fixing.setBackground(null);
                        tv_fixing.setText("维修中");
                        rl_fixing.setVisibility(View.VISIBLE);
                        ll_sharing.setVisibility(View.VISIBLE);
                        iv_playing_user.setImageDrawable(context.getDrawable(R.mipmap.room_fixing_user_bg));
                        iv_playing_user.setBackgroundDrawable(context.getDrawable(R.drawable.circle_grey_machine_list_user));
                        ll_sharing.setBackground(DrawableHolder.createGradientDrawable(100, 1, new int[]{
                                context.getColor(R.color.grey_c0),
                                context.getColor(R.color.text_colora),
                                context.getColor(R.color.grey_c0)}));
                        rl_fixing.setBackground(DrawableHolder.createRoundedDrawable(context.getColor(R.color.black_trans_30), 35.0f));
                        tv_room_status.setText("维修中");
                        tv_room_status.setTextColor(Color.WHITE);
                        tv_room_status.setPadding(5, 0, 5, 0);
                        break;
                }

                TextUtils.isEmpty(machineDetail.getUserImg());
                // Any positive level shows the label; 0 or below hides it, so a recycled card
                // loses an earlier label.
                if (machineDetail.getEntryVip() > 0) {
                    // One template drawable is built lazily; each VIP label gets its own copy of it.
                    if (vipBackground == null) {
                        vipBackground = new GradientDrawable();
                        // Pairs are x,y radii for top-left, top-right, bottom-right and
                        // bottom-left. 50,50 rounds top-left and bottom-right; top-right has x
                        // radius 0 and bottom-left is 0,0, so both stay square.
                        vipBackground.setCornerRadii(new float[]{50, 50, 0, 50, 50, 50, 0, 0});
                        vipBackground.setColor(Color.WHITE);
                    }
                    // A Drawable keeps one set of bounds and one callback, so each view needs its
                    // own instance from the shared constant state.
                    tv_limit_vip.setBackground(vipBackground.getConstantState().newDrawable());
                    // For example, a level of 3 shows "VIP3".
                    tv_limit_vip.setText("VIP" + machineDetail.getEntryVip());
                    tv_limit_vip.setVisibility(View.VISIBLE);
                } else {
                    tv_limit_vip.setVisibility(View.GONE);
                }
                Glide.with(context).load(machineDetail.getMachineLogo()).apply(requestOptions).into(iv_logo);
                String machineName = machineDetail.getMachineName();
                TextView tv_name = (TextView) holder.getView(R.id.tv_name);
                tv_name.setText(machineName);
                TextView price = (TextView) holder.getView(R.id.tv_price);
                // The price gets a per-play suffix; for example, a price of 20 shows "20/次".
                price.setText(machineDetail.getMachinePrice() + "/次");
                // The left-hand icon is the doll balance when hasDollMachine returns true for the
                // type code, and the coin otherwise.
                if (EnumHelper.hasDollMachine(machineDetail.getMtypeCode())) {
                    price.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.mipmap.room_doll_balance),
                            null, null, null);
                } else {
                    price.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.mipmap.coin),
                            null, null, null);
                }
        }
    }

    public void setData(List<Object> data) {
        // Null input becomes an empty list, so later item access never sees null.
        // The whole list is replaced and refreshed.
        setNewData((data == null) ? new ArrayList<Object>() : data);
    }
}
