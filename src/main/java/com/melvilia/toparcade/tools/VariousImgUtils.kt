/*
 * Stateless lookups from a recharge mode string or a VIP level int to a mipmap drawable resource
 * id, for ranking rows, avatars and privilege banners. Each function ends in a fallback resource,
 * and the fallbacks differ: none_bg, v_1_big_none_bg, v_1_bg or v_0_rank_bg.
 */
package com.melvilia.toparcade.tools

import com.melvilia.toparcade.R

object VariousImgUtils {

  /**
   * 排行榜 根据贵族等级返回对应图片 //渐变图片
   */
  fun getRankUserNobleLogo(rechargeMode: String): Int {
    var res: Int
    // This is an exact string match, so only "0", "1" and "2" get their own image. Any other
    // value, including "" or " 1", gets the none background.
    when (rechargeMode) {
      "0" -> res = R.mipmap.rank_fragment_user_weekly_bg
      "1" -> res = R.mipmap.rank_fragment_user_monthly_bg
      "2" -> res = R.mipmap.rank_fragment_user_season_bg
      else -> res = R.mipmap.rank_fragment_user_none_bg
    }
    return res
  }

  /**
   * 用户头像 底部图片
   */
  fun getUserNobleLogo(rechargeMode: String): Int {
    var res: Int
    // This uses the same three-value string match as getRankUserNobleLogo, but picks from the
    // mine_fragment image set.
    when (rechargeMode) {
      "0" -> res = R.mipmap.mine_fragment_user_weekly_bg
      "1" -> res = R.mipmap.mine_fragment_user_monthly_bg
      "2" -> res = R.mipmap.mine_fragment_user_season_bg
      else -> res = R.mipmap.mine_fragment_user_none_bg
    }
    return res
  }

  /**
   * 获取 V特权 底图
   */
  fun getVPrivilegeBigImg(vipLevel: Int): Int {
    var res: Int
    // Levels 1–20 are treated as a tier index, not a literal level. Anything else, including 0 and
    // negatives, gets v_1_big_none_bg.
    when (vipLevel) {
      1 -> res = R.mipmap.v_1_big_bg
      2 -> res = R.mipmap.v_2_big_bg
      3 -> res = R.mipmap.v_3_big_bg
      4 -> res = R.mipmap.v_4_big_bg
      5 -> res = R.mipmap.v_5_big_bg
      6 -> res = R.mipmap.v_6_big_bg
      7 -> res = R.mipmap.v_7_big_bg
      8 -> res = R.mipmap.v_8_big_bg
      9 -> res = R.mipmap.v_9_big_bg
      10 -> res = R.mipmap.v_10_big_bg
      // Indexes 11–20 jump to the images numbered 16, 21, 31 … 99. For example, an input of 11
      // yields v_16_big_bg, whereas getVPrivilegeImg(11) yields v_10_bg.
      11 -> res = R.mipmap.v_16_big_bg
      12 -> res = R.mipmap.v_21_big_bg
      13 -> res = R.mipmap.v_31_big_bg
      14 -> res = R.mipmap.v_41_big_bg
      15 -> res = R.mipmap.v_51_big_bg
      16 -> res = R.mipmap.v_61_big_bg
      17 -> res = R.mipmap.v_71_big_bg
      18 -> res = R.mipmap.v_81_big_bg
      19 -> res = R.mipmap.v_91_big_bg
      20 -> res = R.mipmap.v_99_big_bg
      else -> res = R.mipmap.v_1_big_none_bg
    }
    return res
  }


  /**
   * 获取贵族柱状图标签图片  //实线...
   */
  fun getVPrivilegeImg(vipLevel: Int): Int {
    // Unlike the big and rank lookups, this takes the real level and buckets it by range. For
    // example, 45 → v_41_bg and 99 → v_99_bg. Level 0, negatives and anything above 99 all fall
    // back to v_1_bg.
    return if (vipLevel == 0) R.mipmap.v_1_bg //0
    else if (vipLevel == 1) R.mipmap.v_1_bg //1
    else if (vipLevel == 2) R.mipmap.v_2_bg //2
    else if (vipLevel == 3) R.mipmap.v_3_bg //3
    else if (vipLevel == 4) R.mipmap.v_4_bg //4
    else if (vipLevel == 5) R.mipmap.v_5_bg //5
    else if (vipLevel == 6) R.mipmap.v_6_bg //6
    else if (vipLevel == 7) R.mipmap.v_7_bg //7
    else if (vipLevel == 8) R.mipmap.v_8_bg //8
    else if (vipLevel == 9) R.mipmap.v_9_bg //9
    else if (vipLevel in 10..15) R.mipmap.v_10_bg //10-15
    else if (vipLevel in 16..20) R.mipmap.v_16_bg //16-20
    else if (vipLevel in 21..30) R.mipmap.v_21_bg //21-30
    else if (vipLevel in 31..40) R.mipmap.v_31_bg //31-40
    else if (vipLevel in 41..50) R.mipmap.v_41_bg //41-50
    else if (vipLevel in 51..60) R.mipmap.v_51_bg //51-60
    else if (vipLevel in 61..70) R.mipmap.v_61_bg //61-70
    else if (vipLevel in 71..80) R.mipmap.v_71_bg //71-80
    else if (vipLevel in 81..90) R.mipmap.v_81_bg //81-90
    else if (vipLevel in 91..98) R.mipmap.v_91_bg //91-98
    else if (vipLevel == 99) R.mipmap.v_99_bg //99
    else R.mipmap.v_1_bg
    //未知
  }

  /**
   * 获取贵族柱状图标签图片  //条形  排行榜条目使用
   */
  fun getVPrivilegeRankImg(vipLevel: Int): Int {
    // This uses the same 1–20 index scheme as getVPrivilegeBigImg, so 12 → v_21_rank_bg. Any value
    // outside 1–20 gets v_0_rank_bg.
    return when (vipLevel) {
      1 -> R.mipmap.v_1_rank_bg
      2 -> R.mipmap.v_2_rank_bg
      3 -> R.mipmap.v_3_rank_bg
      4 -> R.mipmap.v_4_rank_bg
      5 -> R.mipmap.v_5_rank_bg
      6 -> R.mipmap.v_6_rank_bg
      7 -> R.mipmap.v_7_rank_bg
      8 -> R.mipmap.v_8_rank_bg
      9 -> R.mipmap.v_9_rank_bg
      10 -> R.mipmap.v_10_rank_bg
      11 -> R.mipmap.v_16_rank_bg
      12 -> R.mipmap.v_21_rank_bg
      13 -> R.mipmap.v_31_rank_bg
      14 -> R.mipmap.v_41_rank_bg
      15 -> R.mipmap.v_51_rank_bg
      16 -> R.mipmap.v_61_rank_bg
      17 -> R.mipmap.v_71_rank_bg
      18 -> R.mipmap.v_81_rank_bg
      19 -> R.mipmap.v_91_rank_bg
      20 -> R.mipmap.v_99_rank_bg
      else -> R.mipmap.v_0_rank_bg
    }
  }
}
