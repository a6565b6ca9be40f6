/*
 * Binds one RecyclerView row to any of ten response bean types, covering courses, columns, search
 * results, purchases, gifts, favourites, history and articles, and routes taps on that row to
 * detail screens. A caller builds the holder on an item layout, and findViewById collects
 * whichever of the known views that layout contains. The caller then calls an updateData overload.
 * The six-argument one does the work: it picks a branch by the bean's runtime type and fills the
 * views that exist. The bean, position and click listener go into the inherited fields baseBean,
 * viewHolderPosition and recyclerItemClickListener, and the item id is written into tvCourseId, so
 * onClick depends on updateData having run first. Taps open detail activities with the id and list
 * positions as extras, forward to the item listener, and are reported to the Sensors Data
 * analytics SDK.
 */
package com.dratavio.yj.ui.viewholder.index;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telvanex.util.DeviceUtils;
import com.telvanex.util.LogUtils;
import com.telvanex.util.StringUtils;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.BaseRecycleViewHolder;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.CourseVerifyBean;
import com.dratavio.yj.bean.SearchColumnContentBean;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.CourseColumnListRespBean;
import com.dratavio.yj.bean.respbean.CourseInfomationListRespBean;
import com.dratavio.yj.bean.respbean.CourseListRespBean;
import com.dratavio.yj.bean.respbean.CourseSubjectDetailListRespBean;
import com.dratavio.yj.bean.respbean.IndexCourseRespBean;
import com.dratavio.yj.bean.respbean.MyCollectListRespBean;
import com.dratavio.yj.bean.respbean.MyGiveFriendsListRespBean;
import com.dratavio.yj.bean.respbean.MyLookHistoryListRespBean;
import com.dratavio.yj.bean.respbean.MyPaidListRespBean;
import com.dratavio.yj.event.CommonDialogInterface;
import com.dratavio.yj.ui.activity.course.CoordinatorCourseDescriptionActivity;
import com.dratavio.yj.ui.activity.course.InfomationDetailWebViewActivity;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.ImageLoaderUtils;
import com.dratavio.yj.util.request.RequestUtils;

import okhttp3.Call;

public class CourseContentViewHolder extends BaseRecycleViewHolder implements View.OnClickListener {
    /**
     * Holds the bound item's id as text, and onClick reads it back as the course or article id.
     * Every bean branch writes it, and when it is blank the content, child and play-button taps do
     * nothing.
     */
    public TextView tvCourseId;
    public SimpleDraweeView ivUserAvatar, ivCourseIcon;
    public SimpleDraweeView ivCover;
    public RelativeLayout rlCourseSummaryContent;
    public RelativeLayout rlCourseSummaryChild;
    public RelativeLayout rlEmptyData;
    public LinearLayout llCourseSummaryContent;
    public ImageView ivPlayStatus, ivMoneySymbol;
    public View viewSplitTitle;
    public TextView tvCourseSummaryTitle,
            tvCourseSummaryDesc,
            tvIndexCourseDescription,//课程讲数
            tvIndexCourseRead,//阅读量
            tvCoursePrice,//金额
            tvUserName,//赠课好友名
            tvUserObtainTime,//领取时间
            tvGiveTime,//赠送时间
            tvGiveNum;//赠送数量
    public RelativeLayout rlUnObtainTitle;//"未领取"布局
    public RelativeLayout rlGiveFriend;
    /**
     * Parent list position, set only by the seven- and eight-argument updateData overloads and
     * sent as "formListParentPos" with every detail intent. A bind through the six-argument
     * overload keeps whatever value the holder last had, starting at 0.
     */
    public int formListParentPos;
    public ImageView ivGiveStatus;
    public View viewSplitNull;//空view
    /**
     * Taken from itemView in findViewById and used for image loading and DeviceUtils.dp2px while
     * binding, and by the request callback for dialogs.
     */
    public Context context;
    public View viewIsbuyFragment;
    public LinearLayout llIsbuyGray;
    public TextView  tvReadCount, tvPushTime;
    /**
     * When equal to "card", an unbought course inside a subject shows a grey struck-through price.
     * Content taps also pass it to detail screens. Only the eight-argument updateData overload
     * changes it.
     */
    public String showType = "card";
    /**
     * Layout variant chosen by the caller. The value 3 makes index and search course rows prefer
     * their wide cover image, and the single-argument constructor keeps the default of 1.
     */
    public int viewType = 1;

    /**
     * Same setup as the single-argument constructor, except that the stored viewType later picks
     * the cover image for index and search rows.
     */
    public CourseContentViewHolder(View itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;
        findViewById(itemView);
        initListener();
    }

    /**
     * Leaves viewType at 1, so index and search rows always load list_cover.
     */
    public CourseContentViewHolder(View itemView) {
        super(itemView);
        findViewById(itemView);
        initListener();
    }

