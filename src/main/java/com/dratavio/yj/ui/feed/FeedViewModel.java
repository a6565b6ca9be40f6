/*
 * Sends every feed request as a form POST through Http and publishes each result on its own
 * LiveData for the feed screens to observe. Each paged list has its own counter. The first-page
 * call resets the counter to 1, the "more" call increments it before sending, and a network
 * failure on a "more" request decrements it again. Most replies pass through ok(), which always
 * dismisses the loading dialog and shows the server message or NET_FAIL when the request did not
 * succeed. List streams also receive a bean with errcode -1 on failure so a pending refresh can
 * end. Uploads read and encode the file on a worker thread, then send from the main looper.
 */
package com.dratavio.yj.ui.feed;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.dratavio.yj.base.BaseResponse;
import com.dratavio.yj.base.RequestMethod;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.config.ConstantUrl;
import com.dratavio.yj.data.FeedBannerListData;
import com.dratavio.yj.data.FeedCollectData;
import com.dratavio.yj.data.FeedCommentListData;
import com.dratavio.yj.data.FeedData;
import com.dratavio.yj.data.FeedDeleteData;
import com.dratavio.yj.data.FeedDetailData;
import com.dratavio.yj.data.FeedLikeData;
import com.dratavio.yj.data.FeedListBean;
import com.dratavio.yj.data.FeedTopicListData;
import com.dratavio.yj.data.FeedUploadPicData;
import com.dratavio.yj.http.Http;
import com.dratavio.yj.http.RequestListener;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.share.DeviceDataShare;
import com.dratavio.yj.utils.AppToastHelper;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * The feed requests of the feed screens; each result is posted to one of the LiveData fields, a
 * failure shows a toast (the list LiveData also get a failed bean so a refresh can end).
 */
public class FeedViewModel extends ViewModel {
    /**
     * The toast text shown on a transport failure, or when a failed reply carries no message of
     * its own.
     */
    private static final String NET_FAIL = "网络连接失败，请稍后重试";
    /**
     * Used by every paged request except the in-place reload, which passes its own size.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * One stream per kind of result. First pages and further pages arrive on separate streams, for
     * example mListLiveData and mMoreListLiveData.
     */
    public MutableLiveData<FeedBannerListData> mBannerLiveData = new MutableLiveData<>();
    public MutableLiveData<FeedTopicListData> mTopicLiveData = new MutableLiveData<>();
    public MutableLiveData<FeedData> mVoteLiveData = new MutableLiveData<>();
    public MutableLiveData<FeedListBean> mListLiveData = new MutableLiveData<>();
    public MutableLiveData<FeedListBean> mMoreListLiveData = new MutableLiveData<>();
    public MutableLiveData<FeedListBean> mUpdateListLiveData = new MutableLiveData<>();
    public MutableLiveData<FeedLikeData> mLikeLiveData = new MutableLiveData<>();
    public MutableLiveData<FeedCollectData> mCollectLiveData = new MutableLiveData<>();
    public MutableLiveData<List<FeedData.VoteData>> mVoteResultLiveData = new MutableLiveData<>();
    public MutableLiveData<String> mDeleteFeedLiveData = new MutableLiveData<>();
    public MutableLiveData<String> mReplyFeedLiveData = new MutableLiveData<>();
    public MutableLiveData<String> mReplyCommentLiveData = new MutableLiveData<>();
    public MutableLiveData<String> mRepostLiveData = new MutableLiveData<>();
    public MutableLiveData<String> mPostEditLiveData = new MutableLiveData<>();
    public MutableLiveData<String> mPostLiveData = new MutableLiveData<>();
    public MutableLiveData<FeedDetailData> mFeedDetailLiveData = new MutableLiveData<>();
    public MutableLiveData<FeedCommentListData> mCommentListLiveData = new MutableLiveData<>();
    public MutableLiveData<FeedCommentListData> mCommentMoreListLiveData = new MutableLiveData<>();
    public MutableLiveData<FeedCommentListData> mMyCommentLiveData = new MutableLiveData<>();
    public MutableLiveData<FeedCommentListData> mMyMoreCommentLiveData = new MutableLiveData<>();
    public MutableLiveData<FeedDeleteData> mDeleteCommentLiveData = new MutableLiveData<>();
    public MutableLiveData<FeedListBean> mMyFeedLiveData = new MutableLiveData<>();
    public MutableLiveData<FeedListBean> mMyMoreFeedLiveData = new MutableLiveData<>();
    public MutableLiveData<FeedListBean> mMyFeedCollectLiveData = new MutableLiveData<>();
    public MutableLiveData<FeedListBean> mMyMoreFeedCollectLiveData = new MutableLiveData<>();
    public MutableLiveData<FeedUploadPicData> mUploadPicLiveData = new MutableLiveData<>();
    public MutableLiveData<FeedUploadPicData> mUploadVideoLiveData = new MutableLiveData<>();

