// Stand-in for CityPickerView (not served): a dialog of province, city and district wheels read from the small data file assets/citypicker_data.json; confirming reports the three names and the district's postcode.
package com.lljjcoder.citypickerview.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class CityPicker {
    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);
    }

    public static final String DATA_FILE = "citypicker_data.json";

    private final Builder options;
    private final JSONArray provinces;
    private OnCityItemClickListener listener;
    private Dialog dialog;
    private NumberPicker provincePicker;
    private NumberPicker cityPicker;
    private NumberPicker districtPicker;

    private CityPicker(Builder builder) {
        options = builder;
        provinces = load(builder.context);
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows a Dialog pinned to the bottom, built on the first call and reused after that; the
     * library shows a PopupWindow instead.
     */
    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.show();
    }

    private static JSONArray load(Context context) {
        // Reads the app's own assets file and throws IllegalStateException if it is missing or not
        // JSON; the library ships its own city data.
        try (InputStream in = context.getAssets().open(DATA_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new JSONArray(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("city data " + DATA_FILE + " unreadable", e);
        }
    }

    private JSONObject province() {
        return provinces.optJSONObject(provincePicker.getValue());
    }

    private JSONObject city() {
        return province().optJSONArray("city").optJSONObject(cityPicker.getValue());
    }

    private JSONArray district() {
        return city().optJSONArray("area").optJSONArray(districtPicker.getValue());
    }

    private static String[] names(JSONArray items) {
        String[] names = new String[items.length()];
        for (int i = 0; i < names.length; i++) {
            JSONObject object = items.optJSONObject(i);
            names[i] = object != null ? object.optString("name") : items.optJSONArray(i).optString(0);
        }
        return names;
    }

    private static int indexOf(String[] names, String name) {
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                return i;
            }
        }
        return 0;
    }

    /** Shows the items on the wheel and selects the one named, or the first. */
    private static void fill(NumberPicker picker, String[] names, String selected, boolean cyclic) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setWrapSelectorWheel(cyclic);
        picker.setValue(indexOf(names, selected));
    }

    private void fillCities(String selected) {
        fill(cityPicker, names(province().optJSONArray("city")), selected, options.cityCyclic);
    }

    private void fillDistricts(String selected) {
        fill(districtPicker, names(city().optJSONArray("area")), selected, options.districtCyclic);
    }

    /**
     * An Android NumberPicker, where the library uses its own WheelView.
     */
    private NumberPicker wheel(Context context) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setTextColor(options.textColor);
        picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.textSize,
                context.getResources().getDisplayMetrics()));
        int padding = options.padding;
        picker.setPadding(padding, 0, padding, 0);
        return picker;
    }

    private TextView titleButton(Context context, String text, String color, View.OnClickListener click) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.parseColor(color));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setOnClickListener(click);
        return view;
    }

    private Dialog createDialog() {
        Context context = options.context;
        Dialog result = new Dialog(context);
        result.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.parseColor(options.titleBackgroundColor));
        bar.addView(titleButton(context, "取消", options.cancelTextColor, v -> result.dismiss()));
        TextView title = new TextView(context);
        title.setText(options.title);
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setGravity(Gravity.CENTER);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bar.addView(titleButton(context, "确定", options.confirmTextColor, v -> confirm()));

        provincePicker = wheel(context);
        cityPicker = wheel(context);
        districtPicker = wheel(context);
        fill(provincePicker, names(provinces), options.province, options.provinceCyclic);
        fillCities(options.city);
        fillDistricts(options.district);
        provincePicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            fillCities(null);
            fillDistricts(null);
        });
        cityPicker.setOnValueChangedListener((picker, oldVal, newVal) -> fillDistricts(null));

        LinearLayout wheels = new LinearLayout(context);
        // The library's WheelView shows visibleItemsCount rows; here the count only sets the
        // column height at 40 dp per item, so the default 5 gives 200 dp.
        int height = (int) (options.visibleItems * 40 * context.getResources().getDisplayMetrics().density);
        LinearLayout.LayoutParams column = new LinearLayout.LayoutParams(0, height, 1);
        wheels.addView(provincePicker, column);
        wheels.addView(cityPicker, new LinearLayout.LayoutParams(column));
        if (!options.onlyShowProvinceAndCity) {
            wheels.addView(districtPicker, new LinearLayout.LayoutParams(column));
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        result.setContentView(root);
        Window window = result.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return result;
    }

    private void confirm() {
        JSONArray district = district();
        String districtName = options.onlyShowProvinceAndCity ? "" : district.optString(0);
        String code = options.onlyShowProvinceAndCity ? "" : district.optString(1);
        dialog.dismiss();
        if (listener != null) {
            listener.onSelected(province().optString("name"), city().optString("name"), districtName, code);
        }
    }

    public static class Builder {
        private final Context context;
        private int textSize = 18;
        private int textColor = Color.BLACK;
        private String title = "选择地区";
        private String titleBackgroundColor = "#E9E9E9";
        private String confirmTextColor = "#000000";
        private String cancelTextColor = "#000000";
        private String province;
        private String city;
        private String district;
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        private int visibleItems = 5;
        private int padding = 5;
        private boolean onlyShowProvinceAndCity;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            this.titleBackgroundColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            this.confirmTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            this.cancelTextColor = color;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            this.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            this.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            this.districtCyclic = cyclic;
            return this;
        }

        public Builder visibleItemsCount(int count) {
            this.visibleItems = count;
            return this;
        }

        public Builder itemPadding(int padding) {
            this.padding = padding;
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean only) {
            this.onlyShowProvinceAndCity = only;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}
