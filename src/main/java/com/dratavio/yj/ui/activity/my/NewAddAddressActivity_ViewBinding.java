/*
 * ButterKnife binder for NewAddAddressActivity. The constructor finds each bound id under the
 * source view, casts it to the field's type and assigns it to the activity. For the five clickable
 * ids it also installs a debouncing listener that forwards to onViewClicked. It keeps its own
 * references to those five views so unbind can detach their listeners and null every activity
 * field. It must bind after the layout is set, and unbind works only once.
 */
package com.dratavio.yj.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavio.yj.R;
import com.dratavio.yj.ui.widget.FillandChoseContentView;

public class NewAddAddressActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  public NewAddAddressActivity target;

  /**
   * This field and the four view fields below are kept only so unbind can remove their click
   * listeners.
   */
  public View ivLeftView;

  public View flSetDefaultView;

  public View btnAddressNewAddView;

  public View btnAddressDelView;

  public View fcAddressChoseView;

  @UiThread
  public NewAddAddressActivity_ViewBinding(NewAddAddressActivity target) {
    // The window's decor view is used as the search root, so setContentView must have run before
    // this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewAddAddressActivity_ViewBinding(final NewAddAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing, naming both the field
    // and the click method that need it.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handling use findRequiredViewAsType, which does the lookup and the
    // type-checked cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.fc_nameView = Utils.findRequiredViewAsType(source, R.id.fc_name, "field 'fc_nameView'", FillandChoseContentView.class);
    target.tvAddressHint = Utils.findRequiredViewAsType(source, R.id.tv_address_hint, "field 'tvAddressHint'", TextView.class);
    target.ivDefaultIcon = Utils.findRequiredViewAsType(source, R.id.iv_default_icon, "field 'ivDefaultIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_set_default, "field 'flSetDefault' and method 'onViewClicked'");
    target.flSetDefault = Utils.castView(view, R.id.fl_set_default, "field 'flSetDefault'", FrameLayout.class);
    flSetDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_address_new_add, "field 'btnAddressNewAdd' and method 'onViewClicked'");
    target.btnAddressNewAdd = Utils.castView(view, R.id.btn_address_new_add, "field 'btnAddressNewAdd'", Button.class);
    btnAddressNewAddView = view;
    // Debouncing here keeps a quick double tap on the save button from starting two save requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_address_del, "field 'btnAddressDel' and method 'onViewClicked'");
    target.btnAddressDel = Utils.castView(view, R.id.btn_address_del, "field 'btnAddressDel'", Button.class);
    btnAddressDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rl_common_title, "field 'rlCommonTitle'", RelativeLayout.class);
    target.fcAddressContact = Utils.findRequiredViewAsType(source, R.id.fc_address_contact, "field 'fcAddressContact'", FillandChoseContentView.class);
    // The whole area row is clickable too, which opens the picker through the fc_address_chose
    // case.
    view = Utils.findRequiredView(source, R.id.fc_address_chose, "field 'fcAddressChose' and method 'onViewClicked'");
    target.fcAddressChose = Utils.castView(view, R.id.fc_address_chose, "field 'fcAddressChose'", FillandChoseContentView.class);
    fcAddressChoseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.fcAddressDetails = Utils.findRequiredViewAsType(source, R.id.fc_address_details, "field 'fcAddressDetails'", FillandChoseContentView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAddAddressActivity target = this.target;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views after unbinding.
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.fc_nameView = null;
    target.tvAddressHint = null;
    target.ivDefaultIcon = null;
    target.flSetDefault = null;
    target.btnAddressNewAdd = null;
    target.btnAddressDel = null;
    target.rlCommonTitle = null;
    target.fcAddressContact = null;
    target.fcAddressChose = null;
    target.fcAddressDetails = null;

    // Each listener is removed before its view reference is cleared, since the listeners hold the
    // activity as target.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    flSetDefaultView.setOnClickListener(null);
    flSetDefaultView = null;
    btnAddressNewAddView.setOnClickListener(null);
    btnAddressNewAddView = null;
    btnAddressDelView.setOnClickListener(null);
    btnAddressDelView = null;
    fcAddressChoseView.setOnClickListener(null);
    fcAddressChoseView = null;
  }
}
