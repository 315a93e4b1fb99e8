package com.melvilia.toparcade.testutil;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.toparcade.R;

import java.util.ArrayList;
import java.util.List;

/** Lays a list out at phone size and returns one of its rows, as a user would see it. */
public final class Rows {
    private Rows() {
    }

    /** The row at position once the list has laid it out, or null while the list is shorter. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of the bullets (tv_content) the bullet layer adds from now on; each leaves again once across. */
    public static List<String> bullets(ViewGroup danMuView) {
        List<String> bullets = new ArrayList<>();
        danMuView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View bullet) {
                bullets.add(text(bullet, R.id.tv_content));
            }

            @Override
            public void onChildViewRemoved(View parent, View bullet) {
            }
        });
        return bullets;
    }
}
