/*
 * Wraps one inflated row and finds child views by id through getView, which searches the row on
 * the first request for an id and serves the cached view after that. Every setter goes through
 * getView and returns this, so calls can be chained on one row. The context kept at construction
 * is used to resolve colour resources.
 */
package com.jx.mmvoice.view.adapter.baseadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Row holder that caches child views by id; the setters return this for chaining.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    private final Context mContext;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        this.mContext = context;
        this.mConvertView = itemView;
    }

    public static ViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot false lets RecyclerView add the row itself, while parent still supplies the
        // layout params.
        return new ViewHolder(context, LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        // An id missing from the row gives null, and it is searched again on each call because a
        // stored null reads the same as a miss.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type throws ClassCastException at
        // the caller's assignment, not here.
        return (V) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public Context getContext() {
        return mContext;
    }

    public ViewHolder setText(int viewId, String text) {
        // viewId must name a TextView or a subclass of it, or this assignment throws
        // ClassCastException.
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    /**
     * false removes the view from the layout (GONE).
     */
    public ViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * true hides the view but keeps its space (INVISIBLE).
     */
    public ViewHolder setInvisible(int viewId, boolean invisible) {
        getView(viewId).setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
        return this;
    }

    public ViewHolder setTextColorRes(int viewId, int colorRes) {
        TextView tv = getView(viewId);
        // Resolves the colour resource to a single ARGB int; a colour state list gives only its
        // default colour.
        tv.setTextColor(mContext.getResources().getColor(colorRes));
        return this;
    }

    public ViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public ViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        getView(viewId).setOnLongClickListener(listener);
        return this;
    }
}
