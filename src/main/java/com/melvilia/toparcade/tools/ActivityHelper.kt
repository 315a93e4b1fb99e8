/*
 * Gathers the app's screen-to-screen navigation as static-style helpers in a companion object.
 * Each helper builds an explicit Intent for one target Activity, packs its arguments into a Bundle
 * under fixed string keys, and starts it. Targets without arguments go through the private
 * startActivity. Bean arguments such as address, machine and feedback details are serialised to
 * JSON strings with a new Gson instance, so the receiving screen must read the same key and parse
 * it into a matching type. Helpers that call startActivityForResult or finish() cast the Context
 * to Activity, so they need an Activity rather than an application context. mainFragmentToActivity
 * is the generic entry that reroutes a few classes onto the helpers that supply their arguments.
 */
package com.melvilia.toparcade.tools

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import app.enums.EnumHelper

import com.google.gson.Gson

import com.melvilia.toparcade.MainActivity2
import com.melvilia.toparcade.data.bean.AddressDetail
import com.melvilia.toparcade.data.bean.FeedBackDetail
import com.melvilia.toparcade.data.bean.MachineClassification.MachineDetail
import com.melvilia.toparcade.ui.activity.AboutUsActivity
import com.melvilia.toparcade.ui.activity.AddressAddActivity
import com.melvilia.toparcade.ui.activity.AddressListActivity
import com.melvilia.toparcade.ui.activity.AppStartActivity
import com.melvilia.toparcade.ui.activity.ArcadeActivity
import com.melvilia.toparcade.ui.activity.AttendActivity
import com.melvilia.toparcade.ui.activity.BagActivity
import com.melvilia.toparcade.ui.activity.BagConfirmOrderActivity
import com.melvilia.toparcade.ui.activity.BagOrderDetailActivity
import com.melvilia.toparcade.ui.activity.BagOrderListActivity
import com.melvilia.toparcade.ui.activity.BagOrderResultActivity
import com.melvilia.toparcade.ui.activity.BillActivity
import com.melvilia.toparcade.ui.activity.CoinActivity
import com.melvilia.toparcade.ui.activity.CouponActivity
import com.melvilia.toparcade.ui.activity.CouponUnavailableActivity
import com.melvilia.toparcade.ui.activity.DailyMissionActivity
import com.melvilia.toparcade.ui.activity.DollActivity
import com.melvilia.toparcade.ui.activity.EventDetailActivity
import com.melvilia.toparcade.ui.activity.EventListActivity
import com.melvilia.toparcade.ui.activity.FeedBackListActivity
import com.melvilia.toparcade.ui.activity.FeedbackActivity
import com.melvilia.toparcade.ui.activity.FeedbackDetailActivity
import com.melvilia.toparcade.ui.activity.FollowActivity
import com.melvilia.toparcade.ui.activity.GroupTogetherActivity
import com.melvilia.toparcade.ui.activity.GroupTogetherRecordActivity
import com.melvilia.toparcade.ui.activity.InviteActivity
import com.melvilia.toparcade.ui.activity.InviteRecordActivity
import com.melvilia.toparcade.ui.activity.LoginActivity
import com.melvilia.toparcade.ui.activity.LotteryCompeteActivity
import com.melvilia.toparcade.ui.activity.LotteryCompeteRuleActivity
import com.melvilia.toparcade.ui.activity.MachineClassificationActivity
import com.melvilia.toparcade.ui.activity.MessageActivity
import com.melvilia.toparcade.ui.activity.MessageCommentActivity
import com.melvilia.toparcade.ui.activity.MessageListActivity
import com.melvilia.toparcade.ui.activity.MessageThumbActivity
import com.melvilia.toparcade.ui.activity.MomentDetailActivity
import com.melvilia.toparcade.ui.activity.MomentPushActivity
import com.melvilia.toparcade.ui.activity.NobleActivity
import com.melvilia.toparcade.ui.activity.PersonalGrowthActivity
import com.melvilia.toparcade.ui.activity.PhotoViewActivity
import com.melvilia.toparcade.ui.activity.PrivacySettingActivity
import com.melvilia.toparcade.ui.activity.ProtocolActivity
import com.melvilia.toparcade.ui.activity.RemoveAccountActivity
import com.melvilia.toparcade.ui.activity.SettingActivity
import com.melvilia.toparcade.ui.activity.SinglePixelActivity
import com.melvilia.toparcade.ui.activity.UserInfoActivity
import com.melvilia.toparcade.ui.activity.UserLableActivity
import com.melvilia.toparcade.ui.activity.VPrivilegeActivity
import com.melvilia.toparcade.ui.activity.WalletActivity

