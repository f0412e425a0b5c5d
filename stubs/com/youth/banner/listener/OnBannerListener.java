// Stand-in for the Banner library's OnBannerListener: told the index of a clicked page.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
