/*
 * Holds the user's collected items. Each item has an id, name, type, media link, covers, desc,
 * price and num as text, and read and is_buy as ints. read and play have setters, so a list can
 * change them in place. play is a boolean that defaults to false when the reply lacks it.
 */
package com.dratavio.yj.bean.respbean;

import com.telvanex.util.bean.BaseBean;

import java.util.List;

public class MyCollectListRespBean extends BaseRespBean {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends BaseBean {
        public String id;
        public String name;
        public String type;
        public String media_url;
        public String create_time;
        public String cover;
        public String list_cover;
        public String desc;
        public String price;
        public String num;
        /**
         * read and is_buy are ints that default to 0 when their keys are missing.
         */
        public int read;
        public int is_buy;
        public boolean play;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getMedia_url() {
            return media_url;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getCover() {
            return cover;
        }

        public String getList_cover() {
            return list_cover;
        }

        public String getDesc() {
            return desc;
        }

        public String getPrice() {
            return price;
        }

        public String getNum() {
            return num;
        }

        public int getRead() {
            return read;
        }

        /**
         * Changes only this object. No reply or request field is touched.
         */
        public void setRead(int read) {
            this.read = read;
        }

        public int getIs_buy() {
            return is_buy;
        }

        public boolean isPlay() {
            return play;
        }

        /**
         * Only changes the local flag. Nothing in this bean ties it to media_url or to other
         * items, so keeping at most one item marked is up to the caller.
         */
        public void setPlay(boolean play) {
            this.play = play;
        }
    }
}
