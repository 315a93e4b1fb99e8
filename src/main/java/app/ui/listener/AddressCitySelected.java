/*
 * Handles a city-picker selection on the address-add screen. The first three selected strings are
 * trimmed into the activity's nameValue, phoneValue and areaValue fields. The tvArea view then
 * shows those three values, trimmed again, joined by two spaces. All state lives on the activity;
 * this class only keeps a reference to it.
 */
package app.ui.listener;

import android.widget.TextView;

import com.lljjcoder.citypickerview.widget.CityPicker;

import com.melvilia.toparcade.ui.activity.AddressAddActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AddressCitySelected implements CityPicker.OnCityItemClickListener {
    public final AddressAddActivity activity;

    public AddressCitySelected(AddressAddActivity activity) {
        this.activity = activity;
    }

    // Each loop below trims leading and trailing characters <= ' ' from a selected part.
    public final void onSelected(String... citySelected) {
        AddressAddActivity activity = this.activity;
        int defaultInt = AddressAddActivity.DEFAULT_INT;
        // A listener built with a null activity fails here with NullPointerException, before any
        // field is written.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // citySelected needs at least four entries. If it has fewer, the first missing index
        // throws ArrayIndexOutOfBoundsException, and any fields read before that point have
        // already been written. A null entry fails its not-null check.
        String first = citySelected[0];
        Intrinsics.checkNotNullExpressionValue(first, "citySelected[0]");
        // End starts at the last index. For an empty string it is -1, so the loop never runs and
        // subSequence(0, 0) gives an empty string.
        int firstEnd = first.length() - 1;
        int firstStart = 0;
        // The flag moves the scan from the front to the back once the first non-blank character is
        // found.
        boolean firstFromEnd = false;
        while (firstStart <= firstEnd) {
            // Anything with a code up to 32, the space, counts as blank, so tabs, newlines and
            // other control characters are trimmed as well.
            boolean firstBlank = Intrinsics.compare(first.charAt(!firstFromEnd ? firstStart : firstEnd), 32) <= 0;
            if (!firstFromEnd) {
                if (!firstBlank) {
                    firstFromEnd = true;
                } else {
                    firstStart++;
                }
            } else if (!firstBlank) {
                // Example "  ab ": the front scan stops at index 2, the back scan moves end from 4
                // to 3, and subSequence(2, 4) gives "ab".
                break;
            } else {
                firstEnd--;
            }
        }
        // For an all-blank string such as three spaces, start runs past end to 3, and
        // subSequence(3, 3) gives an empty string.
        activity.nameValue = first.subSequence(firstStart, firstEnd + 1).toString();
        String second = citySelected[1];
        Intrinsics.checkNotNullExpressionValue(second, "citySelected[1]");
        int secondEnd = second.length() - 1;
        int secondStart = 0;
        boolean secondFromEnd = false;
        while (secondStart <= secondEnd) {
            boolean secondBlank = Intrinsics.compare(second.charAt(!secondFromEnd ? secondStart : secondEnd), 32) <= 0;
            if (!secondFromEnd) {
                if (!secondBlank) {
                    secondFromEnd = true;
                } else {
                    secondStart++;
                }
            } else if (!secondBlank) {
                break;
            } else {
                secondEnd--;
            }
        }
        activity.phoneValue = second.subSequence(secondStart, secondEnd + 1).toString();
        String third = citySelected[2];
        Intrinsics.checkNotNullExpressionValue(third, "citySelected[2]");
        int thirdEnd = third.length() - 1;
        int thirdStart = 0;
        boolean thirdFromEnd = false;
        while (thirdStart <= thirdEnd) {
            boolean thirdBlank = Intrinsics.compare(third.charAt(!thirdFromEnd ? thirdStart : thirdEnd), 32) <= 0;
            if (!thirdFromEnd) {
                if (!thirdBlank) {
                    thirdFromEnd = true;
                } else {
                    thirdStart++;
                }
            } else if (!thirdBlank) {
                break;
            } else {
                thirdEnd--;
            }
        }
        activity.areaValue = third.subSequence(thirdStart, thirdEnd + 1).toString();
        // The fourth entry is only checked for null; it is not stored or shown.
        Intrinsics.checkNotNullExpressionValue(citySelected[3], "citySelected[3]");
        TextView textView = activity.tvArea;
        // The three fields are written before this check, so they keep their new values even when
        // tvArea is unset and the method throws.
        if (textView != null) {
            StringBuilder sb = new StringBuilder();
            String nameText = activity.nameValue;
            int nameEnd = nameText.length() - 1;
            int nameStart = 0;
            boolean nameFromEnd = false;
            while (nameStart <= nameEnd) {
                boolean nameBlank = Intrinsics.compare(nameText.charAt(!nameFromEnd ? nameStart : nameEnd), 32) <= 0;
                if (!nameFromEnd) {
                    if (!nameBlank) {
                        nameFromEnd = true;
                    } else {
                        nameStart++;
                    }
                } else if (!nameBlank) {
                    break;
                } else {
                    nameEnd--;
                }
            }
            // Trimming a value that was already trimmed leaves it unchanged. For example, fields
            // "A", "B", "C" give the text "A  B  C".
            StringBuilder withName = sb.append(nameText.subSequence(nameStart, nameEnd + 1).toString()).append("  ");
            String phoneText = activity.phoneValue;
            int phoneEnd = phoneText.length() - 1;
            int phoneStart = 0;
            boolean phoneFromEnd = false;
            while (phoneStart <= phoneEnd) {
                boolean phoneBlank = Intrinsics.compare(phoneText.charAt(!phoneFromEnd ? phoneStart : phoneEnd), 32) <= 0;
                if (!phoneFromEnd) {
                    if (!phoneBlank) {
                        phoneFromEnd = true;
                    } else {
                        phoneStart++;
                    }
                } else if (!phoneBlank) {
                    break;
                } else {
                    phoneEnd--;
                }
            }
            StringBuilder withPhone = withName.append(phoneText.subSequence(phoneStart, phoneEnd + 1).toString()).append("  ");
            String areaText = activity.areaValue;
            int areaEnd = areaText.length() - 1;
            int areaStart = 0;
            boolean areaFromEnd = false;
            while (areaStart <= areaEnd) {
                boolean areaBlank = Intrinsics.compare(areaText.charAt(!areaFromEnd ? areaStart : areaEnd), 32) <= 0;
                if (!areaFromEnd) {
                    if (!areaBlank) {
                        areaFromEnd = true;
                    } else {
                        areaStart++;
                    }
                } else if (!areaBlank) {
                    break;
                } else {
                    areaEnd--;
                }
            }
            textView.setText(withPhone.append(areaText.subSequence(areaStart, areaEnd + 1).toString()).toString());
            return;
        }
        // Reached only when tvArea is null. The call always throws, so throw null is never
        // reached.
        Intrinsics.throwUninitializedPropertyAccessException("tvArea");
        throw null;
    }
}
