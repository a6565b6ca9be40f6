/*
 * Feeds a list widget from one list of BaseBean rows and picks the row layout from the
 * itemLayoutID stored by whichever constructor was used: 0 for course comments, several fixed IDs
 * for directory, coupon, purchased-course and study-card rows, and any other ID for course
 * sections. For the bean types it recognises, getView inflates a new row view and binds it from
 * the bean whose type matches that layout, and it renders null entries as an empty-data
 * placeholder. Most taps go back through the RecyclerItemClickListener with the row position and
 * bean. Purchased-course and study-card rows instead start CoordinatorCourseDescriptionActivity or
 * SpecialListActivity themselves when an ID is present. setDataList swaps the list and refreshes.
 * The operation field and the two RelativeLayout fields keep values from the most recently
 * rendered row.
 */
package com.dratavio.yj.ui.adapter.course.description;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telvanex.AppManager;
import com.telvanex.BaseLibActivity;
import com.telvanex.util.DateUtils;
import com.telvanex.util.DeviceUtils;
import com.telvanex.util.LogUtils;
import com.telvanex.util.StringUtils;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.util.clickutil.NoDoubleClickListener;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.bean.respbean.CouponListRespBean;
import com.dratavio.yj.bean.respbean.CourseDescriptionListRespBean;
import com.dratavio.yj.bean.respbean.CourseDetailCommentListRespBean;
import com.dratavio.yj.bean.respbean.CoursePlayListInfoBean;
import com.dratavio.yj.bean.respbean.MyCouponListRespBean;
import com.dratavio.yj.config.MyApplication;
import com.dratavio.yj.ui.activity.MainActivity;
import com.dratavio.yj.ui.activity.course.CoordinatorCourseDescriptionActivity;
import com.dratavio.yj.ui.activity.course.SpecialListActivity;
import com.dratavio.yj.util.ImageLoaderUtils;
import com.dratavio.yj.util.share.DeviceDataShare;

import java.util.List;

/**
 * The constructor chosen decides which of itemLayoutID, alreadyReceivedStatus and videoPlayName
 * are set, and getView reads only the ones its selected branch needs.
 */
public class MyDescriptionCommentAdapter extends BaseAdapter {

    /**
     * 日志标签
     */
    public static final String TAG = "MyDescriptionCommentAda";
    /**
     * Used to inflate rows, convert dp to pixels, load card images and start activities from row
     * taps; it stays null only when the first constructor returns early.
     */
    public Context context;
    /**
     * Selects the getView branch; it stays 0 with the first constructor, so every non-null bean
     * then goes to the comment layout branch.
     */
    public int itemLayoutID;
    /**
     * item的点击事件对象
     */
    public RecyclerItemClickListener recyclerItemClickListener;

    /**
     * Set while binding a comment row to "sc" when that comment is not liked and to "qx" when it
     * is; being a single field, it reflects the last comment row bound, not any particular row.
     */
    public String operation;

    /**
     * 课程介绍及评论数据源
     */
    public List<BaseBean> baseBeans;
    /**
     * Created from context in every constructor except when the first one gets a null context.
     */
    public LayoutInflater inflater;
    /**
     * Overwritten by getView with the view from the last placeholder or purchased-course row
     * bound; it is null until such a row has been drawn.
     */
    public RelativeLayout rlEmptyData;
    /**
     * Like rlEmptyData, this points to the summary area of whichever placeholder or
     * purchased-course row was bound last.
     */
    public RelativeLayout rlCourseSummaryContent;
    /**
     * Read only by the item_useful_coupons branch: false gives claim mode, true gives use mode
     * with a price-against-threshold check.
     */
    public boolean alreadyReceivedStatus;
    /**
     * Set only by the String constructor; the item_course_directory_child_layout branch calls
     * trim() on it, so that branch needs a non-null value.
     */
    public String videoPlayName;

    /**
     * 多样式item适配器
     *
     * @param context  上下文
     * @param baseBean 数据源
     * @param rl       item的点击事件对象
     */
    public MyDescriptionCommentAdapter(Context context, List<BaseBean> baseBean, RecyclerItemClickListener rl) {

        super();

        // A null context makes the constructor return before any field is set, which leaves
        // baseBeans null, so getCount reports 0 and no row is drawn.
        if (context == null) {
            return;
        }

        this.context = context;
        // 装载器获取
        inflater = LayoutInflater.from(context);
        // The caller's list is kept by reference, not copied, so changes made to it appear once
        // notifyDataSetChanged is called.
        this.baseBeans = baseBean;
        this.recyclerItemClickListener = rl;
    }

