/*
 * Drives the feed screens end to end under Robolectric, tapping real views and checking adapter
 * data, dialogs and toasts against the stub server that AppTest reaches. Every test first calls
 * signIn. The helpers build on one another: openFeed launches the feed home and waits for its
 * posts. row scrolls a post into view to get its bound row, and item finds a post's data by its
 * text. post writes a new post and plays the post screen's result back to the feed page, and
 * commentOn goes from a feed row into the detail screen and comments there. The assertions expect
 * seeded data: a pinned welcome post, a case post, three topics, a banner course and a
 * three-option vote.
 */
package com.dratavio.yj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavio.stubserver.ServerHooks;
import com.dratavio.yj.data.FeedData;
import com.dratavio.yj.ui.activity.course.CoordinatorCourseDescriptionActivity;
import com.dratavio.yj.ui.feed.FeedDetailActivity;
import com.dratavio.yj.ui.feed.FeedEditActivity;
import com.dratavio.yj.ui.feed.FeedMainActivity;
import com.dratavio.yj.ui.feed.FeedPostActivity;
import com.dratavio.yj.ui.feed.FeedTopicActivity;
import com.dratavio.yj.ui.feed.dialog.FeedCommentDialog;
import com.dratavio.yj.ui.feed.dialog.FeedCommentOperateDialog;
import com.dratavio.yj.ui.feed.dialog.FeedMoreActionDialog;
import com.dratavio.yj.ui.main.MainFeedFragment;
import com.dratavio.yj.util.share.DeviceDataShare;
import com.dratavio.yj.widget.AppBaseConfirmDialog;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import android.support.v4.app.Fragment;
import com.dratavio.yj.ui.feed.FeedListForTopicActivity;
import com.dratavio.yj.ui.feed.FeedMyActivity;
import com.dratavio.yj.ui.feed.FeedTopic2Activity;
import com.dratavio.yj.ui.feed.FeedViewModel;
import com.dratavio.yj.ui.feed.fragment.FeedCollectFragment;
import com.dratavio.yj.ui.feed.fragment.FeedMyCommentFragment;
import com.dratavio.yj.ui.feed.fragment.FeedMyListFragment;
import com.dratavio.yj.ui.user.FriendBlackFragment;
import com.dratavio.yj.ui.user.FriendFansFragment;
import com.dratavio.yj.ui.user.FriendFollowFragment;
import com.dratavio.yj.ui.user.MyFriendActivity;
import com.dratavio.yj.ui.user.UserProfileActivity;
import android.support.v4.app.FragmentActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The static helpers keep no state between tests; server and the sign-in, launch, wait, press and
 * idle helpers come from AppTest.
 */
public class FeedJobsTest extends AppTest {

    /** The feed home as MainTimFragment's feed image opens it (FeedMainActivity.show). */
    private static MainFeedFragment openFeed() {
        // A new FeedMainActivity is launched on each call, so each call returns a different page.
        FeedMainActivity feed = launch(FeedMainActivity.class);
        // The cast assumes the container holds MainFeedFragment; any other fragment there fails
        // with ClassCastException.
        MainFeedFragment page = (MainFeedFragment) feed.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Two posts are the pinned post and the seeded case post, so callers can look both up
        // without waiting again.
        waitUntil("the posts", () -> page.mFeedAdapter.getData().size() >= 2);
        return page;
    }

