/*
 * Abstract base for a floating view: subclasses must set size, gravity and view and dismiss it,
 * while the position getters and updaters default to zero and no-ops.
 */
package com.jx.mmvoice.view.custom.window.resource;

import android.view.View;

public abstract class FloatView {

    public abstract void init();

    abstract void setSize(int width, int height);

    int getX() { return 0; }

    int getY() { return 0; }

    void updateX(int x){}

    void updateY(int y){}

    void updateXY(int x, int y){}

    abstract void setGravity(int gravity, int xOffset, int yOffset);

    abstract void setView(View mView);

    abstract void dismiss();

}
