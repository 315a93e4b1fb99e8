/*
 * Maps small 1-based ordinals to display labels, numeric machine codes, Android mipmap resource
 * ids and rule texts, and also looks up values in the other direction. Each ordinal set is a
 * lazily built table holding 1..n, and the *Values methods hand out a copy of it. The name and
 * existence lookups walk such a copy, map each ordinal through a switch and compare the result
 * with the argument. Each switch-based mapper runs throw null, which raises NullPointerException,
 * for an ordinal outside its cases, so callers must pass only values from the matching table.
 */
package app.enums;

import com.melvilia.toparcade.R;

/**
 * Lookups over enum constants that are represented by their 1-based ordinals.
 */
public class EnumHelper {

    // Lazily filled tables of 1-based ordinals, one per enum type.
    public static int[] reservedCacheAlpha;
    public static int[] reservedCacheBeta;
    public static int[] reservedCacheGamma;
    public static int[] reservedCacheDelta;
    public static int[] reservedCacheEpsilon;
    public static int[] reservedCacheZeta;
    public static int[] reservedCacheEta;
    public static int[] reservedCacheTheta;
    public static int[] reservedCacheIota;
    public static int[] reservedCacheKappa;
    public static int[] reservedCacheLambda;
    public static int[] reservedCacheMu;
    public static int[] reservedCacheNu;
    public static int[] reservedCacheXi;
    /**
     * Holds 1..12 after getDimensionStatusCache first runs; normalizeDimension indexes into copies
     * of it.
     */
    public static int[] dimensionStatusCache;
    public static int[] reservedCacheOmicron;
    /**
     * Holds 1..12, the bill-type ordinals that getBillTypeCode turns into codes.
     */
    public static int[] billTypeCache;
    public static int[] reservedCachePi;
    public static int[] feedBackCache;
    public static int[] feedBackMachineCache;
    public static int[] reservedCacheRho;
    /**
     * Holds 1..9, one ordinal per machine code listed in getMachineCode.
     */
    public static int[] machineAllCache;
    public static int[] arcadeCache;
    public static int[] coinCache;
    public static int[] dollCache;
    public static int[] messageCache;
    public static int[] reservedCacheSigma;
    public static int[] reservedCacheTau;
    public static int[] reservedCacheUpsilon;

    /**
     * Returns a copy, so a caller that writes into the array cannot change the shared table that
     * later lookups read.
     */
    public static int[] dimensionStatusValues() {
        return getDimensionStatusCache().clone();
    }

    public static int[] billTypeValues() {
        return getBillTypeCache().clone();
    }

    public static int[] feedBackValues() {
        return getFeedBackCache().clone();
    }

    public static int[] feedBackMachineValues() {
        return getFeedBackMachineCache().clone();
    }

    public static int[] machineAllValues() {
        return getMachineAllCache().clone();
    }

    public static int[] arcadeValues() {
        return getArcadeCache().clone();
    }

    public static int[] coinValues() {
        return getCoinCache().clone();
    }

    public static int[] dollValues() {
        return getDollCache().clone();
    }

    public static int[] messageValues() {
        return getMessageCache().clone();
    }

    /**
     * For dimensions in 1..12. Because && binds tighter than ||, the result is current < target,
     * or equal values where current is odd or is 10. For example, (3,5) gives true, (5,5) gives
     * true, (4,4) gives false and (10,10) gives true. isEven runs only when the first test fails,
     * so a value outside 1..12 throws only then. A zero in either argument always throws, through
     * toZeroBased.
     */
    public static boolean compareDimension(int currentDimension, int targetDimension) {
        return toZeroBased(currentDimension) < toZeroBased(targetDimension)
                || (!isEven(currentDimension) || 10 == currentDimension)
                && toZeroBased(currentDimension) == toZeroBased(targetDimension);
    }

    /**
     * Odd dimensions come back unchanged. For an even d, index d-2 of the 1..12 table holds d-1,
     * which is odd, so the result is d-1: 4 gives 3, and 2 gives index 0, which holds 1. A d
     * outside 1..12 throws in isEven.
     */
    public static int normalizeDimension(int dimension) {
        return isEven(dimension) ? (isEven(dimensionStatusValues()[toZeroBased(dimension) - 1])
                ? 1
                : dimensionStatusValues()[toZeroBased(dimension) - 1]) : dimension;
    }

