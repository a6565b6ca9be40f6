/*
 * Groups the pieces of an index listing: title tabs, banners, recommended courses, doctor images
 * and information items, each kept in its own list of nested beans. The one-argument constructor
 * fills only the title list. The four-argument constructor fills the other four lists and leaves
 * titles null, so an instance holds either titles or content sections unless setters add the rest.
 * IndexTitleBean can also carry child category lists taken from three response types, and its
 * constructors choose which list and which nativeView tag get set. The nested classes are static,
 * so each can be built without an outer instance.
 */
package com.dratavio.yj.bean.indexcourse;

import com.telvanex.util.bean.BaseBean;
import com.dratavio.yj.bean.respbean.CourseColumnListRespBean;
import com.dratavio.yj.bean.respbean.IndexCourseRespBean;
import com.dratavio.yj.bean.respbean.InfomationCateGoryListRespBean;

import java.util.List;

public class IndexTitleBanner extends BaseBean{
    /**
     * Each list is null until a constructor or setter assigns it.
     */
    public List<IndexTitleBean> titleBeans;
    public List<BannerBean> bannerBeans;
    public List<CourseBean> courseBeans;
    public List<DoctorImgBean>doctorImgBeans;
    public List<InfomationBean>infomationBeans;

    /**
     * Leaves bannerBeans, courseBeans, doctorImgBeans and infomationBeans null; set them through
     * their setters before reading them.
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

    public List<InfomationBean> getInfomationBeans() {
        return infomationBeans;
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

    public void setInfomationBeans(List<InfomationBean> infomationBeans) {
        this.infomationBeans = infomationBeans;
    }

    public void setTitleBeans(List<IndexTitleBean> titleBeans) {
        this.titleBeans = titleBeans;
    }

    @Override
    public String toString() {
        // Omits infomationBeans, so information items do not appear in logged output even when
        // they are set.
        return "IndexTitleBanner{" +
                "titleBeans=" + titleBeans +
                ", bannerBeans=" + bannerBeans +
                ", courseBeans=" + courseBeans +
                ", doctorImgBeans=" + doctorImgBeans +
                '}';
    }

    /**
     * Leaves titleBeans null. The four lists are stored by reference, so later changes the caller
     * makes to them also show here.
     */
    public IndexTitleBanner(List<BannerBean> bannerBeans, List<CourseBean> courseBeans, List<DoctorImgBean> doctorImgBeans, List<InfomationBean> infomationBeans) {
        this.bannerBeans = bannerBeans;
        this.courseBeans = courseBeans;
        this.doctorImgBeans = doctorImgBeans;
        this.infomationBeans = infomationBeans;
    }

    /**
     * Describes one title tab. No constructor fills more than one of the three child lists, so the
     * other two stay null. Readers must check which list is present, for example by nativeView
     * when one of the tagging constructors was used.
     */
    public static class IndexTitleBean extends BaseBean{
        public String title;
        /**
         * goToType is free text with no check here; each nested bean that has it stores whatever
         * the caller passes.
         */
        public String goToType;
        //跳转原生页面
        public String nativeView;

        public List<IndexCourseRespBean.DataBean.CategoryBean.ChildBean> courseChildBeans;
        public List<CourseColumnListRespBean.DataBean.CategoryBean.ChildBean>courseColumnChildBeans;
        public List<InfomationCateGoryListRespBean.DataBean.ChildBean> infomationChildBeans;

        /**
         * Set only by the constructor that also takes course child beans, or by setChildID;
         * otherwise null.
         */
        public String childID;

        /**
         * Sets only title and goToType; nativeView and all child lists stay null.
         */
        public IndexTitleBean(String title, String goToType) {
            this.title = title;
            this.goToType = goToType;
        }

        public String getChildID() {
            return childID;
        }

        public List<IndexCourseRespBean.DataBean.CategoryBean.ChildBean> getCourseChildBeans() {
            return courseChildBeans;
        }

        public List<CourseColumnListRespBean.DataBean.CategoryBean.ChildBean> getCourseColumnChildBeans() {
            return courseColumnChildBeans;
        }

        public String getGoToType() {
            return goToType;
        }

        public List<InfomationCateGoryListRespBean.DataBean.ChildBean> getInfomationChildBeans() {
            return infomationChildBeans;
        }

        public String getNativeView() {
            return nativeView;
        }

        public String getTitle() {
            return title;
        }

        public void setChildID(String childID) {
            this.childID = childID;
        }

        public void setCourseChildBeans(List<IndexCourseRespBean.DataBean.CategoryBean.ChildBean> courseChildBeans) {
            this.courseChildBeans = courseChildBeans;
        }

