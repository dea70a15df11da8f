package com.galritor.commboards.customviews;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbsAdapter extends RecyclerView.Adapter {

    protected final Context context;

    public AbsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Scales by xdpi over 160; with xdpi 320, dp(10) returns 20.
     */
    public int dp(int px) {
        return Math.round(px * (context.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

}
