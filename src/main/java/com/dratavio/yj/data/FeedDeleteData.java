/*
 * Response envelope on top of BaseRespBean whose data object carries a comment_num string. It also
 * has two unannotated fields filled by setters or by whatever keys Gson's naming policy matches to
 * them.
 */
package com.dratavio.yj.data;

import com.google.gson.annotations.SerializedName;
import com.dratavio.yj.bean.respbean.BaseRespBean;

public class FeedDeleteData extends BaseRespBean {

    @SerializedName("data")
    public Data mData;

    public Data getData() {
        return mData;
    }

    public void setData(Data data) {
        mData = data;
    }

    public static class Data {
        @SerializedName("comment_num")
        public String mComNum;
        /**
         * commentId and parentPosition have no SerializedName; unless code sets them, they stay
         * null and 0 when no key matches.
         */
        public String commentId;
        public int parentPosition;

        public String getComNum() {
            return mComNum;
        }

        public String getCommentId() {
            return commentId;
        }

        public int getParentPosition() {
            return parentPosition;
        }

        public void setComNum(String comNum) {
            mComNum = comNum;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public void setParentPosition(int parentPosition) {
            this.parentPosition = parentPosition;
        }
    }
}
