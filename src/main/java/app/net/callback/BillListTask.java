/*
 * Delivers the list held by a bill list bean to the callback.
 */
package app.net.callback;

import app.callback.BillDetailListCallback;

import com.melvilia.toparcade.data.bean.BillListBean;

public final class BillListTask implements Runnable {

    public final BillDetailListCallback callback;

    public final BillListBean bean;


    @Override
    public final void run() {
        // No Gson conversion here: the list is passed exactly as getList() returns it.
        this.callback.onSuccess(this.bean.getList());
    }


    public BillListTask(BillDetailListCallback billDetailListCallback2, BillListBean billListBean2) {
        this.callback = billDetailListCallback2;
        this.bean = billListBean2;
    }
}
