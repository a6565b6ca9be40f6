/*
 * Connects RedeemCodeFillInfoActivity to its layout. The back icon, title, right icon, submit
 * button, remarks field and two containers are found by id and written into the activity's public
 * fields. So are eight FillandChoseContentView rows: name, phone, area, hospital, department, job
 * title, email and hobby. Only the back icon and the submit button get click listeners, and both
 * call the same onViewClicked, which has to tell them apart by view id. unbind reverses all of
 * this and may run only once.
 */
package com.dratavio.yj.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavio.yj.R;
import com.dratavio.yj.ui.widget.FillandChoseContentView;

public class RedeemCodeFillInfoActivity_ViewBinding implements Unbinder {
  public RedeemCodeFillInfoActivity target;

  public View viewIvLeft;

  public View viewBtnSubmit;

  @UiThread
  public RedeemCodeFillInfoActivity_ViewBinding(RedeemCodeFillInfoActivity target) {
    // Searching from the decor view needs the activity's layout set first; otherwise the first
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedeemCodeFillInfoActivity_ViewBinding(final RedeemCodeFillInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so a missing iv_left produces an
    // error that says what needed it.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // The debounced listener drops a click that arrives before the main thread has handled the
    // previous one, so a double tap on back or submit fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    // castView checks that the found view is a Button and fails with the field name otherwise, so
    // the error appears at bind time rather than as a bare ClassCastException later.
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These ids must resolve to FillandChoseContentView; a layout that used another view class for
    // any of them fails here at bind time.
    target.fcRedeemCodeName = Utils.findRequiredViewAsType(source, R.id.fc_redeem_code_name, "field 'fcRedeemCodeName'", FillandChoseContentView.class);
    target.fcRedeemCodePhone = Utils.findRequiredViewAsType(source, R.id.fc_redeem_code_phone, "field 'fcRedeemCodePhone'", FillandChoseContentView.class);
    target.fcRedeemCodeArea = Utils.findRequiredViewAsType(source, R.id.fc_redeem_code_area, "field 'fcRedeemCodeArea'", FillandChoseContentView.class);
    target.fcRedeemCodeHospital = Utils.findRequiredViewAsType(source, R.id.fc_redeem_code_hospital, "field 'fcRedeemCodeHospital'", FillandChoseContentView.class);
    target.fcRedeemCodeDepartment = Utils.findRequiredViewAsType(source, R.id.fc_redeem_code_department, "field 'fcRedeemCodeDepartment'", FillandChoseContentView.class);
    target.fcRedeemCodeJobTitle = Utils.findRequiredViewAsType(source, R.id.fc_redeem_code_job_title, "field 'fcRedeemCodeJobTitle'", FillandChoseContentView.class);
    target.fcRedeemCodeEmail = Utils.findRequiredViewAsType(source, R.id.fc_redeem_code_email, "field 'fcRedeemCodeEmail'", FillandChoseContentView.class);
    target.fcRedeemCodeHobby = Utils.findRequiredViewAsType(source, R.id.fc_redeem_code_hobby, "field 'fcRedeemCodeHobby'", FillandChoseContentView.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mFlRemarks = Utils.findRequiredViewAsType(source, R.id.fl_remarks, "field 'mFlRemarks'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedeemCodeFillInfoActivity target = this.target;
    // Nulling target before clearing makes a repeat call detectable. The lines after it release
    // every field the constructor set and both click listeners, so the activity's views are no
    // longer held through this object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.btnSubmit = null;
    target.fcRedeemCodeName = null;
    target.fcRedeemCodePhone = null;
    target.fcRedeemCodeArea = null;
    target.fcRedeemCodeHospital = null;
    target.fcRedeemCodeDepartment = null;
    target.fcRedeemCodeJobTitle = null;
    target.fcRedeemCodeEmail = null;
    target.fcRedeemCodeHobby = null;
    target.etRemarks = null;
    target.mLlContent = null;
    target.mFlRemarks = null;

    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
