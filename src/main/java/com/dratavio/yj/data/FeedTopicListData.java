/*
 * Response envelope whose data key holds a list of topic entries. Gson fills each entry from
 * comment_num, id, img_url, name and read_num, and the accessors only read and write those fields.
 * Absent keys leave Strings null and the read count 0.
 */
package com.dratavio.yj.data;

import com.google.gson.annotations.SerializedName;
import com.dratavio.yj.bean.respbean.BaseRespBean;

import java.util.List;

public class FeedTopicListData extends BaseRespBean {


    @SerializedName("data")
    public List<Data> mData;

    public List<Data> getData() {
        return mData;
    }

    public void setData(List<Data> data) {
        mData = data;
    }

    /**
     * Not Serializable, unlike FeedData, so entries cannot go through Java serialization as they
     * stand.
     */
    public static class Data {
        @SerializedName("comment_num")
        public String mCommentNum;//评论
        @SerializedName("id")
        public String mId;//id
        @SerializedName("img_url")
        public String mImgUrl;//图片
        @SerializedName("name")
        public String mName;//名称
        /**
         * read_num is parsed as an int while comment_num above stays a String, so only this count
         * can be used for arithmetic without parsing.
         */
        @SerializedName("read_num")
        public int mReadNum;//浏览数

        public String getCommentNum() {
            return mCommentNum;
        }

        public String getId() {
            return mId;
        }

        public String getImgUrl() {
            return mImgUrl;
        }

        public String getName() {
            return mName;
        }

        public int getReadNum() {
            return mReadNum;
        }

        public void setCommentNum(String commentNum) {
            mCommentNum = commentNum;
        }

        public void setId(String id) {
            mId = id;
        }

        public void setImgUrl(String imgUrl) {
            mImgUrl = imgUrl;
        }

        public void setName(String name) {
            mName = name;
        }

        public void setReadNum(int readNum) {
            mReadNum = readNum;
        }
    }
}
