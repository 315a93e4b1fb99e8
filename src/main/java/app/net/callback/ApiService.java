/*
 * Declares every server call the app makes, as one abstract class whose shared instance comes from
 * getInstance, which builds an ApiClient the first time and returns it typed as ApiService. Most
 * calls take a token string first and a typed callback last. Every abstract method returns void,
 * so results and failures come back only through that callback. A few calls take no callback at
 * all, so their caller learns nothing of the outcome. Paged calls take a page number, and some of
 * them also take a pageSize.
 */
package app.net.callback;

import android.content.Context;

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

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public abstract class ApiService {

    /**
     * Public, static and mutable, so it is shared by the whole process and any code can overwrite
     * it. It has no synchronization, so a write made on one thread is not guaranteed to be seen by
     * another.
     */
    public static String sessionToken = "";

    /**
     * Returns the single ApiClient and builds it from the given Context on the first call. Later
     * calls ignore their context argument, so whichever caller arrives first decides the Context
     * the client keeps.
     */
    public static ApiService getInstance(Context context) {
        // Locking on the class object makes the null check and the assignment one step, so two
        // threads calling at once cannot each build a separate client.
        synchronized (ApiService.class) {
            if (ApiClient.instance == null) ApiClient.instance = new ApiClient(context);
            return ApiClient.instance;
        }
    }

    /**
     * Both machine lookups answer through MachineClassificationCallback, so the result type alone
     * does not show which of the two produced it.
     */
    abstract public void findMachinesByBigType(String token, int bigType, MachineClassificationCallback callback);

    abstract public void findQuickStartMachines(String token, int machineType, MachineClassificationCallback callback);

    abstract public void getDataInfoByCode(String token, UniversalMessageCallback callback);

    abstract public void operateGame(String token, String machineId, String areaCode, String socketUrl, PlayGameCallback callback);

    abstract public void listCarousels(String token, HomePageEventListCallback callback);

    /**
     * Takes no token at all, only the callback.
     */
    abstract public void getCommonDataInfo(DefaultConfigCallback callback);

    abstract public void findBroadcastNotice(String token, HeadlineListCallback callback);

    /**
     * This call and gameOperateWithLaunches take no callback, so neither success nor failure
     * reaches the caller; the second adds a launches count to the same machineId and value.
     */
    abstract public void gameOperateByCmd(String token, String machineId, int value);

    abstract public void gameOperateWithLaunches(String token, String machineId, int value, int launches);

    /**
     * The screenshot goes as a base64 string, while uploadPicture takes a File.
     */
    abstract public void uploadGameScreenshot(String token, String machineNo, String areaCode, String base64Pic, UniversalMessageCallback callback);

    abstract public void checkCouponValidity(String token, String exchangeCode, ActualPaymentCallback callback);

    /**
     * machineId is an int here, whereas other machine calls take it as a string; state, machineId
     * and page are all ints, so passing them in the wrong order still compiles.
     */
    abstract public void getCouponList(String token, int state, int machineId, String bizType, int page, CouponListCallback callback);

    abstract public void recordRepairLog(String token, String machineInfoId, UniversalMessageCallback callback);

    /**
     * Neither upload takes a token. The same int type selector and UploadPictureCallback serve
     * both the base64 form and the File form.
     */
    abstract public void uploadBase64Image(int type, String base64, UploadPictureCallback callback);

    abstract public void uploadPicture(int type, File file, UploadPictureCallback callback);

    /**
     * Takes no token; seven string inputs come before the callback, so a misordered argument still
     * compiles.
     */
    abstract public void login(String phone, String vcode, String pCode, String pId, String pDeviceId, String pOs, String inviter, LoginCallback callback);

    abstract public void sendSms(String phoneNumber, UniversalMessageCallback callback);

    /**
     * Overloaded with the getUserInfo below: this one takes only the token and answers through
     * UserInfoCallback, the other adds userCode and answers through FollowedInfoCallback.
     */
    abstract public void getUserInfo(String token, UserInfoCallback callback);

    /**
     * Takes its fields as one map and has no separate token parameter.
     */
    abstract public void updateUserInfo(HashMap<String, Serializable> pmap, UniversalSimpleCallback callback);

    abstract public void listPersonalSigns(String token, UserLabelListCallback callback);

    abstract public void savePersonalSign(String token, String pSign, UniversalMessageCallback callback);

    abstract public void followUser(String token, String userCode, int followType, UniversalSimpleCallback callback);

    abstract public void saveInvitationCode(String token, String myInviteCode, UniversalMessageCallback callback);

    abstract public void generateInvitationCode(String token, int page, int pageSize, InviteCallback callback);

    abstract public void getMomentInfo(String token, String momentId, MomentCallback callback);

    abstract public void listFollowedOrFans(String token, int page, int pageSize, int followType, FollowedInfoListCallback callback);

    abstract public void getUserInfo(String token, String userCode, FollowedInfoCallback callback);

    /**
     * The three moment feeds share MomentListCallback; listPopularMoments is the only one without
     * page and pageSize.
     */
    abstract public void listAllMoments(String token, int page, int pageSize, MomentListCallback callback);
    abstract public void listPopularMoments(String token, MomentListCallback callback);
    abstract public void listMomentsByFollowedUsers(String token, int page, int pageSize, MomentListCallback callback);

    abstract public void listMomentComments(String token, String momentId, MomentCommentListCallback callback);

    abstract public void thumbsMoment(String token, String momentId, int connType, UniversalMessageCallback callback);

    abstract public void thumbRank(String token, String rankingCode, String rankingId, String anchorId, String watchTime, UniversalMessageCallback callback);

    abstract public void pushMoment(String token, String textInfo, String pictures, String areaCode, UniversalMessageCallback callback);
    abstract public void postComment(String token, String momentId, String commentInfo, UniversalMessageCallback callback);
    /**
     * Like updateUserInfo, the fields come as a map, here holding String values only, with no
     * separate token parameter.
     */
    abstract public void postCommentReply(HashMap<String, String> pmap, UniversalMessageCallback callback);

    /**
     * Both list calls take messageType before page; listActivityMessages also takes a title and
     * answers through EventDetailListCallback.
     */
    abstract public void listSysMessages(String token, int messageType, int page, MessageInfoListCallback callback);
    abstract public void listActivityMessages(String token, int messageType, int page, String title, EventDetailListCallback callback);

    abstract public void listMessages(String token, MessageDataCallback callback);

    /**
     * Here page comes before messageType, the reverse of listSysMessages. Both are ints, so
     * swapping them compiles without complaint; the same order holds for listReadComments.
     */
    abstract public void listReadLikes(String token, int page, int messageType, MessageThumbListCallback callback);

    abstract public void listReadComments(String token, int page, int messageType, MessageThumbListCallback callback);

    abstract public void markAllMessagesRead(String token, UniversalMessageCallback callback);

    abstract public void findLastOnlineUser(String token, String inviteCode, UniversalMessageCallback callback);

    /**
     * Takes no token and no callback, so a failed send is never reported to the caller.
     */
    abstract public void sendRoomChat(String message, String userCode, String inviteCode);

    abstract public void listOnlineHotPlayers(String token, SharingInfoListCallback callback);

    abstract public void findDefaultAddress(String token, AddressDetailCallback callback);
    /**
     * Takes no token, unlike the address calls around it. Seven strings come before the callback,
     * and the three region ids are among them.
     */
    abstract public void saveReceivingAddress(String name, String cPhone, String privinceId, String cityId, String regionId, String addressDetailInfo, String label, UniversalMessageCallback callback);
    abstract public void replyFeedback(String token, String questionContent, String picture, String productCode, UniversalMessageCallback callback);
    abstract public void listReceivingAddresses(String token, int page, int pageSize, AddressListCallback callback);
    abstract public void deleteAddress(String token, String cBean, UniversalMessageCallback callback);

    abstract public void listFeedbacks(String token, int page, int pageSize, FeedBackListCallback callback);

    abstract public void findFeedbackById(String token, String statusCode, FeedBackDetailCallback callback);


    /**
     * bigType and page are both ints, so the compiler cannot catch them being swapped.
     */
    abstract public void listVipLevels(String token, int bigType, int page, MembershipCallback callback);

    abstract public void listRechargeByType(String token, int page, RechargeDetailListCallback callback);

    abstract public void listBillLogs(String token, int type, int page, BillDetailListCallback callback);

    abstract public void findProtocolByCode(String token, ProtocolCallback callback);

    abstract public void findNobleRecharge(String token, NobleRechargeListCallback callback);

    /**
     * signUpOutbill takes no page; the three queries after it each take a page but report through
     * three different callback types.
     */
    abstract public void signUpOutbill(String token, UniversalMessageCallback callback);
    abstract public void queryMyOutbillMatch(String token, int page, LotteryCompeteCallback callback);
    abstract public void queryMyOutbillMatchInfo(String token, int page, LotteryCompeteRankCallback callback);
    abstract public void queryOutbillRanking(String token, int page, RankListCallback callback);

    abstract public void getDataInfoByTime(String token, String time, UniversalMessageCallback callback);

    abstract public void findFunctionConfig(String token, FunctionConfigCallback callback);

    abstract public void findDayTask(String token, DailyMissionListCallback callback);
    abstract public void receiveDayTaskReward(String token, UniversalMessageCallback callback);

    abstract public void findTaskGrow(String token, PersonalGrowthCallback callback);
    abstract public void receiveTaskGrowReward(String token, String uuid, UniversalMessageCallback callback);

    abstract public void listSignRewards(String token, AttendInfoCallback callback);

    abstract public void signIn(String token, UniversalMessageCallback callback);

    abstract public void exchangeLottery(String token, String goods, ExchangeLotteryCallback callback);

    abstract public void listOrders(String token, int page, int orderStatus, OrderDetailListCallback callback);

    abstract public void operateMachineQueue(String token, int TypeIn, String shopCarDesc, RoomQueueCallback callback);
    abstract public void submitOrder(String token, String data, int orderStatus, String remark, UniversalMessageCallback callback);

    /**
     * payByAlipay and payByWeChat take identical arguments and differ only in callback type.
     * payMoney is an int, so no fractional amount can be passed.
     */
    abstract public void payByAlipay(String token, String data, String plantType, int payMoney, String payParams, String channelId, AlipayCallback callback);

    abstract  public void checkRoomEntry(String token, String code, BeforeEntryRoomCallback callback);

    abstract public void payByWeChat(String token, String data, String plantType, int payMoney, String payParams, String channelId, WxPayCallback2 callback);

    /**
     * Takes no callback, so the caller never learns whether the heartbeat arrived.
     */
    abstract  public void heartbeatGameUser(String token, String data);

    abstract  public void findHotRecommend(String token, HotRecommendListCallback callback);

    /**
     * Takes an int uId and no token, and it is the only call here that answers through
     * UniversalCallback.
     */
    abstract  public void submitFeedback(int typeId, int uId, ArrayList<String> imgUrlList, String price_etc, String replyPonit, UniversalCallback callback);

    abstract public void cancelAccount(String token, UniversalMessageCallback callback);

    abstract public void findCollageData(String token, GroupTogetherRuleListCallback callback);

    abstract public void listCollageRecords(String token, int page, int state, GroupTogetherRecordListCallback callback);

    abstract public void findOfficialActivity(String token, String publicNum, EventDetailCallback callback);

    /**
     * The in-room variant below drops page and pageSize.
     */
    abstract public void listCharterCards(String token, int page, int pageSize, int type, CharterCardListCallback callback);

    abstract public void listCharterCardsInRoom(String token, int type, CharterCardListCallback callback);

    abstract public void unlockCard(String token, String uuid, UniversalMessageCallback callback);

    abstract public void useLockCard(String token, String uuid, String state, UniversalMessageCallback callback);

    /**
     * Reports through CharterCardListCallback, like listCharterCards; only listLockCardsInRoom
     * uses LockCardListCallback.
     */
    abstract public void listLockCards(String token, int page, int pageSize, int type, CharterCardListCallback callback);

    abstract public void listLockCardsInRoom(String token, int type, LockCardListCallback callback);

    /**
     * Both ranking queries share RankWithMyInfoCallback. getMyRankInfo takes pageSize where this
     * one takes type.
     */
    abstract public void getRankList(String token, int page, int type, RankWithMyInfoCallback callback);

    /**
     * page, pageSize and type are all ints, so calling the wrong one of the two ranking methods
     * compiles and sends pageSize as type, or the reverse.
     */
    abstract public void getMyRankInfo(String token, int page, int pageSize, RankWithMyInfoCallback callback);

}
