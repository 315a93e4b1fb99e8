/*
 * Turns each server request into a parameter map plus an endpoint and sends it through HttpClient,
 * handing the reply to a response handler built from this client and the caller's callback. Most
 * methods clear the one shared params map, add their own fields and the inherited sessionToken,
 * then call httpClient.post with a URL from ArcadeUtil.concat; findFeedbackById and listCarousels
 * call get instead. The constructor must run first: it stores the application context, creates a
 * main-looper Handler and the HttpClient, and loads sessionToken from the login info saved through
 * SPUtil. postCommentReply and updateUserInfo send a map supplied by the caller instead of params,
 * and uploadPicture builds its own OkHttp multipart request. Four calls take no callback and pass
 * a shared handler instance, so their callers get no result.
 */
package app.net.callback;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import app.callback.ActualPaymentCallback;
import app.callback.AddressDetailCallback;
import app.callback.AddressListCallback;
import app.callback.AlipayCallback;
import app.callback.AttendInfoCallback;
import app.callback.BeforeEntryRoomCallback;
import app.callback.BillDetailListCallback;
import app.callback.CharterCardListCallback;
import app.callback.CouponListCallback;
import app.callback.DailyMissionListCallback;
import app.callback.DefaultConfigCallback;
import app.callback.EventDetailCallback;
import app.callback.EventDetailListCallback;
import app.callback.ExchangeLotteryCallback;
import app.callback.FeedBackDetailCallback;
import app.callback.FeedBackListCallback;
import app.callback.FollowedInfoCallback;
import app.callback.FollowedInfoListCallback;
import app.callback.FunctionConfigCallback;
import app.callback.GroupTogetherRecordListCallback;
import app.callback.GroupTogetherRuleListCallback;
import app.callback.HeadlineListCallback;
import app.callback.HomePageEventListCallback;
import app.callback.HotRecommendListCallback;
import app.callback.InviteCallback;
import app.callback.LockCardListCallback;
import app.callback.LoginCallback;
import app.callback.LotteryCompeteCallback;
import app.callback.LotteryCompeteRankCallback;
import app.callback.MachineClassificationCallback;
import app.callback.MembershipCallback;
import app.callback.MessageDataCallback;
import app.callback.MessageInfoListCallback;
import app.callback.MessageThumbListCallback;
import app.callback.MomentCallback;
import app.callback.MomentCommentListCallback;
import app.callback.MomentListCallback;
import app.callback.NobleRechargeListCallback;
import app.callback.OrderDetailListCallback;
import app.callback.PersonalGrowthCallback;
import app.callback.PlayGameCallback;
import app.callback.ProtocolCallback;
import app.callback.RankListCallback;
import app.callback.RankWithMyInfoCallback;
import app.callback.RechargeDetailListCallback;
import app.callback.RoomQueueCallback;
import app.callback.SharingInfoListCallback;
import app.callback.UniversalCallback;
import app.callback.UniversalMessageCallback;
import app.callback.UniversalSimpleCallback;
import app.callback.UploadPictureCallback;
import app.callback.UserInfoCallback;
import app.callback.UserLabelListCallback;
import app.callback.WxPayCallback2;

import app.util.ArcadeUtil;

import com.google.gson.Gson;
import com.melvilia.toparcade.tools.Logger;
import com.melvilia.toparcade.tools.SPUtil;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.File;
import java.io.Serializable;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Every request method here overrides ApiService. sessionToken is not declared in this class, so
 * it comes from ApiService; each request reads its current value when it runs, so a token set
 * later is picked up by later calls without rebuilding the client. Handlers are created with this
 * client as their first argument, which lets them reach its fields such as mainHandler.
 */
public class ApiClient extends ApiService {

    public static ApiClient instance;
    /**
     * Assigned once in the constructor and used for every request. uploadPicture also reads its
     * versionName, versionCode and client fields directly rather than going through post.
     */
    public HttpClient httpClient = null;
    /**
     * Holds the application context taken from the constructor argument, not the argument itself,
     * so the client keeps no reference to the caller's own context.
     */
    public Context appContext;
    /**
     * Bound to the application's main looper, so any Runnable posted to it, such as the results in
     * findMachinesByBigType, runs on the UI thread.
     */
    public Handler mainHandler;
    //调用HttpClient时所需参数
    public HashMap<String, Serializable> params;

    /**
     * Must be called before any request: it sets up the context, the main-thread handler, the HTTP
     * client and the shared map, and seeds sessionToken from stored login info.
     */
    public ApiClient(Context context) {
        // A null context is rejected here because getApplicationContext and getMainLooper below
        // would otherwise fail with a less clear error.
        if (context == null)
            throw new InvalidParameterException("TopArcadeRequest初始化错误：context不能为空！");
        this.appContext = context.getApplicationContext();
        this.mainHandler = new Handler(appContext.getMainLooper());

        httpClient = new HttpClient();

        // The single map reused by later requests. It starts empty, and most request methods clear
        // it before adding their own fields, so keys from one call do not leak into the next.
        params = new HashMap<>();
        // sessionToken is set only when stored login info exists; otherwise it keeps the value
        // ApiService gives it, and requests send that value under the token key until something
        // else sets it.
        if (SPUtil.getLoginInfo(appContext) != null) {
            sessionToken = SPUtil.getLoginInfo(appContext).getToken();
        }
    }

