/*
 * Looks up the views of an InvitateFriendsActivity under a given root view, stores them in the
 * activity's fields, and sends clicks on five of them to the activity's onViewClicked through
 * debounced listeners. The one-argument constructor uses the window's decor view as the root and
 * passes it to the two-argument one. unbind nulls every field set here and removes the five click
 * listeners. A second call to unbind throws IllegalStateException.
 */
package com.dratavio.yj.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wenld.wenldbanner.AutoTurnViewPager;
import com.dratavio.yj.R;

public class InvitateFriendsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. unbind sets it to null, and that null also marks the
   * binding as already cleared.
   */
  public InvitateFriendsActivity target;

  /**
   * Each of these five fields keeps one clickable view, so unbind can remove its listener without
   * going through the activity's fields.
   */
  public View view2131296882;

  public View view2131298087;

  public View view2131297113;

  public View view2131297115;

  public View view2131297112;

  @UiThread
  public InvitateFriendsActivity_ViewBinding(InvitateFriendsActivity target) {
    // Binding against the decor view means the ids are searched across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitateFriendsActivity_ViewBinding(final InvitateFriendsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view2131296882 = view;
    // The debouncing listener passes the click on to doClick. All five clickable views share one
    // onViewClicked, which has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views bound with no listener only have their field assigned, so unbind just nulls them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131298087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rl_common_title, "field 'rlCommonTitle'", RelativeLayout.class);
    target.autoTurnViewPager = Utils.findRequiredViewAsType(source, R.id.auto_turn_viewPager, "field 'autoTurnViewPager'", AutoTurnViewPager.class);
    target.tvInviteDesc = Utils.findRequiredViewAsType(source, R.id.tvInviteDesc, "field 'tvInviteDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_inviteSavePic, "field 'llInviteSavePic' and method 'onViewClicked'");
    target.llInviteSavePic = Utils.castView(view, R.id.ll_inviteSavePic, "field 'llInviteSavePic'", LinearLayout.class);
    view2131297113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_inviteWeiChat, "field 'llInviteWeiChat' and method 'onViewClicked'");
    target.llInviteWeiChat = Utils.castView(view, R.id.ll_inviteWeiChat, "field 'llInviteWeiChat'", LinearLayout.class);
    view2131297115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_inviteFriends, "field 'llInviteFriends' and method 'onViewClicked'");
    target.llInviteFriends = Utils.castView(view, R.id.ll_inviteFriends, "field 'llInviteFriends'", LinearLayout.class);
    view2131297112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // flNoData is kept as a plain View because no cast type is requested.
    target.flNoData = Utils.findRequiredView(source, R.id.fl_no_data, "field 'flNoData'");
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The value is read into a local so the null check and the clearing below use the same
    // reference.
    InvitateFriendsActivity target = this.target;
    // Makes unbind a one-shot call: a repeated call fails here before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.rlCommonTitle = null;
    target.autoTurnViewPager = null;
    target.tvInviteDesc = null;
    target.llInviteSavePic = null;
    target.llInviteWeiChat = null;
    target.llInviteFriends = null;
    target.flNoData = null;
    target.llShare = null;

    // Listeners are detached through the saved views, because the activity's fields were set to
    // null just above.
    view2131296882.setOnClickListener(null);
    view2131296882 = null;
    view2131298087.setOnClickListener(null);
    view2131298087 = null;
    view2131297113.setOnClickListener(null);
    view2131297113 = null;
    view2131297115.setOnClickListener(null);
    view2131297115 = null;
    view2131297112.setOnClickListener(null);
    view2131297112 = null;
  }
}
