// Generated code from Butter Knife. Do not modify!
package com.dratavio.yj.ui.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dratavio.yj.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects SettingActivity's fields and click handling to its layout. The constructor finds each
 * view in source, fills the activity's fields, and gives six views a debounced listener that calls
 * onViewClicked. unbind undoes all of this, once only.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private SettingActivity target;

  /**
   * This and the five fields below keep the clickable views, so that unbind can detach their
   * listeners.
   */
  private View view2131296882;

  private View view2131298840;

  private View view2131298843;

  private View view2131298839;

  private View view2131298842;

  private View view2131298693;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the lookup root, so views anywhere in the activity's window
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no such id, and the message names the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view2131296882 = view;
    // Debouncing drops a click that arrives right after another debounced click, so a double tap
    // runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls this same onViewClicked, which has to tell them apart by view
        // id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_setting_pwd, "field 'rlSettingPwd' and method 'onViewClicked'");
    target.rlSettingPwd = Utils.castView(view, R.id.rl_setting_pwd, "field 'rlSettingPwd'", RelativeLayout.class);
    view2131298840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The switch is bound as a field only; no listener is attached to it here.
    target.rmdSwitch = Utils.findRequiredViewAsType(source, R.id.rmd_switch, "field 'rmdSwitch'", SwitchCompat.class);
    // This row and the three after it get a click listener but no field.
    view = Utils.findRequiredView(source, R.id.tv_bind_account, "method 'onViewClicked'");
    view2131298843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign_out, "method 'onViewClicked'");
    view2131298839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'onViewClicked'");
    view2131298842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onViewClicked'");
    view2131298693 = view;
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
    SettingActivity target = this.target;
    // A second unbind fails instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's fields so they stop holding the views.
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.rlSettingPwd = null;
    target.rmdSwitch = null;

    // Removes each listener before dropping its view, so the views no longer point back to the
    // activity through onViewClicked.
    view2131296882.setOnClickListener(null);
    view2131296882 = null;
    view2131298840.setOnClickListener(null);
    view2131298840 = null;
    view2131298843.setOnClickListener(null);
    view2131298843 = null;
    view2131298839.setOnClickListener(null);
    view2131298839 = null;
    view2131298842.setOnClickListener(null);
    view2131298842 = null;
    view2131298693.setOnClickListener(null);
    view2131298693 = null;
  }
}