    /**
     * Sends all login fields in one post, including whatever token is current at the time. Unlike
     * the other calls, the endpoint is a complete address passed straight to post rather than a
     * base and path joined by ArcadeUtil.concat.
     */
    @Override
    public void login(String name, String userOpenid, String headIcon, String phoneNumber, String smsCode, String pid, String loginType, final LoginCallback callback) {
        params.clear();
        params.put("name", name);
        params.put("userOpenid", userOpenid);
        params.put("headimgurl", headIcon);
        params.put("loginType", loginType);
        params.put("phoneNumber", phoneNumber);
        params.put("smsCode", smsCode);
        params.put("pid", pid);
        // Before any login info has been stored this is whatever sessionToken held at
        // construction, so a first login sends that value.
        params.put("token", sessionToken);

        httpClient.post(params, "http://api.arcade.example/api_login", new LoginResponseHandler(this, callback));
    }

    /**
     * Starts or controls a game on a machine. operateType is passed through unchanged, and the
     * reply goes to a RecordResponseHandler wrapping the caller's PlayGameCallback.
     */
    @Override
    public void operateGame(String userId, String machineInfoId, String operateType, String userChartercardId, final PlayGameCallback callback) {
        params.clear();
        params.put("userId", userId);
        params.put("machineInfoId", machineInfoId);
        params.put("operateType", operateType);
        params.put("token", sessionToken);
        // TextUtils.isEmpty is true for both null and "", so the charter card id is sent only when
        // the caller supplies a non-empty value; passing null or "" leaves the key out of the
        // request entirely.
        if (!TextUtils.isEmpty(userChartercardId)) {
            params.put("userChartercardId", userChartercardId);
        }

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/machineInfo/operateGameApi"), new RecordResponseHandler(this, callback));
    }

    /**
     * Takes no callback: the shared EmptyResponseHandler.INSTANCE receives the reply, so the
     * caller learns nothing about success or failure.
     */
    @Override
    public void gameOperateByCmd(String userId, String machineInfoId, int commandType) {
        params.clear();
        params.put("userId", userId);
        params.put("machineInfoId", machineInfoId);
        // The int autoboxes to an Integer, which is Serializable, so numeric fields go into the
        // same map as the strings without conversion.
        params.put("commandType", commandType);
        params.put("token", sessionToken);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/machineInfo/gameOperateByCmdApi"), EmptyResponseHandler.INSTANCE);
    }

    /**
     * Paged request: currPage goes under pageCurNum and pageSize under pageSize, the same pair
     * most paged calls here use.
     */
    @Override
    public void generateInvitationCode(String userId, int currPage, int pageSize, final InviteCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("userId", userId);
        params.put("pageCurNum", currPage);
        params.put("pageSize", pageSize);
        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/inviteFriendsInfo/generateViewInvitationCodeApi"), new ErrorAwareResponseHandler(this, callback));
    }

    /**
     * The code argument is sent under the invitationCode key.
     */
    @Override
    public void saveInvitationCode(String userId, String code, final UniversalMessageCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("userId", userId);
        params.put("invitationCode", code);
        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/inviteFriendsInfo/saveInvitationCodeApi"), new BeanResponseListener(this, callback));
    }

    @Override
    public void findHotRecommend(String userId, final HotRecommendListCallback callback) {
        params.clear();
        params.put("userId", userId);
        params.put("token", sessionToken);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/hotRecommend/findDataApi"), new ListResponseListener(this, callback));
    }

    /**
     * operateQueueType is sent as an int; the reply is handled by a RoomQueueResponseHandler
     * wrapping the RoomQueueCallback.
     */
    @Override
    public void operateMachineQueue(String userId, int operateQueueType, String machineInfoId, final RoomQueueCallback callback) {
        params.clear();
        params.put("operateQueueType", operateQueueType);
        params.put("userId", userId);
        params.put("machineInfoId", machineInfoId);
        params.put("token", sessionToken);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/machineInfo/operateMachineRoomQueueApi"), new RoomQueueResponseHandler(this, callback));
    }

    @Override
    public void listMessages(String userId, final MessageDataCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("userId", userId);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/userMessageLog/queryMessageDataApi"), new BeanCodeListenerCallback(this, callback));
    }

    /**
     * Paged like the other message lists, with one optional filter added only when present.
     */
    @Override
    public void listActivityMessages(String userId, int currPage, int pageSize, String isSuspension, final EventDetailListCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("userId", userId);
        params.put("pageCurNum", currPage);
        params.put("pageSize", pageSize);
        // isSuspension is included only when non-empty; null or "" omits the key rather than
        // sending an empty value.
        if (!TextUtils.isEmpty(isSuspension)) {
            params.put("isSuspension", isSuspension);
        }

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/userMessageLog/queryActivityMessageDataApi"), new CardListResponseHandler(this, callback));
    }

    @Override
    public void listSysMessages(String userId, int currPage, int pageSize, final MessageInfoListCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("userId", userId);
        params.put("pageCurNum", currPage);
        params.put("pageSize", pageSize);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/userMessageLog/querySysMessageDataApi"), new ProfileResponseListener(this, callback));
    }

    /**
     * listReadComments and listReadLikes take the same arguments and callback type but post to
     * different endpoints and wrap the callback in different handler classes.
     */
    @Override
    public void listReadComments(String userId, int currPage, int pageSize, final MessageThumbListCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("userId", userId);
        params.put("pageCurNum", currPage);
        params.put("pageSize", pageSize);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/userMessageLog/findAllReadCommentApi"), new GenericBeanHandler(this, callback));
    }

    @Override
    public void listReadLikes(String userId, int currPage, int pageSize, final MessageThumbListCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("userId", userId);
        params.put("pageCurNum", currPage);
        params.put("pageSize", pageSize);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/userMessageLog/findAllReadLikesApi"), new LinkResponseHandler(this, callback));
    }

    @Override
    public void markAllMessagesRead(String userId, final UniversalMessageCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("userId", userId);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/userMessageLog/oneKeyReadApi"), new ChannelDetailHandler(this, callback));
    }