    /**
     * 多样式item适配器
     *
     * @param context    上下文
     * @param baseBean   数据源
     * @param itemLayout 不同item的layout
     */
    public MyDescriptionCommentAdapter(Context context, List<BaseBean> baseBean, int itemLayout) {
        // Leaves recyclerItemClickListener null, so the branches that guard on it attach no tap
        // handlers to their rows.
        this.context = context;
        // 装载器获取
        inflater = LayoutInflater.from(context);
        this.baseBeans = baseBean;
        this.itemLayoutID = itemLayout;
    }

    /**
     * 多样式item适配器
     *
     * @param context    上下文
     * @param baseBean   数据源
     * @param itemLayout 不同item的layout
     * @param rl         item的点击事件对象
     */
    public MyDescriptionCommentAdapter(Context context, List<BaseBean> baseBean, int itemLayout, RecyclerItemClickListener rl) {
        this.context = context;
        // 装载器获取
        inflater = LayoutInflater.from(context);
        this.baseBeans = baseBean;
        this.itemLayoutID = itemLayout;
        this.recyclerItemClickListener = rl;
    }

    /**
     * 多样式item适配器（优惠券专属）
     *
     * @param context                 上下文
     * @param baseBean                数据源
     * @param itemLayout              不同item的layout
     * @param alreadyReceivedStatus   是否已经领取过优惠券
     * @param recyclerItemClickListener item的点击事件对象
     */
    public MyDescriptionCommentAdapter(Context context, List<BaseBean> baseBean, int itemLayout, boolean alreadyReceivedStatus, RecyclerItemClickListener recyclerItemClickListener) {
        this.context = context;
        // Must be set before the coupon rows bind, since it decides both the button text and which
        // view receives the tap handler.
        this.alreadyReceivedStatus = alreadyReceivedStatus;
        // 装载器获取
        inflater = LayoutInflater.from(context);
        this.baseBeans = baseBean;
        this.itemLayoutID = itemLayout;
        this.recyclerItemClickListener = recyclerItemClickListener;
    }

