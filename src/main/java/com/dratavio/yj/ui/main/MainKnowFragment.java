/*
 * Drives a two-level category browser of audio items. The left list holds top-level categories,
 * tags for the selected category's sub-categories sit in a compact and a full-panel flow layout,
 * and a paged content list sits on the right. Requests go through MainKnowViewModel, and each
 * result arrives through a LiveData observer set up in initLife. Selecting a category rebuilds the
 * tags and selects the first tag, which requests the first page of items. Play taps either toggle
 * the MainActivity music service or fetch item details, and those details start playback in the
 * detail observer.
 */
package com.dratavio.yj.ui.main;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.flyco.roundview.RoundTextView;
import com.telvanex.AppManager;
import com.telvanex.config.BaseApplication;
import com.telvanex.event.InfoChangeEvent;
import com.telvanex.util.StringUtils;
import com.nex3z.flowlayout.FlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratavio.yj.R;
import com.dratavio.yj.bean.MediaRecord;
import com.dratavio.yj.bean.indexcourse.IndexTitleBanner;
import com.dratavio.yj.data.KnowDetailData;
import com.dratavio.yj.data.KnowListData;
import com.dratavio.yj.data.KnowSortListData;
import com.dratavio.yj.event.InfomationAudioInfoChangeEvent;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.MainActivity;
import com.dratavio.yj.ui.fragment.BaseFragement;
import com.dratavio.yj.ui.know.KnowDetailActivity;
import com.dratavio.yj.ui.main.adapter.KnowContentAdapter;
import com.dratavio.yj.ui.main.adapter.KnowLeftAdapter;
import com.dratavio.yj.ui.service.MusicService;
import com.dratavio.yj.utils.AppCollectionHelper;