    /**
     * Sends only the token, user and machine; which card is unlocked is not part of the request.
     */
    @Override
    public void unlockCard(String userId, String machineInfoId, final UniversalMessageCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("userId", userId);
        params.put("machineInfoId", machineInfoId);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/machineInfo/unLockCardApi"), new BeanResponseHandler(this, callback));
    }

    /**
     * The charter card id is sent under the generic id key, next to machineInfoId.
     */
    @Override
    public void useLockCard(String userId, String machineInfoId, String userChartercardId, final UniversalMessageCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("userId", userId);
        params.put("machineInfoId", machineInfoId);
        params.put("id", userChartercardId);
        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/machineInfo/useLockCardApi"), new ShowResultHandler(this, callback));
    }

    /**
     * Paged coupon query with an optional type filter and an always-present status value.
     */
    @Override
    public void getCouponList(String userId, int currPage, int pageSize, String couponType, int isOverdue, final CouponListCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("userId", userId);
        // couponType is sent under currencyType, and only when non-empty.
        if (!TextUtils.isEmpty(couponType)) {
            params.put("currencyType", couponType);
        }
        // isOverdue is an int and is always sent, as statusType.
        params.put("statusType", isOverdue);
        params.put("pageSize", pageSize);
        params.put("pageCurNum", currPage);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/userCoupon/findUserCouponByCurrencyTypeApi"), new InfoResponseHandler(this, callback));
    }

    /**
     * parentId is sent as momentId, so a top-level comment is attached to a moment by its id.
     */
    @Override
    public void postComment(String userId, String parentId, String commentContent, final UniversalMessageCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("momentId", parentId);
        params.put("content", commentContent);
        params.put("userId", userId);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/momentComment/postComment"), new StatusResponseHandler(this, callback));
    }

    /**
     * Uses the caller's map instead of params: it is not cleared, gains a token entry that
     * replaces any token the caller put in, and is passed on as is, so the caller's map is changed
     * after this call returns.
     */
    @Override
    public void postCommentReply(HashMap<String, String> paramsInfo, final UniversalMessageCallback callback) {
        paramsInfo.put("token", sessionToken);

        httpClient.post(paramsInfo, ArcadeUtil.concat("http://api.arcade.example", "/momentComment/postCommentReply"), new ResultDataResponseHandler(this, callback));
    }

    /**
     * The moment and follow endpoints name the page field pageNum, while most other paged calls
     * here use pageCurNum.
     */
    @Override
    public void listMomentsByFollowedUsers(String userId, int currPage, int perPage, final MomentListCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("userId", userId);
        params.put("pageNum", currPage);
        params.put("pageSize", perPage);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/moment/getAllMomentByFollowedUser"), new BeanCallbackNotify(this, callback));

    }

    /**
     * followType is sent under the followStatus key; no page-number key other than pageNum is
     * sent.
     */
    @Override
    public void listFollowedOrFans(String userId, int followType, int statusType, int pageSize, final FollowedInfoListCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("userId", userId);
        params.put("followStatus", followType);
        params.put("pageNum", statusType);
        params.put("pageSize", pageSize);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/follow/getFollowedUserOrFans"), new CheckRoomHandler(this, callback));
    }

    /**
     * The id argument is sent as activityId together with the user id.
     */
    @Override
    public void findOfficialActivity(String id, String userId, final EventDetailCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("activityId", id);
        params.put("userId", userId);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/officialActivity/findActivityByIdApi"), new EventDetailResponseHandler(this, callback));
    }

    @Override
    public void listOnlineHotPlayers(String userId, final SharingInfoListCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("userId", userId);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/machineOnlineUsers/queryOnlineHotPlayUserDataApi"), new CodeResponseHandler(this, callback));
    }

    /**
     * Paged lock card list filtered by statusType; the reply goes to a NullableBeanHandler.
     */
    @Override
    public void listLockCards(String userId, int statusType, int pageCurNum, int pageSize, final CharterCardListCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("userId", userId);
        params.put("statusType", statusType);
        params.put("pageCurNum", pageCurNum);
        params.put("pageSize", pageSize);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/userCharterCard/findLockCardByCurrencyTypeApi"), new NullableBeanHandler(this, callback));
    }