    /** The row view of the post with this content, laid out on screen. */
    private static View row(MainFeedFragment page, String content) {
        // The search runs with no bound check: content that matches no post ends in an
        // IndexOutOfBoundsException from get(i), not a null.
        int i = 0;
        while (!content.equals(page.mFeedAdapter.getData().get(i).getContent())) i++;
        // Adapter positions count the header views before the data. For example, with one header,
        // data item 1 sits at adapter position 2.
        int pos = i + page.mFeedAdapter.getHeaderLayoutCount();
        page.mRvContent.scrollToPosition(pos);
        // The idle lets the scroll lay out; findViewHolderForAdapterPosition only finds rows that
        // are bound on screen.
        idle(100);
        RecyclerView.ViewHolder h = page.mRvContent.findViewHolderForAdapterPosition(pos);
        // The message records the list's size, attachment and layout state, to show why the row
        // was not bound.
        if (h == null) throw new AssertionError("pos " + pos + " children " + page.mRvContent.getChildCount() + " h " + page.mRvContent.getHeight() + " attached " + page.mRvContent.isAttachedToWindow() + " layoutreq " + page.mRvContent.isLayoutRequested() + " items " + page.mFeedAdapter.getItemCount());
        return h.itemView;
    }

    /**
     * Returns the first post with equal content or null; the waits use null both for "not there
     * yet" and for "gone".
     */
    private static FeedData item(MainFeedFragment page, String content) {
        for (FeedData d : page.mFeedAdapter.getData()) if (content.equals(d.getContent())) return d;
        return null;
    }

    /**
     * Only the most recent dialog is checked, so an earlier dialog left open underneath does not
     * count.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Dialog> T dialog(Class<T> cls) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Fails when the latest dialog is of another class or has already been dismissed.
        assertTrue("expected " + cls.getSimpleName() + " but got " + d, cls.isInstance(d) && d.isShowing());
        return (T) d;
    }

    /**
     * Callers compare with the literal first, as in "举报成功".equals(toast()), so the wait stays
     * false until a toast exists.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Writes a post through the feed's post button; returns the feed page after it refreshed. */
    private static MainFeedFragment post(String text) {
        // The post is written from a freshly opened feed page, and that page is the one returned.
        MainFeedFragment page = openFeed();
        page.getView().findViewById(R.id.action_edit).performClick();
        // The intent is kept because receiveResult below needs the same intent the feed page
        // started.
        Intent intent = nextStarted("the post screen");
        FeedPostActivity screen = launch(FeedPostActivity.class, intent);
        screen.mEditText.setText(text);
        // On this screen, tapping vQuote sends the post.
        screen.findViewById(R.id.vQuote).performClick();
        // The post screen finishes once the server has taken the post.
        waitUntil("the post", screen::isFinishing);
        // The result is played back to the feed activity as if the post screen it started had
        // returned RESULT_OK. The next line waits for the new post to show up in the list.
        shadowOf(page.getActivity()).receiveResult(intent, Activity.RESULT_OK, null);
        waitUntil("the new post", () -> item(page, text) != null);
        return page;
    }

    /** Opens the post's detail from its feed row and writes a comment there; the detail, once it shows a comment. */
    private static FeedDetailActivity commentOn(MainFeedFragment page, String post, String comment) {
        // Tapping the row starts the detail screen, which nextStarted picks up and launch opens.
        row(page, post).performClick();
        FeedDetailActivity detail = launch(FeedDetailActivity.class, nextStarted("the detail"));
        // The detail has loaded once its content text equals the post's text.
        waitUntil("the post", () -> post.equals(detail.mTvContent.getText().toString()));
        press(detail.mFlToComment);
        FeedCommentDialog write = dialog(FeedCommentDialog.class);
        write.mEditText.setText(comment);
        write.mTvSend.performClick();
        // The wait needs at least one comment, so on a post that already has comments it can pass
        // before the new one arrives.
        waitUntil("the comment", () -> detail.mCommentAdapter.getData().size() >= 1);
        return detail;
    }

