/*
 * Base for fragments whose host activity implements BackHandledInterface and is also a
 * BaseActivity. onCreate checks the host and stores it. onCreateView inflates the layout from
 * getLayoutId, binds it with ButterKnife and registers the fragment on EventBus, and
 * onActivityCreated then passes that view to initView. onStart tells the host this fragment is the
 * selected one, while onResume and a true visibility hint both call onResumeFragment, so it can
 * run more than once while the fragment is shown. Registration in onCreateView is paired with
 * unregistration in onDestroyView, and several lifecycle calls are forwarded to
 * FragmentTrackHelper for analytics.
 */
package com.dratavio.yj.ui.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvanex.event.InfoChangeEvent;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.dratavio.yj.event.BackHandledInterface;
import com.dratavio.yj.ui.activity.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragement extends Fragment{

    public BackHandledInterface mBackHandledInterface;
    public  int page=1;// 设置分页第一页

    /**
     * Fragment处理返回键
     */
    public abstract boolean onBackPressed();

    @NonNull
    public String getStringText(TextView textView) {
        // A null view gives an empty string; otherwise surrounding whitespace is trimmed, so "  ab
        // " becomes "ab".
        return textView != null ? textView.getText().toString().trim() : "";
    }

    /**
     * 移动光标到结尾
     */
    public void moveCursorEnd(EditText... et) {
        // Each given field gets its caret placed after its last character; a null element throws
        // NullPointerException.
        for (int i = 0; i < et.length; i++) {
            et[i].setSelection(et[i].getText().length());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() here returns the rootView inflated in onCreateView, since onActivityCreated
        // runs after it, so subclasses can use their bound views inside initView.
        initView(getView());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        //判断activity是否实现了接口
        if (!(getActivity() instanceof BackHandledInterface)){
            throw new ClassCastException("Hosting Activity must implement BackHandledInterface");
        }else{
            this.mBackHandledInterface = (BackHandledInterface)getActivity();
        }
    }

    public View rootView;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);

        ButterKnife.bind(this, rootView);
        // Registration is tied to the view: the matching unregister in onDestroyView lets a
        // recreated view register again without EventBus rejecting a duplicate registration.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden){
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onStart(){
        super.onStart();
        //告诉FragmentActiivty，当前Fragment在栈顶
        mBackHandledInterface.setSelectedFragment(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // The cast requires the host to be a BaseActivity as well as a BackHandledInterface.
        onResumeFragment((BaseActivity) getActivity());
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the fragment is attached, when getActivity() is null; in that
        // case onResume makes the call later.
        if (getActivity() != null && isVisibleToUser) {
            onResumeFragment((BaseActivity) getActivity());
        }
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }


    public abstract void onResumeFragment(BaseActivity activity);

    // 设置宿主Activity布局参数
    public void showTransparentStatusBar() {
        // setStatusBarColor exists only from API 21, so on older devices the status bar is left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (getActivity() == null) return;
            Window win = getActivity().getWindow();
            // 去除半透明状态栏
            win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 设置让应用主题内容占据状态栏
            win.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // 设置状态栏颜色为透明
            win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            win.setStatusBarColor(Color.TRANSPARENT);
        }
    }


    /**
     * 加载布局
     */
    public abstract int getLayoutId();
    /**
     * 初始化控件
     */
    public abstract void initView(View view);

    @Subscribe
    public void onEventMainThread(InfoChangeEvent event){
    }
}
