/*
 * Connects a SearchCourseMsgActivity to its views. The constructor looks up each required view
 * under a source view, casts it and stores it in the activity's fields, and sends clicks on the
 * cancel text view to onViewClicked through a debouncing listener. unbind reverses this by nulling
 * each field and detaching that listener, and it may run only once per binding.
 */
package com.dratavio.yj.ui.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavio.yj.R;
import com.dratavio.yj.ui.widget.history.TagFlowLayout;
import com.dratavio.yj.ui.widget.scrollview.CustomerScrollView;

public class SearchCourseMsgActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null and uses that null to detect a
   * second call.
   */
  public SearchCourseMsgActivity target;

  /**
   * Keeps the cancel view so unbind can still detach its click listener after the activity's
   * fields are cleared.
   */
  public View view2131297850;

  @UiThread
  public SearchCourseMsgActivity_ViewBinding(SearchCourseMsgActivity target) {
    // Uses the window's decor view as the root, so each lookup searches the whole activity layout;
    // the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCourseMsgActivity_ViewBinding(final SearchCourseMsgActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the view is absent or of another type,
    // so a layout missing any of these views fails here.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // Looked up once and then cast, because the same view serves both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131297850 = view;
    // The debouncing listener drops clicks that arrive before the first one's re-enable is posted
    // back to the main thread, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rViewHistoryList = Utils.findRequiredViewAsType(source, R.id.rView_history_list, "field 'rViewHistoryList'", RecyclerView.class);
    target.tvSearchHotTip = Utils.findRequiredViewAsType(source, R.id.tv_search_hot_tip, "field 'tvSearchHotTip'", TextView.class);
    target.tagFlow = Utils.findRequiredViewAsType(source, R.id.tagFlow, "field 'tagFlow'", TagFlowLayout.class);
    target.tvSearchHistory = Utils.findRequiredViewAsType(source, R.id.tv_search_history, "field 'tvSearchHistory'", TextView.class);
    target.tvClearAll = Utils.findRequiredViewAsType(source, R.id.tv_clear_all, "field 'tvClearAll'", TextView.class);
    // Stored as a plain View, so no type check is made.
    target.viewSplitHistory = Utils.findRequiredView(source, R.id.view_split_history, "field 'viewSplitHistory'");
    target.rlShowHistoryAll = Utils.findRequiredViewAsType(source, R.id.rl_show_history_all, "field 'rlShowHistoryAll'", RelativeLayout.class);
    target.tvShowHistoryAll = Utils.findRequiredViewAsType(source, R.id.tv_show_history_all, "field 'tvShowHistoryAll'", TextView.class);
    target.svSearchHistoryTip = Utils.findRequiredViewAsType(source, R.id.sv_search_history_tip, "field 'svSearchHistoryTip'", CustomerScrollView.class);
    target.rlSearchHistoryTip = Utils.findRequiredViewAsType(source, R.id.rl_search_history_tip, "field 'rlSearchHistoryTip'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCourseMsgActivity target = this.target;
    // A second unbind throws because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvCancel = null;
    target.rViewHistoryList = null;
    target.tvSearchHotTip = null;
    target.tagFlow = null;
    target.tvSearchHistory = null;
    target.tvClearAll = null;
    target.viewSplitHistory = null;
    target.rlShowHistoryAll = null;
    target.tvShowHistoryAll = null;
    target.svSearchHistoryTip = null;
    target.rlSearchHistoryTip = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    view2131297850.setOnClickListener(null);
    view2131297850 = null;
  }
}