    /**
     * Looks up every view the holder can show. A given item layout contains only some of them, so
     * the missing ones come back null, and listeners go only on containers that exist. The holder
     * is itself the listener, so all taps reach onClick and are told apart by view id.
     */
    private void findViewById(View itemView) {
        context = itemView.getContext();
        tvCourseId = itemView.findViewById(R.id.tv_course_id);
        ivUserAvatar = itemView.findViewById(R.id.iv_user_avatar);//用户头像
        ivCourseIcon = itemView.findViewById(R.id.iv_course_icon);//图片
        ivCover = itemView.findViewById(R.id.iv_comment_cover);//咨询图片
        rlCourseSummaryContent = itemView.findViewById(R.id.rl_course_summary_content);
        llCourseSummaryContent = itemView.findViewById(R.id.ll_course_summary_content);
        rlCourseSummaryChild = itemView.findViewById(R.id.rl_course_summary_child);
        ivPlayStatus = itemView.findViewById(R.id.iv_course_summary_play_status);//判读是否播放状态
        viewSplitTitle = itemView.findViewById(R.id.view_split_title);
        rlEmptyData = itemView.findViewById(R.id.rl_empty_data);

        tvCourseSummaryTitle = itemView.findViewById(R.id.tv_course_summary_title);//课程名
        tvCourseSummaryDesc = itemView.findViewById(R.id.tv_course_summary_desc);//课程简短描述
        tvIndexCourseDescription = itemView.findViewById(R.id.tv_index_course_description);//课程讲数
        tvIndexCourseRead = itemView.findViewById(R.id.tv_index_course_read);//阅读量
        ivMoneySymbol = itemView.findViewById(R.id.iv_course_price_money_symbol);//价格符号
        tvCoursePrice = itemView.findViewById(R.id.tv_course_price);//金额
        tvUserName = itemView.findViewById(R.id.tv_user_name);//赠课好友名
        tvUserObtainTime = itemView.findViewById(R.id.tv_user_obtain_time);//领取赠课时间
        tvGiveTime = itemView.findViewById(R.id.tv_give_time);//赠课日期
        ivGiveStatus = itemView.findViewById(R.id.iv_give_status);//赠课状态
        tvGiveNum = itemView.findViewById(R.id.tv_give_num);//赠送数量
        rlGiveFriend = itemView.findViewById(R.id.rl_retroactive);//赠课日期布局
        rlUnObtainTitle = itemView.findViewById(R.id.rl_unobtain);//”未领取“最大布局
        viewSplitNull = itemView.findViewById(R.id.view_split_null);
        viewIsbuyFragment = itemView.findViewById(R.id.view_isbuy_fragment);//分隔符
        llIsbuyGray = itemView.findViewById(R.id.ll_isbuy_gray);//是否购买

        tvReadCount = itemView.findViewById(R.id.tv_read_count);//历史咨询阅读次数
        tvPushTime = itemView.findViewById(R.id.tv_push_time);//历史咨询发布时间

        // Registering on the container makes the whole row respond to a tap rather than one child
        // view.
        if (rlCourseSummaryContent != null) {
            rlCourseSummaryContent.setOnClickListener(this);
        }
        if (llCourseSummaryContent != null) {
            llCourseSummaryContent.setOnClickListener(this);
        }
        if(rlCourseSummaryChild != null){
            rlCourseSummaryChild.setOnClickListener(this);
        }

        // The play button has its own case in onClick, which only forwards article items to the
        // item listener.
        if (ivPlayStatus != null) {
            ivPlayStatus.setOnClickListener(this);
        }
        // In gift rows this view sends taps to the item listener with the row position instead of
        // an id.
        if (rlGiveFriend != null) {
            rlGiveFriend.setOnClickListener(this);
        }
    }

    /**
     * Left empty; all click wiring is done in findViewById.
     */
    private void initListener() {
    }

    /**
     * Empty; rows are bound through the updateData overloads instead.
     */
    @Override
    public void setUpView(Object data, int position, RecyclerView.Adapter adapter) {

    }

    /**
     * Records the parent position for later intents, then binds with subjectSize passed as
     * currentPos. Subject and paid lists compare each row's position against that value.
     */
    public void updateData(BaseBean bean, int parentPosition, int position, RecyclerItemClickListener clickListener, int subjectSize, boolean isBuyLeftTitle, boolean isLastRecord) {
        this.formListParentPos = parentPosition;
        updateData(bean, position, clickListener, subjectSize, isBuyLeftTitle, isLastRecord);
    }

    /**
     * 添加showType
     */
    public void updateData(BaseBean bean, int parentPosition, int position, RecyclerItemClickListener clickListener, int subjectSize, boolean isBuyLeftTitle,
                           boolean isLastRecord, String showType) {
        // Both fields are set before delegating: the bind reads showType when drawing subject
        // prices, and onClick later sends both with its intents.
        this.formListParentPos = parentPosition;
        this.showType = showType;
        updateData(bean, position, clickListener, subjectSize, isBuyLeftTitle, isLastRecord);
    }

    /**
     * Overridden as a no-op; nothing is bound unless the six-, seven- or eight-argument overload
     * is used.
     */
    @Override
    public void updateData(BaseBean bean, int position, RecyclerItemClickListener clickListener) {

    }

