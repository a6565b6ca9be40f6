// Generated code from Butter Knife. Do not modify!
package com.dratavio.yj.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dratavio.yj.R;
import com.dratavio.yj.ui.widget.viewpager.CustomerSlideViewPager;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds eleven of a MainActivity's views to its fields and sends clicks on rl_me_tools to its
 * onViewClicked; unbind reverses this, and only once.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept only so that unbind can remove the listener from rl_me_tools, which has no field in the
   * activity.
   */
  private View view2131297466;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the lookup root, so the activity must have set its content view before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view is not of the stated class, so a layout
    // change that drops one of these ids fails at bind time rather than later.
    target.rlTvSearch = Utils.findRequiredViewAsType(source, R.id.rl_tv_search, "field 'rlTvSearch'", RelativeLayout.class);
    target.clSearchContainer = Utils.findRequiredViewAsType(source, R.id.cl_search_container, "field 'clSearchContainer'", ConstraintLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.ivAudioSearch = Utils.findRequiredViewAsType(source, R.id.iv_audio_search, "field 'ivAudioSearch'", ImageView.class);
    target.rlIndex = Utils.findRequiredViewAsType(source, R.id.rl_index, "field 'rlIndex'", RelativeLayout.class);
    target.ivUserMessage = Utils.findRequiredViewAsType(source, R.id.iv_user_message, "field 'ivUserMessage'", ImageView.class);
    target.mRlUnread = Utils.findRequiredViewAsType(source, R.id.mRlUnread, "field 'mRlUnread'", RelativeLayout.class);
    // mUnreadDot stays a plain View because no cast type is asked for.
    target.mUnreadDot = Utils.findRequiredView(source, R.id.mUnreadDot, "field 'mUnreadDot'");
    target.tvUnreadMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_unread_msg_count, "field 'tvUnreadMsgCount'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    // The view in the layout must be a CustomerSlideViewPager or a subclass of it for the cast to
    // pass.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", CustomerSlideViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_me_tools, "method 'onViewClicked'");
    view2131297466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A repeat unbind throws instead of passing without effect.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTvSearch = null;
    target.clSearchContainer = null;
    target.tvSearch = null;
    target.ivAudioSearch = null;
    target.rlIndex = null;
    target.ivUserMessage = null;
    target.mRlUnread = null;
    target.mUnreadDot = null;
    target.tvUnreadMsgCount = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // The listener captures the activity, so it is removed before the reference is dropped.
    view2131297466.setOnClickListener(null);
    view2131297466 = null;
  }
}
