/*
 * Starts a coin recharge from WalletGameCurrencyFragment. It checks that the fragment has a
 * non-empty recharge list and a chosen entry, then stores the chosen RechargeDetail on the
 * fragment. It then opens a RechargePayDialog for a Normal order in Coin currency, passing the
 * fragment's payHandler. The dialog is also kept in the fragment's rechargePayDialog field.
 */
package app.ui.home;

import android.os.Handler;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.currency.Currency;
import app.currency.OrderType;
import com.melvilia.toparcade.R;
import com.melvilia.toparcade.data.bean.RechargeDetail;
import com.melvilia.toparcade.tools.ToastUtil;
import com.melvilia.toparcade.ui.dialog.RechargePayDialog;

import java.util.List;

public final class CoinRechargeClickListener implements View.OnClickListener {
    public final WalletGameCurrencyFragment this$0;

    public CoinRechargeClickListener(WalletGameCurrencyFragment walletGameCurrencyFragment) {
        this.this$0 = walletGameCurrencyFragment;
    }

    @Override
    public final void onClick(View view) {
        WalletGameCurrencyFragment fragment = this.this$0;
        List rechargeList = fragment.rechargeList;
        // A null or empty list makes the tap do nothing, and no message is shown.
        if (rechargeList != null) {
            if (!rechargeList.isEmpty()) {
                // A selectedPosition of -1 means no entry is chosen, and the user gets a toast
                // made of a fixed prompt prefix plus the reward-name string resource.
                if (-1 == fragment.selectedPosition) {
                    ToastUtil.showMessage(fragment.requireContext(),
                            "\u8bf7\u5148\u9009\u62e9\u8981\u5145\u503c\u7684"
                                    + fragment.getString(R.string.game_recharge_reward_name));
                } else {
                    List list = fragment.rechargeList;
                    // The selection is saved on the fragment before the dialog is built, so both
                    // use the same detail; a position outside the list makes get throw here.
                    fragment.selectedRecharge = (RechargeDetail) list.get(fragment.selectedPosition);
                    FragmentActivity activity = fragment.requireActivity();
                    OrderType orderType = OrderType.Normal;
                    Currency currency = Currency.Coin;
                    RechargeDetail detail = fragment.selectedRecharge;
                    Handler handler = fragment.payHandler;
                    RechargePayDialog dialog = new RechargePayDialog(activity, orderType, currency, detail, handler);
                    // The fragment keeps a reference to the dialog it just created, replacing any
                    // earlier one.
                    fragment.rechargePayDialog = dialog;
                    dialog.show();
                }
            }
        }
    }
}