    public static String getBillTypeName(int value) {
        // The empty string means no match yet. The loop never breaks, so the last matching ordinal
        // would win, but the codes are distinct.
        String str = "";
        for (int billTypeValue : billTypeValues()) {
            if (getBillTypeCode(billTypeValue) == value) {
                str = getBillTypeLabel(billTypeValue);
            }
        }
        // Because the ordinal 12 maps to code 13, the argument 13 finds a label and 12 falls back
        // to the generic text, as does any unmatched code.
        return str.isEmpty() ? "其他" : str;
    }

    /**
     * Takes a 0-based type: 0 matches ordinal 1 and 5 matches ordinal 6. Values outside 0..5,
     * including negatives, return the generic fallback text instead of throwing.
     */
    public static String getFeedBackTypeName(int value) {
        String str = "";
        for (int feedBackValue : feedBackValues()) {
            if (toZeroBased(feedBackValue) == value) {
                str = getFeedBackTypeLabel(feedBackValue);
            }
        }
        return str.isEmpty() ? "其他" : str;
    }

    /**
     * Also 0-based: 0..2 select the three labels, and any other value yields the fallback machine
     * text.
     */
    public static String getFeedBackMachineName(int value) {
        String str = "";
        for (int feedBackMachineValue : feedBackMachineValues()) {
            if (toZeroBased(feedBackMachineValue) == value) {
                str = getFeedBackMachineLabel(feedBackMachineValue);
            }
        }
        return str.isEmpty() ? "其他机器" : str;
    }

    /**
     * Matches the codes 101-104, 201-204 and 301. Unlike the other name lookups, it returns an
     * empty string, with no fallback text, when no code matches.
     */
    public static String getMachineName(int value) {
        String str = "";
        for (int machineAllValue : machineAllValues()) {
            if (getMachineCode(machineAllValue) == value) {
                str = getMachineNameText(machineAllValue);
            }
        }
        return str;
    }

    /**
     * Returns 0 both for an unmatched code and for code 102, because getArcadeBackgroundResource
     * maps ordinal 2 to 0. Callers cannot tell these two cases apart.
     */
    public static int getArcadeBackgroundCode(int value) {
        int i = 0;
        for (int arcadeValue : arcadeValues()) {
            if (getArcadeMachineCode(arcadeValue) == value) {
                i = getArcadeBackgroundResource(arcadeValue);
            }
        }
        return i;
    }

    /**
     * True only for the arcade codes 101 to 104, which getArcadeMachineCode lists.
     */
    public static boolean hasArcadeMachine(int value) {
        boolean z = false;
        for (int arcadeValue : arcadeValues()) {
            if (getArcadeMachineCode(arcadeValue) == value) {
                z = true;
            }
        }
        return z;
    }

    /**
     * True only for the coin codes 201 to 204.
     */
    public static boolean hasCoinMachine(int value) {
        boolean z = false;
        for (int coinValue : coinValues()) {
            if (getCoinMachineCode(coinValue) == value) {
                z = true;
            }
        }
        return z;
    }

    /**
     * True only for code 301, the single doll ordinal.
     */
    public static boolean hasDollMachine(int value) {
        boolean z = false;
        for (int dollValue : dollValues()) {
            if (getDollMachineId(dollValue) == value) {
                z = true;
            }
        }
        return z;
    }

    /**
     * Rule text for game values 1 to 4, where cases 1 and 4 return identical text. Any other value
     * throws NullPointerException.
     */
    public static String getMachineRules(int value) {
        switch (value) {
            case 1:
                return "1. 投币：开始游戏即自动投币100，游戏时间为180S。\n" +
                        "2. 结算：结算时低于1000的分值将会保留在炮台。\n" +
                        "3. 倍数：点击加号可增加倍数，50/次，上限为1000。\n" +
                        "4. 换炮：向下键连续两次切换子弹。\n" +
                        "5. 如机器故障，先保留截图，结算下机，找客服反馈。如机器故障时因继续游戏造成的损失，由玩家自行承担。\n" +
                        "\n" +
                        "祝您游戏愉快！";
            case 2:
                return "1. 投币：10币/次，游戏时间为180S。\n" +
                        "2. 操作：轮盘上下左右滑动进行方向控制。\n" +
                        "3. 换炮：点击“切换”可进行武器切换；不同类型的武器决定每次发炮所耗头号币不同。\n" +
                        "4. 击杀炸弹人可获得区域性爆炸；击杀宝箱可获得随机卡（加倍、免费武器卡、宝珠）；击杀获得一定的积分会触发超级武器；\n" +
                        "5. 集齐七颗彩珠可进行惊喜大挑战。\n" +
                        "\n" +
                        "祝您游戏愉快！";
            case 3:
                return "1. 开始游戏即自动投币100，游戏时间为180S，投币和结算都可重置时间。\n" +
                        "2. 长按“GO”可开启自动游戏，\n" +
                        "3. 结算低于1000的分值会保留在机器。\n" +
                        "4. 点击加号可增加倍数，50/次，上限为500。\n" +
                        "\n" +
                        "祝您游戏愉快！";
            case 4:
                return "1. 投币：开始游戏即自动投币100，游戏时间为180S。\n" +
                        "2. 结算：结算时低于1000的分值将会保留在炮台。\n" +
                        "3. 倍数：点击加号可增加倍数，50/次，上限为1000。\n" +
                        "4. 换炮：向下键连续两次切换子弹。\n" +
                        "5. 如机器故障，先保留截图，结算下机，找客服反馈。如机器故障时因继续游戏造成的损失，由玩家自行承担。\n" +
                        "\n" +
                        "祝您游戏愉快！";
            default:
                throw null;
        }
    }

