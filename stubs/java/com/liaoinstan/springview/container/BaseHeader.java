// Stand-in for SpringView's BaseHeader (com.liaoinstan.springview), not served: the callbacks a header or footer gets.
package com.liaoinstan.springview.container;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A header or footer of a SpringView. rootView is the holder the view was put in; its height is
 * the distance past which a release refreshes or loads.
 */
public abstract class BaseHeader {

    /** Creates the view; it may be attached to parent or returned unattached. */
    public abstract View getView(LayoutInflater inflater, ViewGroup parent);

    /** A drag towards this header or footer begins. */
    public abstract void onPreDrag(View rootView);

    /** The content moved; dy is the current offset (positive for the header, negative for the footer). */
    public abstract void onDropAnim(View rootView, int dy);

    /** The drag crossed the limit; upORdown is true when the finger was moving up. */
    public abstract void onLimitDes(View rootView, boolean upORdown);

    /** Released past the limit: refreshing or loading starts. */
    public abstract void onStartAnim();

    /** Refreshing or loading finished and the view is going back. */
    public abstract void onFinishAnim();
}
