package com.melvilia.toparcade.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.toparcade.R;
import com.melvilia.toparcade.data.bean.AddressDetail;
import com.melvilia.toparcade.testutil.StandInServer;
import com.melvilia.toparcade.tools.SPUtil;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.callback.AddressListCallback;
import app.callback.UniversalMessageCallback;
import app.net.callback.ApiService;
import com.melvilia.toparcade.data.bean.UniversalBean;

import static com.melvilia.toparcade.testutil.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {

    /** The address list in its own mode 1, as the Mine tab opens it. */
    private AddressListActivity openList() {
        // The mode is passed as the type extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressListActivity.class).putExtra("type", 1);
        return Robolectric.buildActivity(AddressListActivity.class, intent).setup().get();
    }

    /**
     * Measures with unspecified specs (0) and lays out at 1000 by 3000 so rows become children;
     * getChildAt takes a child index, which matches the adapter position only while every row fits
     * on screen.
     */
    static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list.getChildAt(position);
    }

    /**
     * Depth-first search returning the first TextView whose text equals the given text, or null;
     * here it reaches the picker's confirm button.
     */
    static TextView textNamed(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textNamed(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<AddressDetail> savedAddresses(Activity activity) {
        // An Object array lets the anonymous callback hand back the generic list, which is why the
        // cast below is unchecked.
        Object[] got = new Object[1];
        ApiService.getInstance(activity).listReceivingAddresses(SPUtil.getUserId(activity), 0, 20, new AddressListCallback() {
            @Override
            public void onSuccess(List<AddressDetail> detail) {
                got[0] = detail;
            }

            @Override
            public void onError(int code) {
                throw new AssertionError("listReceivingAddresses " + code);
            }
        });
        await(() -> got[0] != null);
        @SuppressWarnings("unchecked") List<AddressDetail> list = (List<AddressDetail>) got[0];
        return list;
    }

    @Test
    public void addingAnAddressChecksThePhoneAndSavesThePickedAreaAsDefault() {
        // A phone no other test uses, so the list starts in its empty state.
        StandInServer.logIn("13900001702");
        AddressListActivity list = openList();
        // The list loads over HTTP; once the has-address panel is hidden, the empty panel must be
        // the one showing.
        await(() -> list.findViewById(R.id.rl_has_address).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_none_address).getVisibility());
        list.findViewById(R.id.tv_add_address_mid).performClick();
        // The add screen is started for a result, so its intent is taken from the for-result
        // queue.
        Intent started = shadowOf(list).getNextStartedActivityForResult().intent;
        AddressAddActivity add = Robolectric.buildActivity(AddressAddActivity.class, started).setup().get();

        ((EditText) add.findViewById(R.id.et_name)).setText("阿明");
        ((EditText) add.findViewById(R.id.et_phone)).setText("1390000");
        // The seven-digit phone above is refused with the phone-check toast, before anything is
        // saved.
        add.findViewById(R.id.tv_save).performClick();
        await(() -> "请检查手机号是否正确".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) add.findViewById(R.id.et_phone)).setText("13900001702");
        add.findViewById(R.id.rl_choose).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirms the picker's default choice, which fills the area field.
        textNamed(picker.getWindow().getDecorView(), "确定").performClick();
        String area = ((TextView) add.findViewById(R.id.tv_area)).getText().toString();
        // startsWith, because the text may go on after the district.
        assertTrue(area, area.startsWith("北京市  北京市  大兴区"));
        ((EditText) add.findViewById(R.id.et_address_detail)).setText("兴华大街2号");
        // The switch marks the address as the default, saved as "1".
        add.findViewById(R.id.swith_default).performClick();
        add.findViewById(R.id.tv_save).performClick();
        // Saving finishes the add screen once the server has answered.
        await(add::isFinishing);

        // This user has only the one address, so the first entry is the one just added.
        AddressDetail saved = savedAddresses(add).get(0);
        assertEquals("13900001702", saved.getContact());
        assertEquals(area, saved.getSelectAddress());
        assertEquals("1", saved.getIsDefault());
    }

    @Test
    public void theListMakesATappedAddressTheDefaultAndDeletesOne() {
        StandInServer.logIn("13900001703");
        ApiService api = ApiService.getInstance(RuntimeEnvironment.getApplication());
        String userId = SPUtil.getUserId(RuntimeEnvironment.getApplication());
        int[] saved = new int[1];
        // Counts successful saves, so each await can wait for its own save.
        UniversalMessageCallback count = new UniversalMessageCallback() {
            @Override
            public void onSuccess(UniversalBean bean) {
                saved[0]++;
            }

            @Override
            public void onError(int code) {
                throw new AssertionError("saveReceivingAddress " + code);
            }

            @Override
            public void onError(int code, String msg) {
                throw new AssertionError("saveReceivingAddress " + msg);
            }
        };
        // Seeds two addresses straight through the API: the first is the default ("1"), the second
        // is not ("0").
        api.saveReceivingAddress(userId, null, "甲", "13900001703", "北京市 北京市 东城区", "一号", "1", count);
        await(() -> saved[0] == 1);
        api.saveReceivingAddress(userId, null, "乙", "13900001703", "北京市 北京市 西城区", "二号", "0", count);
        await(() -> saved[0] == 2);

        AddressListActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.recyclerView1);
        await(() -> rows.getAdapter().getItemCount() == 2);
        // Tapping the second row's select area makes that address the default.
        row(rows, 1).findViewById(R.id.ll_address_select).performClick();
        await(() -> "设置默认地址成功".equals(ShadowToast.getTextOfLatestToast()));
        // Both flags are checked, so the old default must have been cleared as well.
        await(() -> "1".equals(list.getAddresses().get(1).getIsDefault()) && "0".equals(list.getAddresses().get(0).getIsDefault()));

        // Deleting the first row, the old default, leaves only the second address on the server.
        row(rows, 0).findViewById(R.id.tv_del).performClick();
        await(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("乙", savedAddresses(list).get(0).getReceiver());
    }
}