    /**
     * Rule text for values 1 to 4. Any other value throws NullPointerException.
     */
    public static String getCoinRules(int value) {
        switch (value) {
            case 1:
                return "投币后，机器掉落相应数量的头号币。如果头号币穿过中间的spin，即触发组合，当组合符合图案时，获得额外头号币奖励；金币经过水果通道，则增加对应的分数；每90S需要投币一次；否则将自动下机。\n" +
                        "\n" +
                        "祝您游戏愉快！";
            case 2:
                return "每次开始游戏，自动投入10枚头号币，点“球”按钮，上面的球将落下，当3个或以上相连时，获得额外头号币奖励；所投头号币在Credit处展示；赢得的分数将在Total Win处展示。\n " +
                        "\n" +
                        "祝您七连！";
            case 3:
                return "投币说明：\n" +
                        "当局游戏开始，投入1次头号币，个人头号币总数额对应减少相应数额，可抓1头牛仔，以此类推，当一次性投入小于等于5次头号币时（达5次头号币时可抓5头牛仔），头号币次数记录显示为0，投入大于5次时，再投入的头号币次数会被记录在左下角的投币记录其次数，留到下局玩，最多可投币存入30次，超过会被吃掉，但投币次数记录上限只显示25次。\n" +
                        "操作说明：\n" +
                        "当牛仔经过时，点击红色“套圈”按钮，套住后连续点击可抓住牛仔，用户抓到的牛仔会实时退出爆币给到玩家，并记录到爆币余额中，套住不同的牛仔可触发神秘大挑战哦！祝您游戏愉快哦！";
            case 4:
                return "投币说明：\n" +
                        "当局游戏开始，投入1次头号币，个人头号币总数额对应减少相应数额，可抓1洞泥鳅，以此类推，当一次性投入小于等于5次头号币时（达5次头号币时可抓5洞泥鳅），头号币次数记录显示为0，投入大于5次时，再投入的头号币次数会被记录在左下角的投币记录其次数，留到下局玩，最多可投币存入30次，超过会被吃掉，但投币次数记录上限只显示25次。\n" +
                        "操作说明：\n" +
                        "当泥鳅出洞时，点击红色“抓”按钮，抓住后连续点击可抓入框中，用户抓到的泥鳅会实时退出爆币给到玩家，并记录到爆币余额中，抓住不同的泥鳅可触发神秘大挑战哦！祝您游戏愉快哦！";
            default:
                throw null;
        }
    }

    /**
     * Only value 1 has rule text; every other value throws NullPointerException.
     */
    public static String getClawRules(int value) {
        switch (value) {
            case 1:
                return "游戏开始后，每次抓娃娃游戏时间为25秒，用户在25秒内控制爪子上下左右移动，判断下爪位置，按下下爪按钮等待游戏结果；或者未按下下爪按钮，25秒后同样完成游戏，等待游戏结果。\n" +
                        "\n" +
                        "祝您游戏愉快！";
            default:
                throw null;
        }
    }

    /**
     * Labels for bill ordinals 1 to 12, the same ordinals that getBillTypeCode translates. Any
     * other value throws.
     */
    public static String getBillTypeLabel(int value) {
        switch (value) {
            case 1:
                return "普通充值";
            case 2:
                return "普通充值-周卡";
            case 3:
                return "普通充值-月卡";
            case 4:
                return "普通充值-每日赠送";
            case 5:
                return "游戏获得";
            case 6:
                return "爆币兑换";
            case 7:
                return "注册赠送";
            case 8:
                return "每日签到";
            case 9:
                return "客服操作";
            case 10:
                return "邀请好友";
            case 11:
                return "邀请好友-充值返利";
            case 12:
                return "客服奖励娃娃币";
            default:
                throw null;
        }
    }

