/*
 * Response model for the membership screen. VipBuyActivity reads member to fill the header and
 * decide renewal state, buy_adv as an image URL, and vip_list as the packages for VipBuyAdapter.
 * Flags are ints where 1 means yes. Prices arrive as strings.
 */
package com.dratavio.yj.ui.activity.vip;

import com.dratavio.yj.bean.respbean.BaseRespBean;

import java.util.List;

public class VipBuyBean extends BaseRespBean {

    public VipBuyData data;


    public static class VipBuyData {

        public MemberBean member;
        public String buy_tip;
        public String buy_adv;
        public List<VipListBean> vip_list;
    }

    public static class MemberBean {

        public String nickName;
        public String head_img;
        public String department_id;
        public String job_id;
        public String userPhone;
        public int is_vip;
        /**
         * Read as seconds, scaled to milliseconds and compared with 0 after unboxing.
         */
        public Long vip_end_time;
        public int is_serial;
    }

    public static class VipListBean {

        public String id;
        public String name;
        public String desc;
        public String intro_pic;
        public String price;
        public String original_price;
        public String cut_value;
        public String valid_time;
        public String create_user;
        public String update_user;
        public String create_at;
        public String update_at;
        /**
         * Set to 1 for a continuous monthly package, which shows the auto-renew agreement.
         */
        public int is_serial;
        public int recommend;
        public int first_buy_discount;
        public String first_buy_price;
        public int bought;
        public String first_buy_desc;
        /**
         * Set only on the first entry after loading; highlighting uses the adapter's selectIndex.
         */
        public boolean isCheck;//仅仅为前台做界面使用
    }
}
