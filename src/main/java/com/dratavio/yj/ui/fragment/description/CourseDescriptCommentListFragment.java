/*
 * Shows the comments for one course, whose id and starting page come from the fragment arguments,
 * in a WrapContentListView. initView reads the arguments and sends one request; its response adds
 * the comments to baseBeanList and sets a new adapter over it. A click on a row view with the
 * checked id sends a like or cancel request, and a recognised server reply updates that comment's
 * bean, icon and count in place. The list starts with one null placeholder that is dropped once
 * real comments arrive.
 */
package com.dratavio.yj.ui.fragment.description;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvanex.event.InfoChangeEvent;
import com.telvanex.util.StringUtils;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.WrapContentListView;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.CourseDetailCommentListRespBean;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.adapter.course.description.MyDescriptionCommentAdapter;
import com.dratavio.yj.ui.fragment.BaseFragement;
import com.dratavio.yj.util.request.RequestUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 课程详情评论界面
 */
public class CourseDescriptCommentListFragment extends BaseFragement {
    public static final String TAG = "CourseDescriptCommentListFragment";
    public String courseID;
    /**
     * Holds "sc" or "qx": set from the tapped comment's is_like before the request, flipped after
     * a matching reply, then read to choose the icon and the count change.
     */
    public String commentOperation;
    public MyDescriptionCommentAdapter myDescriptionCommentAdapter;
    /**
     * Only the latest page of comments; click positions index into this list, not into
     * baseBeanList.
     */
    public List<CourseDetailCommentListRespBean.DataBean> commentDataBeans;
    /**
     * Adapter backing list: starts with one null entry, which is removed when the first non-empty
     * page arrives; pages are appended after it.
     */
    public List<BaseBean> baseBeanList;
    public BaseActivity activity;
    @BindView(R.id.pulldownview)
    public WrapContentListView mPullDownView;

    @Override
    public void initView(View rootView) {
        ButterKnife.bind(rootView);
        activity = (BaseActivity)getActivity();
        baseBeanList = new ArrayList<>();
        // The null placeholder is recognised later as a list of size 1 whose first element is
        // null.
        baseBeanList.add(null);

        Bundle bundle = getArguments();
        // With no arguments courseID is "" and page is 1; a bundle lacking the page key gives 0,
        // as getInt defaults to 0.
        courseID = bundle == null ? "" : bundle.getString("courseID");
        page = bundle == null ? 1 : bundle.getInt("page");

        initData();
        initListener();
    }

    private void initListener() {

    }