    /**
     * Labels for the 1-based feedback ordinals 1 to 6; ordinal 6 is also the text that
     * getFeedBackTypeName returns when nothing matches.
     */
    public static String getFeedBackTypeLabel(int value) {
        switch (value) {
            case 1:
                return "充值问题";
            case 2:
                return "机器问题";
            case 3:
                return "活动奖励";
            case 4:
                return "结算问题";
            case 5:
                return "新品需求";
            case 6:
                return "其他";
            default:
                throw null;
        }
    }

    /**
     * Labels for the three 1-based feedback machine ordinals. Any other value throws.
     */
    public static String getFeedBackMachineLabel(int value) {
        switch (value) {
            case 1:
                return "街机";
            case 2:
                return "COIN";
            case 3:
                return "娃娃机";
            default:
                throw null;
        }
    }

    /**
     * Labels for the message ordinals 1 and 2, matching the size of the message table.
     */
    public static String getMessageTypeLabel(int value) {
        switch (value) {
            case 1:
                return "系统消息";
            case 2:
                return "活动消息";
            default:
                throw null;
        }
    }

    /**
     * Parity for 1 to 12 only. A value outside that range, such as 0 or 13, throws
     * NullPointerException instead of being computed, and this bounds the dimension helpers to
     * 1..12.
     */
    public static boolean isEven(int value) {
        switch (value) {
            case 1:
                return false;
            case 2:
                return true;
            case 3:
                return false;
            case 4:
                return true;
            case 5:
                return false;
            case 6:
                return true;
            case 7:
                return false;
            case 8:
                return true;
            case 9:
                return false;
            case 10:
                return true;
            case 11:
                return false;
            case 12:
                return true;
            default:
                throw null;
        }
    }

    /**
     * Uses the same 1-based ordinals as getFeedBackTypeLabel, so the 0-based value v accepted by
     * getFeedBackTypeName pairs with ordinal v+1 here.
     */
    public static int getFeedBackBackground(int value) {
        switch (value) {
            case 1:
                return R.mipmap.feedback_recharge_bg;
            case 2:
                return R.mipmap.feedback_machine_bg;
            case 3:
                return R.mipmap.feedback_activity_bg;
            case 4:
                return R.mipmap.feedback_settlement_bg;
            case 5:
                return R.mipmap.feedback_news_bg;
            case 6:
                return R.mipmap.feedback_other_bg;
            default:
                throw null;
        }
    }

    /**
     * True only for 4 and 5 and false for 1 to 3; any other value throws.
     */
    public static boolean isHighTier(int value) {
        switch (value) {
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return true;
            case 5:
                return true;
            default:
                throw null;
        }
    }

    /**
     * A static synchronized method already holds the EnumHelper.class monitor, so the inner block
     * takes the same monitor again. That is allowed because the lock is reentrant. Both the check
     * and the read happen under that lock, so concurrent first calls build the table only once.
     */
    public static synchronized int[] getDimensionStatusCache() {
        int[] iArr;
        synchronized (EnumHelper.class) {
            if (dimensionStatusCache == null) {
                dimensionStatusCache = createIndexArray(12);
            }
            iArr = dimensionStatusCache;
        }
        return iArr;
    }

    public static synchronized int[] getBillTypeCache() {
        int[] iArr;
        synchronized (EnumHelper.class) {
            if (billTypeCache == null) {
                billTypeCache = createIndexArray(12);
            }
            iArr = billTypeCache;
        }
        return iArr;
    }

    public static synchronized int[] getFeedBackCache() {
        int[] iArr;
        synchronized (EnumHelper.class) {
            if (feedBackCache == null) {
                feedBackCache = createIndexArray(6);
            }
            iArr = feedBackCache;
        }
        return iArr;
    }

    public static synchronized int[] getFeedBackMachineCache() {
        int[] iArr;
        synchronized (EnumHelper.class) {
            if (feedBackMachineCache == null) {
                feedBackMachineCache = createIndexArray(3);
            }
            iArr = feedBackMachineCache;
        }
        return iArr;
    }

    public static synchronized int[] getMachineAllCache() {
        int[] iArr;
        synchronized (EnumHelper.class) {
            if (machineAllCache == null) {
                machineAllCache = createIndexArray(9);
            }
            iArr = machineAllCache;
        }
        return iArr;
    }