    /**
     * The only request here whose response listener is written inline rather than as a named
     * handler class.
     */
    @Override
    public void findMachinesByBigType(String userId, int mType, MachineClassificationCallback callback) {
        params.clear();
        params.put("userId", userId);
        params.put("mType", mType);
        params.put("token", sessionToken);

        // HttpClient calls onResponse with the status code, a message and the raw data string;
        // this listener alone decides what the callback sees.
        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/machineInfo/findMachineByBigTypeApi"), new HttpClient.ResponseListener() {
            @Override
            public void onResponse(int code, String msg, String data) {
                // Results are delivered on the main thread
                if (200 == code) {
                    mainHandler.post(new MachineClassificationTask(callback, data));
                } else {
                    // Any other code, for example 500, is forwarded unchanged to onError; msg and
                    // data are not passed on in either branch.
                    mainHandler.post(() -> callback.onError(code));
                }
            }
        });
    }

    /**
     * Shares its callback type with findMachinesByBigType but posts to a different endpoint and
     * goes through a BeanTaskResponseHandler instead of an inline listener.
     */
    @Override
    public void findQuickStartMachines(final String userId, int mType, final MachineClassificationCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("userId", userId);
        params.put("mType", mType);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/machineInfo/findMachineInfoDataWhenQuickStartApi"), new BeanTaskResponseHandler(this, callback));
    }

    @Override
    public void checkRoomEntry(String userId, String machineInfoId, final BeforeEntryRoomCallback callback) {
        params.clear();
        params.put("userId", userId);
        // machineInfoId is optional; when null or "" the key is left out and only the user and
        // token are sent.
        if (!TextUtils.isEmpty(machineInfoId)) {
            params.put("machineInfoId", machineInfoId);
        }
        params.put("token", sessionToken);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/machineInfo/validityBeforeEnterRoomApi"), new CodeRouteHandler(this, callback));
    }

    /**
     * Ignores paging from the caller: statusType 0, page 0 and page size 20 are fixed values, sent
     * together with the machine type code.
     */
    @Override
    public void listCharterCardsInRoom(String userId, int mtypeCode, final CharterCardListCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("userId", userId);
        params.put("statusType", 0);
        params.put("mtypeCode", mtypeCode);
        params.put("pageCurNum", 0);
        params.put("pageSize", 20);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/userCharterCard/findCharterCardInRoomByCurrencyTypeApi"), new EntryResponseHandler(this, callback));
    }

    /**
     * The argument named rankType is sent as rankBigType and rankingType as rankType, so callers
     * must pass them in that order.
     */
    @Override
    public void getRankList(String userId, int rankType, int rankingType, final RankWithMyInfoCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("userId", userId);
        params.put("rankBigType", rankType);
        params.put("rankType", rankingType);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/rankingList/queryRankingAndMyApi"), new RankResponseHandler(this, callback));
    }

    @Override
    public void signIn(String userId, final UniversalMessageCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("userId", userId);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/sysSignReward/operateSignInApi"), new SimpleBeanHandler(this, callback));
    }

    @Override
    public void listSignRewards(String userId, final AttendInfoCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("userId", userId);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/sysSignReward/findAllDataApi"), new AttendResponseHandler(this, callback));
    }

    /**
     * signId is sent under personalSignId.
     */
    @Override
    public void savePersonalSign(String userId, String signId, final UniversalMessageCallback callback) {
        params.clear();
        params.put("userId", userId);
        params.put("token", sessionToken);
        params.put("personalSignId", signId);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/personalSignLibrary/personalSignSaveApi"), new ObjectResponseListener2(this, callback));
    }

    /**
     * Looks a user up by userCode only; no userId is sent. The two-string getUserInfo overload
     * below reaches a different endpoint with a different callback type.
     */
    @Override
    public void getUserInfo(String userCode, final UserInfoCallback callback) {
        params.clear();

        params.put("token", sessionToken);
        params.put("userCode", userCode);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/user/findInfoByUserCodeApi"), new LoginResponseListener(this, callback));
    }

    @Override
    public void listPersonalSigns(String userId, final UserLabelListCallback callback) {
        params.clear();
        params.put("userId", userId);
        params.put("token", sessionToken);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/personalSignLibrary/findAllDataApi"), new ListenerResponseHandler(this, callback));
    }

    /**
     * Maps the arguments to server keys: consignee to receiver, mobile to contact, shippingAddress
     * to selectAddress and detailAddress to specificAddress.
     */
    @Override
    public void saveReceivingAddress(String userId, String addrId, String consignee, String mobile, String shippingAddress, String detailAddress, String defaultReceiveAddress, final UniversalMessageCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("userId", userId);
        //非必填
        if (!TextUtils.isEmpty(addrId))
            params.put("id", addrId);
        params.put("receiver", consignee);
        params.put("contact", mobile);
        params.put("selectAddress", shippingAddress);
        params.put("specificAddress", detailAddress);
        // isDefault is sent as the caller's string and only when non-empty; otherwise the key is
        // absent.
        if (!TextUtils.isEmpty(defaultReceiveAddress)) {
            params.put("isDefault", defaultReceiveAddress);
        }

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/receivingAddressCfg/saveAdressApi"), new DataResponseListener(this, callback));
    }

    @Override
    public void listReceivingAddresses(String userId, int statusType, int currentPage, final AddressListCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("userId", userId);
        params.put("pageCurNum", statusType);
        params.put("pageSize", currentPage);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/receivingAddressCfg/findAllDataApi"), new ListResponseHandler(this, callback));
    }

    /**
     * Sends only the token and user id to the default-address endpoint.
     */
    @Override
    public void findDefaultAddress(String currentUserId, final AddressDetailCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("userId", currentUserId);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/receivingAddressCfg/findDefaultDataApi"), new DetailResponseListener(this, callback));
    }

    /**
     * goodsAmount is sent as an int under goodsNum, with the chosen receiving address id under
     * receivingAddressId.
     */
    @Override
    public void submitOrder(String userId, String receiveId, int goodsAmount, String goodsName, final UniversalMessageCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("userId", userId);
        params.put("receivingAddressId", receiveId);
        params.put("goodsNum", goodsAmount);
        params.put("goodsName", goodsName);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/userOrderRecord/submitOrderApi"), new CodeResponseHandlerB(this, callback));
    }

    /**
     * findDayTask and receiveDayTaskReward send the same two fields to different endpoints and
     * differ only in the callback and handler types.
     */
    @Override
    public void findDayTask(String currentUserId, final DailyMissionListCallback callback) {
        params.clear();
        params.put("userId", currentUserId);
        params.put("token", sessionToken);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/taskProcess/findDayTaskApi"), new ResultListener(this, callback));
    }

    @Override
    public void receiveDayTaskReward(String currentUserId, final UniversalMessageCallback callback) {
        params.clear();
        params.put("userId", currentUserId);
        params.put("token", sessionToken);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/taskProcess/receiveRewardDayTaskApi"), new ResultResponseHandler(this, callback));
    }

    /**
     * The growth-task pair below works the same way, except the reward call also names a taskId.
     */
    @Override
    public void findTaskGrow(String userId, final PersonalGrowthCallback callback) {
        params.clear();
        params.put("userId", userId);
        params.put("token", sessionToken);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/taskGrow/findTaskGrowByUserIdApi"), new CodeResponseListener(this, callback));
    }

    @Override
    public void receiveTaskGrowReward(String userId, String taskId, final UniversalMessageCallback callback) {
        params.clear();
        params.put("userId", userId);
        params.put("taskId", taskId);
        params.put("token", sessionToken);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/taskGrow/receiveRewardTaskGrowApi"), new BeanCallbackHandler(this, callback));
    }

    /**
     * Same keys as getRankList but a different endpoint and handler, both working with a
     * RankWithMyInfoCallback.
     */
    @Override
    public void getMyRankInfo(String userId, int bigType, int rankType, final RankWithMyInfoCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("userId", userId);
        params.put("rankBigType", bigType);
        params.put("rankType", rankType);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/rankingList/queryMyRankingApi"), new ItemResponseHandler(this, callback));
    }

    /**
     * rankBigType is fixed at 4 here and in the two queries that follow; timeType is sent as
     * rankType.
     */
    @Override
    public void queryOutbillRanking(String userId, int timeType, final RankListCallback callback) {
        params.clear();
        params.put("userId", userId);
        params.put("rankType", timeType);
        params.put("rankBigType", 4);
        params.put("token", sessionToken);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/outbillMatchUser/queryRankingApi"), new BeanCodeErrorCallback(this, callback));
    }

    @Override
    public void queryMyOutbillMatchInfo(String userId, int timeType, final LotteryCompeteRankCallback callback) {
        params.clear();
        params.put("userId", userId);
        params.put("rankType", timeType);
        params.put("rankBigType", 4);
        params.put("token", sessionToken);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/outbillMatchUser/queryOutbillMatchMyInfoApi"), new BeanCodeCallback(this, callback));
    }

    @Override
    public void queryMyOutbillMatch(String userId, int timeType, final LotteryCompeteCallback callback) {
        params.clear();
        params.put("userId", userId);
        params.put("rankType", timeType);
        params.put("rankBigType", 4);
        params.put("token", sessionToken);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/outbillMatchUser/queryOutbillMatchMyApi"), new ApiResponseListener(this, callback));
    }

    /**
     * Sends only the user and token; no match or time type is part of the sign-up request.
     */
    @Override
    public void signUpOutbill(String userId, final UniversalMessageCallback callback) {
        params.clear();
        params.put("userId", userId);
        params.put("token", sessionToken);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/outbillMatchUser/signUpApi"), new BeanResponseHandler3(this, callback));
    }

    /**
     * Takes no callback: the reply goes to the shared NoopResponseListener.INSTANCE. machineCode
     * is sent under machineInfoId.
     */
    @Override
    public void sendRoomChat(String userId, String machineCode, String content) {
        params.clear();
        params.put("token", sessionToken);
        params.put("userId", userId);
        params.put("machineInfoId", machineCode);
        params.put("chatContent", content);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/userRoomChat/addUserChatInfoApi"), NoopResponseListener.INSTANCE);
    }

    /**
     * Sends only the phone number and a token entry.
     */
    @Override
    public void sendSms(String phoneNumber, final UniversalMessageCallback callback) {
        params.clear();
        params.put("phoneNumber", phoneNumber);
        // The token entry is a constant here rather than sessionToken, so this request does not
        // depend on a stored session.
        params.put("token", "sToken");

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/sendMessage/sendApi"), new CodeResponseHandlerC(this, callback));
    }

    /**
     * type is sent under busyType.
     */
    @Override
    public void findBroadcastNotice(String type, final HeadlineListCallback callback) {
        params.clear();
        params.put("busyType", type);
        params.put("token", sessionToken);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/broadcastNotice/findDataApi"), new RoomResponseListener(this, callback));
    }

    @Override
    public void findNobleRecharge(String currentUserId, final NobleRechargeListCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("userId", currentUserId);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/sysNobleRecharge/findSysNobleRechargeDataApi"), new RoomResponseHandler(this, callback));
    }

    /**
     * This overload takes two ids and reaches the follow endpoint; Java picks it over
     * getUserInfo(String, UserInfoCallback) by the argument count and callback type.
     */
    @Override
    public void getUserInfo(String currentUserId, String followedUserId, final FollowedInfoCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("userId", currentUserId);
        params.put("otherUserId", followedUserId);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/follow/getUserInfo"), new DataResponseHandler(this, callback));
    }

    /**
     * The address id is sent under id together with the current user's id.
     */
    @Override
    public void deleteAddress(String currentUserId, String id, final UniversalMessageCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("userId", currentUserId);
        params.put("id", id);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/receivingAddressCfg/deleteByIdApi"), new BeanResponseHandler4(this, callback));
    }

    /**
     * imgs is sent unchanged as picList, so any joining of several pictures is up to the caller;
     * compare submitFeedback, which joins a list itself.
     */
    @Override
    public void pushMoment(String userId, String content, String imgs, String tag, final UniversalMessageCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("userId", userId);
        params.put("content", content);
        params.put("picList", imgs);
        // Only null skips the label; an empty string is still sent under lable, unlike the
        // TextUtils.isEmpty checks elsewhere.
        if (tag != null)
            params.put("lable", tag);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/moment/pushMoment"), new ResultOrFeedHandler(this, callback));
    }

    /**
     * Sends a feedback entry with its type, problem type, description and optional picture list.
     */
    @Override
    public void submitFeedback(int type, int questionType, ArrayList<String> images, String details, String userId, final UniversalCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("mtype", type);
        params.put("problemType", questionType);
        // images must not be null, since size() is called on it; an empty list leaves picList out.
        if (images.size() > 0) {
            // Picture URLs are sent as one comma-separated string
            StringBuilder picList = new StringBuilder();
            // For ["a.jpg","b.jpg"], i=0 appends a.jpg and i=1 appends ",b.jpg", giving
            // "a.jpg,b.jpg" with no leading or trailing comma.
            for (int i = 0; i < images.size(); i++) {
                if (i == 0)
                    picList.append(images.get(i));
                else
                    picList.append(",").append(images.get(i));
            }
            params.put("picList", picList.toString());
        }
        params.put("problemDescription", details);
        params.put("userId", userId);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/customerServiceFeedback/saveApi"), new HandlerResponseListener(this, callback));
    }

    /**
     * Only the token and the feedback id are sent; userId is not added to the map.
     */
    @Override
    public void findFeedbackById(String userId, String id, final FeedBackDetailCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("feedbackId", id);

        // Uses httpClient.get instead of post, one of the two GET requests here.
        httpClient.get(params, ArcadeUtil.concat("http://api.arcade.example", "/customerServiceFeedback/findFeedbackByIdApi"), new FeedBackDetailResponseHandler(this, callback));
    }

    @Override
    public void listFeedbacks(String userId, int currPage, int pageSize, final FeedBackListCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("pageCurNum", currPage);
        params.put("pageSize", pageSize);
        params.put("userId", userId);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/customerServiceFeedback/findFeedbackListApi"), new FeedBackListHandler(this, callback));
    }

    /**
     * id is sent as feedbackId and feedbackId as parentId, so the argument order decides which id
     * fills which key.
     */
    @Override
    public void replyFeedback(String userId, String id, String feedbackId, String replyInfo, final UniversalMessageCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("replyInfo", replyInfo);
        params.put("parentId", feedbackId);
        params.put("feedbackId", id);
        params.put("userId", userId);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/feedbackReply/saveApi"), new UniversalResponseHandler(this, callback));
    }

    /**
     * Every value here is a String, including thumbsStatus; beingThumbedUserId is sent as
     * likeUserId.
     */
    @Override
    public void thumbRank(String rankingBigType, String rankingType, String isThumbs, String userId, String beingThumbedUserId, final UniversalMessageCallback callback) {
        params.clear();
        params.put("rankBigType", rankingBigType);
        params.put("rankType", rankingType);
        params.put("thumbsStatus", isThumbs);
        params.put("userId", userId);
        params.put("likeUserId", beingThumbedUserId);
        params.put("token", sessionToken);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/rankingList/thumbsRankingApi"), new MessageResponseListener(this, callback));
    }

    /**
     * rows is the page size, sent under pageSize.
     */
    @Override
    public void listBillLogs(String userId, int currentPage, int rows, final BillDetailListCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("userId", userId);
        params.put("pageCurNum", currentPage);
        params.put("pageSize", rows);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/userBillLog/findDataByUserIdApi"), new BillListResponseHandler(this, callback));
    }

    /**
     * Same fields as listMomentsByFollowedUsers but a different endpoint and handler class.
     */
    @Override
    public void listAllMoments(String userId, int currPage, int perPage, final MomentListCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("userId", userId);
        params.put("pageNum", currPage);
        params.put("pageSize", perPage);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/moment/getAllMoment"), new ChildListResponseListener(this, callback));
    }

    @Override
    public void findCollageData(String userId, GroupTogetherRuleListCallback callback) {
        params.clear();
        params.put("userId", userId);
        params.put("token", sessionToken);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/sysCollageCfg/findCollageDataApi"), new CallbackResponseHandler(this, callback));
    }

    @Override
    public void listCollageRecords(String userId, int statusType, int currentPage, final GroupTogetherRecordListCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("userId", userId);
        params.put("pageCurNum", statusType);
        params.put("pageSize", currentPage);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/userCollageRecord/findUserCollageRecordApi"), new ReplyBeanHandler(this, callback));
    }

    /**
     * Only sends the request; this method does not change sessionToken or the stored login info.
     */
    @Override
    public void cancelAccount(String currentUserId, final UniversalMessageCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("userId", currentUserId);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/user/cancelAccountApi"), new BeanListenerCallback(this, callback));
    }

    @Override
    public void findFunctionConfig(String currentUserId, final FunctionConfigCallback arrayCallback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("userId", currentUserId);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/machineBigType/findBigTypeDataApi"), new LotteryResponseHandler(this, arrayCallback));
    }

    /**
     * A GET request, like findFeedbackById; the same params map is passed as for the POST calls.
     */
    @Override
    public void listCarousels(String currentUserId, final HomePageEventListCallback callback) {
        params.clear();
        params.put("userId", currentUserId);
        params.put("token", sessionToken);

        httpClient.get(params, ArcadeUtil.concat("http://api.arcade.example", "/carouselInfo/findPageApi"), new RawResponseHandler(this, callback));
    }

    /**
     * nums is a String and is sent as is under exchangeNum.
     */
    @Override
    public void exchangeLottery(String currentUserId, String nums, final ExchangeLotteryCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("userId", currentUserId);
        params.put("exchangeNum", nums);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/lotteryExchangeCfg/exchangeLotteryApi"), new ObjectResponseListener(this, callback));
    }

    /**
     * Needs no user: the token is the only parameter.
     */
    @Override
    public void getCommonDataInfo(final DefaultConfigCallback callback) {
        params.clear();
        params.put("token", sessionToken);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/dataItemCfg/getDataInfoCommonApi"), new BeanWithDataCallback(this, callback));
    }

    @Override
    public void recordRepairLog(String userId, String machineInfoId, final UniversalMessageCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("userId", userId);
        params.put("machineInfoId", machineInfoId);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/userMachineRepairLog/recordUserMachineRepairLogApi"), new ChannelBeanHandler(this, callback));
    }

    @Override
    public void listOrders(String userId, int currPage, int pageSize, final OrderDetailListCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("userId", userId);
        params.put("pageCurNum", currPage);
        params.put("pageSize", pageSize);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/userOrderRecord/findAllDataApi"), new ApiPostResponseListener(this, callback));
    }

    /**
     * payType is an int sent under currencyType.
     */
    @Override
    public void listRechargeByType(String userId, int payType, final RechargeDetailListCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("userId", userId);
        params.put("currencyType", payType);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/sysRechargeList/findAllDataByTypeApi"), new RechargeListResponseListener(this, callback));
    }

    @Override
    public void findProtocolByCode(String code, final ProtocolCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("protocolCode", code);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/protocolConfigurationInfo/findProtocolCfgInfoByCodeApi"), new StatusResponseHandler2(this, callback));
    }

    /**
     * showNumber is the page size and startPage the page number.
     */
    @Override
    public void listVipLevels(String userId, int startPage, int showNumber, final MembershipCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("userId", userId);
        params.put("pageSize", showNumber);
        params.put("pageCurNum", startPage);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/membershipLevelInfo/findVipDataApi"), new AckResponseHandler(this, callback));
    }

    /**
     * couponId is sent as userCouponId and id as sysRechargeId.
     */
    @Override
    public void checkCouponValidity(String couponId, String id, final ActualPaymentCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("userCouponId", couponId);
        params.put("sysRechargeId", id);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/userCoupon/checkUserValidityCouponByIdApi"), new PaymentResponseHandler(this, callback));
    }

    /**
     * payByWeChat and payByAlipay take the same arguments and build the same keys; they differ
     * only in endpoint, callback type and handler class.
     */
    @Override
    public void payByWeChat(String userId, String rechargeId, String couponId, int payType, String userCouponId, String sysCollageId, final WxPayCallback2 callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("userId", userId);
        params.put("id", rechargeId);
        params.put("payType", payType);
        // Each of the three optional ids is added only when non-empty; couponId goes under
        // activityId.
        if (!TextUtils.isEmpty(userCouponId)) {
            params.put("userCouponId", userCouponId);
        }
        if (!TextUtils.isEmpty(couponId)) {
            params.put("activityId", couponId);
        }
        if (!TextUtils.isEmpty(sysCollageId)) {
            params.put("sysCollageId", sysCollageId);
        }

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/payment/weChatPayApi"), new ListResponseListener2(this, callback));
    }

    @Override
    public void payByAlipay(String userId, String rechargeId, String couponId, int payType, String userCouponId, String sysCollageId, final AlipayCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("userId", userId);
        params.put("id", rechargeId);
        params.put("payType", payType);
        if (!TextUtils.isEmpty(userCouponId)) {
            params.put("userCouponId", userCouponId);
        }
        if (!TextUtils.isEmpty(couponId)) {
            params.put("activityId", couponId);
        }
        if (!TextUtils.isEmpty(sysCollageId)) {
            params.put("sysCollageId", sysCollageId);
        }

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/payment/aliPayApi"), new BeanOrErrorHandler(this, callback));
    }

    /**
     * thumbsStatus is an int here, while thumbRank sends it as a String.
     */
    @Override
    public void thumbsMoment(String userId, String momentId, int thumbsStatus, final UniversalMessageCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("userId", userId);
        params.put("momentId", momentId);
        params.put("thumbsStatus", thumbsStatus);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/moment/thumbsMoment"), new ConfigResponseListener(this, callback));
    }

    /**
     * Paged charter card list; compare listCharterCardsInRoom, which fixes status, page and size.
     */
    @Override
    public void listCharterCards(String userId, int statusType, int currPage, int pageSize, final CharterCardListCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("userId", userId);
        params.put("statusType", statusType);
        params.put("pageCurNum", currPage);
        params.put("pageSize", pageSize);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/userCharterCard/findCharterCardByCurrencyTypeApi"), new NotNullBeanCallback(this, callback));
    }

    /**
     * tid is sent as momentId.
     */
    @Override
    public void listMomentComments(String userId, String tid, final MomentCommentListCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("userId", userId);
        params.put("momentId", tid);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/momentComment/getCommentList"), new BeanResponseHandler2(this, callback));

    }

    @Override
    public void getMomentInfo(String userId, String tid, final MomentCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("userId", userId);
        params.put("momentId", tid);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/moment/getMomentInfoById"), new BeanCallbackWithNotify(this, callback));
    }

    /**
     * Uses the same fixed statusType 0, page 0 and page size 20 as listCharterCardsInRoom, but
     * returns lock cards.
     */
    @Override
    public void listLockCardsInRoom(String userId, int mtypeCode, final LockCardListCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("userId", userId);
        params.put("statusType", 0);
        params.put("mtypeCode", mtypeCode);
        params.put("pageCurNum", 0);
        params.put("pageSize", 20);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/userCharterCard/findLockCardInRoomByCurrencyTypeApi"), new NullableBeanCallback(this, callback));
    }

    @Override
    public void listPopularMoments(String userId, final MomentListCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("userId", userId);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/moment/findMomentPopularListApi"), new ConfirmResponseHandler(this, callback));
    }

    /**
     * Posts to the same endpoint as gameOperateByCmd with extra fields and no callback; the reply
     * goes to the shared ResponseCodeHandler.instance.
     */
    @Override
    public void gameOperateWithLaunches(String userId, String machineId, int launches, int times) {
        params.clear();
        params.put("userId", userId);
        params.put("machineInfoId", machineId);
        // launches is sent as commandType.
        params.put("commandType", launches);
        params.put("coinTimes", times);
        // The same times value is sent under both coinTimes and launchesTimes.
        params.put("launchesTimes", times);
        params.put("token", sessionToken);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/machineInfo/gameOperateByCmdApi"), ResponseCodeHandler.instance);
    }

    /**
     * Takes no callback; the reply goes to the shared EmptyResultCallback.INSTANCE. onlyCode is
     * sent as userCode.
     */
    @Override
    public void heartbeatGameUser(String onlyCode, String machineId) {
        params.clear();
        params.put("token", sessionToken);
        params.put("userCode", onlyCode);
        params.put("machineInfoId", machineId);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/machineOnlineUsers/updateGameUserHeartbeatApi"), EmptyResultCallback.INSTANCE);
    }

    /**
     * uid is sent as userCode and cid as machineInfoId, the same keys heartbeatGameUser uses.
     */
    @Override
    public void findLastOnlineUser(String uid, String cid, final UniversalMessageCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("userCode", uid);
        params.put("machineInfoId", cid);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/machineOnlineUsers/findLastOnlineUserInfoApi"), new BeanOrTaskHandler(this, callback));
    }

    /**
     * currentUserId is the one following and userId the one being followed, sent as
     * followedUserId; followType goes under followStatus.
     */
    @Override
    public void followUser(String currentUserId, String userId, int followType, final UniversalSimpleCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("userId", currentUserId);
        params.put("followedUserId", userId);
        params.put("followStatus", followType);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/follow/followUser"), new BeanDataCallback(this, callback));
    }

    /**
     * type + "" turns the int into its decimal String; path is sent unchanged as imgData.
     */
    @Override
    public void uploadBase64Image(int type, String path, final UploadPictureCallback callback) {
        params.clear();
        params.put("busyType", type + "");
        params.put("imgData", path);
        params.put("token", sessionToken);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/fileUploadAdmin/uploadBase64"), new ArticleResponseListener(this, callback));
    }

    @Override
    public void uploadGameScreenshot(String userId, String operateTag, String gameBatchNo, String gameImgUrl, final UniversalMessageCallback callback) {
        params.clear();
        params.put("token", sessionToken);
        params.put("userId", userId);
        params.put("operateTag", operateTag);
        params.put("gameBatchNo", gameBatchNo);
        params.put("gameImgUrl", gameImgUrl);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/umUpanddownLog/screenshotWhenGoAndDownApi"), new BeanListenerCallbackB(this, callback));
    }

    /**
     * getDataInfoByCode and getDataInfoByTime build a new BeanOrListHandler each; the time variant
     * adds only a time field.
     */
    @Override
    public void getDataInfoByCode(String protocolNum, final UniversalMessageCallback callback) {
        params.clear();
        params.put("dataCode", protocolNum);
        params.put("token", sessionToken);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/dataItemCfg/getDataInfoByCodeApi"), new BeanOrListHandler(this, callback));
    }

    @Override
    public void getDataInfoByTime(String protocolNum, String time, final UniversalMessageCallback callback) {
        params.clear();
        params.put("dataCode", protocolNum);
        params.put("time", time);
        params.put("token", sessionToken);

        httpClient.post(params, ArcadeUtil.concat("http://api.arcade.example", "/dataItemCfg/getDataInfoByTimeApi"), new BeanOrListHandler(this, callback));
    }

    /**
     * Builds and sends the request directly on the OkHttp client instead of through
     * httpClient.post, so the picture can go as a multipart file.
     */
    @Override
    public void uploadPicture(int type, File file, final UploadPictureCallback callback) {
        this.params.clear();
        this.params.put("busyType", type + "");
        this.params.put("token", sessionToken);
        // These locals refer to the same objects as the fields, so later puts and removes on
        // params change the shared map.
        HttpClient httpClient = this.httpClient;
        HashMap<String, Serializable> params = this.params;
        String url = ArcadeUtil.concat("http://api.arcade.example", "/fileUploadAdmin/upload");
        UploadResponseHandler listener = new UploadResponseHandler(this, callback);
        // Platform and version fields come from httpClient and are added only for this upload.
        params.put("phoneSys", "android");
        params.put("versionNum", httpClient.versionName);
        params.put("versionCode", httpClient.versionCode);
        // A copy without the token is logged, so the token does not appear in the log output.
        HashMap<String, Serializable> loggedParams = new HashMap<>(params);
        loggedParams.remove("token");
        Logger.d(new Gson().toJson(loggedParams));
        // Multipart form: the parameters as a JSON part, then the file; the token goes in a header
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
        bodyBuilder.setType(MultipartBody.FORM);
        // Gson serializes params at this point, while the token entry is still in the map;
        // removing it later does not change this part. The part has no headers of its own.
        bodyBuilder.addPart(MultipartBody.Part.create(null, RequestBody.create(HttpClient.JSON_MEDIA_TYPE, new Gson().toJson(params))));
        String name = file.getName();
        MediaType mediaType = MediaType.parse("application/octet-stream");
        // The file is sent under the form field file with its own file name and a generic binary
        // media type.
        bodyBuilder.addFormDataPart("file", name, RequestBody.create(mediaType, file));
        MultipartBody body = bodyBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.method("POST", body);
        // The header is added only when a token is present; the value is cast to String.
        if (params.get("token") != null) {
            requestBuilder.addHeader("token", (String) params.get("token"));
        }
        Request request = requestBuilder.build();
        // Removing the token afterwards only affects the shared map; the request was already
        // built.
        params.remove("token");
        Call call = httpClient.client.newCall(request);
        JsonBodyCallback httpCallback = new JsonBodyCallback(httpClient, listener);
        // enqueue is asynchronous in OkHttp, so this method returns before the upload finishes and
        // the result reaches the callback through JsonBodyCallback and the listener.
        call.enqueue(httpCallback);
    }

    /**
     * Like postCommentReply, sends the caller's map with a token entry put into it, so the
     * caller's map gains or has its token replaced.
     */
    @Override
    public void updateUserInfo(HashMap<String, Serializable> paramsInfo, final UniversalSimpleCallback callback) {
        paramsInfo.put("token", sessionToken);

        httpClient.post(paramsInfo, ArcadeUtil.concat("http://api.arcade.example", "/user/updateUserInfo"), new SimpleResponseListener(this, callback));
    }

}