        public void setCourseColumnChildBeans(List<CourseColumnListRespBean.DataBean.CategoryBean.ChildBean> courseColumnChildBeans) {
            this.courseColumnChildBeans = courseColumnChildBeans;
        }

        public void setGoToType(String goToType) {
            this.goToType = goToType;
        }

        public void setInfomationChildBeans(List<InfomationCateGoryListRespBean.DataBean.ChildBean> infomationChildBeans) {
            this.infomationChildBeans = infomationChildBeans;
        }

        public void setNativeView(String nativeView) {
            this.nativeView = nativeView;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Has the same (String, String, X) shape as the information-list overload, so a bare null
         * third argument is ambiguous and will not compile. Cast it to String or to the list type
         * to choose an overload.
         */
        public IndexTitleBean(String title, String goToType, String nativeView) {
            this.title = title;
            this.goToType = goToType;
            this.nativeView = nativeView;
        }

        /**
         * Stores the course child list without a childID and leaves nativeView null.
         */
        public IndexTitleBean(String title, List<IndexCourseRespBean.DataBean.CategoryBean.ChildBean> courseChildBeans, String goToType) {
            this.title = title;
            this.courseChildBeans = courseChildBeans;
            this.goToType = goToType;
        }

        public IndexTitleBean(String title, String childID,List<IndexCourseRespBean.DataBean.CategoryBean.ChildBean> courseChildBeans, String goToType) {
            this.title = title;
            this.childID = childID;
            this.courseChildBeans = courseChildBeans;
            this.goToType = goToType;
        }

        /**
         * Also sets nativeView to the literal "infomation"; code that branches on nativeView must
         * match that exact spelling.
         */
        public IndexTitleBean(String title, String goToType, List<InfomationCateGoryListRespBean.DataBean.ChildBean> infomationChildBeans) {
            this.title = title;
            this.infomationChildBeans = infomationChildBeans;
            this.goToType = goToType;
            this.nativeView="infomation";
        }

        // the int parameter only tells this overload apart from the information one
        public IndexTitleBean(String title, String goToType, List<CourseColumnListRespBean.DataBean.CategoryBean.ChildBean> courseColumnChildBeans,int marker) {
            // marker is never stored or read. nativeView is fixed to "courseColumnOther" so
            // readers can tell this tab apart from information tabs.
            this.title = title;
            this.courseColumnChildBeans = courseColumnChildBeans;
            this.goToType = goToType;
            this.nativeView="courseColumnOther";
        }



    }

    /**
     * One information item. imgResourceID starts from a fixed default that the constructor does
     * not change, and isPlay starts false; both change only through their setters.
     */
    public static class InfomationBean extends BaseBean{
        //跳转ID
        public String jumpID;
        public String imgResourceID="2131231229";
        public String jumpType;
        public String summary;
        public boolean isPlay;

        public InfomationBean(String summary,String jumpID, String jumpType) {
            this.summary = summary;
            this.jumpID = jumpID;
            this.jumpType = jumpType;
        }

        public String getImgResourceID() {
            return imgResourceID;
        }

        public String getJumpID() {
            return jumpID;
        }

        public String getJumpType() {
            // jumpType must be non-null here, because startsWith on null throws
            // NullPointerException. Values starting with "http" come back unchanged. Otherwise, a
            // value ending in "mp3" gets a fixed base address put in front of it, and any other
            // value is returned as stored. For example, "a/b.mp3" becomes that base followed by
            // "a/b.mp3", while an http-prefixed path is returned as it is. "b.MP3" is also
            // returned as it is, because both tests are case-sensitive.
            if(jumpType.startsWith("http")){
                return jumpType;
            }else{
                if(jumpType.endsWith("mp3")){
                    return "http://media-bucket.example/"+jumpType;
                }else{
                    return jumpType;
                }

            }
        }

        public String getSummary() {
            return summary;
        }

        public boolean isPlay() {
            return isPlay;
        }

        public void setImgResourceID(String imgResourceID) {
            this.imgResourceID = imgResourceID;
        }

        public void setJumpID(String jumpID) {
            this.jumpID = jumpID;
        }

        /**
         * Stores the raw value. The prefixing happens only on read, so the field and toString keep
         * the unprefixed text.
         */
        public void setJumpType(String jumpType) {
            this.jumpType = jumpType;
        }

        public void setPlay(boolean play) {
            isPlay = play;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        @Override
        public String toString() {
            // Opens with a bare brace and no class name, unlike the other toString methods here.
            return "{"+
                    "jumpID='" + jumpID + '\'' +
                    ", imgResourceID='" + imgResourceID + '\'' +
                    ", jumpType='" + jumpType + '\'' +
                    ", summary='" + summary + '\'' +
                    ", isPlay=" + isPlay +
                    '}';
        }
    }

