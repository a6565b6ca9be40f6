// Stand-in for WenldBanner's OnPageClickListener.
package com.wenld.wenldbanner;

public interface OnPageClickListener {

    void onItemClick(int position);
}
