/*
 * Lists the options of a vote and tracks one chosen row in mCheckPosition, which getVoteData
 * reads. While mVoted is false, tapping a row moves the choice and redraws every row so only that
 * row shows its check. When mVoted is true, taps are ignored, the check is hidden, and the ticket
 * count and progress bar are shown. A row with a related topic shows a "#name#" tag that opens the
 * detail screen.
 */
package com.dratavio.yj.ui.feed.adapter;

import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.data.FeedData;
import com.dratavio.yj.ui.feed.FeedDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class FeedVoteAdapter extends BaseQuickAdapter<FeedData.VoteData, BaseViewHolder> {
    /**
     * Public switch between choosing mode and result mode; each bind reads it, so a change needs a
     * refresh to show.
     */
    public boolean mVoted = false;
    /**
     * Starts at 0, so the first option counts as chosen before any tap.
     */
    public int mCheckPosition = 0;

    public FeedVoteAdapter() {
        super(R.layout.item_feed_do_vote);
    }


    public FeedData.VoteData getVoteData() {
        // Uses the stored index as it stands; it is not rechecked against the current data size.
        return getItem(mCheckPosition);
    }


    @Override
    public void convert(final BaseViewHolder helper, final FeedData.VoteData item) {

        helper.setText(R.id.vote_option, item.getOption());

        String relationName = item.getRelationName();

        if (TextUtils.isEmpty(item.getRelationId())) {
            helper.setVisible(R.id.vote_relation, false);
        } else {
            // Long names are cut to nine characters, so a 12-character name shows its first 9
            // inside the # marks.
            if (relationName.length() > 9) {
                relationName = relationName.substring(0, 9);
            }
            helper.setVisible(R.id.vote_relation, true);
            helper.setText(R.id.vote_relation, "#" + relationName + "#");
        }
        helper.setText(R.id.vote_ticket, item.getNumber() + "票");
        // The check shows only before voting and only on the chosen row.
        helper.setGone(R.id.check_rb, mVoted ? false : (mCheckPosition == helper.getAdapterPosition()));
        helper.setGone(R.id.vote_ticket, mVoted);
        helper.setGone(R.id.progress_bar, mVoted);
        // The rate is rounded to a whole number for the bar, e.g. 33.6 becomes 34.
        helper.setProgress(R.id.progress_bar, (int) Math.round(item.getRate()));
        helper.setOnClickListener(R.id.linear_layout, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (mVoted) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // A full refresh is needed so the previously chosen row hides its check.
                mCheckPosition = helper.getAdapterPosition();
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // The listener is set even when the tag is hidden, but it fires only on a visible tag.
        helper.setOnClickListener(R.id.vote_relation, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                FeedDetailActivity.show(mContext, item.getRelationId());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