    /**
     * 课程目录专属（多标注）
     *
     * @param context  上下文
     * @param baseBean 数据源
     * @param flag     当前播放的课程名称
     * @param layout   item的layout
     */
    public MyDescriptionCommentAdapter(Context context, List<BaseBean> baseBean, String flag, int layout) {
        this.context = context;
        // 装载器获取
        inflater = LayoutInflater.from(context);
        this.baseBeans = baseBean;
        // flag is the title of the course now playing; a child directory row whose trimmed play
        // name equals it is highlighted.
        videoPlayName = flag;
        itemLayoutID = layout;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give 0. For example, a list of three beans, one of
        // them null, gives 3, and the null entry is drawn as a placeholder.
        return baseBeans != null && !baseBeans.isEmpty() ? baseBeans.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Assumes i is between 0 and getCount()-1; List.get throws IndexOutOfBoundsException
        // outside that range.
        return baseBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row ID, so IDs follow list order and change when setDataList
        // replaces the data.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        BaseBean baseBean = (BaseBean) getItem(position);
        // A null entry always gets the empty-data layout, with the summary area hidden and the
        // empty-data area shown, whatever itemLayoutID is.
        if (baseBean == null) {
            view = inflater.inflate(R.layout.include_empty_data_layout, viewGroup, false);
            rlCourseSummaryContent = (RelativeLayout) view.findViewById(R.id.rl_course_summary_content);
            rlEmptyData = (RelativeLayout) view.findViewById(R.id.rl_empty_data);
            // Inflating against viewGroup without attaching gives the view layout params from the
            // parent; these are then set to full width and content height.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(params);
            // The placeholder layout may lack either area, so each is checked before its
            // visibility is changed.
            if (rlCourseSummaryContent != null)
                rlCourseSummaryContent.setVisibility(View.GONE);
            if (rlEmptyData != null)
                rlEmptyData.setVisibility(View.VISIBLE);
        } else {
            // The holder is local and is never set as the view's tag, so every bind finds the
            // child views again.
            CommentViewHolder holder = null;
            // With ID 0 the comment layout is inflated before the type check, so a bean of any
            // other type still gets an unbound comment row.
            if (itemLayoutID == 0) {
                view = inflater.inflate(R.layout.item_description_comment_layout, viewGroup, false);

                if (baseBean instanceof CourseDetailCommentListRespBean.DataBean) {
                    CourseDetailCommentListRespBean.DataBean dataBean = (CourseDetailCommentListRespBean.DataBean) baseBean;

                    holder = new CommentViewHolder();
                    holder.sdIvAvatar = (SimpleDraweeView) view.findViewById(R.id.sd_iv_avatar);
                    holder.tvCommentUsername = (TextView) view.findViewById(R.id.tv_comment_username);
                    holder.tvCommentCreatetime = (TextView) view.findViewById(R.id.tv_comment_createtime);
                    holder.tvCommentContent = (TextView) view.findViewById(R.id.tv_comment_content);
                    holder.tvReplyContent = (TextView) view.findViewById(R.id.tv_reply_content);
                    holder.rlAnswer = (RelativeLayout) view.findViewById(R.id.rl_answer);
                    holder.tvReplyTime = (TextView) view.findViewById(R.id.tv_reply_Time);
                    holder.tvLikeCount = (TextView) view.findViewById(R.id.tv_like_count);
                    holder.ivDescriptionLike = (ImageView) view.findViewById(R.id.iv_description_like);
                    holder.llCommentLike = (LinearLayout) view.findViewById(R.id.ll_comment_like);

                    holder.sdIvAvatar.setImageURI(dataBean.getHead_img());

                    holder.tvCommentUsername.setText(dataBean.getUsername());
                    holder.tvCommentCreatetime.setText(dataBean.getCreate_time());
                    holder.tvCommentContent.setText(dataBean.getContent());
                    // The reply block is shown only for a non-blank reply. For example, a reply of
                    // "" hides rlAnswer even though the reply time and text are still set on it.
                    holder.rlAnswer.setVisibility(!StringUtils.isBlank(dataBean.getReply()) ? View.VISIBLE : View.GONE);
                    holder.tvReplyTime.setText(dataBean.getReply_time());
                    holder.tvReplyContent.setText(dataBean.getReply());

                    // Concatenating with an empty string turns the like count into text, whatever
                    // type the getter returns.
                    holder.tvLikeCount.setText("" + dataBean.getLike());

                    // is_like 0 gives the not-liked icon and grey count; any other value shows the
                    // liked icon and the highlight colour.
                    if (dataBean.getIs_like() == 0) {
                        holder.ivDescriptionLike.setImageResource(R.mipmap.description_no_like_icon);
                        holder.tvLikeCount.setTextColor(Color.parseColor("#C9C9C9"));
                    } else {
                        holder.ivDescriptionLike.setImageResource(R.mipmap.description_like_icon);
                        holder.tvLikeCount.setTextColor(Color.parseColor("#FF4400"));
                    }

                    // 点赞/取消点赞标识（sc-点赞，qx-取消点赞）
                    operation = dataBean.getIs_like() == 0 ? "sc" : "qx";
                    // The handler is attached only when a listener was supplied; the inner check
                    // runs again at tap time because the public field can be cleared later.
                    if (recyclerItemClickListener != null) {
                        // NoDoubleClickListener filters repeated taps before onNoDoubleClick runs.
                        // The like tap reports the tapped view, the row position and the comment
                        // bean to the caller.
                        holder.llCommentLike.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                if (recyclerItemClickListener != null) {
                                    recyclerItemClickListener.onItemClick(v, position, dataBean);
                                }
                            }

                            // Only the single-view overload is used for these row handlers; this
                            // AdapterView overload does nothing.
                            @Override
                            public void onNoDoubleClick(AdapterView<?> parent, View itemView, int itemPosition, long id) {
                            }
                        });
                    }
                }
            } else if (itemLayoutID == R.layout.item_course_directory_child_layout) {
                // A child entry of the course directory shows its play name with an icon and
                // colour that depend on its play state.
                view = inflater.inflate(itemLayoutID, viewGroup, false);
                TextView tvChildCourseTitle = (TextView) view.findViewById(R.id.tv_course_title);
                ImageView ivPlayStatus = (ImageView) view.findViewById(R.id.iv_play_status);
                if (baseBean instanceof CoursePlayListInfoBean) {
                    CoursePlayListInfoBean dataBean = (CoursePlayListInfoBean) baseBean;
                    tvChildCourseTitle.setText(dataBean.getPlayName());

                    // is_play 0 and 1 set the same icon but different title colours; any other
                    // value keeps the layout's defaults.
                    switch (dataBean.getIs_play()) {
                        // 没播放
                        case 0:
                            ivPlayStatus.setImageResource(R.drawable.white_background_icon);
                            tvChildCourseTitle.setTextColor(Color.parseColor("#333333"));
                            break;

                        // 已经看完
                        case 1:
                            ivPlayStatus.setImageResource(R.drawable.white_background_icon);
                            tvChildCourseTitle.setTextColor(Color.parseColor("#999999"));
                            break;

                    }

                    // 标记当前播放的课程
                    if (videoPlayName.trim().equals(dataBean.getPlayName().trim())) {
                        // Runs after the switch, so the row of the course now playing gets the
                        // playing icon and orange title whatever its is_play value.
                        ivPlayStatus.setImageResource(R.drawable.play_status_icon);
                        tvChildCourseTitle.setTextColor(ContextCompat.getColor(view.getContext(), R.color.orange));
                    }
                }
            } else if (itemLayoutID == R.layout.item_course_directory_layout) {
                // A parent entry of the directory shows only its play name and has no tap handler.
                view = inflater.inflate(itemLayoutID, viewGroup, false);
                TextView tvChildCourseTitle = (TextView) view.findViewById(R.id.tv_course_title);
                if (baseBean instanceof CoursePlayListInfoBean) {
                    CoursePlayListInfoBean dataBean = (CoursePlayListInfoBean) baseBean;
                    tvChildCourseTitle.setText(dataBean.getPlayName());
                }
            } else if (itemLayoutID == R.layout.item_useful_coupons) {
                // Coupon row for a course, in claim mode or use mode depending on
                // alreadyReceivedStatus.
                view = inflater.inflate(itemLayoutID, viewGroup, false);

                if (baseBean instanceof CouponListRespBean.DataBean) {
                    CouponListRespBean.DataBean dataBean = (CouponListRespBean.DataBean) baseBean;
                    TextView tvCouponName = (TextView) view.findViewById(R.id.tv_coupon_name);
                    TextView tvCouponThreshold = (TextView) view.findViewById(R.id.tv_coupon_threshold);
                    TextView tvCouponExpire = (TextView) view.findViewById(R.id.tv_coupon_expire);
                    TextView tvCouponReduce = (TextView) view.findViewById(R.id.tv_coupon_reduce);
                    final TextView tvCouponObtainFinish = (TextView) view.findViewById(R.id.tv_coupon_obtain_finish);

                    tvCouponName.setText(dataBean.getName());

                    String start = dataBean.getStart();
                    // Both start and coursePrice must be numeric strings; Float.parseFloat throws
                    // NumberFormatException on any other text, including null.
                    float startThreshold = Float.parseFloat(start);
                    float coursePrice = Float.parseFloat(dataBean.getCoursePrice());
                    // Example: start "50", course price "30" and use mode give 30 < 50, so the
                    // button turns grey, says it cannot be used and is made unclickable.
                    if (alreadyReceivedStatus && coursePrice < startThreshold) {
                        tvCouponObtainFinish.setBackgroundColor(Color.parseColor("#999999"));
                        tvCouponObtainFinish.setText("不可使用");
                        tvCouponObtainFinish.setTextColor(Color.parseColor("#F8F8F8"));
                        tvCouponObtainFinish.setClickable(false);
                    }

                    // The check compares the raw string, so only exactly "0" shows the
                    // no-threshold label. For example, "50" with reduce "10" shows 满50减10, while
                    // "0.0" would show 满0.0减….
                    if ("0".equals(start)) {
                        tvCouponThreshold.setText("无门槛");
                    } else {
                        tvCouponThreshold.setText("满" + start + "减" + dataBean.getReduce());
                    }

                    // expire_type "1" means a relative period, so expire_time "7" shows 有效期7天; any
                    // other type treats expire_time as an absolute time.
                    if ("1".equals(dataBean.getExpire_type())) {
                        tvCouponExpire.setText("有效期" + dataBean.getExpire_time() + "天");
                    } else {
                        // expire_time must be whole seconds for Long.parseLong to accept it; for
                        // example, "86400" becomes 86400000 ms before it is formatted as
                        // yyyy.MM.dd.
                        tvCouponExpire.setText("有效期至" + DateUtils.formatDateByPattern(Long.parseLong(dataBean.getExpire_time() + "000"), "yyyy.MM.dd"));
                    }

                    tvCouponReduce.setText(dataBean.getReduce());
                    // Not claimed gives 立即领取. Claimed with price at or above the threshold gives
                    // 立即使用. Claimed with price below the threshold gives 不可使用, the same text set
                    // above.
                    tvCouponObtainFinish.setText(alreadyReceivedStatus ? (coursePrice < startThreshold ? "不可使用" : "立即使用") : "立即领取");


                    if (recyclerItemClickListener != null) {

                        // In use mode the whole row takes the tap, and only when the coupon is
                        // usable; in claim mode only the button takes it.
                        if (alreadyReceivedStatus) {
                            // With the price below the threshold no handler is attached, so
                            // tapping an unusable coupon does nothing.
                            if (coursePrice >= startThreshold)
                                view.setOnClickListener(new NoDoubleClickListener() {
                                    @Override
                                    public void onNoDoubleClick(View v) {
                                        // The button view is reported instead of the tapped row,
                                        // so the caller receives the same view in both modes.
                                        recyclerItemClickListener.onItemClick(tvCouponObtainFinish, position, dataBean);
                                    }

                                    @Override
                                    public void onNoDoubleClick(AdapterView<?> parent, View itemView, int itemPosition, long id) {
                                    }
                                });
                        } else {
                            // Claim mode: only the button is tappable, and it reports itself with
                            // the position and coupon bean.
                            tvCouponObtainFinish.setOnClickListener(new NoDoubleClickListener() {
                                @Override
                                public void onNoDoubleClick(View v) {
                                    recyclerItemClickListener.onItemClick(tvCouponObtainFinish, position, dataBean);
                                }

                                @Override
                                public void onNoDoubleClick(AdapterView<?> parent, View itemView, int itemPosition, long id) {
                                }
                            });
                        }
                    }
                }
            } else if (itemLayoutID == R.layout.item_super_useful_coupons) {
                // Same coupon data as item_useful_coupons but without the price check or mode
                // switch; the button keeps its layout text and always reports taps.
                view = inflater.inflate(itemLayoutID, viewGroup, false);

                if (baseBean instanceof CouponListRespBean.DataBean) {
                    CouponListRespBean.DataBean dataBean = (CouponListRespBean.DataBean) baseBean;
                    TextView tvCouponName = (TextView) view.findViewById(R.id.tv_coupon_name);
                    TextView tvCouponThreshold = (TextView) view.findViewById(R.id.tv_coupon_threshold);
                    TextView tvCouponExpire = (TextView) view.findViewById(R.id.tv_coupon_expire);
                    TextView tvCouponReduce = (TextView) view.findViewById(R.id.tv_coupon_reduce);
                    TextView tvCouponObtainFinish = (TextView) view.findViewById(R.id.tv_coupon_obtain_finish);

                    tvCouponName.setText(dataBean.getName());

                    String start = dataBean.getStart();
                    if ("0".equals(start)) {
                        tvCouponThreshold.setText("无门槛");
                    } else {
                        tvCouponThreshold.setText("满" + start + "减" + dataBean.getReduce());
                    }

                    if ("1".equals(dataBean.getExpire_type())) {
                        tvCouponExpire.setText("有效期" + dataBean.getExpire_time() + "天");
                    } else {
                        // As in the item_useful_coupons branch, "000" is appended to turn the
                        // expiry from seconds into milliseconds before formatting.
                        tvCouponExpire.setText("有效期至" + DateUtils.formatDateByPattern(Long.parseLong(dataBean.getExpire_time() + "000"), "yyyy.MM.dd"));
                    }

                    // The reduction amount is shown as received, with no parsing, unlike the
                    // threshold in the item_useful_coupons branch.
                    tvCouponReduce.setText(dataBean.getReduce());

                    if (recyclerItemClickListener != null) {
                        tvCouponObtainFinish.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                recyclerItemClickListener.onItemClick(tvCouponObtainFinish, position, dataBean);
                            }

                            @Override
                            public void onNoDoubleClick(AdapterView<?> parent, View itemView, int itemPosition, long id) {
                            }
                        });
                    }
                }
            } else if (itemLayoutID == R.layout.item_my_coupons) {
                // Row for a course in the user's coupon course list, showing cover, name, counts
                // and either bought state or price.
                view = inflater.inflate(itemLayoutID, viewGroup, false);

                if (baseBean instanceof MyCouponListRespBean.DataBean.CourseListBean) {
                    MyCouponListRespBean.DataBean.CourseListBean dataBean = (MyCouponListRespBean.DataBean.CourseListBean) baseBean;

                    TextView tvCourseId = (TextView) view.findViewById(R.id.tv_course_id);
                    SimpleDraweeView sdIvCover = (SimpleDraweeView) view.findViewById(R.id.sd_iv_cover);

                    // These assignments overwrite the shared fields, so after a bind they point
                    // into this row.
                    rlCourseSummaryContent = (RelativeLayout) view.findViewById(R.id.rl_course_summary_content);
                    rlEmptyData = (RelativeLayout) view.findViewById(R.id.rl_empty_data);

                    TextView tvCourseName = (TextView) view.findViewById(R.id.tv_course_name);
                    TextView tvCourseDesc = (TextView) view.findViewById(R.id.tv_course_desc);
                    TextView tvCourseNum = (TextView) view.findViewById(R.id.tv_course_num);
                    TextView tvCourseRead = (TextView) view.findViewById(R.id.tv_course_read);
                    ImageView ivBuy = view.findViewById(R.id.iv_buy);
                    TextView tvCoursePrice = view.findViewById(R.id.tv_course_price);

                    tvCourseId.setText(dataBean.getId());
                    sdIvCover.setImageURI(dataBean.getList_cover());
                    tvCourseName.setText(dataBean.getName());
                    // The description, lesson count and learner count views are optional in this
                    // layout, so each is filled only when found.
                    if (tvCourseDesc != null)
                        tvCourseDesc.setText(dataBean.getDesc());
                    if (tvCourseNum != null)
                        tvCourseNum.setText(dataBean.getNum() + "节课 ");
                    if (tvCourseRead != null)
                        tvCourseRead.setText(dataBean.getRead() + "人学习过");

                    // Any is_buy other than 1 counts as not bought. The buy icon is narrowed to 9
                    // dp via DeviceUtils.dp2px, and the price is shown in the accent colour at 15
                    // sp, because setTextSize(float) uses sp units.
                    if (dataBean.getIs_buy() != 1) {
                        ivBuy.setImageResource(R.drawable.buy_icon);
                        ViewGroup.LayoutParams params = ivBuy.getLayoutParams();
                        params.width = DeviceUtils.dp2px(context, 9);
                        ivBuy.setLayoutParams(params);
                        tvCoursePrice.setTextColor(Color.parseColor("#ffff4400"));
                        tvCoursePrice.setText(dataBean.getPrice());
                        tvCoursePrice.setTextSize(15);
                    }

                    // The whole summary area is the tap target for opening the course.
                    rlCourseSummaryContent.setOnClickListener(new NoDoubleClickListener() {

                        @Override
                        public void onNoDoubleClick(View v) {
                            // 跳转到课程介绍界面
                            if (!StringUtils.isBlank(tvCourseId.getText().toString())) {
                                // The ID shown in tvCourseId, taken from getId(), becomes the
                                // courseID extra; a blank ID falls through to the listener with
                                // the bean.
                                Intent intent = new Intent(MyDescriptionCommentAdapter.this.context, CoordinatorCourseDescriptionActivity.class);
                                intent.putExtra("courseID", tvCourseId.getText().toString());
                                MyDescriptionCommentAdapter.this.context.startActivity(intent);
                            } else {
                                // Without an ID the adapter cannot open the course itself, so the
                                // tap is passed on if a listener exists.
                                if (recyclerItemClickListener != null) {
                                    recyclerItemClickListener.onItemClick(v, position, baseBean);
                                }
                            }
                        }

                        @Override
                        public void onNoDoubleClick(AdapterView<?> parent, View itemView, int itemPosition, long id) {
                        }
                    });
                }
            } else if (itemLayoutID == R.layout.activity_special_list_option_reclcle_item_layout) {
                // Study-card row: the image is loaded through ImageLoaderUtils, and a tap opens
                // SpecialListActivity in buyStudyCard mode.
                view = inflater.inflate(itemLayoutID, viewGroup, false);

                if (baseBean instanceof MyCouponListRespBean.DataBean.CardListBean) {
                    MyCouponListRespBean.DataBean.CardListBean cardListBean = (MyCouponListRespBean.DataBean.CardListBean) baseBean;
                    RelativeLayout rlCard = view.findViewById(R.id.rl_card);
                    ImageView ivCardImg = view.findViewById(R.id.iv_card_img);
                    TextView tvCardName = view.findViewById(R.id.tv_card_name);

                    ImageLoaderUtils.showImageForGlideNormal(context, cardListBean.getImg_url(), ivCardImg);
                    tvCardName.setText(cardListBean.getName());

                    rlCard.setOnClickListener(new NoDoubleClickListener() {

                        @Override
                        public void onNoDoubleClick(View v) {
                            // A blank card ID makes the tap do nothing; otherwise the ID is passed
                            // as subjectID.
                            if (!StringUtils.isBlank(cardListBean.getId())) {
                                Intent intent = new Intent(context, SpecialListActivity.class);
                                intent.putExtra("subjectID", cardListBean.getId());
                                intent.putExtra("showType", "buyStudyCard");
                                context.startActivity(intent);
                            }
                        }

                        @Override
                        public void onNoDoubleClick(AdapterView<?> parent, View itemView, int itemPosition, long id) {
                        }
                    });
                }
            } else {
                // Default branch for any other layout ID: binds course sections. For a bean of
                // another type no view is inflated, so the view passed in is returned unchanged.
                if (baseBean instanceof CourseDescriptionListRespBean.DataBean.SectionBean) {
                    CourseDescriptionListRespBean.DataBean.SectionBean childBean = (CourseDescriptionListRespBean.DataBean.SectionBean) baseBean;
                    // Inflated only after the type check, unlike the other branches, which inflate
                    // first.
                    view = inflater.inflate(itemLayoutID, viewGroup, false);

                    LinearLayout llMediaStatus = (LinearLayout) view.findViewById(R.id.ll_media_status);
                    TextView viewLearnStatus = (TextView) view.findViewById(R.id.view_learn_status);
                    TextView tvExamTag = (TextView) view.findViewById(R.id.tv_exam_tag);
                    LinearLayout llCourseSummary = (LinearLayout) view.findViewById(R.id.ll_course_summary);

                    // item展示视频数据
                    VideoMediaViewHolder mediaHolder = new VideoMediaViewHolder();

                    mediaHolder.sdIvCourseIcon = (SimpleDraweeView) view.findViewById(R.id.sd_iv_cover);
                    mediaHolder.tvChildCourseTitle = (TextView) view.findViewById(R.id.tv_child_course_title);
                    mediaHolder.tvCourseCount = (TextView) view.findViewById(R.id.tv_course_count);
                    mediaHolder.tvLookSum = (TextView) view.findViewById(R.id.tv_look_sum);
                    mediaHolder.tvStudyRate = (TextView) view.findViewById(R.id.tv_study_rate);
                    mediaHolder.lineStudyRate = view.findViewById(R.id.line_study_rate);
                    mediaHolder.tvTryLook = (TextView) view.findViewById(R.id.tv_try_look);
                    mediaHolder.mIvCollection = (ImageView) view.findViewById(R.id.iv_collection);
                    // type "audio" gets the audio cover; every other type, including null, gets
                    // the video cover.
                    if ("audio".equals(childBean.getType())) {
                        mediaHolder.sdIvCourseIcon.setImageResource(R.drawable.course_audio_img_icon);
                    } else {
                        mediaHolder.sdIvCourseIcon.setImageResource(R.drawable.course_video_img_icon);
                    }

                    // is_collect 1 shows the collected icon; any other value shows the
                    // not-collected one.
                    if (childBean.getIs_collect() == 1) {
                        mediaHolder.mIvCollection.setImageResource(R.mipmap.collection_icon);
                    } else {
                        mediaHolder.mIvCollection.setImageResource(R.mipmap.no_collection_icon);
                    }

                    // 获取主页面对象
                    MainActivity mainActivity = (MainActivity) AppManager.getActivity(MainActivity.class);

                    // 课程最左边State的点击事件
                    llMediaStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            if (recyclerItemClickListener != null)
                                recyclerItemClickListener.onItemClick(llMediaStatus, position, baseBean);
                            // The listener is notified first, then the click is recorded for
                            // analytics; the other two handlers below follow the same order.
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });

                    // 课程中间内容的点击事件
                    llCourseSummary.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            if (recyclerItemClickListener != null)
                                recyclerItemClickListener.onItemClick(llCourseSummary, position, baseBean);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });

                    // 课程收藏点击事件
                    mediaHolder.mIvCollection.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            if (recyclerItemClickListener != null)
                                recyclerItemClickListener.onItemClick(v, position, baseBean);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    // Logs the bought and play flags for each section bind at debug level.
                    LogUtils.D(TAG, "getView===" + childBean.getIs_buy() + "---play==" + childBean.getIs_play());

                    // is_play 0 means not played, 1 means finished and 2 means now playing; other
                    // values keep the layout's title colour.
                    switch (childBean.getIs_play()) {
                        // 没播放
                        case 0:
                            mediaHolder.tvChildCourseTitle.setTextColor(Color.parseColor("#333333"));
                            break;

                        // 已经看完
                        case 1:
                            mediaHolder.tvChildCourseTitle.setTextColor(Color.parseColor("#999999"));

                            // 友盟的自定义事件
                            MyApplication.getInstance().setUmengEvent(mainActivity, "yiejie_Course_Finish",
                                    "is_play");
                            // Finishing a section also raises a custom analytics event through
                            // MyApplication, using the MainActivity instance that AppManager
                            // looked up earlier in this method.
                            break;

                        // 当前播放
                        case 2:
                            // The now-playing style applies only to audio sections while the
                            // shared bound service and its media player exist; a video section in
                            // state 2 keeps the default look.
                            if ("audio".equals(childBean.getType())
                                    && BaseLibActivity.mBindService != null
                                    && BaseLibActivity.mBindService.mediaPlayer != null) {

                                mediaHolder.tvChildCourseTitle.setTextColor(Color.parseColor("#FF4400"));
                                // The cover shows the playing or paused audio icon from the
                                // service's live state, replacing the audio cover set above.
                                if (BaseLibActivity.mBindService.isPlaying())
                                    mediaHolder.sdIvCourseIcon.setImageResource(R.drawable.course_audio_playing_icon);
                                else
                                    mediaHolder.sdIvCourseIcon.setImageResource(R.drawable.course_audio_pause_icon);
                            }
                            break;
                    }

                    mediaHolder.tvChildCourseTitle.setText(childBean.getName());
                    mediaHolder.tvCourseCount.setText(childBean.getNum());
                    mediaHolder.tvLookSum.setText(childBean.getRead() + "人学习过");

                    // The progress line and rate text show only for bought sections, although the
                    // rate text is set in every case.
                    mediaHolder.lineStudyRate.setVisibility(childBean.getIs_buy() == 1 ? View.VISIBLE : View.GONE);
                    mediaHolder.tvStudyRate.setVisibility(childBean.getIs_buy() == 1 ? View.VISIBLE : View.GONE);
                    mediaHolder.tvStudyRate.setText("已学：" + childBean.getRate());
                    // Example: not bought and not VIP, is_try 1 makes the trial label visible;
                    // is_try 0, a bought section or a VIP user hides it.
                    mediaHolder.tvTryLook.setVisibility(childBean.getIs_buy() == 1 || DeviceDataShare.getInstance().isVip() ? View.GONE : childBean.getIs_try() == 0 ? View.GONE : View.VISIBLE);
                    // The learned marker needs either a purchase or VIP access, and then is_learn
                    // 1; otherwise it stays hidden.
                    viewLearnStatus.setVisibility(childBean.getIs_buy() == 1 || DeviceDataShare.getInstance().isVip() ? (childBean.getIs_learn() == 1 ? View.VISIBLE : View.GONE) : View.GONE);
                    // is_exam 1 shows the exam tag; any other value hides it.
                    tvExamTag.setVisibility(childBean.getIs_exam() == 1 ? View.VISIBLE : View.GONE);
                }
            }
        }
        return view;
    }

    /**
     * Replaces the list reference and redraws; passing null or an empty list makes getCount 0.
     */
    public void setDataList(List<BaseBean> datas) {
        this.baseBeans = datas;
        notifyDataSetChanged();
    }

    /**
     * 课程目录子项目ViewHolder
     */
    class VideoMediaViewHolder {
        /**
         * Plain container filled on each call in the section branch and then discarded; nothing
         * stores it on the view.
         */
        public SimpleDraweeView sdIvCourseIcon;
        public TextView tvChildCourseTitle;
        public TextView tvCourseCount;
        public TextView tvLookSum;
        public TextView tvStudyRate;
        public View lineStudyRate;
        public TextView tvTryLook;
        public ImageView mIvCollection;
    }

    /**
     * 评论ViewHolder
     */
    class CommentViewHolder {

        /**
         * Plain container for the comment row's views, filled on each bind of a comment bean and
         * not kept afterwards.
         */
        public RelativeLayout rlAnswer;
        public SimpleDraweeView sdIvAvatar;
        public TextView tvCommentUsername;
        public TextView tvCommentCreatetime;
        public TextView tvCommentContent;
        public TextView tvReplyContent;
        public TextView tvReplyTime;
        public TextView tvLikeCount;
        public LinearLayout llCommentLike;
        public ImageView ivDescriptionLike;
    }
}
