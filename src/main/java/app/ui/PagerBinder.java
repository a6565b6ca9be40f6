/*
 * Ties a page indicator listener to an auto-turning view pager. The listener gets page-change
 * events and the same data list as the pager, and is told the selected page after every data or
 * listener change.
 */
package app.ui;

import com.wenld.wenldbanner.PageIndicatorListener;

import com.wenld.wenldbanner.AutoTurnViewPager;

import java.util.List;

public class PagerBinder {
  public PageIndicatorListener listener;
  public AutoTurnViewPager      pager;

  public PagerBinder(AutoTurnViewPager pager, PageIndicatorListener listener) {
    this.pager = pager;
    this.listener = listener;
  }

  /**
   * Registers the listener only when both arguments are non-null, but always returns a binder
   * holding them.
   */
  public static PagerBinder bind(AutoTurnViewPager pager, PageIndicatorListener listener) {
    if (pager != null && listener != null) {
      pager.addOnPageChangeListener(listener);
    }
    return new PagerBinder(pager, listener);
  }

  public void removeListener(PageIndicatorListener listener) {
    if (listener == null) return;
    if (pager == null) return;
    pager.removeOnPageChangeListener(listener);
  }

  public <T> PagerBinder setData(List<T> datas) {
    if (listener != null) listener.setmDatas(datas);
    if (pager != null) {
      // The current index is saved before the adapter refresh and restored without animation, so
      // new data leaves the pager on the same index.
      int index = pager.getCurrentItem();
      pager.setmDatas(datas);
      pager.getAdapter().notifyDataSetChanged();
      pager.setCurrentItem(index, false);
    }
    if (listener != null && pager != null) {
      listener.onPageSelected(pager.getCurrentItem());
    }
    return this;
  }

  public void setListener(PageIndicatorListener listener) {
    removeListener(this.listener);
    this.listener = listener;
    if (listener == null) return;
    if (pager == null) return;
    listener.setmDatas(pager.getAdapter().getmDatas());
    // Removing before adding keeps the listener from being registered twice if it was already
    // attached.
    removeListener(listener);
    pager.addOnPageChangeListener(listener);
    listener.onPageSelected(pager.getCurrentItem());
  }
}
