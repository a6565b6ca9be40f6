// Stand-in for citypicker 4.x's CityConfig: the picker's title, button colours, starting choice and wheel options.
package com.lljjcoder.citywheel;

public class CityConfig {

    public final String title, confirmTextColor, cancelTextColor, province, city, district;
    public final boolean provinceCyclic, cityCyclic, districtCyclic, showGAT;

    private CityConfig(Builder b) {
        title = b.title;
        confirmTextColor = b.confirmTextColor;
        cancelTextColor = b.cancelTextColor;
        province = b.province;
        city = b.city;
        district = b.district;
        provinceCyclic = b.provinceCyclic;
        cityCyclic = b.cityCyclic;
        districtCyclic = b.districtCyclic;
        showGAT = b.showGAT;
    }

    /** Province, city and district wheels. */
    public enum WheelType { PRO_CITY_DIS }

    public static class Builder {

        private String title = "选择地区", confirmTextColor = "#0000FF", cancelTextColor = "#000000", province, city, district;
        private boolean provinceCyclic = true, cityCyclic = true, districtCyclic = true, showGAT;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder confirTextColor(String color) {
            confirmTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            cancelTextColor = color;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        /** The wheels here always show three rows. */
        public Builder visibleItemsCount(int count) {
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            districtCyclic = cyclic;
            return this;
        }

        /**
         * The type is ignored and all three wheels always show, unlike citypicker, whose other
         * wheel types show just the province wheel or the province and city wheels.
         */
        public Builder setCityWheelType(WheelType type) {
            return this;
        }

        /** Also offer Hong Kong, Macao and Taiwan. */
        public Builder setShowGAT(boolean showGAT) {
            this.showGAT = showGAT;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
