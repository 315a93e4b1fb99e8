/*
 * A single test signs a new user in for the day through ApiService directly, then opens the bill
 * screen and checks that the one resulting movement shows as a sign-in row of +10.
 */
package com.melvilia.toparcade.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.toparcade.R;
import com.melvilia.toparcade.data.bean.UniversalBean;
import com.melvilia.toparcade.testutil.StandInServer;
import com.melvilia.toparcade.tools.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.callback.UniversalMessageCallback;
import app.net.callback.ApiService;

import static com.melvilia.toparcade.testutil.StandInServer.await;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BillActivityTest {
    @Test
    public void theBillListsWhatMovedTheBalance() {
        StandInServer.logIn("13900001701");
        // A one-element array lets the anonymous callback set a flag that the later lambda reads,
        // since captured locals must be effectively final.
        boolean[] signed = new boolean[1];
        ApiService.getInstance(RuntimeEnvironment.getApplication()).signIn(SPUtil.getUserId(RuntimeEnvironment.getApplication()), new UniversalMessageCallback() {
            @Override
            public void onSuccess(UniversalBean bean) {
                signed[0] = true;
            }

            @Override
            public void onError(int code) {
                // Any error fails the test at once, so the wait below cannot hang on a failed
                // sign-in.
                throw new AssertionError("signIn " + code);
            }

            @Override
            public void onError(int code, String msg) {
                throw new AssertionError("signIn " + msg);
            }
        });
        await(() -> signed[0]);

        // The bill is opened only after the sign-in has finished, so its first load includes that
        // row.
        BillActivity bill = Robolectric.buildActivity(BillActivity.class).setup().get();
        RecyclerView rows = bill.findViewById(R.id.recyclerView1);
        await(() -> rows.getAdapter().getItemCount() == 1);
        View row = AddressActivityTest.row(rows, 0);
        assertEquals("签到", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("+10", ((TextView) row.findViewById(R.id.tv_num)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.tv_lottery).getVisibility()); // only per-game (type 5) rows show it
        // pageIndex is still 1 after the first load.
        assertEquals(1, bill.pageIndex);
    }
}
