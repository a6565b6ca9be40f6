/*
 * Hosts a child fragment in the fl_me_view container and swaps it on request. initView hides the
 * activity's search bar and shows page type 1, which is a PersonalCenterFragment. Later,
 * PageChangeEvent events passed to onEventMainThread call showPages again with the event's type
 * and showType. onResumeFragment hides the search bar again when the host activity's
 * selectPosition is 3.
 */
package com.dratavio.yj.ui.fragment.index;

import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvanex.event.InfoChangeEvent;
import com.dratavio.yj.R;
import com.dratavio.yj.event.PageChangeEvent;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.MainActivity;
import com.dratavio.yj.ui.fragment.BaseFragement;

/**
 * 我的 父布局 fragment
 */
public class MeEmptyFrameLayoutFragment extends BaseFragement {

    public static final String TAG = "MeEmptyFrameLayoutFragment";

    @BindView(R.id.sv_personal_view)
    public NestedScrollView sv_personal_view;

    public MainActivity activity;

    @Override
    public void initView(View rootView) {
        ButterKnife.bind(rootView);
        // The cast assumes the host is a MainActivity; any other host throws ClassCastException
        // here, before the search bar is touched.
        activity = (MainActivity) getActivity();
        activity.rlTvSearch.setVisibility(View.GONE);
        showPages(1, "");
    }

    @Override
    public void onEventMainThread(InfoChangeEvent event) {
        // Any InfoChangeEvent that is not a PageChangeEvent is ignored.
        if (event instanceof PageChangeEvent) {
            //切换页面功能
            PageChangeEvent pageChangeEvent = (PageChangeEvent) event;
            showPages(pageChangeEvent.getType(), pageChangeEvent.getShowType());
        }
    }

    @Override
    public void onResumeFragment(BaseActivity activityFragment) {
        if (activityFragment instanceof MainActivity) {
            activity = (MainActivity) activityFragment;
            if (activity.selectPosition == 3) {
                activity.rlTvSearch.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 切换不同子页面
     */
    public void showPages(int type, String showType) {
        // The child fragment manager scopes the swap to this fragment's own container, not the
        // activity's.
        FragmentTransaction fragTrans = getChildFragmentManager().beginTransaction();
        // Only type 1 replaces the child. For any other type, the transaction below is still added
        // to the back stack and committed, but it replaces nothing.
        if (1 == type) {
            fragTrans.replace(R.id.fl_me_view, new PersonalCenterFragment());
        }
        fragTrans.addToBackStack(null);
        // commitAllowingStateLoss lets the swap proceed even after the host has saved its state,
        // at the cost that the change may not survive a state restore.
        fragTrans.commitAllowingStateLoss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me_empty_layout;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
