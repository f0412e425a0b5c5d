// Stand-in for LinkedME deep linking: one instance that keeps whether links are handled immediately.
package com.microquation.linkedme.android;

public class LinkedME {
    private static final LinkedME INSTANCE = new LinkedME();
    private boolean mImmediate;

    public static LinkedME getInstance() {
        return INSTANCE;
    }

    public void setImmediate(boolean immediate) {
        mImmediate = immediate;
    }
}