    @Test
    public void browseTheFeed() {
        signIn();
        MainFeedFragment page = openFeed();
        // The vote view turns visible only once the header data has loaded, so the checks below
        // run on filled views.
        waitUntil("the header", () -> page.mHeaderViewHolder.mVoteView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.mHeaderViewHolder.mBannerView.getVisibility());
        assertEquals(3, page.mHeaderViewHolder.mTopicAdapter.getData().size());
        assertEquals("你更喜欢哪种学习形式？", page.mHeaderViewHolder.mTvVoteTitle.getText().toString());
        // the pinned post comes first; the vote post shows only in the header
        assertEquals("欢迎来到学习圈，分享你的临床心得吧！", page.mFeedAdapter.getData().get(0).getContent());
        assertEquals(2, page.mFeedAdapter.getData().size());
        // the banner opens its target
        ViewPager pages = (ViewPager) page.mHeaderViewHolder.mBanner.getChildAt(0);
        View shown = null;
        for (int i = 0; i < pages.getChildCount(); i++) if (pages.getChildAt(i).getLeft() == pages.getScrollX()) shown = pages.getChildAt(i);
        // If no child lines up with the scroll offset, shown stays null and this click throws a
        // NullPointerException.
        shown.performClick();
        Intent course = nextStarted("the banner's course");
        assertEquals(CoordinatorCourseDescriptionActivity.class.getName(), course.getComponent().getClassName());
        // The banner's course is passed to the course page as the string extra courseID.
        assertEquals("4", course.getStringExtra("courseID"));
    }