    public static synchronized int[] getArcadeCache() {
        int[] iArr;
        synchronized (EnumHelper.class) {
            if (arcadeCache == null) {
                arcadeCache = createIndexArray(4);
            }
            iArr = arcadeCache;
        }
        return iArr;
    }

    public static synchronized int[] getCoinCache() {
        int[] iArr;
        synchronized (EnumHelper.class) {
            if (coinCache == null) {
                coinCache = createIndexArray(4);
            }
            iArr = coinCache;
        }
        return iArr;
    }

    public static synchronized int[] getDollCache() {
        int[] iArr;
        synchronized (EnumHelper.class) {
            if (dollCache == null) {
                dollCache = createIndexArray(1);
            }
            iArr = dollCache;
        }
        return iArr;
    }

    public static synchronized int[] getMessageCache() {
        int[] iArr;
        synchronized (EnumHelper.class) {
            if (messageCache == null) {
                messageCache = createIndexArray(2);
            }
            iArr = messageCache;
        }
        return iArr;
    }

    /**
     * Rejects 0 with NullPointerException and otherwise subtracts one, so 1 becomes 0. Negative
     * input is not rejected: -1 becomes -2.
     */
    public static int toZeroBased(int value) {
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }

    /**
     * Fills slot i with i + 1, so a size of 4 gives [1, 2, 3, 4]. A size of 0 gives an empty
     * array, and a negative size raises NegativeArraySizeException.
     */
    public static int[] createIndexArray(int size) {
        int[] result = new int[size];
        for (int i = 0; i < size; i++) {
            result[i] = i + 1;
        }
        return result;
    }

    /**
     * Mipmap resource ids per arcade ordinal. Ordinal 2 has no background and yields 0.
     */
    public static int getArcadeBackgroundResource(int value) {
        switch (value) {
            case 1:
                return R.mipmap.room_arcade_halloweennight_bg;
            case 2:
                return 0;
            case 3:
                return R.mipmap.room_arcade_gemstone_bg;
            case 4:
                return R.mipmap.room_arcade_bg;
            default:
                throw null;
        }
    }

    /**
     * Ordinals 1 to 11 map to the same code, but ordinal 12 maps to 13, so no ordinal produces
     * code 12.
     */
    public static int getBillTypeCode(int value) {
        switch (value) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            case 8:
                return 8;
            case 9:
                return 9;
            case 10:
                return 10;
            case 11:
                return 11;
            case 12:
                return 13;
            default:
                throw null;
        }
    }

    /**
     * Codes in the 100s match getArcadeMachineCode, codes in the 200s match getCoinMachineCode,
     * and 301 matches getDollMachineId.
     */
    public static int getMachineCode(int value) {
        switch (value) {
            case 1:
                return 101;
            case 2:
                return 102;
            case 3:
                return 103;
            case 4:
                return 104;
            case 5:
                return 201;
            case 6:
                return 202;
            case 7:
                return 203;
            case 8:
                return 204;
            case 9:
                return 301;
            default:
                throw null;
        }
    }

    /**
     * Indexed by the same ordinal as getMachineCode, so getMachineName pairs code 201, which is
     * ordinal 5, with the fifth name.
     */
    public static String getMachineNameText(int value) {
        switch (value) {
            case 1:
                return "万圣夜";
            case 2:
                return "水果炸翻天";
            case 3:
                return "宝石爆爆乐";
            case 4:
                return "疯狂魔鬼城";
            case 5:
                return "超级马戏团";
            case 6:
                return "魔法跳跳球";
            case 7:
                return "牛仔王";
            case 8:
                return "捉泥鳅";
            case 9:
                return "抓娃娃";
            default:
                throw null;
        }
    }

    /**
     * Returns the 100-series codes for ordinals 1 to 4, the same values as ordinals 1 to 4 of
     * getMachineCode.
     */
    public static int getArcadeMachineCode(int value) {
        switch (value) {
            case 1:
                return 101;
            case 2:
                return 102;
            case 3:
                return 103;
            case 4:
                return 104;
            default:
                throw null;
        }
    }

    /**
     * Returns the 200-series codes for ordinals 1 to 4, matching ordinals 5 to 8 of
     * getMachineCode.
     */
    public static int getCoinMachineCode(int value) {
        switch (value) {
            case 1:
                return 201;
            case 2:
                return 202;
            case 3:
                return 203;
            case 4:
                return 204;
            default:
                throw null;
        }
    }

    /**
     * The single doll ordinal maps to 301, the same value as ordinal 9 of getMachineCode.
     */
    public static int getDollMachineId(int value) {
        switch (value) {
            case 1:
                return 301;
            default:
                throw null;
        }
    }
}
