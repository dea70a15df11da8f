/*
 * Abstract RecyclerView adapter base that keeps the Context passed to its constructor, so
 * subclasses can reach resources and turn dp sizes into pixels through dp.
 */
package com.galritor.commboards.customviews;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbsAdapter extends RecyclerView.Adapter {

    /**
     * Set once in the constructor; dp reads display metrics through it on every call.
     */
    protected final Context context;

    public AbsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Scales by the logical density; at density 2, dp(10) returns 20.
     */
    public int dp(int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

}