    @Test
    public void likeCollectVoteReportAndShareAPost() {
        signIn();
        MainFeedFragment page = openFeed();
        String text = "本周病例：发热伴皮疹的4岁女童，你的诊断是？";
        // The like count is a string on FeedData, so it is parsed to check the increase, e.g. "5"
        // becomes "6" after one like.
        int likes = Integer.parseInt(item(page, text).getLikeNum());
        press(row(page, text).findViewById(R.id.layout_like));
        waitUntil("the like", () -> item(page, text).getIsLike() == 1);
        // row is looked up again because the list may have rebound the row after the data changed.
        assertEquals(String.valueOf(likes + 1), ((TextView) row(page, text).findViewById(R.id.tvLike)).getText().toString());
        // Pressing layout_share sets getIsTran to 1, which the test treats as collecting the post.
        press(row(page, text).findViewById(R.id.layout_share));
        waitUntil("the collect", () -> item(page, text).getIsTran() == 1);

        // back at the top of the feed, vote for the second option of the header's vote card
        page.mRvContent.scrollToPosition(0);
        idle(100);
        waitUntil("the vote card", () -> page.mHeaderViewHolder.mRvVote.getChildCount() == 3);
        // Child 1 is the second of the three options; its linear_layout takes the selection.
        page.mHeaderViewHolder.mRvVote.getChildAt(1).findViewById(R.id.linear_layout).performClick();
        press(page.mHeaderViewHolder.mTvSubmit);
        waitUntil("the vote result", () -> page.mHeaderViewHolder.mTvVoted.getVisibility() == View.VISIBLE);
        // The vote count of option 1 reads "1" after this single vote, so the seed starts it at 0.
        assertEquals("1", page.mHeaderViewHolder.mFirstVoteData.getOptionList().get(1).getNumber());

        // report: more > report > the first reason
        row(page, text).findViewById(R.id.iv_member).performClick();
        FeedMoreActionDialog more = dialog(FeedMoreActionDialog.class);
        assertEquals(View.GONE, more.edit.getVisibility());
        more.report.performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        report.findViewById(R.id.confirm).performClick();
        waitUntil("the report", () -> "举报成功".equals(toast()));

        // share: the sheet opens; WeChat is not installed here
        press(row(page, text).findViewById(R.id.layout_comment));
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.share_weixin_item).performClick();
        // The idle lets the toast from the share item be posted before it is read.
        idle(100);
        assertEquals("请先下载微信客户端", toast());
    }

    @Test
    public void postWithPicturesATopicAndADraft() throws IOException {
        signIn();
        MainFeedFragment page = openFeed();
        page.getView().findViewById(R.id.action_edit).performClick();
        Intent intent = nextStarted("the post screen");
        FeedPostActivity screen = launch(FeedPostActivity.class, intent);
        screen.mEditText.setText("草稿里的话");
        // Leaving with ivback while text is unsent stores that text as the draft.
        screen.findViewById(R.id.ivback).performClick();
        assertEquals("草稿里的话", DeviceDataShare.getInstance().getDraft());
        // Relaunching with the same intent gives a new screen that starts from the stored draft.
        screen = launch(FeedPostActivity.class, intent);
        assertEquals("草稿里的话", screen.mEditText.getText().toString());

        // the topic picker
        screen.findViewById(R.id.topic).performClick();
        Intent pick = nextStarted("the topic picker");
        FeedTopicActivity topics = launch(FeedTopicActivity.class, pick);
        waitUntil("the topics", () -> topics.mAdapter.getData().size() == 3);
        // The item listener is called directly with position 2, the third topic, along with its
        // row view.
        topics.mAdapter.getOnItemClickListener().onItemClick(topics.mAdapter, topics.mRvContent.getChildAt(2), 2);
        // The picker finishes as soon as a topic is chosen; its result intent is then handed to
        // the post screen.
        assertTrue(topics.isFinishing());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(topics).getResultIntent());
        assertEquals("规培那些事", screen.mTvTopic.getText().toString());

        // a picture from the album
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent album = pickMedia(screen, R.id.picture, "a.jpg", "image/jpeg");
        // the adapter takes the picked pictures in on a later pass of the UI thread
        FeedPostActivity sent = screen;
        // The two entries are the picked picture plus the add cell; getSelectedList holds only the
        // picture.
        waitUntil("the picture and the add cell", () -> sent.mPicAdapter.getData().size() == 2);
        assertEquals(1, screen.mPicAdapter.getSelectedList().size());
        screen.findViewById(R.id.vQuote).performClick();
        waitUntil("the post", sent::isFinishing);
        // A post that succeeds finishes with RESULT_OK and clears the draft to an empty string.
        assertEquals(Activity.RESULT_OK, shadowOf(sent).getResultCode());
        assertEquals("", DeviceDataShare.getInstance().getDraft());

        shadowOf(page.getActivity()).receiveResult(intent, Activity.RESULT_OK, null);
        waitUntil("the new post", () -> item(page, "草稿里的话") != null);
        FeedData mine = item(page, "草稿里的话");
        assertEquals("规培那些事", mine.getTopicName());
        // getOther holds the uploaded file's URL under /media/up/ with a numeric name; on failure,
        // the message shows the actual value.
        assertTrue(mine.getOther(), mine.getOther().matches("http://.*/media/up/\\d+\\.jpeg"));
    }

    @Test
    public void postOneVideo() throws IOException {
        signIn();
        MainFeedFragment page = openFeed();
        page.getView().findViewById(R.id.action_edit).performClick();
        Intent intent = nextStarted("the post screen");
        FeedPostActivity screen = launch(FeedPostActivity.class, intent);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Choosing video puts the adapter into video mode, which isVideo reports.
        pickMedia(screen, R.id.video, "v.mp4", "video/mp4");
        assertTrue(screen.mPicAdapter.isVideo());
        screen.mEditText.setText("一段视频");
        screen.findViewById(R.id.vQuote).performClick();
        waitUntil("the post", screen::isFinishing);
        shadowOf(page.getActivity()).receiveResult(intent, Activity.RESULT_OK, null);
        waitUntil("the new post", () -> item(page, "一段视频") != null);
        // A video post comes back with type "video" and a URL to the uploaded .mp4.
        assertEquals("video", item(page, "一段视频").getType());
        assertTrue(item(page, "一段视频").getOther().endsWith(".mp4"));
    }

    /** Taps the add cell, picks picture or video in the sheet, and answers the album with one file. */
    private static Intent pickMedia(FeedPostActivity screen, int choice, String name, String type) throws IOException {
        // The idle lets the grid lay out, so child 0, the add cell, exists to be clicked.
        idle(100);
        screen.mRvGrid.getChildAt(0).findViewById(R.id.image).performClick();
        // The latest dialog is the picture/video sheet; choice is the id of the option to tap.
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        Intent album = nextStarted("the album");
        // A small four-byte file is written to the cache dir so that the returned Photo points to
        // a file that exists.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        ArrayList<Photo> photos = new ArrayList<>();
        // The name, path and MIME type come from the caller; the type tells the post screen
        // whether it got a picture or a video.
        photos.add(new Photo(name, file.getPath(), 0, 10, 10, 4, 0, type));
        // The album's answer arrives as an ArrayList of Photo under EasyPhotos.RESULT_PHOTOS, as
        // if the album activity had returned OK.
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra(EasyPhotos.RESULT_PHOTOS, photos));
        idle(100);
        return album;
    }

    @Test
    public void editAndDeleteMyPost() {
        signIn();
        // The post is the user's own, so the more dialog offers edit and hides report.
        MainFeedFragment page = post("改之前");
        row(page, "改之前").findViewById(R.id.iv_member).performClick();
        FeedMoreActionDialog more = dialog(FeedMoreActionDialog.class);
        assertEquals(View.GONE, more.report.getVisibility());
        more.edit.performClick();
        FeedEditActivity edit = launch(FeedEditActivity.class, nextStarted("the edit screen"));
        assertEquals("改之前", edit.mEditText.getText().toString());
        edit.mEditText.setText("改之后");
        edit.findViewById(R.id.tv_send).performClick();
        waitUntil("the edit", edit::isFinishing);
        // The list is refreshed by hand before the edited text is looked for.
        page.mRefreshLayout.autoRefresh();
        waitUntil("the edited post", () -> item(page, "改之后") != null);

        row(page, "改之后").findViewById(R.id.iv_member).performClick();
        dialog(FeedMoreActionDialog.class).delete.performClick();
        AppBaseConfirmDialog confirm = dialog(AppBaseConfirmDialog.class);
        // In these confirm dialogs, child 1 of mLlBtns is the button that carries out the action.
        confirm.mLlBtns.getChildAt(1).performClick();
        waitUntil("the list without it", () -> item(page, "改之后") == null);
    }

    @Test
    public void readCommentReplyAndDeleteInThePostDetail() {
        signIn();
        FeedDetailActivity detail = commentOn(post("求评论"), "求评论", "第一条评论");
        assertEquals(1, detail.mCommentAdapter.getData().size());
        assertEquals("第一条评论", detail.mCommentAdapter.getData().get(0).getContent());

        // Tapping a comment row opens the operate dialog with reply and delete.
        detail.mRvComment.getChildAt(0).performClick();
        dialog(FeedCommentOperateDialog.class).reply.performClick();
        FeedCommentDialog reply = dialog(FeedCommentDialog.class);
        reply.mEditText.setText("一条回复");
        reply.mTvSend.performClick();
        // A reply becomes a child of the first comment, so the top-level comment count stays at 1.
        waitUntil("the reply", () -> detail.mCommentAdapter.getData().get(0).getChildren().size() == 1);

        detail.mRvComment.getChildAt(0).performClick();
        FeedCommentOperateDialog operate = dialog(FeedCommentOperateDialog.class);
        // Delete shows on a comment the user wrote.
        assertEquals(View.VISIBLE, operate.delete.getVisibility());
        operate.delete.performClick();
        dialog(AppBaseConfirmDialog.class).mLlBtns.getChildAt(1).performClick();
        waitUntil("the empty list", () -> detail.mCommentAdapter.getData().isEmpty());

        // leaving hands the updated post back to the feed
        detail.finish();
        FeedData back = (FeedData) shadowOf(detail).getResultIntent().getSerializableExtra(FeedDetailActivity.ARGUMENT_CLASS_FEED_DATA);
        assertEquals("求评论", back.getContent());
    }

    @Test
    public void backFromAPostTheFeedRowShowsItsNewCommentCount() {
        signIn();
        post("评论数会变的帖子");
        // A second feed page is opened after posting; the new post sits at data index 1, right
        // below the pinned post.
        MainFeedFragment page = openFeed();
        assertEquals("评论数会变的帖子", page.mFeedAdapter.getData().get(1).getContent());  // below the pinned post
        // The detail's result is never delivered to this page, so any new comment count must come
        // from the page's own refresh.
        commentOn(page, "评论数会变的帖子", "新评论").finish();

        // back on the feed, the post is the first of the two rows on screen (rows 1 and 2)
        int at = page.mFeedAdapter.getHeaderLayoutCount() + 1;
        page.mLayoutManager.scrollToPositionWithOffset(at, 0);
        idle(100);
        RecyclerView list = page.mRvContent;
        // The list is shrunk to exactly the height of those two rows, so they are the only visible
        // rows.
        int height = list.findViewHolderForAdapterPosition(at).itemView.getHeight() + list.findViewHolderForAdapterPosition(at + 1).itemView.getHeight();
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, list.getWidth(), height);
        // The last visible position must be at + 1, the second of the two rows, for the resume
        // refresh to cover this post.
        assertEquals(at + 1, page.mLayoutManager.findLastVisibleItemPosition());
        // onResume is called directly. The wait then expects the post's comment count to become
        // "1", the one comment just written.
        page.onResume();
        waitUntil("the new count", () -> "1".equals(item(page, "评论数会变的帖子").getCommentNum()));
    }

    @Test
    public void browseTopicsAndOneTopicsFeed() {
        signIn();
        MainFeedFragment page = openFeed();
        waitUntil("the topics", () -> page.mHeaderViewHolder.mTopicAdapter.getData().size() == 3);
        page.mHeaderViewHolder.mTvAllTopic.performClick();
        FeedTopic2Activity topics = launch(FeedTopic2Activity.class, nextStarted("all topics"));
        waitUntil("all topics", () -> topics.mAdapter.getData().size() == 3);
        // Typing the search text cuts the list from three topics to the one that matches.
        topics.mEditText.setText("病例");
        waitUntil("the search", () -> topics.mAdapter.getData().size() == 1);
        // The idle lets the filtered list lay out, so child 0 exists to be clicked.
        idle(100);
        topics.mRvContent.getChildAt(0).performClick();
        FeedListForTopicActivity feed = launch(FeedListForTopicActivity.class, nextStarted("the topic feed"));
        assertEquals("病例讨论", feed.mTvTitle.getText().toString());
        waitUntil("the topic's posts", () -> feed.mFeedAdapter.getData().size() == 1);
        // The one post in this topic feed carries topic id "72".
        assertEquals("72", feed.mFeedAdapter.getData().get(0).getTopicId());
        // the post actions work here too
        idle(100);
        // Position 0 is used because this list shows no header before its posts.
        press(feed.mRvContent.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_like));
        waitUntil("the like", () -> feed.mFeedAdapter.getData().get(0).getIsLike() == 1);
    }

    /**
     * Returns the first fragment of the class that the activity's fragment manager currently
     * holds.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return (T) f;
        // The error means no fragment of that class has been created yet, e.g. a pager tab that
        // was never set up.
        throw new AssertionError("no " + cls.getSimpleName());
    }

    @Test
    public void myPostsCollectionsAndComments() {
        signIn();
        MainFeedFragment page = post("我的帖子");
        String other = "本周病例：发热伴皮疹的4岁女童，你的诊断是？";
        // Collecting the seeded post puts it in the collection tab; the comment on it fills the
        // comments tab.
        press(row(page, other).findViewById(R.id.layout_share));
        waitUntil("the collect", () -> item(page, other).getIsTran() == 1);
        commentOn(page, other, "我的评论");

        FeedMyActivity mine = launch(FeedMyActivity.class);
        // All three fragments are found right after launch, so the activity creates every tab up
        // front.
        FeedMyListFragment posts = fragment(mine, FeedMyListFragment.class);
        FeedCollectFragment collected = fragment(mine, FeedCollectFragment.class);
        FeedMyCommentFragment comments = fragment(mine, FeedMyCommentFragment.class);
        waitUntil("my posts", () -> posts.mFeedAdapter.getData().size() == 1);
        assertEquals("我的帖子", posts.mFeedAdapter.getData().get(0).getContent());
        waitUntil("my collection", () -> collected.mFeedAdapter.getData().size() == 1);
        assertEquals(other, collected.mFeedAdapter.getData().get(0).getContent());
        waitUntil("my comments", () -> comments.mAdapter.getData().size() == 1);
        assertEquals("我的评论", comments.mAdapter.getData().get(0).getContent());

        // "更多" on a collected post takes it out of the collection, on my own post deletes it
        collected.mRvList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_moreOperation).performClick();
        dialog(FeedMoreActionDialog.class).unCollect.performClick();
        waitUntil("the collection emptied", () -> collected.mFeedAdapter.getData().isEmpty());
        posts.mRvList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_moreOperation).performClick();
        dialog(FeedMoreActionDialog.class).delete.performClick();
        dialog(AppBaseConfirmDialog.class).mLlBtns.getChildAt(1).performClick();
        waitUntil("my post deleted", () -> posts.mFeedAdapter.getData().isEmpty());
    }

    @Test
    public void myCommentsPageOnPastTheSecondPage() {
        signIn();
        // The view model is used directly to write 25 comments on post "801" without going through
        // the UI.
        FeedViewModel model = new FeedViewModel();
        // A one-element array lets the observer lambda count the replies it sees.
        int[] sent = {0};
        model.getReplyFeedLiveData().observeForever(s -> sent[0]++);
        for (int i = 0; i < 25; i++) model.replyFeed("801", "评论" + i, false);
        // All 25 replies must arrive before the comments page opens, so its first load already has
        // all of them.
        waitUntil("the comments", () -> sent[0] == 25);
        FeedMyActivity mine = launch(FeedMyActivity.class);
        FeedMyCommentFragment comments = fragment(mine, FeedMyCommentFragment.class);
        pageThrough25("my comments", comments.mAdapter, comments.mRvList);
    }

    @Test
    public void myFansPageOnPastTheSecondPage() {
        signIn();
        // The stub server is given 25 fans for the signed-in user, enough for three pages.
        ServerHooks.fans(server, DeviceDataShare.getInstance().getUserId(), 25);
        FriendFansFragment fans = fragment(launch(MyFriendActivity.class), FriendFansFragment.class);
        pageThrough25("my fans", fans.mFriendAdapter, fans.mRvList);
    }

    /** Scrolls a list of 25 rows to its end page by page: it shows 10, then 20, then all 25. */
    private static void pageThrough25(String what, BaseQuickAdapter<?, ?> adapter, RecyclerView list) {
        // The counts assume pages of 10: 10, 10 and then 5 rows make up the 25.
        for (int shown : new int[] {10, 20, 25}) {
            waitUntil(what + " " + shown, () -> adapter.getData().size() == shown);
            // getItemCount includes any extra adapter views, so scrolling to it reaches the list's
            // end and asks for the next page.
            list.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Test
    public void followBlockAndReportAUserFromTheFeed() {
        signIn();
        // a post of my own keeps the feed from coming back empty once the official account is blocked
        MainFeedFragment page = post("拉黑后仍在的帖子");
        // Tapping the avatar on the pinned post opens its author's profile.
        row(page, "欢迎来到学习圈，分享你的临床心得吧！").findViewById(R.id.ivHead).performClick();
        UserProfileActivity profile = launch(UserProfileActivity.class, nextStarted("the profile"));
        waitUntil("the profile", () -> "学堂官方".equals(profile.mTvName.getText().toString()));
        waitUntil("the user's posts", () -> profile.mFeedAdapter.getData().size() >= 2);
        // The fan count is kept only to check at the end that it is plain digits.
        String fans = profile.mTvFanNum.getText().toString();
        press(profile.ll_follow);
        waitUntil("the follow", () -> profile.ll_followed.getVisibility() == View.VISIBLE);

        profile.mTvReport.performClick();
        // Reporting a profile goes through a confirm dialog before the toast.
        dialog(AppBaseConfirmDialog.class).mLlBtns.getChildAt(1).performClick();
        waitUntil("the report", () -> "举报成功".equals(toast()));

        // Blocking switches the button text to "取消拉黑", and unblocking switches it back to "拉黑".
        profile.mTvBlock.performClick();
        waitUntil("the block", () -> "取消拉黑".equals(profile.mTvBlock.getText().toString()));
        // a blocked author's posts leave my feed
        page.mRefreshLayout.autoRefresh();
        waitUntil("the feed without them", () -> item(page, "欢迎来到学习圈，分享你的临床心得吧！") == null);
        profile.mTvBlock.performClick();
        waitUntil("the unblock", () -> "拉黑".equals(profile.mTvBlock.getText().toString()));
        assertTrue(fans.matches("\\d+"));
    }

    @Test
    public void myFriendsFollowingFansAndBlocked() {
        // The value returned by signIn is kept so the test can sign back in as the first user
        // later.
        String first = signIn();
        String firstId = DeviceDataShare.getInstance().getUserId();
        signIn();
        // the second user follows the first and blocks the official account
        UserProfileActivity profile = launch(UserProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class).putExtra(UserProfileActivity.ARGUMENT_STRING_USER_ID, firstId));
        waitUntil("the profile", () -> profile.ll_follow.getVisibility() == View.VISIBLE);
        press(profile.ll_follow);
        waitUntil("the follow", () -> profile.ll_followed.getVisibility() == View.VISIBLE);
        // User id "1" is the account whose block this test checks and then lifts.
        UserProfileActivity official = launch(UserProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class).putExtra(UserProfileActivity.ARGUMENT_STRING_USER_ID, "1"));
        waitUntil("the profile", () -> "拉黑".equals(official.mTvBlock.getText().toString()));
        official.mTvBlock.performClick();
        waitUntil("the block", () -> "取消拉黑".equals(official.mTvBlock.getText().toString()));

        MyFriendActivity friends = launch(MyFriendActivity.class);
        FriendFollowFragment following = fragment(friends, FriendFollowFragment.class);
        FriendBlackFragment blocked = fragment(friends, FriendBlackFragment.class);
        waitUntil("following", () -> following.mFriendAdapter.getData().size() == 1);
        // The one followed user is the first user, by id.
        assertEquals(firstId, following.mFriendAdapter.getData().get(0).getUser_id());
        waitUntil("blocked", () -> blocked.mFriendAdapter.getData().size() == 1);
        idle(100);
        // On a blocked row, tv_guanzhu lifts the block, and the row leaves the list.
        blocked.mRvList.getChildAt(0).findViewById(R.id.tv_guanzhu).performClick();
        waitUntil("the unblock", () -> blocked.mFriendAdapter.getData().isEmpty());

        // the first user sees the new fan and follows back: the row turns mutual
        signIn(first);
        MyFriendActivity theirs = launch(MyFriendActivity.class);
        FriendFansFragment fans = fragment(theirs, FriendFansFragment.class);
        waitUntil("a fan", () -> fans.mFriendAdapter.getData().size() == 1);
        idle(100);
        TextView button = fans.mRvList.getChildAt(0).findViewById(R.id.tv_guanzhu);
        // Before following back, the fan's button reads "回关"; once getIs_mutual is 1, it reads
        // "互相关注".
        assertEquals("回关", button.getText().toString());
        button.performClick();
        waitUntil("the follow back", () -> fans.mFriendAdapter.getData().get(0).getIs_mutual() == 1);
        idle(100);
        assertEquals("互相关注", ((TextView) fans.mRvList.getChildAt(0).findViewById(R.id.tv_guanzhu)).getText().toString());
    }

}
