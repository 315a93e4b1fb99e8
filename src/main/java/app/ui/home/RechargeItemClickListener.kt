/*
 * Records the tapped recharge option on the fragment, showing the monthly-card tip only for
 * options with rechargeMode 2 and hiding it otherwise.
 */
package app.ui.home

import android.view.View
import app.callback.ItemClickCallback
import app.util.ArcadeUtil
import com.melvilia.toparcade.R
import com.melvilia.toparcade.tools.Logger

class RechargeItemClickListener(val owner: WalletGameCurrencyFragment) : ItemClickCallback {
    override fun onItemClick(v: View, position: Int) {
        Logger.d("onItemClick position = $position")
        owner.selectedPosition = position
        // rechargeList must be non-null and hold the tapped position.
        if (owner.rechargeList!![owner.selectedPosition].rechargeMode == 2) {
            // The product 30*numPerday is appended before formatting, then %1$d gets giftCurrency
            // and %2$d gets numPerday; numPerday 5 gives "30*5=150".
            owner.tvMonthlyTip.text = String.format(
                ArcadeUtil.newBuilder("购买月卡立即获得%1\$d").append(owner.getString(R.string.game_recharge_reward_name))
                    .append("，购买后送30*%2\$d=")
                    .append(30 * owner.rechargeList!![owner.selectedPosition].numPerday).append(owner.getString(R.string.game_recharge_reward_name)).toString(),
                owner.rechargeList!![owner.selectedPosition].giftCurrency,
                owner.rechargeList!![owner.selectedPosition].numPerday
            )
            owner.tvMonthlyTip.visibility = View.VISIBLE
        } else {
            owner.tvMonthlyTip.visibility = View.GONE
        }
    }
}
