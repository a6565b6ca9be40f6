/*
 * Binds SearchContentActivity's views by resource id and wires three clickable views to its
 * onViewClicked, then undoes all of it in unbind. The constructor fills the activity's view fields
 * from a source view. Any id that cannot be found makes the required-view lookup fail, and the
 * string passed with each lookup names the field or method for that failure. References to the
 * click views are kept here so unbind can detach their listeners.
 */
package com.dratavio.yj.ui.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavio.yj.R;

public class SearchContentActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the binding as already cleared.
   */
  public SearchContentActivity target;

  /**
   * Held so unbind can remove the listener put on the tv_cancel view.
   */
  public View mSearchClickView;

  public View mBackClickView;

  public View mSecondClickView;

  @UiThread
  public SearchContentActivity_ViewBinding(SearchContentActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchContentActivity_ViewBinding(final SearchContentActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llOnlyCourseInfo = Utils.findRequiredViewAsType(source, R.id.ll_only_course_info, "field 'llOnlyCourseInfo'", LinearLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_search_content, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_search_course, "field 'mTabLayout'", TabLayout.class);
    target.mSearchKey = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchKey'", EditText.class);
    View view;
    // tv_cancel is both stored in mSearch and given a click listener, so it is looked up untyped
    // first and cast afterwards.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mSearch' and method 'onViewClicked'");
    target.mSearch = Utils.castView(view, R.id.tv_cancel, "field 'mSearch'", TextView.class);
    mSearchClickView = view;
    // The debouncing listener forwards the click to the activity, passing the view so
    // onViewClicked can tell the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.ll_search_input_intercept, "field 'mSearchLayout'", LinearLayout.class);
    target.mCommentTitle = Utils.findRequiredViewAsType(source, R.id.rl_course_second_title, "field 'mCommentTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    mBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_second, "method 'onViewClicked'");
    mSecondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchContentActivity target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llOnlyCourseInfo = null;
    target.ivLeft = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mSearchKey = null;
    target.mSearch = null;
    target.mSearchLayout = null;
    target.mCommentTitle = null;

    // Detaching each listener drops the anonymous listener's reference to the activity.
    mSearchClickView.setOnClickListener(null);
    mSearchClickView = null;
    mBackClickView.setOnClickListener(null);
    mBackClickView = null;
    mSecondClickView.setOnClickListener(null);
    mSecondClickView = null;
  }
}
