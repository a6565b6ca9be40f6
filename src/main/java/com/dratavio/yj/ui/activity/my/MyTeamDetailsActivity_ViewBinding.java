/*
 * Binds MyTeamDetailsActivity's views by id into its public fields and sends clicks on the back
 * icon and btnLook to onViewClicked through debounced listeners. The one-argument constructor
 * searches the activity window's decor view, so the content view must already be set. Each lookup
 * is required, so a missing id throws at bind time, with the field name in the message. unbind
 * undoes everything exactly once: it clears the target, nulls every field and then detaches the
 * two listeners.
 */
package com.dratavio.yj.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavio.yj.R;

public class MyTeamDetailsActivity_ViewBinding implements Unbinder {
  public MyTeamDetailsActivity target;

  /**
   * Keeps the back icon so unbind can remove its click listener after the target's field is
   * nulled.
   */
  public View view2131296882;

  /**
   * Keeps btnLook so unbind can remove its click listener.
   */
  public View view2131296423;

  @UiThread
  public MyTeamDetailsActivity_ViewBinding(MyTeamDetailsActivity target) {
    // Binding against the whole decor view lets every id in the activity's layout be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTeamDetailsActivity_ViewBinding(final MyTeamDetailsActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click wiring, so the message names both uses.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view2131296882 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap cannot call finish or
    // start a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rl_common_title, "field 'rlCommonTitle'", RelativeLayout.class);
    target.tvTeamDetailsTitle = Utils.findRequiredViewAsType(source, R.id.tvTeamDetailsTitle, "field 'tvTeamDetailsTitle'", TextView.class);
    target.tvTeamDetailsDesc = Utils.findRequiredViewAsType(source, R.id.tvTeamDetailsDesc, "field 'tvTeamDetailsDesc'", TextView.class);
    target.tvTeamDetailsHint = Utils.findRequiredViewAsType(source, R.id.tvTeamDetailsHint, "field 'tvTeamDetailsHint'", TextView.class);
    target.rvTeamDetailsList = Utils.findRequiredViewAsType(source, R.id.rvTeamDetailsList, "field 'rvTeamDetailsList'", RecyclerView.class);
    target.tvTeamDetailsHint2 = Utils.findRequiredViewAsType(source, R.id.tvTeamDetailsHint2, "field 'tvTeamDetailsHint2'", TextView.class);
    target.tvTeamDetailsRulePre = Utils.findRequiredViewAsType(source, R.id.tvTeamDetailsRulePre, "field 'tvTeamDetailsRulePre'", TextView.class);
    target.tvTeamDetailsNumbers = Utils.findRequiredViewAsType(source, R.id.tvTeamDetailsNumbers, "field 'tvTeamDetailsNumbers'", TextView.class);
    target.tvTeamDetailsRuleNext = Utils.findRequiredViewAsType(source, R.id.tvTeamDetailsRuleNext, "field 'tvTeamDetailsRuleNext'", TextView.class);
    // btnLook is bound and wired the same way as the back icon, and both clicks go to the same
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.btnLook, "field 'btnLook' and method 'onViewClicked'");
    target.btnLook = Utils.castView(view, R.id.btnLook, "field 'btnLook'", Button.class);
    view2131296423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNumbers = Utils.findRequiredViewAsType(source, R.id.llNumbers, "field 'llNumbers'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTeamDetailsActivity target = this.target;
    // A second unbind throws, because the target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.rlCommonTitle = null;
    target.tvTeamDetailsTitle = null;
    target.tvTeamDetailsDesc = null;
    target.tvTeamDetailsHint = null;
    target.rvTeamDetailsList = null;
    target.tvTeamDetailsHint2 = null;
    target.tvTeamDetailsRulePre = null;
    target.tvTeamDetailsNumbers = null;
    target.tvTeamDetailsRuleNext = null;
    target.btnLook = null;
    target.llNumbers = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reference it.
    view2131296882.setOnClickListener(null);
    view2131296882 = null;
    view2131296423.setOnClickListener(null);
    view2131296423 = null;
  }
}
