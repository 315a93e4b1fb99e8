/*
 * Maps the default-address switch onto the activity's integer field isDefault: 1 when checked, 0
 * when not.
 */
package app.ui.listener;

import android.widget.CompoundButton;

import com.melvilia.toparcade.ui.activity.AddressAddActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AddressDefaultSwitch implements CompoundButton.OnCheckedChangeListener {
    public final AddressAddActivity activity;

    public AddressDefaultSwitch(AddressAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AddressAddActivity activity = this.activity;
        int defaultInt = AddressAddActivity.DEFAULT_INT;
        // A null activity fails here with NullPointerException, before isDefault changes.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.isDefault = isChecked ? 1 : 0;
    }
}
