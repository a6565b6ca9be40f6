/*
 * Groups four lists of small nested beans: titles, banners, courses and doctor images. The three
 * constructors set different subsets and leave the rest null, so a reader must null-check any list
 * it did not supply. Each nested bean holds two strings set by its constructor. Every class here
 * overrides toString, so the whole structure prints as one nested string.
 */
package com.dratavio.yj.bean;

import com.telvanex.util.bean.BaseBean;

import java.util.List;

public class IndexTitleBanner extends BaseBean {
    /**
     * The lists are stored by reference, not copied, so later changes the caller makes to them
     * show up here.
     */
    public List<IndexTitleBean> titleBeans;
    public List<BannerBean> bannerBeans;
    public List<CourseBean> courseBeans;
    public List<DoctorImgBean> doctorImgBeans;

    /**
     * Title-only form: the banner, course and doctor image lists stay null.
     */
    public IndexTitleBanner(List<IndexTitleBean> titleBeans) {
        this.titleBeans = titleBeans;
    }

    public List<BannerBean> getBannerBeans() {
        return bannerBeans;
    }

    public List<CourseBean> getCourseBeans() {
        return courseBeans;
    }

    public List<DoctorImgBean> getDoctorImgBeans() {
        return doctorImgBeans;
    }

    public List<IndexTitleBean> getTitleBeans() {
        return titleBeans;
    }

    public void setBannerBeans(List<BannerBean> bannerBeans) {
        this.bannerBeans = bannerBeans;
    }

    public void setCourseBeans(List<CourseBean> courseBeans) {
        this.courseBeans = courseBeans;
    }

    public void setDoctorImgBeans(List<DoctorImgBean> doctorImgBeans) {
        this.doctorImgBeans = doctorImgBeans;
    }

    public void setTitleBeans(List<IndexTitleBean> titleBeans) {
        this.titleBeans = titleBeans;
    }

    /**
     * Each list prints through its own toString. For an ArrayList holding IndexTitleBean("Hot",
     * "1") with nothing else set, this gives
     * IndexTitleBanner{titleBeans=[IndexTitleBean{title='Hot', goToType='1'}], bannerBeans=null,
     * courseBeans=null, doctorImgBeans=null}.
     */
    @Override
    public String toString() {
        return "IndexTitleBanner{" +
                "titleBeans=" + titleBeans +
                ", bannerBeans=" + bannerBeans +
                ", courseBeans=" + courseBeans +
                ", doctorImgBeans=" + doctorImgBeans +
                '}';
    }

    /**
     * Leaves titleBeans null; only the one-argument and four-argument constructors set it.
     */
    public IndexTitleBanner(List<BannerBean> bannerBeans, List<CourseBean> courseBeans, List<DoctorImgBean> doctorImgBeans) {
        this.bannerBeans = bannerBeans;
        this.courseBeans = courseBeans;
        this.doctorImgBeans = doctorImgBeans;
    }

    /**
     * Sets all four lists at once.
     */
    public IndexTitleBanner(List<IndexTitleBean> titleBeans, List<BannerBean> bannerBeans, List<CourseBean> courseBeans, List<DoctorImgBean> doctorImgBeans) {
        this.titleBeans = titleBeans;
        this.bannerBeans = bannerBeans;
        this.courseBeans = courseBeans;
        this.doctorImgBeans = doctorImgBeans;
    }

    /**
     * 标题
     */
    public static class IndexTitleBean extends BaseBean {
        /**
         * goToType is kept as text; no code here maps it to a destination.
         */
        public String title;
        public String goToType;

        public IndexTitleBean(String title, String goToType) {
            this.title = title;
            this.goToType = goToType;
        }


        public String getGoToType() {
            return goToType;
        }

        public String getTitle() {
            return title;
        }

        public void setGoToType(String goToType) {
            this.goToType = goToType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            return "IndexTitleBean{" +
                    "title='" + title + '\'' +
                    ", goToType='" + goToType + '\'' +
                    '}';
        }
    }

    /**
     * 轮播图
     */
    public static class BannerBean extends BaseBean {

        /**
         * The class declares no no-argument constructor, so an instance always starts from the two
         * values given to the constructor, and only the setters change them afterwards.
         */
        public String imgUrl;
        public String goToType;

        public BannerBean(String imgUrl, String goToType) {
            this.imgUrl = imgUrl;
            this.goToType = goToType;
        }


        public String getGoToType() {
            return goToType;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setGoToType(String goToType) {
            this.goToType = goToType;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        @Override
        public String toString() {
            return "BannerBean{" +
                    "imgUrl='" + imgUrl + '\'' +
                    ", goToType='" + goToType + '\'' +
                    '}';
        }
    }

    /**
     * 课程
     */
    public static class CourseBean extends BaseBean {

        /**
         * Unlike the other nested beans, it has no goToType, only a URL and a summary text.
         */
        public String courseUrl;
        public String courseSummary;

        public CourseBean(String courseUrl, String courseSummary) {
            this.courseUrl = courseUrl;
            this.courseSummary = courseSummary;
        }


        public String getCourseSummary() {
            return courseSummary;
        }

        public String getCourseUrl() {
            return courseUrl;
        }

        public void setCourseSummary(String courseSummary) {
            this.courseSummary = courseSummary;
        }

        public void setCourseUrl(String courseUrl) {
            this.courseUrl = courseUrl;
        }

        @Override
        public String toString() {
            return "CourseBean{" +
                    "courseUrl='" + courseUrl + '\'' +
                    ", courseSummary='" + courseSummary + '\'' +
                    '}';
        }
    }

    /**
     * Same shape as BannerBean, an image URL plus a goToType, but it is a separate type, so the
     * two kinds stay in separate typed lists and its toString labels it DoctorImgBean.
     */
    public static class DoctorImgBean extends BaseBean {

        public String imgUrl;
        public String goToType;

        public DoctorImgBean(String imgUrl, String goToType) {
            this.imgUrl = imgUrl;
            this.goToType = goToType;
        }

        public String getGoToType() {
            return goToType;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setGoToType(String goToType) {
            this.goToType = goToType;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        @Override
        public String toString() {
            return "DoctorImgBean{" +
                    "imgUrl='" + imgUrl + '\'' +
                    ", goToType='" + goToType + '\'' +
                    '}';
        }
    }
}
