/*
 * Wraps the check-in home response: one DataBean holding whether the user has signed in, the count
 * and series figures as text, a description, and a list of GiftBean rewards. GiftBean mixes reward
 * fields with contact fields (name, phone, address, address id) that stay null until callers set
 * them, so one object can hold both a reward and the details entered for it. DataBean and GiftBean
 * are only containers; no method computes or checks anything.
 */
package com.dratavio.yj.bean.checkin;

import com.telvanex.util.bean.BaseBean;
import com.dratavio.yj.bean.respbean.BaseRespBean;

import java.io.Serializable;
import java.util.List;

public class CheckInIndexDataRespBean extends BaseRespBean {

    /**
     * Null until set. getData returns it as it is, so callers must check it before reading the
     * check-in fields.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CheckInIndexDataRespBean{" +
                "data=" + data +
                '}';
    }

    /**
     * Implements Serializable directly, so it can go through Java serialization. The gift elements
     * go with it only if GiftBean's BaseBean parent is serializable as well.
     */
    public static class DataBean implements Serializable {

        /**
         * Defaults to false when never set. Its getter is isIs_sign, the is-prefix boolean getter
         * pattern applied to a field already named is_sign.
         */
        public boolean is_sign;

        /**
         * count and series are Strings, so any arithmetic on them needs parsing first. Parsing a
         * null or non-numeric value throws NumberFormatException.
         */
        public String count;
        public String series;
        public String desc;
        public List<GiftBean> gift;

        public String getCount() {
            return count;
        }

        public String getDesc() {
            return desc;
        }

        public List<GiftBean> getGift() {
            return gift;
        }

        public String getSeries() {
            return series;
        }

        public boolean isIs_sign() {
            return is_sign;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setGift(List<GiftBean> gift) {
            this.gift = gift;
        }

        public void setIs_sign(boolean is_sign) {
            this.is_sign = is_sign;
        }

        public void setSeries(String series) {
            this.series = series;
        }

        @Override
        public String toString() {
            // Leaves out is_sign, so the signed-in state does not appear in logged output.
            return "DataBean{" +
                    "count='" + count + '\'' +
                    ", series='" + series + '\'' +
                    ", desc='" + desc + '\'' +
                    ", gift=" + gift +
                    '}';
        }

        /**
         * One reward entry. No constructor is declared, so the ints default to 0 and the Strings
         * to null until set.
         */
        public static class GiftBean extends BaseBean{

            public String id;
            public int day;
            public String icon;
            public String type;
            public String name;
            public String img_url;
            /**
             * is_get and is_show are ints, not booleans. The code gives them no fixed range, so
             * any test on them relies on values set outside this class.
             */
            public int is_get;
            public int is_show;
            /**
             * start and reduce are plain ints with no check or relation between them in this
             * class.
             */
            public int start;
            public int reduce;
            public String coupon_id;
            public String expire_time;
            public String card_id;
            /**
             * value has no getter or setter and is not printed by toString, so it can only be
             * reached as the public field.
             */
            public String value;

            //save user info
            public String username;
            /**
             * These fields are filled only through the setters below or by direct assignment.
             * Nothing links them to AddressManagerBean, so copying values from one into them is up
             * to the caller.
             */
            public String userphone;
            public String address;
            public String addressId;//id

            public String getAddress() {
                return address;
            }

            public String getAddressId() {
                return addressId;
            }

            public String getCard_id() {
                return card_id;
            }

            public String getCoupon_id() {
                return coupon_id;
            }

            public int getDay() {
                return day;
            }

            public String getExpire_time() {
                return expire_time;
            }

            public String getIcon() {
                return icon;
            }

            public String getId() {
                return id;
            }

            public String getImg_url() {
                return img_url;
            }

            public int getIs_get() {
                return is_get;
            }

            public int getIs_show() {
                return is_show;
            }

            public String getName() {
                return name;
            }

            public int getReduce() {
                return reduce;
            }

            public int getStart() {
                return start;
            }

            public String getType() {
                return type;
            }

            public String getUsername() {
                return username;
            }

            public String getUserphone() {
                return userphone;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setAddressId(String addressId) {
                this.addressId = addressId;
            }

            public void setCard_id(String card_id) {
                this.card_id = card_id;
            }

            public void setCoupon_id(String coupon_id) {
                this.coupon_id = coupon_id;
            }

            public void setDay(int day) {
                this.day = day;
            }

            public void setExpire_time(String expire_time) {
                this.expire_time = expire_time;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public void setIs_get(int is_get) {
                this.is_get = is_get;
            }

            public void setIs_show(int is_show) {
                this.is_show = is_show;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setReduce(int reduce) {
                this.reduce = reduce;
            }

            public void setStart(int start) {
                this.start = start;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public void setUserphone(String userphone) {
                this.userphone = userphone;
            }

            @Override
            public String toString() {
                // Prints every field except value.
                return "GiftBean{" +
                        "id='" + id + '\'' +
                        ", day=" + day +
                        ", icon='" + icon + '\'' +
                        ", type='" + type + '\'' +
                        ", name='" + name + '\'' +
                        ", img_url='" + img_url + '\'' +
                        ", is_get=" + is_get +
                        ", is_show=" + is_show +
                        ", start=" + start +
                        ", reduce=" + reduce +
                        ", coupon_id='" + coupon_id + '\'' +
                        ", expire_time='" + expire_time + '\'' +
                        ", card_id='" + card_id + '\'' +
                        ", username='" + username + '\'' +
                        ", userphone='" + userphone + '\'' +
                        ", address='" + address + '\'' +
                        ", addressId='" + addressId + '\'' +
                        '}';
            }
        }
    }
}
