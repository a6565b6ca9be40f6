/*
 * Shows a two-level category browser: a left list of main categories, a flow of sub-category tags,
 * and a paged list of cases that open in a web view. initViews wires the views and listeners, then
 * calls initLife to attach observers to CaseCategoryViewModel before issuing the first category
 * request. A category response fills the left list and calls selectLeft, which rebuilds both tag
 * flows and calls selectTag(0). selectTag records the current main and sub ids and requests page
 * one of cases, while load-more pages are appended to the same adapter.
 */
package com.dratavio.yj.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.roundview.RoundTextView;
import com.nex3z.flowlayout.FlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.data.CaseListData;
import com.dratavio.yj.data.KnowSortListData;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.WebViewActivity;
import com.dratavio.yj.ui.main.adapter.KnowLeftAdapter;
import com.dratavio.yj.utils.AppCollectionHelper;

import android.arch.lifecycle.ViewModelProviders;
import android.arch.lifecycle.Observer;

import java.lang.reflect.Field;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class CaseCategoryActivity extends BaseActivity {

    /**
     * Main category id to preselect when the next category response arrives. It is static so it
     * can be set before an instance exists, and it is reset to "" after one use, so later
     * refreshes select index 0.
     */
    public static String mDefaultMainCategoryId;

    @BindView(R.id.refresh_layout)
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
    @BindView(R.id.layout_tag_full)
    public FrameLayout mLayoutTagFull;
    @BindView(R.id.rv_content)
    public RecyclerView mRvContent;

    public KnowLeftAdapter mKnowLeftAdapter;
    public CaseCategoryAdapter mKnowContentAdapter;

    public CaseCategoryViewModel mViewModel;
    /**
     * Ids sent with every case-list and load-more request, set only by selectTag; an empty string
     * means the synthetic first entry, i.e. no filter on that level.
     */
    public String mCurrentMainCategoryId;
    public String mCurrentCategoryId;

    /**
     * Creates the ViewModel and attaches the three observers; initViews calls it just before
     * getKnowSortList so the first response has an observer.
     */
    private void initLife() {
        mViewModel = ViewModelProviders.of(this).get(CaseCategoryViewModel.class);
        mViewModel.getKnowSortLiveData().observe(this, new Observer<KnowSortListData>() {
            @Override
            public void onChanged(@Nullable KnowSortListData data) {
                // Runs before the success check so the pull-to-refresh spinner also stops when the
                // ViewModel posts its failure object.
                mRefreshLayout.finishRefresh();
                if (data.isRequestSuccess()) {
                    List<KnowSortListData.DataBean> dataList = data.getData();
                    // Prepends a synthetic entry with an empty id unless the first item already
                    // has one, so delivering the same list again adds no duplicate. Example: [A,
                    // B] becomes [all, A, B]; a second delivery of that list leaves it unchanged.
                    if (dataList.isEmpty() || !"".equals(dataList.get(0).getId())) {
                        KnowSortListData.DataBean allEntry = new KnowSortListData.DataBean();
                        allEntry.setName("全部");
                        allEntry.setId("");
                        dataList.add(0, allEntry);
                    }
                    mKnowLeftAdapter.setNewData(dataList);

                    // Selects the first item whose id matches the default; with no match the
                    // adapter's selection is left untouched. Example: default "7" over [all, "3",
                    // "7"] selects index 2.
                    if (!TextUtils.isEmpty(mDefaultMainCategoryId)) {
                        for (int i = 0; i < data.getData().size(); i++) {
                            if (data.getData().get(i).getId().equals(mDefaultMainCategoryId)) {
                                mKnowLeftAdapter.setSelectedIndex(i);
                                break;
                            }
                        }
                    } else {
                        mKnowLeftAdapter.setSelectedIndex(0);
                    }
                    mDefaultMainCategoryId = "";
                    selectLeft();
                }
            }
        });
        mViewModel.getKnowListLiveData().observe(this, new Observer<List<CaseListData>>() {
            @Override
            public void onChanged(@Nullable List<CaseListData> list) {
                // Both branches replace the data; a non-empty first page shorter than 10, the page
                // size the ViewModel requests, ends load-more at once. Example: 7 items →
                // loadMoreEnd, so no page-two request fires.
                if (AppCollectionHelper.isEmpty(list)) {
                    mKnowContentAdapter.setNewData(list);
                } else {
                    mKnowContentAdapter.setNewData(list);
                    if (list.size() < 10) {
                        mKnowContentAdapter.loadMoreEnd();
                    }
                }
            }
        });
        mViewModel.getKnowMoreListLiveData().observe(this, new Observer<List<CaseListData>>() {
            @Override
            public void onChanged(@Nullable List<CaseListData> list) {
                // Appends the page and re-arms load-more, then ends it if this page held fewer
                // than 10 items.
                mKnowContentAdapter.addData(list);
                mKnowContentAdapter.loadMoreComplete();
                if (list.size() < 10) {
                    mKnowContentAdapter.loadMoreEnd();
                }
            }
        });
    }

    /**
     * Reads the title from the "title" extra that show puts in the intent, builds both lists and
     * the tag-arrow toggles, then starts the data flow.
     */
    private void initViews() {
        TextView mTvTitle = (TextView) findViewById(R.id.tv_title);
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Paging is driven by the content adapter's load-more listener, so the refresh layout only
        // handles pull-to-refresh, which reloads the categories.
        mRefreshLayout.setEnableOverScrollDrag(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mViewModel.getKnowSortList();
            }
        });

        mKnowLeftAdapter = new KnowLeftAdapter();
        mRvLeft.setLayoutManager(new LinearLayoutManager(this));
        mRvLeft.setAdapter(mKnowLeftAdapter);

        // Changing the main category goes through selectLeft, which resets the tags to the first
        // one and reloads page one of cases.
        mKnowLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mKnowLeftAdapter.setSelectedIndex(position);
                selectLeft();
            }
        });


        mKnowContentAdapter = new CaseCategoryAdapter();
        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        // setEmptyView with a layout id inflates against the bound RecyclerView, so binding has to
        // happen first.
        mKnowContentAdapter.bindToRecyclerView(mRvContent);
        mKnowContentAdapter.setEmptyView(R.layout.layout_list_empty);

        // Opens the tapped case's url and title in WebViewActivity through its show method.
        mKnowContentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.setClass(CaseCategoryActivity.this, WebViewActivity.class);
                intent.putExtra("url", mKnowContentAdapter.getItem(position).getUrl());
                intent.putExtra("title", mKnowContentAdapter.getItem(position).getTitle());
                WebViewActivity.show(CaseCategoryActivity.this, mKnowContentAdapter.getItem(position).getUrl(), mKnowContentAdapter.getItem(position).getTitle(), false);
            }
        });

        mKnowContentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With the synthetic main entry selected (empty id) no page-two request is made;
                // load-more is simply ended.
                if (!TextUtils.isEmpty(mCurrentMainCategoryId))
                    mViewModel.getMoreKnowList(mCurrentMainCategoryId, mCurrentCategoryId);
                else
                    mKnowContentAdapter.loadMoreEnd();
            }
        }, mRvContent);

        // The down arrow starts invisible, keeping its space, until the layout listener in
        // selectLeft decides whether the tags need more than one row; the two arrows open and
        // close the full-tag overlay.
        mIvArrowDown.setVisibility(View.INVISIBLE);
        mIvArrowDown.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mLayoutTagFull.setVisibility(View.VISIBLE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mIvArrowUp.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mLayoutTagFull.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        initLife();
        mViewModel.getKnowSortList();

    }

    /**
     * Rebuilds both tag flows for the selected main category. With no children the compact row and
     * the arrow are hidden; otherwise a synthetic first tag with an empty id is prepended once,
     * using the same first-id check as the left list. Each child then gets one view in each flow,
     * tagged with its index. The method always ends in selectTag(0), which issues the case
     * request.
     */
    private void selectLeft() {
        KnowSortListData.DataBean group = mKnowLeftAdapter.getSelectItem();
        // With no selection nothing is rebuilt and no case request is made.
        if (group == null) return;

        // Clearing both flows first keeps each view's stored index aligned with its position in
        // group.getChild().
        mFlTag.removeAllViews();
        mFlTagFull.removeAllViews();
        if (AppCollectionHelper.isEmpty(group.getChild())) {
            mFlTag.setVisibility(View.GONE);

            mIvArrowDown.setVisibility(View.GONE);
        } else {
            mIvArrowDown.setVisibility(View.VISIBLE);
            if (!group.getChild().get(0).getId().equals("")) {
                KnowSortListData.Tag allTag = new KnowSortListData.Tag();
                allTag.setId("");
                allTag.setName("全部");
                group.getChild().add(0, allTag);
            }

            // Registered before the tags are added so it fires after a layout pass has measured
            // them; the callback removes itself so each rebuild checks the row count once.
            mFlTag.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mFlTag.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // FlowLayout keeps its per-row child counts private; the arrow is only needed for more than one row
                    Field[] fields = mFlTag.getClass().getDeclaredFields();
                    // Stops at the first field with that name; if none is found the arrow keeps
                    // the VISIBLE state set just above.
                    for (Field f : fields) {
                        f.setAccessible(true);
                        if (f.getName().equals("mChildNumForRow")) {
                            int mChildNumForRow = AppCollectionHelper.getListSize(f, mFlTag);
                            mIvArrowDown.setVisibility(mChildNumForRow > 1 ? View.VISIBLE : View.INVISIBLE);
                            break;
                        }
                    }
                }
            });

            // Index 0 is passed as selected, so the first tag (synthetic or real) starts
            // highlighted in both flows, matching the selectTag(0) call that follows.
            int index = 0;
            for (; index < group.getChild().size(); index++) {
                mFlTag.addView(generateSelectTagView(group.getChild().get(index).getName(), index, index == 0, mFlTag));
                mFlTagFull.addView(generateSelectTagView(group.getChild().get(index).getName(), index, index == 0, mFlTagFull));
            }
            mFlTag.setVisibility(View.VISIBLE);

        }

        selectTag(0);
    }

    /**
     * Highlights the tag whose stored index equals position in both flows, records the ids,
     * requests page one, and hides the overlay. position indexes group.getChild(), so the tags
     * must come from the current selection's list. When there are no children, only the main id is
     * used and the sub id stays empty.
     */
    private void selectTag(int position) {
        int tagCount = mFlTagFull.getChildCount();
        int i = 0;
        for (; i < tagCount; i++) {
            RoundTextView tvTag = (RoundTextView) mFlTagFull.getChildAt(i).findViewById(R.id.tv_tag);
            // Reads back the Integer index stored by generateSelectTagView; every view in these
            // flows is built there, so the tag is never absent.
            int tag = (int) tvTag.getTag();
            if (tag == position) {
                tvTag.getDelegate().setBackgroundColor(getResources().getColor(R.color.bg_near_home_tab));
                tvTag.getDelegate().setStrokeColor(getResources().getColor(R.color.theme_normal));
                tvTag.setTextColor(getResources().getColor(R.color.theme_normal));
            } else {
                tvTag.getDelegate().setBackgroundColor(getResources().getColor(R.color.bg_near_home_tab));
                tvTag.getDelegate().setStrokeColor(Color.parseColor("#e0e0e0"));
                tvTag.setTextColor(Color.parseColor("#666666"));
            }
        }
        // Same styling pass over the compact flow, so a choice made in either flow shows in both.
        tagCount = mFlTag.getChildCount();
        for (i = 0; i < tagCount; i++) {
            RoundTextView tvTag = (RoundTextView) mFlTag.getChildAt(i).findViewById(R.id.tv_tag);
            int tag = (int) tvTag.getTag();
            if (tag == position) {
                tvTag.getDelegate().setBackgroundColor(getResources().getColor(R.color.bg_near_home_tab));
                tvTag.getDelegate().setStrokeColor(getResources().getColor(R.color.theme_normal));
                tvTag.setTextColor(getResources().getColor(R.color.theme_normal));
            } else {
                tvTag.getDelegate().setBackgroundColor(getResources().getColor(R.color.bg_near_home_tab));
                tvTag.getDelegate().setStrokeColor(Color.parseColor("#e0e0e0"));
                tvTag.setTextColor(Color.parseColor("#666666"));
            }
        }

        // Example: main "3" with children [all "", "31"]: position 1 requests ("3", "31") and
        // position 0 requests ("3", "").
        KnowSortListData.DataBean group = mKnowLeftAdapter.getSelectItem();
        mCurrentMainCategoryId = group.getId();
        mCurrentCategoryId = "";
        if (!AppCollectionHelper.isEmpty(group.getChild())) {
            mCurrentCategoryId = group.getChild().get(position).getId();
        }

        mViewModel.getKnowList(mCurrentMainCategoryId, mCurrentCategoryId);

        // Closes the full overlay after every selection, including one made inside it.
        mLayoutTagFull.setVisibility(View.GONE);
    }


    /**
     * Starts the screen with the title that initViews shows in the header.
     */
    public static void show(Context context, String title) {
        Intent intent = new Intent(context, CaseCategoryActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Inflates against flowLayout without attaching, so the layout params come from that flow
     * while the caller adds the view. The position stored as the view tag is what selectTag
     * compares, and clicking calls selectTag with the same index.
     */
    public View generateSelectTagView(String text, final int position, boolean isSelected, FlowLayout flowLayout) {
        View v = LayoutInflater.from(this).inflate(R.layout.item_group_tag1, flowLayout, false);
        RoundTextView tvTag = v.findViewById(R.id.tv_tag);

        if (isSelected) {
            tvTag.getDelegate().setBackgroundColor(getResources().getColor(R.color.bg_near_home_tab));
            tvTag.getDelegate().setStrokeColor(getResources().getColor(R.color.theme_normal));
            tvTag.setTextColor(getResources().getColor(R.color.theme_normal));
        } else {
            tvTag.getDelegate().setBackgroundColor(getResources().getColor(R.color.bg_near_home_tab));
            tvTag.getDelegate().setStrokeColor(Color.parseColor("#e0e0e0"));
            tvTag.setTextColor(Color.parseColor("#666666"));
        }
        tvTag.setText(text);
        tvTag.setTag(position);

        tvTag.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                selectTag(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return v;
    }


    /**
     * Writes the static field, so it affects the next category response of whichever instance
     * receives it, and only that one.
     */
    public void setDefaultMainCategoryId(String categoryId) {
        mDefaultMainCategoryId = categoryId;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initViews, which looks views up with findViewById and uses
        // the bound view fields.
        setContentView(R.layout.activity_case_category_manual);

        initViews();
    }
}