    // one page counter per paged list
    public int page = 1;
    public int commentPage = 1;
    public int myFeedPage = 1;
    public int myCollectPage = 1;
    public int myCommentPage = 1;

    /**
     * Takes key/value pairs in order, so the argument count must be even, because a trailing key
     * with no value throws ArrayIndexOutOfBoundsException. A repeated key keeps its last value, as
     * HashMap.put overwrites it.
     */
    private static Map<String, String> params(String... kv) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        return map;
    }

    /**
     * Sets the form body on the instance returned by Http.getInstance, immediately before each
     * request call.
     */
    private static Http http(Map<String, String> map) {
        return Http.getInstance().putFormBody(map);
    }

    private static void fail() {
        DialogUtils.dismissDialog();
        AppToastHelper.showShort(NET_FAIL);
    }

    /** True for a successful reply; otherwise its message is shown. */
    private static boolean ok(boolean success, String msg) {
        // The dialog is dismissed on success as well, so every reply handled through ok() ends the
        // loading state.
        DialogUtils.dismissDialog();
        if (!success) AppToastHelper.showShort(msg == null || msg.isEmpty() ? NET_FAIL : msg);
        return success;
    }

    private static boolean ok(BaseRespBean r) {
        // A null reply counts as a failure and shows NET_FAIL, because the message passed on is
        // null.
        return r == null ? ok(false, null) : ok(r.isRequestSuccess(), r.msg);
    }

    private static boolean ok(BaseResponse<?> r) {
        return r == null ? ok(false, null) : ok(r.isRequestSuccess(), r.msg);
    }

    /**
     * errcode -1 lets observers tell this placeholder from a real page. It has no data until a
     * caller sets an empty list.
     */
    private static FeedListBean failedList() {
        FeedListBean bean = new FeedListBean();
        bean.errcode = -1;
        return bean;
    }

    private static FeedCommentListData failedComments() {
        FeedCommentListData bean = new FeedCommentListData();
        bean.errcode = -1;
        return bean;
    }

    // feed list of the main page and of a topic

    public void getContentData(String topicId) {
        // A fresh load always restarts at page 1 and posts to mListLiveData, replacing whatever
        // came before.
        page = 1;
        requestList(page, PAGE_SIZE, topicId, mListLiveData);
    }

    public void getMoreContentData(String topicId) {
        // The counter moves forward before the request. For example, after one fresh load and two
        // more-loads it is 3, and a failed third page puts it back to 2 in onFail.
        page++;
        requestList(page, PAGE_SIZE, topicId, mMoreListLiveData);
    }

    /** Reloads one page in place (the rows on screen); the bean carries its page and size. */
    public void getContentData(int page, int pageSize, String topicId) {
        // The explicit page and size leave the page counter untouched. The reply goes to
        // mUpdateListLiveData tagged with those numbers.
        requestList(page, pageSize, topicId, mUpdateListLiveData);
    }

    private void requestList(final int page, final int size, String topicId, final MutableLiveData<FeedListBean> live) {
        // A null topic is sent as an empty string so the topic_id field is always present.
        Map<String, String> map = params("page", String.valueOf(page), "size", String.valueOf(size), "topic_id", topicId == null ? "" : topicId);
        http(map).request(RequestMethod.POST, ConstantUrl.POST_FEED_LIST_URL, new RequestListener<FeedListBean>() {
            @Override
            public void onResponse(Call call, FeedListBean response, String raw) {
                // Unlike most handlers, this one does not call ok(). A server error reply is
                // posted as it came, with no toast.
                DialogUtils.dismissDialog();
                // A null reply is replaced by the -1 placeholder. Together with the next line,
                // observers never see a null bean or null data.
                if (response == null) response = failedList();
                if (response.getData() == null) response.setData(new ArrayList<FeedData>());
                // The requested page and size are stamped on the bean so the observer knows which
                // rows this reply covers.
                response.page = page;
                response.pageSize = size;
                live.setValue(response);
            }

            @Override
            public void onFail(Call call, Exception e) {
                DialogUtils.dismissDialog();
                // The page parameter shadows the field, hence the qualified name. Only the
                // more-list rolls back; a fresh load is at 1 anyway, and an in-place reload never
                // moved the counter.
                if (live == mMoreListLiveData) FeedViewModel.this.page--;
                live.setValue(failedList());
            }
        });
    }

    public boolean isDataEqual(FeedListBean data, FeedListBean secondData) {
        // Two beans are equal when their Gson JSON strings match; either one being null gives
        // false.
        return data != null && secondData != null && new Gson().toJson(data).equals(new Gson().toJson(secondData));
    }

    // header: banner, vote, topics

    public void getBanner() {
        http(params()).request(RequestMethod.POST, ConstantUrl.POST_FEED_BANNER_URL, new RequestListener<FeedBannerListData>() {
            @Override
            public void onResponse(Call call, FeedBannerListData response, String raw) {
                if (!ok(response)) return;
                // Null data becomes an empty list so observers can iterate without a null check.
                if (response.getData() == null) response.setData(new ArrayList<FeedBannerListData.Data>());
                mBannerLiveData.setValue(response);
            }

            @Override
            public void onFail(Call call, Exception e) {
                fail();
            }
        });
    }

    /** The running vote post, or null when there is none. */
    public void getVote() {
        http(params()).request(RequestMethod.POST, ConstantUrl.POST_FEED_VOTE_DETAIL_URL, new RequestListener<BaseResponse<FeedData>>() {
            @Override
            public void onResponse(Call call, BaseResponse<FeedData> response, String raw) {
                // The data may be null, in which case observers receive null for "no running
                // vote".
                if (ok(response)) mVoteLiveData.setValue(response.getData());
            }

            @Override
            public void onFail(Call call, Exception e) {
                fail();
            }
        });
    }

    /** size 0 asks for every topic. */
    public void getTopicList(String keyword, int size) {
        // The keyword is passed through as given; only size is converted to text.
        http(params("keyword", keyword, "size", String.valueOf(size))).request(RequestMethod.POST, ConstantUrl.POST_FEED_TOPIC_URL, new RequestListener<FeedTopicListData>() {
            @Override
            public void onResponse(Call call, FeedTopicListData response, String raw) {
                if (!ok(response)) return;
                if (response.getData() == null) response.setData(new ArrayList<FeedTopicListData.Data>());
                mTopicLiveData.setValue(response);
            }

            @Override
            public void onFail(Call call, Exception e) {
                fail();
            }
        });
    }

    public void voteFeed(String noteId, String optionId) {
        http(params("note_id", noteId, "option_id", optionId)).request(RequestMethod.POST, ConstantUrl.POST_VOTE_FEED_URL, new RequestListener<BaseResponse<List<FeedData.VoteData>>>() {
            @Override
            public void onResponse(Call call, BaseResponse<List<FeedData.VoteData>> response, String raw) {
                // A reply without data is posted as an empty list, never null.
                if (ok(response)) mVoteResultLiveData.setValue(response.getData() == null ? new ArrayList<FeedData.VoteData>() : response.getData());
            }

            @Override
            public void onFail(Call call, Exception e) {
                fail();
            }
        });
    }

    // actions on a post

    public void likeFeed(final String id, boolean like) {
        // "1" sets and "0" clears the like. The collect request below uses the same convention.
        http(params("id", id, "type", like ? "1" : "0")).request(RequestMethod.POST, ConstantUrl.POST_FEED_LIKE_URL, new RequestListener<FeedLikeData>() {
            @Override
            public void onResponse(Call call, FeedLikeData response, String raw) {
                if (!ok(response)) return;
                if (response.getData() == null) response.setData(new FeedLikeData.Data());
                // The post id is put on the reply data so the observer can find the row to update,
                // even when the server sent no data.
                response.getData().setId(id);
                mLikeLiveData.setValue(response);
            }

            @Override
            public void onFail(Call call, Exception e) {
                fail();
            }
        });
    }

    public void collect(final String id, boolean collect) {
        http(params("id", id, "type", collect ? "1" : "0")).request(RequestMethod.POST, ConstantUrl.POST_FEED_COLLECT_URL, new RequestListener<FeedCollectData>() {
            @Override
            public void onResponse(Call call, FeedCollectData response, String raw) {
                if (!ok(response)) return;
                if (response.getData() == null) response.setData(new FeedCollectData.Data());
                response.getData().setId(id);
                mCollectLiveData.setValue(response);
            }

            @Override
            public void onFail(Call call, Exception e) {
                fail();
            }
        });
    }

    /** Sends a request whose reply carries no data; the live value (if any) gets the reply's data as text. */
    private void send(String url, Map<String, String> map, final String toast, final MutableLiveData<String> live) {
        http(map).request(RequestMethod.POST, url, new RequestListener<BaseResponse<Object>>() {
            @Override
            public void onResponse(Call call, BaseResponse<Object> response, String raw) {
                if (!ok(response)) return;
                if (toast != null) AppToastHelper.showShort(toast);
                if (live != null) live.setValue(response.getData() == null ? "" : String.valueOf(response.getData()));
            }

            @Override
            public void onFail(Call call, Exception e) {
                fail();
            }
        });
    }

    public void deleteFeed(String id) {
        // The observer receives the reply's data as text. Callers pass no success toast.
        send(ConstantUrl.POST_FEED_DELETE_FEED_URL, params("id", id), null, mDeleteFeedLiveData);
    }

    public void reportFeed(String id, String reason) {
        // No LiveData is updated; success is shown only through the toast.
        send(ConstantUrl.POST_FEED_REPORT_URL, params("id", id, "content", reason), "举报成功", null);
    }

    /** Comments on a post; with isRepost the post is also forwarded with the same text. */
    public void replyFeed(final String id, final String text, final boolean isRepost) {
        // The comment request runs first, and the repost is sent only after it succeeds. If the
        // repost then fails, the comment stays posted and mReplyFeedLiveData is not set.
        http(params("id", id, "content", text)).request(RequestMethod.POST, ConstantUrl.POST_FEED_REPSOT_COMMENT_URL, new RequestListener<BaseResponse<Object>>() {
            @Override
            public void onResponse(Call call, BaseResponse<Object> response, String raw) {
                if (!ok(response)) return;
                if (!isRepost) {
                    // A plain comment finishes here with an empty-string signal.
                    mReplyFeedLiveData.setValue("");
                    return;
                }
                http(params("id", id, "content", text)).request(RequestMethod.POST, ConstantUrl.POST_FEED_REPSOT_URL, new RequestListener<BaseResponse<Object>>() {
                    @Override
                    public void onResponse(Call call, BaseResponse<Object> response, String raw) {
                        if (!ok(response)) return;
                        // mRepostLiveData is set before mReplyFeedLiveData, so repost observers
                        // run first.
                        mRepostLiveData.setValue("");
                        mReplyFeedLiveData.setValue("");
                    }

                    @Override
                    public void onFail(Call call, Exception e) {
                        fail();
                    }
                });
            }

            @Override
            public void onFail(Call call, Exception e) {
                fail();
            }
        });
    }

    public void replyComment(String content, String commentId) {
        send(ConstantUrl.POST_FEED_REPLY_URL, params("id", commentId, "content", content), null, mReplyCommentLiveData);
    }

    /** parentPosition -1 marks a top-level comment; else the row of the parent comment. */
    public void deleteComment(final int parentPosition, final String commentId) {
        http(params("id", commentId)).request(RequestMethod.POST, ConstantUrl.POST_FEED_DELETE_COMMENT_URL, new RequestListener<FeedDeleteData>() {
            @Override
            public void onResponse(Call call, FeedDeleteData response, String raw) {
                if (!ok(response)) return;
                if (response.getData() == null) response.setData(new FeedDeleteData.Data());
                // The comment id and parentPosition are copied onto the data so the observer can
                // remove the right row; parentPosition -1 marks a top-level comment.
                response.getData().setCommentId(commentId);
                response.getData().setParentPosition(parentPosition);
                mDeleteCommentLiveData.setValue(response);
            }

            @Override
            public void onFail(Call call, Exception e) {
                fail();
            }
        });
    }

    // detail and comments

    public void getFeedDetail(String id) {
        http(params("id", id)).request(RequestMethod.POST, ConstantUrl.POST_FEED_DETAIL_URL, new RequestListener<FeedDetailData>() {
            @Override
            public void onResponse(Call call, FeedDetailData response, String raw) {
                // A successful reply with no detail posts nothing, and ok() shows no toast because
                // the request itself succeeded.
                if (ok(response) && response.getFeedDetail() != null) mFeedDetailLiveData.setValue(response);
            }

            @Override
            public void onFail(Call call, Exception e) {
                fail();
            }
        });
    }

    public void getCommentList(String id) {
        commentPage = 1;
        // Page "1" is sent literally, matching the reset counter.
        requestComments(ConstantUrl.POST_FEED_COMMENT_LISTL_URL, params("id", id, "page", "1", "size", String.valueOf(PAGE_SIZE)), mCommentListLiveData);
    }

    public void getMoreCommentList(String id) {
        commentPage++;
        requestComments(ConstantUrl.POST_FEED_COMMENT_LISTL_URL, params("id", id, "page", String.valueOf(commentPage), "size", String.valueOf(PAGE_SIZE)), mCommentMoreListLiveData);
    }

    public void getMyCommentList() {
        myCommentPage = 1;
        requestComments(ConstantUrl.POST_FEED_MY_COMMENT_LIST_URL, params("page", "1", "size", String.valueOf(PAGE_SIZE)), mMyCommentLiveData);
    }

    public void getMyMoreCommentList() {
        myCommentPage++;
        requestComments(ConstantUrl.POST_FEED_MY_COMMENT_LIST_URL, params("page", String.valueOf(myCommentPage), "size", String.valueOf(PAGE_SIZE)), mMyMoreCommentLiveData);
    }

    /**
     * Shared by the post-comment and my-comment lists. Unlike requestList, a server error here
     * shows its message and replaces the reply with the -1 placeholder.
     */
    private void requestComments(String url, Map<String, String> map, final MutableLiveData<FeedCommentListData> live) {
        http(map).request(RequestMethod.POST, url, new RequestListener<FeedCommentListData>() {
            @Override
            public void onResponse(Call call, FeedCommentListData response, String raw) {
                // A null reply also ends up here, since ok(null) returns false, so observers
                // always get a non-null bean.
                if (!ok(response)) response = failedComments();
                if (response.getData() == null) response.setData(new ArrayList<FeedCommentListData.Comment>());
                live.setValue(response);
            }

            @Override
            public void onFail(Call call, Exception e) {
                fail();
                // Only the "more" stream for the matching list rolls back its counter; first-page
                // requests leave it at 1.
                if (live == mCommentMoreListLiveData) commentPage--;
                else if (live == mMyMoreCommentLiveData) myCommentPage--;
                live.setValue(failedComments());
            }
        });
    }

    // the user's own posts and collections

    public void getMyFeedList() {
        myFeedPage = 1;
        requestMyList(ConstantUrl.POST_FEED_MY_LIST_URL, myFeedPage, true, mMyFeedLiveData);
    }

    public void getMyMoreFeedList() {
        myFeedPage++;
        requestMyList(ConstantUrl.POST_FEED_MY_LIST_URL, myFeedPage, true, mMyMoreFeedLiveData);
    }

    public void getMyFeedCollectList() {
        myCollectPage = 1;
        requestMyList(ConstantUrl.POST_FEED_MY_COLLECT_URL, myCollectPage, false, mMyFeedCollectLiveData);
    }

    public void getMyMoreFeedCollectList() {
        myCollectPage++;
        requestMyList(ConstantUrl.POST_FEED_MY_COLLECT_URL, myCollectPage, false, mMyMoreFeedCollectLiveData);
    }

    /**
     * The own-posts list sends user_id, taken from DeviceDataShare; the collection list sends only
     * page and size.
     */
    private void requestMyList(String url, int page, boolean withUser, final MutableLiveData<FeedListBean> live) {
        Map<String, String> map = params("page", String.valueOf(page), "size", String.valueOf(PAGE_SIZE));
        if (withUser) map.put("user_id", DeviceDataShare.getInstance().getUserId());
        http(map).request(RequestMethod.POST, url, new RequestListener<FeedListBean>() {
            @Override
            public void onResponse(Call call, FeedListBean response, String raw) {
                // As with comments, a failed or null reply is replaced by the -1 placeholder after
                // ok() has shown any message.
                if (!ok(response)) response = failedList();
                if (response.getData() == null) response.setData(new ArrayList<FeedData>());
                live.setValue(response);
            }

            @Override
            public void onFail(Call call, Exception e) {
                fail();
                // Each "more" stream restores only its own counter, so a failed collections page
                // does not disturb the posts counter.
                if (live == mMyMoreFeedLiveData) myFeedPage--;
                else if (live == mMyMoreFeedCollectLiveData) myCollectPage--;
                live.setValue(failedList());
            }
        });
    }

    // posting

    public void uploadPic(String type, String path) {
        // The type given here becomes the MIME type in the data URL. Null or empty falls back to
        // image/jpeg in upload.
        upload(type, path, mUploadPicLiveData);
    }

    public void uploadVideo(String path) {
        // The extension is taken after the last dot and lowercased. "/sdcard/clip.MOV" gives
        // "video/mov". "/sdcard/clip" has no dot, so the whole path is taken; it contains "/", so
        // the result is "video/mp4". A trailing dot also gives mp4.
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        upload("video/" + (ext.isEmpty() || ext.contains("/") ? "mp4" : ext), path, mUploadVideoLiveData);
    }

    /**
     * Sends the file as a base64 data URL; the result maps the local path to the uploaded URL. The
     * file is read and encoded on a worker thread, and the request is sent from the main thread.
     */
    private void upload(final String mime, final String path, final MutableLiveData<FeedUploadPicData> live) {
        new Thread(() -> {
            String data;
            try {
                // The body field "image" holds "data:<mime>;base64," followed by the file bytes
                // encoded without line breaks.
                data = "data:" + (mime == null || mime.isEmpty() ? "image/jpeg" : mime) + ";base64," + Base64.encodeToString(read(new File(path)), Base64.NO_WRAP);
            } catch (IOException e) {
                // On a read error the upload stops here; no request is sent and no LiveData is
                // updated.
                AppToastHelper.showShort("文件读取失败");
                return;
            }
            // Http.request is called on the main looper, as every other request in this class is.
            new Handler(Looper.getMainLooper()).post(() -> http(params("image", data)).request(RequestMethod.POST, ConstantUrl.POST_FEED_UPLOAD_PIC_URL, new RequestListener<BaseResponse<FeedUploadPicData>>() {
                @Override
                public void onResponse(Call call, BaseResponse<FeedUploadPicData> response, String raw) {
                    // A successful reply without data posts nothing.
                    if (!ok(response) || response.getData() == null) return;
                    FeedUploadPicData result = response.getData();
                    // The local path is attached so the observer can match the uploaded URL to the
                    // file it picked.
                    result.path = path;
                    live.setValue(result);
                }

                @Override
                public void onFail(Call call, Exception e) {
                    fail();
                }
            }));
        }).start();
    }

    private static byte[] read(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file length taken before reading.
            byte[] bytes = new byte[(int) file.length()];
            int n = 0;
            // Reads until the buffer is full, or until read returns 0 or -1 at end of stream.
            for (int r; n < bytes.length && (r = in.read(bytes, n, bytes.length - n)) > 0; ) n += r;
            // If fewer bytes arrived than expected, the array is trimmed. For example, a length of
            // 10 with only 6 bytes read returns a 6-byte copy.
            return n == bytes.length ? bytes : java.util.Arrays.copyOf(bytes, n);
        }
    }

    public void post(String topicId, String content, String imgs, boolean isVideo) {
        // Success posts the reply's data, as text, to mPostLiveData.
        send(ConstantUrl.POST_FEED_POST_URL, feedParams(topicId, content, imgs, isVideo), null, mPostLiveData);
    }

    public void edit(String feedId, String topicId, String content, String pics, boolean isVideo) {
        Map<String, String> map = feedParams(topicId, content, pics, isVideo);
        // An edit sends the same fields as a new post, plus the id of the post being changed.
        map.put("id", feedId);
        send(ConstantUrl.POST_FEED_EDIT_URL, map, null, mPostEditLiveData);
    }

    private static Map<String, String> feedParams(String topicId, String content, String other, boolean isVideo) {
        // Null values are sent as empty strings. "other" carries the image or video list, and
        // "type" is "video" or "pic".
        return params("topic_id", topicId == null ? "" : topicId, "content", content == null ? "" : content,
                "other", other == null ? "" : other, "type", isVideo ? "video" : "pic");
    }

    /**
     * The getters return the same public LiveData fields declared above.
     */
    public MutableLiveData<FeedBannerListData> getBannerLiveData() {
        return mBannerLiveData;
    }

    public MutableLiveData<FeedTopicListData> getTopicLiveData() {
        return mTopicLiveData;
    }

    public MutableLiveData<FeedData> getVoteLiveData() {
        return mVoteLiveData;
    }

    public MutableLiveData<FeedListBean> getListLiveData() {
        return mListLiveData;
    }

    public MutableLiveData<FeedListBean> getMoreListLiveData() {
        return mMoreListLiveData;
    }

    public MutableLiveData<FeedListBean> getUpdateListLiveData() {
        return mUpdateListLiveData;
    }

    public MutableLiveData<FeedLikeData> getLikeLiveData() {
        return mLikeLiveData;
    }

    public MutableLiveData<FeedCollectData> getCollectLiveData() {
        return mCollectLiveData;
    }

    public MutableLiveData<List<FeedData.VoteData>> getVoteResultLiveData() {
        return mVoteResultLiveData;
    }

    public MutableLiveData<String> getDeleteFeedLiveData() {
        return mDeleteFeedLiveData;
    }

    public MutableLiveData<String> getReplyFeedLiveData() {
        return mReplyFeedLiveData;
    }

    public MutableLiveData<String> getReplyCommentLiveData() {
        return mReplyCommentLiveData;
    }

    public MutableLiveData<String> getRepostLiveData() {
        return mRepostLiveData;
    }

    public MutableLiveData<String> getPostEditLiveData() {
        return mPostEditLiveData;
    }

    public MutableLiveData<String> getPostLiveData() {
        return mPostLiveData;
    }

    public MutableLiveData<FeedDetailData> getFeedDetailLiveData() {
        return mFeedDetailLiveData;
    }

    public MutableLiveData<FeedCommentListData> getCommentListLiveData() {
        return mCommentListLiveData;
    }

    public MutableLiveData<FeedCommentListData> getCommentMoreListLiveData() {
        return mCommentMoreListLiveData;
    }

    public MutableLiveData<FeedCommentListData> getMyCommentLiveData() {
        return mMyCommentLiveData;
    }

    public MutableLiveData<FeedCommentListData> getMyMoreCommentLiveData() {
        return mMyMoreCommentLiveData;
    }

    public MutableLiveData<FeedDeleteData> getDeleteCommentLiveData() {
        return mDeleteCommentLiveData;
    }

    public MutableLiveData<FeedListBean> getMyFeedLiveData() {
        return mMyFeedLiveData;
    }

    public MutableLiveData<FeedListBean> getMyMoreFeedLiveData() {
        return mMyMoreFeedLiveData;
    }

    public MutableLiveData<FeedListBean> getMyFeedCollectLiveData() {
        return mMyFeedCollectLiveData;
    }

    public MutableLiveData<FeedListBean> getMyMoreFeedCollectLiveData() {
        return mMyMoreFeedCollectLiveData;
    }

    public MutableLiveData<FeedUploadPicData> getUploadPicLiveData() {
        return mUploadPicLiveData;
    }

    public MutableLiveData<FeedUploadPicData> getUploadVideoLiveData() {
        return mUploadVideoLiveData;
    }
}