    /**
     * One banner. Only imgUrl, goToType and bannerID are set by constructors. name, is_auth and
     * poster start as null or 0 and are set only through setters or direct assignment.
     */
    public static class BannerBean extends BaseBean{
        public String imgUrl;
        public String goToType;
        /**
         * 跳转课程或专家ID
         */
        public String bannerID;

        public String name ; //信息标题
        /**
         * is_auth has no getter or setter and is not printed, so it can only be reached as the
         * public field.
         */
        public int is_auth; //消息授权
        public String poster; //信息标题图片地址

        /**
         * Leaves bannerID null; use the three-argument constructor when a target id is known.
         */
        public BannerBean(String imgUrl, String goToType) {
            this.imgUrl = imgUrl;
            this.goToType = goToType;
        }

        public String getBannerID() {
            return bannerID;
        }

        public String getGoToType() {
            return goToType;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getName() {
            return name;
        }

        public String getPoster() {
            return poster;
        }

        public void setBannerID(String bannerID) {
            this.bannerID = bannerID;
        }

        public void setGoToType(String goToType) {
            this.goToType = goToType;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        @Override
        public String toString() {
            // Prints only imgUrl, goToType and bannerID; name, poster and is_auth are left out.
            return "BannerBean{" +
                    "imgUrl='" + imgUrl + '\'' +
                    ", goToType='" + goToType + '\'' +
                    ", bannerID='" + bannerID + '\'' +
                    '}';
        }

        public BannerBean(String imgUrl, String goToType, String bannerID) {
            this.imgUrl = imgUrl;
            this.goToType = goToType;
            this.bannerID = bannerID;
        }
    }

    /**
     * One doctor image entry. The only constructor sets all six fields and there is no no-arg
     * constructor, so every instance starts fully assigned from the caller's arguments, nulls
     * included.
     */
    public static class DoctorImgBean extends BaseBean{
        public String imgUrl;
        public String goToType;
        public String perimaryKey;
        public String poster;
        public String value;
        public String name;


        public DoctorImgBean(String imgUrl, String goToType, String perimaryKey, String poster, String value, String name) {
            this.imgUrl = imgUrl;
            this.goToType = goToType;
            this.perimaryKey = perimaryKey;
            this.poster = poster;
            this.value = value;
            this.name = name;
        }

        public String getGoToType() {
            return goToType;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getName() {
            return name;
        }

        public String getPerimaryKey() {
            return perimaryKey;
        }

        public String getPoster() {
            return poster;
        }

        public String getValue() {
            return value;
        }

        public void setGoToType(String goToType) {
            this.goToType = goToType;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPerimaryKey(String perimaryKey) {
            this.perimaryKey = perimaryKey;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            // Prints only imgUrl, goToType and perimaryKey.
            return "DoctorImgBean{" +
                    "imgUrl='" + imgUrl + '\'' +
                    ", goToType='" + goToType + '\'' +
                    ", perimaryKey='" + perimaryKey + '\'' +
                    '}';
        }
    }

    /**
     * One recommended course entry. Like the other nested beans, it has no no-arg constructor.
     */
    public static class CourseBean extends BaseBean{

        /**
         * 跳转ID
         */
        public String jumpID;
        /**
         * 跳转类型
         */
        public String jumpType;
        /**
         * 推荐课程图片
         */
        public String courseUrl;
        /**
         * 推荐课程文字
         */
        public String courseSummary;
        /**
         * color has no getter or setter and is not printed by toString; only the five-argument
         * constructor or direct assignment sets it.
         */
        public String color;
        /**
         * Leaves jumpID, jumpType and color null.
         */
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

        public String getJumpID() {
            return jumpID;
        }

        public String getJumpType() {
            return jumpType;
        }

        public void setCourseSummary(String courseSummary) {
            this.courseSummary = courseSummary;
        }

        public void setCourseUrl(String courseUrl) {
            this.courseUrl = courseUrl;
        }

        public void setJumpID(String jumpID) {
            this.jumpID = jumpID;
        }

        public void setJumpType(String jumpType) {
            this.jumpType = jumpType;
        }

        @Override
        public String toString() {
            return "CourseBean{" +
                    "jumpID='" + jumpID + '\'' +
                    ", jumpType='" + jumpType + '\'' +
                    ", courseUrl='" + courseUrl + '\'' +
                    ", courseSummary='" + courseSummary + '\'' +
                    '}';
        }

        public CourseBean(String courseUrl, String courseSummary, String jumpID, String jumpType,String color) {
            this.courseUrl = courseUrl;
            this.courseSummary = courseSummary;
            this.jumpID = jumpID;
            this.jumpType = jumpType;
            this.color=color;
        }
    }
}