import android.arch.lifecycle.ViewModelProviders;
import android.arch.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class MainKnowFragment extends BaseFragement {

    /**
     * Not read anywhere in this class; it is public for code elsewhere.
     */
    public static final String ARGUMENT_STRING_CATEGORY_ID = "category_id";
    
    /**
     * 默认选中的一级目录ID
     */
    public static String mDefaultMainCategoryId;


    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_left)
    public RecyclerView mRvLeft;
    @BindView(R.id.iv_arrow_down)
    public ImageView mIvArrowDown;
    @BindView(R.id.iv_arrow_up)
    public ImageView mIvArrowUp;
    @BindView(R.id.fl_tag)
    public FlowLayout mFlTag;
    @BindView(R.id.fl_tag_full)
    public FlowLayout mFlTagFull;
    @BindView(R.id.layout_full_tag)
    public FrameLayout mLayoutTagFull;
    @BindView(R.id.rv_content)
    public RecyclerView mRvContent;

    public KnowLeftAdapter mKnowLeftAdapter;
    public KnowContentAdapter mKnowContentAdapter;

    /**
     * Assigned in initLife, which initView calls before the first request. Any listener that uses
     * it must not run earlier.
     */
    public MainKnowViewModel mViewModel;


    // 当前左侧一级目录ID
    public String mCurrentMainCategoryId;
    // 当前右侧二级目录ID
    public String mCurrentCategoryId;

    /**
     * Writes the static field through an instance setter, so the value is shared by every instance
     * of this fragment.
     */
    public void setDefaultMainCategoryId(String defaultMainCategoryId) {
        this.mDefaultMainCategoryId = defaultMainCategoryId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_main_know;
    }

    private void initLife() {
        // Scoped to this fragment, so the observers below are bound to the fragment's lifecycle.
        mViewModel = ViewModelProviders.of(this).get(MainKnowViewModel.class);
        mViewModel.getKnowSortLiveData().observe(this, new Observer<KnowSortListData>() {

            @Override
            public void onChanged(@Nullable KnowSortListData knowSortListData) {
                // Ends the pull-to-refresh spinner whether or not the request succeeded.
                mRefreshLayout.finishRefresh();

                if (knowSortListData.isRequestSuccess()) {
                    mKnowLeftAdapter.setNewData(knowSortListData.getData());

                    //有默认一级目录时选中对应项，否则选中第一项
                    if (!TextUtils.isEmpty(mDefaultMainCategoryId)) {
                        // If no item's id matches the default, setSelectedIndex is not called and
                        // the adapter keeps whatever selection it had.
                        for (int i = 0; i < knowSortListData.getData().size(); i++) {
                            if (knowSortListData.getData().get(i).getId().equals(mDefaultMainCategoryId)) {
                                mKnowLeftAdapter.setSelectedIndex(i);
                                break;
                            }
                        }
                    } else {
                        mKnowLeftAdapter.setSelectedIndex(0);
                    }
                    mDefaultMainCategoryId = "";

                    // Rebuilds the tags and, through selectTag(0), requests the first page for the
                    // chosen category.
                    selectLeft();
                }
            }
        });

        mViewModel.getKnowListLiveData().observe(this, new Observer<KnowListData>() {
            @Override
            public void onChanged(@Nullable KnowListData knowListData) {
                //判空 如果是空  显示暂无内容
                if (AppCollectionHelper.isEmpty(knowListData.getData())) {
                    // Both branches hand the list to the adapter; an empty list lets the empty
                    // view set in initView show.
                    mKnowContentAdapter.setNewData(knowListData.getData());
                } else {//隐藏暂无内容的布局 显示数据
                    mKnowContentAdapter.setNewData(knowListData.getData());
                    // Page size is 10. For example, a first page of 7 items means no further page,
                    // so load-more is shut off at once.
                    if (knowListData.getData().size() < 10) {
                        mKnowContentAdapter.loadMoreEnd();
                    }
                }
            }
        });

        mViewModel.getKnowMoreListLiveData().observe(this, new Observer<KnowListData>() {

            @Override
            public void onChanged(@Nullable KnowListData knowListData) {
                // Appends the next page, then clears the loading state. A short page (under 10)
                // ends paging, just like the first-page rule above.
                mKnowContentAdapter.addData(knowListData.getData());
                mKnowContentAdapter.loadMoreComplete();
                if (knowListData.getData().size() < 10) {
                    mKnowContentAdapter.loadMoreEnd();
                }
            }
        });

        mViewModel.getKnowDetailLiveData().observe(this, new Observer<KnowDetailData.Data>() {

            @Override
            public void onChanged(@Nullable KnowDetailData.Data data) {
                // Finds the running MainActivity to reach its music service, which is shared with
                // the play-button handler in initView.
                AppManager appManager = BaseApplication.appManager;
                MainActivity mainActivity = (MainActivity) appManager.getActivity(MainActivity.class);
                MusicService musicService = mainActivity.musicService;

                if (musicService != null) {
                    musicService.stop();
                    // courseID is what the play-button handler compares against to decide between
                    // toggling the current audio and fetching new details.
                    musicService.courseID = data.getId();
                    MediaRecord mediaRecord = new MediaRecord(data.getId(), data.getCover(), "http://audio.example/" + data.getAudioUrl(), data.getId(), data.getName(), 0, "know", "0", "", 0);
                    musicService.setMediaRecord(mediaRecord);
                    musicService.mediaPlayType = "know";
                    // The old player is released before play() is called with the new URL, so two
                    // players are not left alive.
                    if (musicService.mediaPlayer != null) {
                        musicService.mediaPlayer.release();
                    }
                    musicService.setNewListener(false);
                    musicService.play(getActivity(), "http://audio.example/" + data.getAudioUrl(), musicService.mediaPlayerFinishInterface);
                }
            }
        });
    }

    /**
     * 初始化左侧选中数据
     */
    private void selectLeft() {
        // Returns without changes if the left adapter has no selection, for example before any
        // data has loaded.
        KnowSortListData.DataBean dataBean = mKnowLeftAdapter.getSelectItem();
        if (dataBean == null) {
            return;
        }

        // Both tag layouts are cleared and refilled together, so a child index means the same tag
        // in each.
        mFlTag.removeAllViews();
        mFlTagFull.removeAllViews();

        if (!AppCollectionHelper.isEmpty(dataBean.getChild())) {
            mIvArrowDown.setVisibility(View.VISIBLE);

            // Mutates the bean's own child list. The empty-id check keeps the "all" entry from
            // being inserted again when the same category is reselected or refreshed data reuses
            // it.
            if (!dataBean.getChild().get(0).getId().equals("")) {
                KnowSortListData.Tag tag1 = new KnowSortListData.Tag();
                tag1.setId("");
                tag1.setName("全部");
                dataBean.getChild().add(0, tag1);
            }
            for (int i = 0; i < dataBean.getChild().size(); i++) {
                // The child index is stored as the view tag. Index 0 starts highlighted and
                // matches the selectTag(0) call below.
                mFlTag.addView(generateSelectTagView(dataBean.getChild().get(i).getName(), i, i == 0, mFlTag));
                mFlTagFull.addView(generateSelectTagView(dataBean.getChild().get(i).getName(), i, i == 0, mFlTagFull));
            }

            mFlTag.setVisibility(View.VISIBLE);

        } else {
            mFlTag.setVisibility(View.GONE);
            mIvArrowDown.setVisibility(View.GONE);
        }

        // With children, index 0 is the inserted empty-id entry, so the first request for a
        // category covers all of its sub-categories.
        selectTag(0);

    }

    /**
     * 选中Tag
     *
     * @param position
     */
    private void selectTag(int position) {
        //选中
        int count = mFlTagFull.getChildCount();
        for (int i = 0; i < count; i++) {
            RoundTextView textView = (RoundTextView) mFlTagFull.getChildAt(i).findViewById(R.id.tv_text);
            // Matches on the Integer position stored by generateSelectTagView rather than on child
            // order.
            if ((Integer) textView.getTag() == position) {
                textView.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.trans));
                textView.getDelegate().setStrokeColor(getContext().getResources().getColor(R.color.color_main));
                textView.setTextColor(getContext().getResources().getColor(R.color.color_main));
            } else {
                textView.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.trans));
                textView.getDelegate().setStrokeColor(Color.parseColor("#e0e0e0"));
                textView.setTextColor(Color.parseColor("#666666"));
            }
        }

        count = mFlTag.getChildCount();
        for (int i = 0; i < count; i++) {
            RoundTextView textView = (RoundTextView) mFlTag.getChildAt(i).findViewById(R.id.tv_text);
            if ((Integer) textView.getTag() == position) {
                textView.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.trans));
                textView.getDelegate().setStrokeColor(getContext().getResources().getColor(R.color.color_main));
                textView.setTextColor(getContext().getResources().getColor(R.color.color_main));
            } else {
                textView.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.trans));
                textView.getDelegate().setStrokeColor(Color.parseColor("#e0e0e0"));
                textView.setTextColor(Color.parseColor("#666666"));
            }
        }

        KnowSortListData.DataBean dataBean = mKnowLeftAdapter.getSelectItem();
        mCurrentMainCategoryId = dataBean.getId();

        mCurrentCategoryId = "";//无二级目录
        if (!AppCollectionHelper.isEmpty(dataBean.getChild())) {
            // The position indexes the child list after the "all" entry was inserted. For example,
            // position 2 means the second real sub-category.
            mCurrentCategoryId = dataBean.getChild().get(position).getId();//有二级目录
        }

        mViewModel.getKnowList(mCurrentMainCategoryId, mCurrentCategoryId);
        // Hides the expanded panel, so a tap in the full panel both selects the tag and closes it.
        mLayoutTagFull.setVisibility(View.GONE);
    }

    /**
     * 生成选择视图
     *
     * @param text
     */
    public View generateSelectTagView(String text, final int position, boolean isSelectable, FlowLayout parent) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_know_left_tag_item, parent, false);
        final RoundTextView roundTextView = (RoundTextView) contentView.findViewById(R.id.tv_text);
        if (isSelectable) {
            roundTextView.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.trans));
            roundTextView.getDelegate().setStrokeColor(getContext().getResources().getColor(R.color.color_main));
            roundTextView.setTextColor(getContext().getResources().getColor(R.color.color_main));
        } else {
            roundTextView.getDelegate().setBackgroundColor(getContext().getResources().getColor(R.color.trans));
            roundTextView.getDelegate().setStrokeColor(Color.parseColor("#e0e0e0"));
            roundTextView.setTextColor(Color.parseColor("#666666"));
        }

        roundTextView.setText(text);
        roundTextView.setTag(position);

        roundTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectTag(position);
            }
        });
        return contentView;
    }

    @Override
    public void initView(View rootView) {
        mRefreshLayout.setEnableOverScrollDrag(false);
        // Paging is handled by the content adapter's own load-more listener, so the refresh layout
        // only does pull-to-refresh, which reloads the category list.
        mRefreshLayout.setEnableLoadMore(false);//禁用上拉加载
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mViewModel.getKnowSortList();
            }
        });

        mKnowLeftAdapter = new KnowLeftAdapter();
        mRvLeft.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvLeft.setAdapter(mKnowLeftAdapter);
        mKnowLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selection is updated before selectLeft, which reads it back through
                // getSelectItem.
                mKnowLeftAdapter.setSelectedIndex(position);
                selectLeft();
            }
        });

        mKnowContentAdapter = new KnowContentAdapter();
        mRvContent.setLayoutManager(new LinearLayoutManager(getActivity()));

        //adapter bind recyclerview
        mKnowContentAdapter.bindToRecyclerView(mRvContent);
        mKnowContentAdapter.setEmptyView(R.layout.item_empty_content);
        mKnowContentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_play) {
                    AppManager appManager = BaseApplication.appManager;
                    MainActivity mainActivity = (MainActivity) appManager.getActivity(MainActivity.class);
                    if (mainActivity.musicService == null) {
                        return;
                    }
                    // For a different item than the service's current course, details are fetched,
                    // and the detail observer then starts playback.
                    if (!StringUtils.isEquals(mainActivity.musicService.courseID, mKnowContentAdapter.getItem(position).getSectionId())) {
                        mViewModel.getKnowSectionDetail(mKnowContentAdapter.getItem(position).getSectionId());
                    } else {
                        String audioUrl = "http://audio.example/" + mKnowContentAdapter.getItem(position).getAudioUrl();
                        // Same course: isPlaying returns 0 to fetch details again, 1 to resume, or
                        // 2 to pause. Any other value does nothing.
                        switch (mainActivity.musicService.isPlaying(audioUrl)) {
                            case 0:
                                mViewModel.getKnowSectionDetail(mKnowContentAdapter.getItem(position).getSectionId());
                                break;
                            case 1:
                                mainActivity.musicService.resume();
                                break;
                            case 2:
                                mainActivity.musicService.pause();
                                break;
                        }
                    }
                }
            }
        });

        mKnowContentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                KnowDetailActivity.show(getContext(), mKnowContentAdapter.getItem(position).getSectionId());
            }
        });

        mKnowContentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                // Skips paging until selectTag has set a category. An empty sub-category id is
                // still passed on as-is.
                if (!TextUtils.isEmpty(mCurrentMainCategoryId)) {
                    mViewModel.getMoreKnowList(mCurrentMainCategoryId, mCurrentCategoryId);
                }
            }
        }, mRvContent);

        // Hidden but still taking space until selectLeft shows it or removes it (GONE) based on
        // whether the category has children.
        mIvArrowDown.setVisibility(View.INVISIBLE);
        mIvArrowDown.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                mLayoutTagFull.setVisibility(View.VISIBLE);
            }
        });

        mIvArrowUp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                mLayoutTagFull.setVisibility(View.GONE);
            }
        });

        // Observers must be registered and mViewModel assigned before the first category request
        // is sent.
        initLife();
        mViewModel.getKnowSortList();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onResumeFragment(BaseActivity activity) {

    }

    @Override
    public void onEventMainThread(InfoChangeEvent event) {
        // Only audio info events are handled. The event's jump id is matched against each item's
        // section id to set its play flag.
        if (event instanceof InfomationAudioInfoChangeEvent) {
            InfomationAudioInfoChangeEvent informationAudioInfoChangeEvent = (InfomationAudioInfoChangeEvent) event;
            if (mKnowContentAdapter == null) {
                return;
            }
            IndexTitleBanner.InfomationBean infomationBean = informationAudioInfoChangeEvent.getInfomationBean();
            if (mKnowContentAdapter.getData() == null && mKnowContentAdapter.getData().isEmpty()) {
                return;
            }
            for (int i = 0; i < mKnowContentAdapter.getData().size(); i++) {
                KnowListData.DataBean mData = mKnowContentAdapter.getData().get(i);
                // The matching item gets a play flag from the event type, and every other item is
                // cleared. So, for example, a play event for section B turns off the flag on a
                // previously playing section A.
                if (infomationBean != null && StringUtils.isEquals(infomationBean.getJumpID(), mData.getSectionId())) {
                    switch (informationAudioInfoChangeEvent.getType()) {
                        case InfomationAudioInfoChangeEvent.AUDIO_PAUSE:
                            //  暂停播放
                            mData.setPlay(false);
                            break;
                        case InfomationAudioInfoChangeEvent.AUDIO_PLAY:
                            //  正在播放
                            mData.setPlay(true);
                            break;
                    }

                } else {
                    mData.setPlay(false);
                }
            }
            // Redraws the whole list, since any number of rows may have changed their play flag.
            mKnowContentAdapter.notifyDataSetChanged();
        }
    }
}
