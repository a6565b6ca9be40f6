// Generated code from Butter Knife. Do not modify!
package com.dratavio.yj.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dratavio.yj.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Wires a LoginActivity's views into its fields and routes nine clickable views to its single
 * onViewClicked method; unbind undoes both, and it may run only once.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first by unbind, so a second unbind finds it null and
   * throws.
   */
  private LoginActivity target;

  /**
   * This field and the view fields after it each keep a clickable view so that unbind can clear
   * its listener. Four of them (login_vcode_indicator, login_pwd_indicator,
   * tv_synthesize_operation, tv_video_apply) have no field in the activity, so these fields are
   * their only reference.
   */
  private View view2131296882;

  private View view2131298695;

  private View view2131298690;

  private View view2131298693;

  private View view2131298682;

  private View view2131298688;

  private View view2131298687;

  private View view2131298692;

  private View view2131298696;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    // The target is stored before any lookup because unbind later reads it to null the same
    // fields.
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, so the layout must contain every
    // id bound here; castView then checks the view's class.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view2131296882 = view;
    // The debouncing listener ignores further clicks on any such listener until the main thread
    // has handled the current one, so a fast double tap yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views call the same method with the view itself, so onViewClicked must
        // tell them apart by id.
        target.onViewClicked(p0);
      }
    });
    target.tvVcodeIndicator = Utils.findRequiredViewAsType(source, R.id.tv_vcode_indicator, "field 'tvVcodeIndicator'", TextView.class);
    target.viewVcodeIndicator = Utils.findRequiredView(source, R.id.view_vcode_indicator, "field 'viewVcodeIndicator'");
    target.tvPwdIndicator = Utils.findRequiredViewAsType(source, R.id.tv_pwd_indicator, "field 'tvPwdIndicator'", TextView.class);
    target.viewPwdIndicator = Utils.findRequiredView(source, R.id.view_pwd_indicator, "field 'viewPwdIndicator'");
    target.etVcodeTelnum = Utils.findRequiredViewAsType(source, R.id.et_vcode_telnum, "field 'etVcodeTelnum'", EditText.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    // tvVerificationCode is both a field and a click target, so it needs the cast and a stored
    // reference for unbind.
    view = Utils.findRequiredView(source, R.id.tv_verification_code, "field 'tvVerificationCode' and method 'onViewClicked'");
    target.tvVerificationCode = Utils.castView(view, R.id.tv_verification_code, "field 'tvVerificationCode'", TextView.class);
    view2131298695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llVcodeLoginInput = Utils.findRequiredViewAsType(source, R.id.ll_vcode_login_input, "field 'llVcodeLoginInput'", LinearLayout.class);
    target.etPwdTelnum = Utils.findRequiredViewAsType(source, R.id.et_pwd_telnum, "field 'etPwdTelnum'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    view2131298690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPwdLoginInput = Utils.findRequiredViewAsType(source, R.id.ll_pwd_login_input, "field 'llPwdLoginInput'", LinearLayout.class);
    // ivPrivacyCheck is kept as a field but gets no click listener from this binding.
    target.ivPrivacyCheck = Utils.findRequiredViewAsType(source, R.id.iv_privacy_check, "field 'ivPrivacyCheck'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'tvUserAgreement' and method 'onViewClicked'");
    target.tvUserAgreement = Utils.castView(view, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
    view2131298693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view2131298682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlVcodeNosignTip = Utils.findRequiredViewAsType(source, R.id.rl_vcode_nosign_tip, "field 'rlVcodeNosignTip'", RelativeLayout.class);
    // From here on the views are bound for clicks only, and the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.login_vcode_indicator, "method 'onViewClicked'");
    view2131298688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_pwd_indicator, "method 'onViewClicked'");
    view2131298687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_synthesize_operation, "method 'onViewClicked'");
    view2131298692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_apply, "method 'onViewClicked'");
    view2131298696 = view;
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
    LoginActivity target = this.target;
    // A second unbind fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be collected even while the activity
    // object stays referenced.
    target.ivLeft = null;
    target.tvVcodeIndicator = null;
    target.viewVcodeIndicator = null;
    target.tvPwdIndicator = null;
    target.viewPwdIndicator = null;
    target.etVcodeTelnum = null;
    target.etVerificationCode = null;
    target.tvVerificationCode = null;
    target.llVcodeLoginInput = null;
    target.etPwdTelnum = null;
    target.etPwd = null;
    target.tvForgetPwd = null;
    target.llPwdLoginInput = null;
    target.ivPrivacyCheck = null;
    target.tvUserAgreement = null;
    target.btnLogin = null;
    target.rlVcodeNosignTip = null;

    // Removing each listener breaks the link from the view to the listener, which captures the
    // activity; the field is then dropped too.
    view2131296882.setOnClickListener(null);
    view2131296882 = null;
    view2131298695.setOnClickListener(null);
    view2131298695 = null;
    view2131298690.setOnClickListener(null);
    view2131298690 = null;
    view2131298693.setOnClickListener(null);
    view2131298693 = null;
    view2131298682.setOnClickListener(null);
    view2131298682 = null;
    view2131298688.setOnClickListener(null);
    view2131298688 = null;
    view2131298687.setOnClickListener(null);
    view2131298687 = null;
    view2131298692.setOnClickListener(null);
    view2131298692 = null;
    view2131298696.setOnClickListener(null);
    view2131298696 = null;
  }
}
