package com.jx.mmvoice.view.custom.recycler;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView that sets its own layout manager: a vertical list, or a grid when the layout gives
 * app:rv_column above 1.
 */
public class LQRRecyclerView extends RecyclerView {

    public LQRRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int column = 1;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("rv_column".equals(attrs.getAttributeName(i))) {
                column = attrs.getAttributeIntValue(i, 1);
            }
        }
        setLayoutManager(column > 1 ? new GridLayoutManager(context, column) : new LinearLayoutManager(context));
    }
}
