/*
 * Describes a two-level category response read by Gson: the data key holds a list of DataBean
 * entries, and each entry may carry a child list of Tag entries. Both levels share the same six
 * string keys (id, img_url, img_url_active, name, pid, sort), and only DataBean adds child. The
 * class extends BaseRespBean, so whatever that base type declares is read alongside data.
 */
package com.dratavio.yj.data;

import com.google.gson.annotations.SerializedName;
import com.dratavio.yj.bean.respbean.BaseRespBean;

import java.util.List;

public class KnowSortListData extends BaseRespBean {

  /**
   * Stays null when the response has no data key, so callers of getData must check before
   * iterating.
   */
  @SerializedName("data")
  public List<DataBean> mData;

  public List<DataBean> getData() {
    return mData;
  }

  public void setData(List<DataBean> data) {
    this.mData = data;
  }

  /**
   * Leaf entry inside DataBean.mChild; it has no child list of its own, so nesting stops at two
   * levels.
   */
  public static class Tag {

    @SerializedName("id")
    public String mId;
    @SerializedName("img_url")
    public String mImgUrl;
    @SerializedName("img_url_active")
    public String mImgUrlActive;
    @SerializedName("name")
    public String mName;
    /**
     * Numeric-looking keys such as pid and sort are held as strings and are never parsed in this
     * class.
     */
    @SerializedName("pid")
    public String mPid;
    @SerializedName("sort")
    public String mSort;

    public String getId() {
      return mId;
    }

    public String getImgUrl() {
      return mImgUrl;
    }

    public String getImgUrlActive() {
      return mImgUrlActive;
    }

    public String getName() {
      return mName;
    }

    public String getPid() {
      return mPid;
    }

    public String getSort() {
      return mSort;
    }

    public void setId(String id) {
      this.mId = id;
    }

    public void setImgUrl(String imgUrl) {
      this.mImgUrl = imgUrl;
    }

    public void setImgUrlActive(String imgUrlActive) {
      this.mImgUrlActive = imgUrlActive;
    }

    public void setName(String name) {
      this.mName = name;
    }

    public void setPid(String pid) {
      this.mPid = pid;
    }

    public void setSort(String sort) {
      this.mSort = sort;
    }
  }

  /**
   * Top-level entry with the same fields as Tag plus the child list.
   */
  public static class DataBean {

    @SerializedName("id")
    public String mId;
    @SerializedName("img_url")
    public String mImgUrl;
    @SerializedName("img_url_active")
    public String mImgUrlActive;
    @SerializedName("name")
    public String mName;
    @SerializedName("pid")
    public String mPid;
    @SerializedName("sort")
    public String mSort;
    /**
     * Null when the entry arrives without a child key, while an empty JSON array yields an empty
     * list instead.
     */
    @SerializedName("child")
    public List<Tag> mChild;

    public List<Tag> getChild() {
      return mChild;
    }

    public String getId() {
      return mId;
    }

    public String getImgUrl() {
      return mImgUrl;
    }

    public String getImgUrlActive() {
      return mImgUrlActive;
    }

    public String getName() {
      return mName;
    }

    public String getPid() {
      return mPid;
    }

    public String getSort() {
      return mSort;
    }

    public void setChild(List<Tag> child) {
      this.mChild = child;
    }

    public void setId(String id) {
      this.mId = id;
    }

    public void setImgUrl(String imgUrl) {
      this.mImgUrl = imgUrl;
    }

    public void setImgUrlActive(String imgUrlActive) {
      this.mImgUrlActive = imgUrlActive;
    }

    public void setName(String name) {
      this.mName = name;
    }

    public void setPid(String pid) {
      this.mPid = pid;
    }

    public void setSort(String sort) {
      this.mSort = sort;
    }
  }
}