    /**
     * A null bean shows the empty placeholder. Otherwise the first matching instanceof branch sets
     * the id, cover, title, description, lesson count, reader count and price block. Views that
     * only some layouts have are null-checked. Most branches use tvCourseId, tvCourseSummaryTitle,
     * tvCoursePrice and ivMoneySymbol without checks, so the layouts bound to those beans must
     * contain them.
     */
    public void updateData(BaseBean bean, int position, RecyclerItemClickListener clickListener, int currentPos, boolean isBuyLeftTitle,
                           boolean isLastRecord) {
        // A null listener keeps the one set by an earlier bind, so a rebind does not have to pass
        // it again.
        if (clickListener != null) {
            this.recyclerItemClickListener = clickListener;
        }
        // Stored for onClick, which sends it as "formListPos" and passes it to the listener for
        // gift-date taps.
        this.viewHolderPosition = position;
        this.baseBean = bean;
        if (baseBean == null) {
            if (rlCourseSummaryContent != null) {
                rlCourseSummaryContent.setVisibility(View.GONE);
            }
            rlEmptyData.setVisibility(View.VISIBLE);
            // Forcing MATCH_PARENT width and WRAP_CONTENT height lets the empty placeholder
            // stretch across the list, whatever size the course layout gave the row.
            ViewGroup.LayoutParams viewGroupLayoutParams = itemView.getLayoutParams();
            viewGroupLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            viewGroupLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.setLayoutParams(viewGroupLayoutParams);
        } else {

            // Undoes the empty state in case this recycled holder last showed a null bean.
            if (rlCourseSummaryContent != null) {
                rlCourseSummaryContent.setVisibility(View.VISIBLE);
            }
            if (rlEmptyData != null) {
                rlEmptyData.setVisibility(View.GONE);
            }

            // Index course: like the other course branches, except that viewType 3 picks the wide
            // cover when one exists. The unbought price block is aligned by course type.
            if (bean instanceof IndexCourseRespBean.DataBean.IndexColumnBean.CourseBean) {
                IndexCourseRespBean.DataBean.IndexColumnBean.CourseBean item = (IndexCourseRespBean.DataBean.IndexColumnBean.CourseBean) bean;
                if(tvReadCount!=null)
                tvReadCount.setText(item.getRead() + "人学习过");
                tvCourseId.setText(item.getId());
                // Example: viewType 3 with a non-empty list_cover_cross loads the wide image.
                // viewType 3 with an empty one, or any other viewType, loads list_cover.
                if (!TextUtils.isEmpty(item.getList_cover_cross())&& viewType == 3) {//显示横屏课程详情的cover
                    ImageLoaderUtils.showImageGlideFromUrlSkipm(context, item.getList_cover_cross(), ivCourseIcon);
                } else {
                    ImageLoaderUtils.showImageGlideFromUrlSkipm(context, item.getList_cover(), ivCourseIcon);
                }
                tvCourseSummaryTitle.setText(item.getName());//课季名
                if (tvCourseSummaryDesc != null) {
                    tvCourseSummaryDesc.setText(item.getDesc());//课季简短描述
                }
                if (tvIndexCourseDescription != null) {
                    tvIndexCourseDescription.setText(item.getNum() + "节课 ");//课数
                }
                if (tvIndexCourseRead != null) {
                    tvIndexCourseRead.setText(item.getRead() + "人学习过");//阅读量
                }
                // is_buy 1 swaps the currency icon for a tick, widened to DeviceUtils.dp2px of 12,
                // and leaves the price text alone. Any other value falls to the price display.
                if (item.getIs_buy() == 1) {
                    ivMoneySymbol.setImageResource(R.mipmap.icon_tick_share);
                    ViewGroup.LayoutParams linearParams = ivMoneySymbol.getLayoutParams();
                    linearParams.width = DeviceUtils.dp2px(context, 12);
                    ivMoneySymbol.setLayoutParams(linearParams);
                } else {//未购买
                    // Type "1" centres the unbought price block and "2" aligns it left. Any other
                    // type keeps the gravity from the layout or from an earlier bind.
                    if ("1".equals(item.getType())) {
                        llIsbuyGray.setGravity(Gravity.CENTER);
                    } else if ("2".equals(item.getType())) {
                        llIsbuyGray.setGravity(Gravity.LEFT);
                    }
                    // The currency icon is shown at DeviceUtils.dp2px of 9 and the price in orange
                    // at 15sp. It is made visible again explicitly, because an earlier free-course
                    // bind of this recycled holder may have hidden it.
                    ivMoneySymbol.setImageResource(R.mipmap.ic_rmb3x);
                    ViewGroup.LayoutParams linearParams = ivMoneySymbol.getLayoutParams();
                    linearParams.width = DeviceUtils.dp2px(context, 9);
                    ivMoneySymbol.setLayoutParams(linearParams);
                    tvCoursePrice.setTextColor(Color.parseColor("#ffff4400"));// 橙色
                    tvCoursePrice.setText(item.getPrice());
                    tvCoursePrice.setTextSize(15);
                    ivMoneySymbol.setVisibility(View.VISIBLE);
                    // Only the exact string "0" counts as free. The text becomes 免费 (free), the
                    // block's background is removed and the currency icon is hidden. A price such
                    // as "0.00" is still displayed as a price.
                    if("0".equals(item.getPrice())){
                        tvCoursePrice.setText("免费");
                        llIsbuyGray.setBackground(null);
                        ivMoneySymbol.setVisibility(View.GONE);
                    }
                }

            } else if (bean instanceof SearchColumnContentBean.DataBean.CourseBean) {
                // Search result course: same rules as the index branch, except that for viewType 3
                // the wide image comes from the cover field.
                SearchColumnContentBean.DataBean.CourseBean item = (SearchColumnContentBean.DataBean.CourseBean) bean;
                tvCourseId.setText(item.getId());
                if (!TextUtils.isEmpty(item.getCover())&& viewType == 3) {//显示横屏课程详情的cover
                    ImageLoaderUtils.showImageGlideFromUrlSkipm(context, item.getCover(), ivCourseIcon);
                } else {
                    ImageLoaderUtils.showImageGlideFromUrlSkipm(context, item.getList_cover(), ivCourseIcon);
                }
                tvCourseSummaryTitle.setText(item.getName());//课季名
                if (tvCourseSummaryDesc != null) {
                    tvCourseSummaryDesc.setText(item.getDesc());//课季简短描述
                }
                if (tvIndexCourseDescription != null) {
                    tvIndexCourseDescription.setText(item.getNum() + "节课 ");//课数
                }
                if (tvIndexCourseRead != null) {
                    tvIndexCourseRead.setText(item.getRead() + "人学习过");//阅读量
                }
                if (tvReadCount != null) {
                    tvReadCount.setText(item.getRead() + "人学习过");//阅读量
                }
                if (item.getIs_buy() == 1) {
                    ivMoneySymbol.setImageResource(R.mipmap.icon_tick_share);
                    ViewGroup.LayoutParams linearParams = ivMoneySymbol.getLayoutParams();
                    linearParams.width = DeviceUtils.dp2px(context, 12);
                    ivMoneySymbol.setLayoutParams(linearParams);
                } else {//未购买
                    if ("1".equals(item.getType())) {
                        llIsbuyGray.setGravity(Gravity.CENTER);
                    } else if ("2".equals(item.getType())) {
                        llIsbuyGray.setGravity(Gravity.LEFT);
                    }
                    ivMoneySymbol.setImageResource(R.mipmap.ic_rmb3x);
                    ViewGroup.LayoutParams linearParams = ivMoneySymbol.getLayoutParams();
                    linearParams.width = DeviceUtils.dp2px(context, 9);
                    ivMoneySymbol.setLayoutParams(linearParams);
                    tvCoursePrice.setTextColor(Color.parseColor("#ffff4400"));// 橙色
                    tvCoursePrice.setText(item.getPrice());
                    tvCoursePrice.setTextSize(15);
                    ivMoneySymbol.setVisibility(View.VISIBLE);
                    if("0".equals(item.getPrice())){
                        tvCoursePrice.setText("免费");
                        llIsbuyGray.setBackground(null);
                        ivMoneySymbol.setVisibility(View.GONE);
                    }
                }

            } else if (bean instanceof CourseColumnListRespBean.DataBean.ListBean) {
                //新的课季/课程列表
                CourseColumnListRespBean.DataBean.ListBean item =
                        (CourseColumnListRespBean.DataBean.ListBean) bean;
                // Column list item: always loads list_cover whatever the viewType, and the
                // unbought price block keeps the gravity it already has.
                tvCourseId.setText(item.getId());
                ImageLoaderUtils.showImageGlideFromUrlSkipm(context, item.getList_cover(), ivCourseIcon);
                tvCourseSummaryTitle.setText(item.getName());//课季名
                if (tvCourseSummaryDesc != null) {
                    tvCourseSummaryDesc.setText(item.getDesc());//课季简短描述
                }
                if (tvIndexCourseDescription != null) {
                    tvIndexCourseDescription.setText(item.getNum() + "节课 ");//课数
                }
                if (tvIndexCourseRead != null) {
                    tvIndexCourseRead.setText(item.getRead() + "人学习过");//阅读量
                }
                if (tvReadCount != null) {
                    tvReadCount.setText(item.getRead() + "人学习过");//阅读量
                }
                if (tvCourseSummaryDesc != null) {
                    tvCourseSummaryDesc.setText(item.getDesc());//描述
                }
                if (item.getIs_buy() == 1) {
                    ivMoneySymbol.setImageResource(R.mipmap.icon_tick_share);
                    ViewGroup.LayoutParams linearParams = ivMoneySymbol.getLayoutParams();
                    linearParams.width = DeviceUtils.dp2px(context, 12);
                    ivMoneySymbol.setLayoutParams(linearParams);
                } else {//未购买
                    ivMoneySymbol.setImageResource(R.mipmap.ic_rmb3x);
                    ViewGroup.LayoutParams linearParams = ivMoneySymbol.getLayoutParams();
                    linearParams.width = DeviceUtils.dp2px(context, 9);
                    ivMoneySymbol.setLayoutParams(linearParams);
                    tvCoursePrice.setTextColor(Color.parseColor("#ffff4400"));// 橙色
                    tvCoursePrice.setText(item.getPrice());
                    tvCoursePrice.setTextSize(15);
                    ivMoneySymbol.setVisibility(View.VISIBLE);
                    if ("0".equals(item.getPrice())) {
                        tvCoursePrice.setText("免费");
                        llIsbuyGray.setBackground(null);
                        ivMoneySymbol.setVisibility(View.GONE);
                    }
                }
            } else if (bean instanceof MyGiveFriendsListRespBean.DataBean) {
                //我赠送的
                MyGiveFriendsListRespBean.DataBean item =
                        (MyGiveFriendsListRespBean.DataBean) bean;
                // Gift record: shows the friend's avatar, name, claim time and gift date instead
                // of a price. The id written here is the record's own id; a content tap opens the
                // course by course_id instead.
                tvCourseId.setText(item.getId());
                ImageLoaderUtils.showImageGlideFromUrlSkipm(context, item.getList_cover(), ivCourseIcon);
                tvCourseSummaryTitle.setText(item.getName());//课季名

                if (tvCourseSummaryDesc != null) {
                    tvCourseSummaryDesc.setText(item.getDesc());//课季简短描述
                }

                if (ivUserAvatar != null) {
                    ivUserAvatar.setImageURI(item.getApp_head());
                }
                // The "not claimed" header group is shown only on the first row, so it appears
                // once at the top of the list. The status icon, when present, is always shown and
                // tinted grey.
                if (rlUnObtainTitle != null) {//“未领取”最大布局
                    if (ivGiveStatus != null) {
                        ivGiveStatus.setVisibility(View.VISIBLE);
                        ivGiveStatus.setColorFilter(Color.parseColor("#999999"));//灰色
                    }
                    // Example: positions 0, 1 and 2 give VISIBLE, GONE and GONE.
                    if (position == 0) {
                        rlUnObtainTitle.setVisibility(View.VISIBLE);
                    } else {
                        rlUnObtainTitle.setVisibility(View.GONE);
                    }
                }
                if (tvGiveNum != null) {
                    tvGiveNum.setText("数量：" + item.getNum());//数量
                }
                if (tvUserName != null) {
                    tvUserName.setText(item.getApp_name());//赠送好友名字
                }
                if (tvUserObtainTime != null) {//领取赠课时间
                    tvUserObtainTime.setText(item.getGet_time() + " 领取");
                }
                if (tvGiveTime != null) {
                    ivGiveStatus.setColorFilter(Color.parseColor("#999999"));//灰色
                    tvGiveTime.setText(item.getGive_time());//赠送时间
                }
                if (tvIndexCourseDescription != null) {
                    tvIndexCourseDescription.setText(item.getNum() + "节课 ");//课数
                }
                if (tvCourseSummaryDesc != null) {
                    tvCourseSummaryDesc.setText(item.getDesc());//描述
                }

            } else if (bean instanceof CourseSubjectDetailListRespBean.DataBean.CourseListBean) {
                // Course inside a subject: position compared with currentPos controls the split
                // view. An unbought course with a subject id gets a spanned price that card mode
                // strikes through.
                final CourseSubjectDetailListRespBean.DataBean.CourseListBean item =
                        (CourseSubjectDetailListRespBean.DataBean.CourseListBean) bean;
                tvCourseId.setText(item.getId());
                // The split view is made visible when position equals currentPos and hidden otherwise.
                if (currentPos == position) {
                    viewSplitNull.setVisibility(View.VISIBLE);
                } else {
                    viewSplitNull.setVisibility(View.GONE);
                }
                // Clears any strike-through left on this recycled price view by an earlier bind of
                // a subject course in card mode. Without it, rows reusing that holder would keep
                // the line.
                tvCoursePrice.setPaintFlags(tvCoursePrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                ImageLoaderUtils.showImageGlideFromUrlSkipm(context, item.getList_cover(), ivCourseIcon);
                tvCourseSummaryTitle.setText(item.getName());//课名
                // A non-blank subject id switches the unbought price to the spanned form below.
                // onClick separately sends the subject id to the verify request.
                String subjectID = item.getSubjectID();
                if (tvCourseSummaryDesc != null) {
                    tvCourseSummaryDesc.setText(item.getDesc());//课简短描述
                }
                if (tvIndexCourseDescription != null) {
                    tvIndexCourseDescription.setText(item.getNum() + "节课 ");//讲数
                }
                if (tvIndexCourseRead != null) {
                    tvIndexCourseRead.setText(item.getRead() + "人学习过");//阅读量
                }
                if (tvReadCount != null) {
                    tvReadCount.setText(item.getRead() + "人学习过");//阅读量
                }
                if (item.getIs_buy() == 1) {
                    ivMoneySymbol.setImageResource(R.mipmap.icon_tick_share);
                    ViewGroup.LayoutParams linearParams = ivMoneySymbol.getLayoutParams();
                    linearParams.width = DeviceUtils.dp2px(context, 12);
                    ivMoneySymbol.setLayoutParams(linearParams);
                } else {//未购买
                    ivMoneySymbol.setImageResource(R.mipmap.ic_rmb3x);
                    ViewGroup.LayoutParams linearParams = ivMoneySymbol.getLayoutParams();
                    linearParams.width = DeviceUtils.dp2px(context, 9);
                    ivMoneySymbol.setLayoutParams(linearParams);
                    tvCoursePrice.setTextColor(Color.parseColor("#ffff4400"));// 橙色
                    tvCoursePrice.setText(item.getPrice());
                    tvCoursePrice.setTextSize(15);
                    ivMoneySymbol.setVisibility(View.VISIBLE);
                    // With a subject id, the currency icon is hidden and the symbol becomes part
                    // of the text. Example: price "99" gives " ¥ 99". Characters 0 and 1, the
                    // leading space and ¥, are drawn 25 pixels high, and the rest keeps the 15sp
                    // size set above.
                    if (!StringUtils.isBlank(subjectID)) {
                        ivMoneySymbol.setVisibility(View.GONE);
                        String priceNum = " ¥ " + item.getPrice();
                        SpannableString spannableString = new SpannableString(priceNum);
                        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(25);
                        spannableString.setSpan(sizeSpan, 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        tvCoursePrice.setText(spannableString);
                        // In card mode the whole price turns grey with a line through it. The flag
                        // is set on the TextView's own paint, so it persists until the clearing
                        // step at the top of this branch runs on the next bind.
                        if (TextUtils.equals("card", showType)) {
                            tvCoursePrice.setTextColor(Color.parseColor("#b1b1b1"));
                            TextPaint textPaint = tvCoursePrice.getPaint();
                            textPaint.setAntiAlias(true);
                            textPaint.setFlags(textPaint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
                        }
                    }
                    // Runs after the subject formatting, so a price of "0" replaces the spanned
                    // text with 免费 even inside a subject.
                    if ("0".equals(item.getPrice())) {
                        tvCoursePrice.setText("免费");
                        llIsbuyGray.setBackground(null);
                        ivMoneySymbol.setVisibility(View.GONE);
                    }
                }
            } else if (bean instanceof MyCollectListRespBean.DataBean) {
                //我的收藏课程列表
                MyCollectListRespBean.DataBean item =
                        (MyCollectListRespBean.DataBean) bean;
                // A favourite of type "information" is an article. The price view shows its
                // creation time in small grey text, and the play button reflects isPlay. Every
                // other type is drawn as a course.
                if ("information".equals(item.getType())) {
                    if (tvIndexCourseRead != null) {
                        tvIndexCourseRead.setText(item.getRead() + "人学习过");//阅读量
                    }
                    tvCoursePrice.setText(item.getCreate_time());
                    tvCoursePrice.setTextSize(11);
                    tvCoursePrice.setTextColor(Color.parseColor("#ff999999"));// 灰色
                    // The icon is set only while binding, so a change in isPlay shows after the
                    // row is bound again.
                    ivPlayStatus.setImageResource(item.isPlay() ? R.mipmap.audio_playing_4x : R.mipmap.audio_play_4x);
                    // Article covers are loaded only when list_cover is non-empty; course
                    // favourites below always load it.
                    if (!TextUtils.isEmpty(item.getList_cover())) {
                        ImageLoaderUtils.showImageGlideFromUrlSkipm(context, item.getList_cover(), ivCourseIcon);
                    }
                } else {
                    if (tvIndexCourseDescription != null) {
                        tvIndexCourseDescription.setText(item.getNum() + "节课 ");//课数
                    }
                    if (tvIndexCourseRead != null) {
                        tvIndexCourseRead.setText(item.getRead() + "人学习过");//阅读量
                    }
                    // Course favourites use the same price rules as the list branches, without the
                    // type-based gravity.
                    if (item.getIs_buy() == 1) {
                        ivMoneySymbol.setImageResource(R.mipmap.icon_tick_share);
                        ViewGroup.LayoutParams linearParams = ivMoneySymbol.getLayoutParams();
                        linearParams.width = DeviceUtils.dp2px(context, 12);
                        ivMoneySymbol.setLayoutParams(linearParams);
                    } else {//未购买
                        ivMoneySymbol.setImageResource(R.mipmap.ic_rmb3x);
                        ViewGroup.LayoutParams linearParams = ivMoneySymbol.getLayoutParams();
                        linearParams.width = DeviceUtils.dp2px(context, 9);
                        ivMoneySymbol.setLayoutParams(linearParams);
                        tvCoursePrice.setTextColor(Color.parseColor("#ffff4400"));// 橙色
                        tvCoursePrice.setText(item.getPrice());
                        tvCoursePrice.setTextSize(15);
                        ivMoneySymbol.setVisibility(View.VISIBLE);
                        if("0".equals(item.getPrice())){
                            tvCoursePrice.setText("免费");
                            llIsbuyGray.setBackground(null);
                            ivMoneySymbol.setVisibility(View.GONE);
                        }
                    }
                    ImageLoaderUtils.showImageGlideFromUrlSkipm(context, item.getList_cover(), ivCourseIcon);
                }
                // Id, title and description are written after the type split because article and
                // course favourites both need them.
                tvCourseId.setText(item.getId());
                tvCourseSummaryTitle.setText(item.getName());//课名
                if (tvCourseSummaryDesc != null) {
                    tvCourseSummaryDesc.setText(item.getDesc());//简短描述
                }


            } else if (bean instanceof MyPaidListRespBean.DataBean) {
                //我购买的课程列表
                if (viewHolderPosition == 0) {
                    if (viewIsbuyFragment != null) {
                        viewIsbuyFragment.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (viewIsbuyFragment != null) {
                        viewIsbuyFragment.setVisibility(View.VISIBLE);
                    }
                }
                if (position == currentPos) {
                    viewIsbuyFragment.setVisibility(View.GONE);
                }
                MyPaidListRespBean.DataBean item =
                        (MyPaidListRespBean.DataBean) bean;
                tvCourseId.setText(item.getId());
                ImageLoaderUtils.showImageGlideFromUrlSkipm(context, item.getList_cover(), ivCourseIcon);
                tvCourseSummaryTitle.setText(item.getName());//课季名
                if (tvCourseSummaryDesc != null) {
                    tvCourseSummaryDesc.setText(item.getDesc());//简短描述
                }
                if (tvIndexCourseDescription != null) {
                    tvIndexCourseDescription.setText(item.getNum() + "节课 ");//课数
                }
                if (tvIndexCourseRead != null) {
                    tvIndexCourseRead.setText(item.getRead() + "人学习过");//阅读量
                }
                // Bought rows show the tick at width 12 and make it visible. Unbought rows switch
                // to the currency icon and set the text size, but this branch writes no price
                // text.
                if (item.getIs_buy() == 1) {
                    ivMoneySymbol.setImageResource(R.mipmap.icon_tick_share);
                    ViewGroup.LayoutParams linearParams = ivMoneySymbol.getLayoutParams();
                    linearParams.width = DeviceUtils.dp2px(context, 12);
                    ivMoneySymbol.setLayoutParams(linearParams);
                    ivMoneySymbol.setVisibility(View.VISIBLE);
                } else {//未购买
                    ivMoneySymbol.setImageResource(R.mipmap.ic_rmb3x);
                    ViewGroup.LayoutParams linearParams = ivMoneySymbol.getLayoutParams();
                    linearParams.width = DeviceUtils.dp2px(context, 9);
                    ivMoneySymbol.setLayoutParams(linearParams);
                    tvCoursePrice.setTextSize(15);
                }

            } else if (bean instanceof MyLookHistoryListRespBean.DataBean) {
                //"我的历史：课程 课季 ，我的咨询"
                MyLookHistoryListRespBean.DataBean item =
                        (MyLookHistoryListRespBean.DataBean) bean;
                //咨询
                if ("information".equals(item.getType())) {
                    // Article history entries fill the lesson and reader counts, put the creation
                    // time in the small grey price slot and set the play icon. Course and season
                    // entries use the price rules in the else branch.
                    if (tvIndexCourseDescription != null) {
                        tvIndexCourseDescription.setText(item.getNum() + "节课 ");//课数
                    }
                    if (tvIndexCourseRead != null) {
                        tvIndexCourseRead.setText(item.getRead() + "人学习过");//阅读量
                    }
                    tvCoursePrice.setText(item.getCreate_time());
                    tvCoursePrice.setTextSize(11);
                    tvCoursePrice.setTextColor(Color.parseColor("#ff999999"));// 灰色
                    ivPlayStatus.setImageResource(item.isPlay() ? R.mipmap.audio_playing_4x : R.mipmap.audio_play_4x);
                    if (!TextUtils.isEmpty(item.getList_cover())) {
                        ImageLoaderUtils.showImageGlideFromUrlSkipm(context, item.getList_cover(), ivCourseIcon);
                    }
                } else {
                    //课程&课季
                    if (tvIndexCourseDescription != null) {
                        tvIndexCourseDescription.setText(item.getNum() + "节课 ");//课数
                    }
                    if (tvIndexCourseRead != null) {
                        tvIndexCourseRead.setText(item.getRead() + "人学习过");//阅读量
                    }
                    if (item.getIs_buy() == 1) {
                        ivMoneySymbol.setImageResource(R.mipmap.icon_tick_share);
                        ViewGroup.LayoutParams linearParams = ivMoneySymbol.getLayoutParams();
                        linearParams.width = DeviceUtils.dp2px(context, 12);
                        ivMoneySymbol.setLayoutParams(linearParams);
                    } else {//未购买
                        ivMoneySymbol.setImageResource(R.mipmap.ic_rmb3x);
                        ViewGroup.LayoutParams linearParams = ivMoneySymbol.getLayoutParams();
                        linearParams.width = DeviceUtils.dp2px(context, 9);
                        ivMoneySymbol.setLayoutParams(linearParams);
                        tvCoursePrice.setTextColor(Color.parseColor("#ffff4400"));// 橙色
                        tvCoursePrice.setText(item.getPrice());
                        tvCoursePrice.setTextSize(15);
                        ivMoneySymbol.setVisibility(View.VISIBLE);
                        if("0".equals(item.getPrice())){
                            tvCoursePrice.setText("免费");
                            llIsbuyGray.setBackground(null);
                            ivMoneySymbol.setVisibility(View.GONE);
                        }
                    }
                    // Course and season history always load list_cover; article history loads it
                    // only when non-empty.
                    ImageLoaderUtils.showImageGlideFromUrlSkipm(context, item.getList_cover(), ivCourseIcon);
                }
                // Shared by both history kinds, so these are written after the type split.
                tvCourseId.setText(item.getId());
                tvCourseSummaryTitle.setText(item.getName());//课名
                if (tvCourseSummaryDesc != null) {
                    tvCourseSummaryDesc.setText(item.getDesc());//简短描述
                }


            } else if (bean instanceof CourseListRespBean.DataBean) {
                //"课程"
                CourseListRespBean.DataBean item = (CourseListRespBean.DataBean) bean;
                // Plain course list: like the column branch, but the unbought price keeps its
                // current text colour instead of being set to orange.
                tvCourseId.setText(item.getId());
                ImageLoaderUtils.showImageGlideFromUrlSkipm(context, item.getList_cover(), ivCourseIcon);
                tvCourseSummaryTitle.setText(item.getName());//课名
                if (tvCourseSummaryDesc != null) {
                    tvCourseSummaryDesc.setText(item.getDesc());//课简短描述
                }
                if (tvIndexCourseDescription != null) {
                    tvIndexCourseDescription.setText(item.getNum() + "节课 ");//讲数
                }
                if (tvIndexCourseRead != null) {
                    tvIndexCourseRead.setText(item.getRead() + "人学习过");//阅读量
                }
                if (tvReadCount != null) {
                    tvReadCount.setText(item.getRead() + "人学习过");//阅读量
                }
                if (item.getIs_buy() == 1) {
                    ivMoneySymbol.setImageResource(R.mipmap.icon_tick_share);
                    ViewGroup.LayoutParams linearParams = ivMoneySymbol.getLayoutParams();
                    linearParams.width = DeviceUtils.dp2px(context, 12);
                    ivMoneySymbol.setLayoutParams(linearParams);
                } else {//未购买
                    ivMoneySymbol.setImageResource(R.mipmap.ic_rmb3x);
                    ViewGroup.LayoutParams linearParams = ivMoneySymbol.getLayoutParams();
                    linearParams.width = DeviceUtils.dp2px(context, 9);
                    ivMoneySymbol.setLayoutParams(linearParams);
                    tvCoursePrice.setText(item.getPrice());
                    tvCoursePrice.setTextSize(15);
                    ivMoneySymbol.setVisibility(View.VISIBLE);
                    if("0".equals(item.getPrice())){
                        tvCoursePrice.setText("免费");
                        llIsbuyGray.setBackground(null);
                        ivMoneySymbol.setVisibility(View.GONE);
                    }
                }
            } else if (bean instanceof CourseInfomationListRespBean.DataBean) {
                //咨询列表
                CourseInfomationListRespBean.DataBean item = (CourseInfomationListRespBean.DataBean) bean;
                item.getPosition();

                tvCourseId.setText(item.getId());
                tvCourseId.setText(item.getId());

                tvCourseSummaryTitle.setText(item.getName());//课名
                if (tvCourseSummaryDesc != null) {
                    tvCourseSummaryDesc.setText(item.getDesc());//课简短描述
                }
                if (tvReadCount != null) {
                    tvReadCount.setText(item.getRead() + "人学习过");//阅读量
                }
                if (tvIndexCourseRead != null) {
                    tvIndexCourseRead.setText(item.getRead() + "人学习过");//阅读量
                }
                if (tvPushTime != null) {
                    tvPushTime.setText(item.getPublish_date());//课时间
                }
                if (ivCover != null) {
                    ImageLoaderUtils.showImageGlideFromUrlSkipm(context, item.getCover(), ivCover);
                }
                tvCoursePrice.setTextSize(11);
                tvCoursePrice.setTextColor(Color.parseColor("#ff999999"));// 灰色
                // The play icon is chosen from isPlay at bind time, and onClick forwards taps on
                // it to the item listener.
                ivPlayStatus.setImageResource(item.isPlay() ? R.mipmap.audio_playing_4x : R.mipmap.audio_play_4x);//判读是否播放状态

            }
        }
    }


    /**
     * Handles a tap by view id, using the id that updateData wrote into tvCourseId. Except for the
     * subject-course path, which returns early, every tap ends with the analytics report at the
     * bottom.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Reading the id from the view means it matches whatever the last updateData wrote,
        // including the record id for gift rows.
        String courseID = tvCourseId.getText().toString();
        switch (view.getId()) {
            // Child container: articles open the web detail screen with "msgID". Favourites and
            // history choose the article or course screen by type, and anything else opens course
            // detail with "courseID". These intents carry no showType, unlike the content case.
            case R.id.rl_course_summary_child:
                if (!StringUtils.isBlank(courseID)) {
                    if (baseBean instanceof CourseInfomationListRespBean.DataBean) {
                        Intent intent = new Intent(itemView.getContext(), InfomationDetailWebViewActivity.class);
                        intent.putExtra("msgID", courseID);
                        intent.putExtra("formListParentPos", formListParentPos);
                        intent.putExtra("formListPos", viewHolderPosition);
                        itemView.getContext().startActivity(intent);
                    } else if (baseBean instanceof MyCollectListRespBean.DataBean) {
                        Intent intent;
                        if ("information".equals(((MyCollectListRespBean.DataBean) baseBean).getType())) {
                            intent = new Intent(itemView.getContext(), InfomationDetailWebViewActivity.class);
                            intent.putExtra("msgID", courseID);
                        } else {
                            intent = new Intent(itemView.getContext(), CoordinatorCourseDescriptionActivity.class);
                            intent.putExtra("courseID", courseID);
                        }
                        intent.putExtra("formListParentPos", formListParentPos);
                        intent.putExtra("formListPos", viewHolderPosition);
                        itemView.getContext().startActivity(intent);
                    } else if (baseBean instanceof MyLookHistoryListRespBean.DataBean) {
                        Intent intent;
                        if ("information".equals(((MyLookHistoryListRespBean.DataBean) baseBean).getType())) {
                            intent = new Intent(itemView.getContext(), InfomationDetailWebViewActivity.class);
                            intent.putExtra("msgID", courseID);
                        } else {
                            intent = new Intent(itemView.getContext(), CoordinatorCourseDescriptionActivity.class);
                            intent.putExtra("courseID", courseID);
                        }
                        intent.putExtra("formListParentPos", formListParentPos);
                        intent.putExtra("formListPos", viewHolderPosition);
                        itemView.getContext().startActivity(intent);
                    } else {
                        Intent intent = new Intent(itemView.getContext(), CoordinatorCourseDescriptionActivity.class);
                        intent.putExtra("courseID", courseID);
                        intent.putExtra("formListParentPos", formListParentPos);
                        intent.putExtra("formListPos", viewHolderPosition);
                        itemView.getContext().startActivity(intent);
                    }
                    // After navigation the item listener also gets the tap. Its int argument is
                    // the id text parsed with Integer.parseInt, so the id has to be numeric.
                    if (recyclerItemClickListener != null) {
                        recyclerItemClickListener.onItemClick(view, Integer.parseInt(courseID), baseBean);
                    }
                }

                break;
            // Content container: same routing as the child case, plus showType. Gift rows open the
            // course by its course_id, and subject courses first ask the server whether they may
            // be opened.
            case R.id.rl_course_summary_content:
                if (!StringUtils.isBlank(courseID)) {
                    if (baseBean instanceof CourseInfomationListRespBean.DataBean) {
                        Intent intent = new Intent(itemView.getContext(), InfomationDetailWebViewActivity.class);
                        intent.putExtra("msgID", courseID);
                        intent.putExtra("formListParentPos", formListParentPos);
                        intent.putExtra("formListPos", viewHolderPosition);
                        itemView.getContext().startActivity(intent);
                    } else if (baseBean instanceof MyCollectListRespBean.DataBean) {
                        Intent intent;
                        if ("information".equals(((MyCollectListRespBean.DataBean) baseBean).getType())) {
                            intent = new Intent(itemView.getContext(), InfomationDetailWebViewActivity.class);
                            intent.putExtra("msgID", courseID);
                        } else {
                            intent = new Intent(itemView.getContext(), CoordinatorCourseDescriptionActivity.class);
                            intent.putExtra("courseID", courseID);
                        }
                        intent.putExtra("formListParentPos", formListParentPos);
                        intent.putExtra("formListPos", viewHolderPosition);
                        intent.putExtra("showType", showType);
                        itemView.getContext().startActivity(intent);
                    } else if (baseBean instanceof MyLookHistoryListRespBean.DataBean) {
                        Intent intent;
                        if ("information".equals(((MyLookHistoryListRespBean.DataBean) baseBean).getType())) {
                            intent = new Intent(itemView.getContext(), InfomationDetailWebViewActivity.class);
                            intent.putExtra("msgID", courseID);
                        } else {
                            intent = new Intent(itemView.getContext(), CoordinatorCourseDescriptionActivity.class);
                            intent.putExtra("courseID", courseID);
                        }
                        intent.putExtra("formListParentPos", formListParentPos);
                        intent.putExtra("formListPos", viewHolderPosition);
                        intent.putExtra("showType", showType);
                        itemView.getContext().startActivity(intent);
                    } else if (baseBean instanceof MyGiveFriendsListRespBean.DataBean) {//所有准备赠送课程
                        MyGiveFriendsListRespBean.DataBean data = (MyGiveFriendsListRespBean.DataBean) baseBean;
                        Intent intent = new Intent(itemView.getContext(), CoordinatorCourseDescriptionActivity.class);
                        // The record id in tvCourseId is used only for the blank check; the course
                        // opened comes from course_id.
                        intent.putExtra("courseID", data.getCourse_id());
                        intent.putExtra("formListParentPos", formListParentPos);
                        intent.putExtra("formListPos", viewHolderPosition);
                        intent.putExtra("showType", showType);
                        itemView.getContext().startActivity(intent);
                    } else if (baseBean instanceof CourseSubjectDetailListRespBean.DataBean.CourseListBean) {
                        final CourseSubjectDetailListRespBean.DataBean.CourseListBean dataBean =
                                (CourseSubjectDetailListRespBean.DataBean.CourseListBean) baseBean;

                        // The verify call is asynchronous and navigation happens in onResponse.
                        // This case therefore returns before the shared listener call and tracking
                        // at the end.
                        RequestUtils.subjectVerify(dataBean.getSubjectID(), new OkHttpRequestListener() {
                            @Override
                            public void onResponse(Call call, BaseRespBean baseRespBean, String responseBody) {
                                LogUtils.D(CourseContentViewHolder.this.TAG, "getStartAD==" + responseBody + "\n");
                                // Only a CourseVerifyBean response with non-null data is acted on;
                                // any other response leaves the tap without effect.
                                if (baseRespBean instanceof CourseVerifyBean) {
                                    CourseVerifyBean verifyBean = (CourseVerifyBean) baseRespBean;
                                    if (verifyBean != null && verifyBean.getData() != null) {
                                        // This test comes first. is_complete 1 with is_entered 0
                                        // shows the authentication dialog before the subject
                                        // condition is looked at, even for internal_purchase
                                        // subjects.
                                        if(verifyBean.getData().getIs_complete() == 1 && verifyBean.getData().getIs_entered() == 0){
                                            //申请入驻（请去认证）
                                            DialogUtils.showAuthenticationCourseListDialog(itemView.getContext(),  verifyBean.getData(), new CommonDialogInterface() {
                                                @Override
                                                public void onBottonYesClick() {
                                                }
                                                @Override
                                                public void onBottonNoClick() {
                                                }
                                            });
                                        }else if ("internal_purchase".equals(verifyBean.getData().getSubject_condition())) {
                                           //内部购买
                                            if(verifyBean.getData().getInternal_status() == 1){//是配置人员，可购买
                                                // internal_status 1 opens the course with both the
                                                // course and subject ids. Any other status shows the
                                                // course list dialog with null arguments instead.
                                                Intent intent = new Intent(itemView.getContext(), CoordinatorCourseDescriptionActivity.class);
                                                intent.putExtra("courseID", courseID);
                                                intent.putExtra("subjectID", dataBean.getSubjectID());
                                                intent.putExtra("formListParentPos", formListParentPos);
                                                intent.putExtra("formListPos", viewHolderPosition);
                                                intent.putExtra("showType", showType);
                                                itemView.getContext().startActivity(intent);
                                            }else{//非配置人员
                                                // Both dialog callbacks are empty, so the buttons
                                                // only close or dismiss without further action here.
                                                DialogUtils.showCourseListDialog(itemView.getContext(),  null, null, new CommonDialogInterface() {
                                                    @Override
                                                    public void onBottonYesClick() {
                                                    }
                                                    @Override
                                                    public void onBottonNoClick() {
                                                    }
                                                });
                                            }
                                        }else{//正常购买 途径
                                            // Any subject condition other than internal_purchase
                                            // opens course detail with the course and subject ids.
                                            Intent intent = new Intent(itemView.getContext(), CoordinatorCourseDescriptionActivity.class);
                                            intent.putExtra("courseID", courseID);
                                            intent.putExtra("subjectID", dataBean.getSubjectID());
                                            intent.putExtra("formListParentPos", formListParentPos);
                                            intent.putExtra("formListPos", viewHolderPosition);
                                            intent.putExtra("showType", showType);
                                            itemView.getContext().startActivity(intent);
                                        }
                                    }
                                }
                            }

                            // A failed request opens nothing and shows nothing.
                            @Override
                            public void onFail(Call call, Exception e) { }
                        });
                        // the item click callback is not fired for this case
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        // Returning here skips the trackViewOnClick at the end of onClick, which
                        // is why it is called just above.
                        return;
                    } else {
                        Intent intent = new Intent(itemView.getContext(), CoordinatorCourseDescriptionActivity.class);
                        intent.putExtra("courseID", courseID);
                        intent.putExtra("formListParentPos", formListParentPos);
                        intent.putExtra("formListPos", viewHolderPosition);
                        intent.putExtra("showType", showType);
                        itemView.getContext().startActivity(intent);
                    }
                    if (recyclerItemClickListener != null) {
                        recyclerItemClickListener.onItemClick(view, Integer.parseInt(courseID), baseBean);
                    }
                }

                break;
            // Play button: only article items are passed on, meaning CourseInfomation items
            // always, and history and favourites only when their type is "information". No screen
            // is opened here; the item listener decides what happens.
            case R.id.iv_course_summary_play_status:
                if (!StringUtils.isBlank(courseID)) {
                    if (baseBean instanceof CourseInfomationListRespBean.DataBean) {
                        if (recyclerItemClickListener != null) {
                            recyclerItemClickListener.onItemClick(view, Integer.parseInt(courseID), baseBean);
                        }
                    } else if (baseBean instanceof MyLookHistoryListRespBean.DataBean) {
                        if ("information".equals(((MyLookHistoryListRespBean.DataBean) baseBean).getType())) {
                            if (recyclerItemClickListener != null) {
                                recyclerItemClickListener.onItemClick(view, Integer.parseInt(courseID), baseBean);
                            }
                        }
                    } else if (baseBean instanceof MyCollectListRespBean.DataBean) {
                        if ("information".equals(((MyCollectListRespBean.DataBean) baseBean).getType())) {
                            if (recyclerItemClickListener != null) {
                                recyclerItemClickListener.onItemClick(view, Integer.parseInt(courseID), baseBean);
                            }
                        }
                    }
                }
                break;
            // Forwards the column id, parsed as an int, rather than the course id, and does not
            // look at tvCourseId.
            case R.id.tv_index_course_price:
                if (baseBean instanceof IndexCourseRespBean.DataBean.IndexColumnBean.CourseBean) {
                    IndexCourseRespBean.DataBean.IndexColumnBean.CourseBean data = (IndexCourseRespBean.DataBean.IndexColumnBean.CourseBean) baseBean;
                    if (recyclerItemClickListener != null) {
                        recyclerItemClickListener.onItemClick(view, Integer.parseInt(data.getColumnId()), baseBean);
                    }
                }
                break;
            // Passes viewHolderPosition and the gift bean to the listener, without the blank-id
            // check used by the other row cases.
            case R.id.rl_retroactive:
                if (baseBean instanceof MyGiveFriendsListRespBean.DataBean) {//所有准备赠送课程
                    MyGiveFriendsListRespBean.DataBean data = (MyGiveFriendsListRespBean.DataBean) baseBean;
                    if (recyclerItemClickListener != null) {
                        recyclerItemClickListener.onItemClick(view, viewHolderPosition, data);
                    }
                }
                break;
        }
        // Reports the tapped view to the Sensors Data SDK. Every case reaches this line except the
        // subject-course path, which reports before returning.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