import java.util.ArrayList

/**
 * Holds no state; every helper lives in the companion object, so Kotlin callers use
 * ActivityHelper.toXxx without creating an instance.
 */
class ActivityHelper {

    companion object {
        /**
         * Starts c1 with no extras; every helper whose target takes no arguments delegates here.
         */
        private fun startActivity(context: Context, c1: Class<*>) {
            context.startActivity(Intent(context, c1))
        }

        /**
         * Opens c1 from a generic entry point, and a null class opens nothing. Three classes are
         * rerouted so they get their extras: FollowActivity with selectedType 0,
         * AddressListActivity with type 1 as both extra and request code, and WalletActivity with
         * selectedType 0. Any other class starts bare.
         */
        fun mainFragmentToActivity(context: Context, c1: Class<*>?) {
            if (c1 == null) {
                return
            }
            if (c1 == FollowActivity::class.java) {
                toFollowActivity(context, 0)
                return
            }
            if (c1 == AddressListActivity::class.java) {
                toAddressListActivity(context, 1)
                return
            }
            if (c1 == WalletActivity::class.java) {
                toWalletActivity(context, 0)
                return
            }
            startActivity(context, c1)
        }

        fun toAboutUsActivity(context: Context) {
            startActivity(context, AboutUsActivity::class.java)
        }

        /**
         * type is written to the bundle and also used as the request code, so the caller's
         * onActivityResult can tell which mode returned; position travels unchanged. When detail
         * is null, the "address" key is absent from the extras.
         */
        fun toAddressAddActivity(
            context: Context,
            type: Int,
            detail: AddressDetail?,
            position: Int
        ) {
            val intent = Intent(context, AddressAddActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putInt("position", position)
            if (detail != null) {
                bundle.putString("address", Gson().toJson(detail))
            }
            intent.putExtras(bundle)
            (context as Activity).startActivityForResult(intent, type)
        }

        /**
         * Same pattern as toAddressAddActivity: type is both the "type" extra and the request
         * code, and mainFragmentToActivity passes 1.
         */
        fun toAddressListActivity(context: Context, type: Int) {
            val intent = Intent(context, AddressListActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("type", type)
            intent.putExtras(bundle)
            (context as Activity).startActivityForResult(intent, type)
        }

        fun toAppStartActivity(context: Context) {
            startActivity(context, AppStartActivity::class.java)
        }

        fun toArcadeActivity(context: Context, machineDetail: MachineDetail) {
            val intent = Intent(context, ArcadeActivity::class.java)
            val bundle = Bundle()
            bundle.putString("machineDetail", Gson().toJson(machineDetail))
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        fun toAttendActivity(context: Context) {
            startActivity(context, AttendActivity::class.java)
        }

        fun toBagActivity(context: Context) {
            startActivity(context, BagActivity::class.java)
        }

        fun toBagConfirmOrderActivity(context: Context) {
            startActivity(context, BagConfirmOrderActivity::class.java)
        }

        /**
         * Unlike the bean-taking helpers, orderDetail is passed as-is, so the caller supplies an
         * already serialised string.
         */
        fun toBagOrderDetailActivity(context: Context, orderDetail: String) {
            val intent = Intent(context, BagOrderDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putString("orderDetail", orderDetail)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        fun toBagOrderListActivity(context: Context) {
            startActivity(context, BagOrderListActivity::class.java)
        }

        /**
         * The new screen is started before the caller finishes; with finishCurrent = true the
         * caller leaves the back stack, and context must then be an Activity.
         */
        fun toBagOrderResultActivity(context: Context, finishCurrent: Boolean) {
            startActivity(context, BagOrderResultActivity::class.java)
            if (finishCurrent) {
                (context as Activity).finish()
            }
        }

        fun toBillActivity(context: Context) {
            startActivity(context, BillActivity::class.java)
        }

        fun toCoinActivity(context: Context, machineDetail: MachineDetail) {
            val intent = Intent(context, CoinActivity::class.java)
            val bundle = Bundle()
            bundle.putString("machineDetail", Gson().toJson(machineDetail))
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        /**
         * The Fragment is the launcher with request code 1, so the result comes back to that
         * Fragment's onActivityResult.
         */
        fun toCommentPushActivity(fragment: Fragment) {
            fragment.startActivityForResult(Intent(fragment.context, MomentPushActivity::class.java),
                                            1)
        }

        /**
         * selectedType is forwarded untouched under "selectedType", the same key used by
         * CouponUnavailableActivity, FollowActivity and WalletActivity.
         */
        fun toCouponActivity(context: Context, selectedType: Int) {
            val intent = Intent(context, CouponActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("selectedType", selectedType)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        fun toCouponUnavailableActivity(context: Context, selectedType: Int) {
            val intent = Intent(context, CouponUnavailableActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("selectedType", selectedType)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        fun toDailyMissionActivity(context: Context) {
            startActivity(context, DailyMissionActivity::class.java)
        }

        fun toDollActivity(context: Context, machineDetail: MachineDetail) {
            val intent = Intent(context, DollActivity::class.java)
            val bundle = Bundle()
            bundle.putString("machineDetail", Gson().toJson(machineDetail))
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        fun toEventDetailActivity(context: Context, eventId: String) {
            val intent = Intent(context, EventDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putString("eventId", eventId)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        fun toEventListActivity(context: Context) {
            startActivity(context, EventListActivity::class.java)
        }

        fun toFeedBackListActivity(context: Context) {
            startActivity(context, FeedBackListActivity::class.java)
        }

        /**
         * Request code 1 is used, so the calling Activity must handle that code in
         * onActivityResult to see the outcome.
         */
        fun toFeedbackActivity(activity: Activity) {
            activity.startActivityForResult(Intent(activity, FeedbackActivity::class.java), 1)
        }

        fun toFeedbackDetailActivity(context: Context, feedBackDetail: FeedBackDetail) {
            val intent = Intent(context, FeedbackDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putString("feedBackDetail", Gson().toJson(feedBackDetail))
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        fun toFollowActivity(context: Context, selectedType: Int) {
            val intent = Intent(context, FollowActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("selectedType", selectedType)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        /**
         * Chooses the game screen by asking EnumHelper in a fixed order: arcade, then coin, then
         * doll. A type matching several goes to the first match, and a type matching none opens
         * nothing and returns silently.
         */
        fun toGameActivity(mtype: Int, context: Context, machineDetail: MachineDetail) {
            if (EnumHelper.hasArcadeMachine(mtype)) {
                toArcadeActivity(context, machineDetail)
            } else if (EnumHelper.hasCoinMachine(mtype)) {
                toCoinActivity(context, machineDetail)
            } else if (EnumHelper.hasDollMachine(mtype)) {
                toDollActivity(context, machineDetail)
            }
        }


        fun toGroupTogetherActivity(context: Context) {
            startActivity(context, GroupTogetherActivity::class.java)
        }

        fun toGroupTogetherRecordActivity(context: Context) {
            startActivity(context, GroupTogetherRecordActivity::class.java)
        }

        fun toInviteActivity(context: Context) {
            startActivity(context, InviteActivity::class.java)
        }

        fun toInviteRecordActivity(context: Context) {
            startActivity(context, InviteRecordActivity::class.java)
        }

        @JvmStatic
        fun toLoginActivity(context: Context, finishCurrent: Boolean, isForceQuit: Boolean) {
            val intent = Intent(context, LoginActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean("isForceQuit", isForceQuit)
            intent.putExtras(bundle)
            context.startActivity(intent)
            if (finishCurrent) {
                (context as Activity).finish()
            }
        }

        fun toLotteryCompeteActivity(context: Context) {
            startActivity(context, LotteryCompeteActivity::class.java)
        }

        fun toLotteryCompeteRuleActivity(context: Context) {
            startActivity(context, LotteryCompeteRuleActivity::class.java)
        }

        /**
         * The extra key here is "selectedMachineType", not the "selectedType" key used by the
         * other selection helpers.
         */
        fun toMachineClassificationActivity(context: Context, selectedType: Int) {
            val intent = Intent(context, MachineClassificationActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("selectedMachineType", selectedType)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        /**
         * Same start-then-finish order as toBagOrderResultActivity; finishCurrent = true needs an
         * Activity context.
         */
        fun toMainActivity(context: Context, finishCurrent: Boolean) {
            startActivity(context, MainActivity2::class.java)
            if (finishCurrent) {
                (context as Activity).finish()
            }
        }

        fun toMessageActivity(context: Context) {
            startActivity(context, MessageActivity::class.java)
        }

        fun toMessageCommentActivity(context: Context) {
            startActivity(context, MessageCommentActivity::class.java)
        }

        fun toMessageListActivity(context: Context, type: Int) {
            val intent = Intent(context, MessageListActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("type", type)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        fun toMessageThumbActivity(context: Context) {
            startActivity(context, MessageThumbActivity::class.java)
        }

        /**
         * Fragment overload: it starts for a result with request code 1 so the Fragment hears
         * back. The Context overload below starts the same screen without a result.
         */
        fun toMomentDetailActivity(fragment: Fragment, momentId: String) {
            val intent = Intent(fragment.context, MomentDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putString("momentId", momentId)
            intent.putExtras(bundle)
            fragment.startActivityForResult(intent, 1)
        }

        fun toMomentDetailActivity(context: Context, momentId: String) {
            val intent = Intent(context, MomentDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putString("momentId", momentId)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        fun toNobleActivity(context: Context) {
            startActivity(context, NobleActivity::class.java)
        }

        fun toPersonalGrowthActivity(context: Context) {
            startActivity(context, PersonalGrowthActivity::class.java)
        }

        /**
         * position goes straight onto the Intent while the list goes into a Bundle. putExtras
         * merges the bundle into the same extras, so "position" and "list" arrive together.
         */
        fun toPhotoViewActivity(context: Context, mList: ArrayList<String>, position: Int) {
            val intent = Intent(context, PhotoViewActivity::class.java)
            val bundle = Bundle()
            bundle.putStringArrayList("list", mList)
            intent.putExtra("position", position)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        fun toPrivacySettingActivity(context: Context) {
            startActivity(context, PrivacySettingActivity::class.java)
        }

        fun toProtocolActivity(context: Context, protocolCode: String) {
            val intent = Intent(context, ProtocolActivity::class.java)
            val bundle = Bundle()
            bundle.putString("protocolCode", protocolCode)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        fun toRemoveAccountActivity(context: Context) {
            startActivity(context, RemoveAccountActivity::class.java)
        }

        fun toSettingActivity(context: Context) {
            startActivity(context, SettingActivity::class.java)
        }

        /**
         * Builds the Intent inline, which has the same effect as the private startActivity helper.
         */
        fun toSinglePixelActivity(context: Context) {
            context.startActivity(Intent(context, SinglePixelActivity::class.java))
        }

        fun toUserInfoActivity(context: Context) {
            startActivity(context, UserInfoActivity::class.java)
        }

        fun toUserLableActivity(context: Context) {
            startActivity(context, UserLableActivity::class.java)
        }

        fun toVPrivilegeActivity(context: Context) {
            startActivity(context, VPrivilegeActivity::class.java)
        }

        /**
         * mainFragmentToActivity reaches this with selectedType 0.
         */
        fun toWalletActivity(context: Context, selectedType: Int) {
            val intent = Intent(context, WalletActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("selectedType", selectedType)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }


}