    private void initData() {
        // A request is sent only when StringUtils does not judge courseID blank; otherwise no
        // adapter is set.
        if (!StringUtils.isBlank(courseID)) {
            // Post-increment sends the current page and leaves page one higher, e.g. page 1 is
            // sent as "1" and page becomes 2.
            RequestUtils.getCourseDetailCommentList(courseID, (page++) + "", "", new OkHttpRequestListener() {

                @Override
                public void onResponse(Call call, BaseRespBean baseRespBean, String response) {
                    if (baseRespBean instanceof CourseDetailCommentListRespBean) {
                        CourseDetailCommentListRespBean respBean = (CourseDetailCommentListRespBean) baseRespBean;
                        // A missing or empty data list leaves baseBeanList unchanged, though an
                        // adapter is still built below.
                        if (respBean != null && respBean.getData() != null && !respBean.getData().isEmpty()) {
                            commentDataBeans = respBean.getData();
                            if (null != commentDataBeans && !commentDataBeans.isEmpty()) {
                                // The placeholder is dropped only while it is the sole entry, that
                                // is, on the first filled page.
                                if (baseBeanList.size() == 1 && baseBeanList.get(0) == null) {
                                    baseBeanList.clear();
                                }
                                for (int i = 0; i < commentDataBeans.size(); i++) {
                                    baseBeanList.add(commentDataBeans.get(i));
                                }

                            }
                        }
                        // A new adapter is created and set on every response, covering all of
                        // baseBeanList.
                        myDescriptionCommentAdapter = new MyDescriptionCommentAdapter(activity, baseBeanList, new RecyclerItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position, BaseBean data) {
                                // The clicked view is cast to a ViewGroup whose direct children
                                // are searched below for the icon and count views.
                                ViewGroup parentView = (ViewGroup) view;
                                if (view.getId() == 2131297074) {
                                    // The captured bean is the one whose is_like is updated when
                                    // the reply arrives.
                                    final CourseDetailCommentListRespBean.DataBean courseCommentBean = commentDataBeans.get(position);
                                    // An is_like of 0 sends "sc"; any other value sends "qx".
                                    commentOperation = courseCommentBean.getIs_like() == 0 ? "sc" : "qx";
                                    RequestUtils.operationCourseCommentLike(courseCommentBean.getId(), commentOperation, new OkHttpRequestListener() {
                                        @Override
                                        public void onResponse(Call call, BaseRespBean baseRespBean, String response) {
                                            // The server message decides the new state. Any other
                                            // message leaves is_like as it was and the row is not
                                            // redrawn.
                                            if ("点赞成功".equals(baseRespBean.getMsg())) {
                                                commentOperation = "qx";
                                                courseCommentBean.setIs_like(1);
                                            } else if ("取消成功".equals(baseRespBean.getMsg())) {
                                                commentOperation = "sc";
                                                courseCommentBean.setIs_like(0);
                                            } else {
                                                return;
                                            }
                                            // Only direct children are checked, and only the icon
                                            // and count views by id are changed.
                                            for (int i = 0; i < parentView.getChildCount(); i++) {
                                                View childView = parentView.getChildAt(i);
                                                if (childView.getId() == R.id.iv_description_like) {
                                                    ImageView viewPraiseImage = (ImageView) childView;
                                                    // After a like reply commentOperation is "qx",
                                                    // giving the pressed icon and +1; after a cancel
                                                    // reply it is "sc", giving the plain icon and -1.
                                                    if ("sc".equals(commentOperation)) {
                                                        viewPraiseImage.setImageResource(R.mipmap.ic_description_like);
                                                    } else {
                                                        viewPraiseImage.setImageResource(R.mipmap.ic_description_like_press);
                                                    }
                                                } else if (childView.getId() == R.id.tv_like_count) {
                                                    TextView textChildView = (TextView) childView;
                                                    if ("sc".equals(commentOperation)) {
                                                        // The count text is parsed as an integer, e.g. "5"
                                                        // becomes "4" after a cancel.
                                                        textChildView.setText((Integer.parseInt(getStringText(textChildView)) - 1) + "");
                                                        textChildView.setTextColor(Color.parseColor("#C9C9C9"));
                                                    } else {
                                                        textChildView.setText((Integer.parseInt(getStringText(textChildView)) + 1) + "");
                                                        textChildView.setTextColor(Color.parseColor("#FF4400"));
                                                    }
                                                }
                                            }
                                        }

                                        // On failure the bean and the row stay as they were.
                                        @Override
                                        public void onFail(Call call, Exception ex) {

                                        }
                                    });
                                }
                            }

                            @Override
                            public void onItemLongClick(View view, int position, BaseBean data) {
                            }
                        });
                        mPullDownView.setAdapter(myDescriptionCommentAdapter);
                    }
                }

                // On failure no adapter is set, and page stays one higher than the page sent.
                @Override
                public void onFail(Call call, Exception ex) {

                }
            });
        }
    }

    /**
     * Nothing is reloaded on resume; comments load once from initView.
     */
    @Override
    public void onResumeFragment(BaseActivity baseActivity) {

    }

    /**
     * Always returns false, so the back press is not consumed here.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_description_comment_list;
    }

    /**
     * Info change events arrive here and are ignored.
     */
    @Override
    public void onEventMainThread(InfoChangeEvent event) {
    }

}
