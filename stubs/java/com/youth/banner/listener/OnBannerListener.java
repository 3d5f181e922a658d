// Stand-in for Banner's OnBannerListener (com.youth.banner), not served: the click callback.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
