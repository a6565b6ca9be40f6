/*
 * Navigation and refresh event. type picks one of the codes below, and the other fields carry what
 * the target needs: a fragment, Bundle arguments, showType, primaryKey, an id, a list position or
 * a BaseBean. type and fragement are final and set only in constructors; the other fields are
 * public and mutable. Constructors without a fragment argument leave fragement null, so any
 * handler that uses it has to handle null.
 */
package com.dratavio.yj.event;

import android.os.Bundle;

import com.telvanex.event.InfoChangeEvent;
import com.telvanex.util.bean.BaseBean;
import com.dratavio.yj.ui.fragment.BaseFragement;

/**
 * 更换Page
 */
public class PageChangeEvent extends InfoChangeEvent {

	/**
	 * The codes are not contiguous: 2 to 5, 7 and 12 are not defined here, so a new code must
	 * avoid every value already listed.
	 */
	public static final int GOTO_INDEX_COURSE_PAGE = 0;
	
    public static final int GOTO_PERSONAL_CENTER_PAGE = 1;



    public static final int GOTO_ME_SPECIALLIST_PAGE = 6;
    public static final int GOTO_COURSE_PAGE = 8;
    public static final int GOTO_COURSE_DESCRIPTION_WEBVIEW_PAGE = 9;
    public static final int GOTO_COURSE_DESCRIPTION_DETAIL_PAGE = 10;
    public static final int GOTO_COURSE_DESCRIPTION_COMMENT_PAGE = 11;

    public static final int GIVE_COURSE_SUB_STATUS_PAGE = 13;

    public static final int CHILD_COURSE_LOOK_STATUS_PAGE = 14;
    public static final int CHILD_COURSE_LOOKING_STATUS_PAGE = 15;

    public static final int GIVE_VIPCARD_SUB_STATUS_PAGE = 16;
    public static final int GIVE_FRIENDS_RESULT_SUB_STATUS_PAGE = 17;

    /**
     * CHILD_COURSECOLLECT_REFRESH_PAGE,专门服务于课程收藏列表的更新
     */
    public static final int CHILD_COURSECOLLECT_REFRESH_PAGE = 18;



    /**
     * CHILD_INTEGRAL_REFRESH_PAGE,积分数据更新
     */
    public static final int CHILD_INTEGRAL_REFRESH_PAGE = 19;

    public static final int TEAM_CREATE_REFRESH_PAGE = 20;

    public static final int GOTO_INDEX_COURSE_THREE_PAGE = 21;

    public static final int GOTO_INDEX_INFORMATION_THREE_PAGE = 22;

    public static final int LEARNTIME_EPISODE_REFRESH_PAGE = 23;

    public static final int LEARNTIME_COURSE_REFRESH_PAGE = 24;

    public static final int SEARCH_CANCAL_PAGE = 25;

    /**
     * Code 26 is separate from CHILD_INTEGRAL_REFRESH_PAGE (19), even though the names share a
     * prefix.
     */
    public static final int CHILD_INTEGRAL_REFRESH_PAGE_user = 26;
    public static final int PAY_VIP_SUCCESS = 27;
    public static final int GOTO_INDEX_FEED_PAGE = 28;
    public final int type;   //页面的事件类型
    public final BaseFragement fragement;  //存在Fragement创建所需要传递的类型
    public Bundle bundlArgs;
    public String showType;  //course：代表关注，question代表咨询
    /**
     * No constructor sets id; callers assign it through setId or directly.
     */
    public String id;
    public String primaryKey;
    //找到对应RecyclerView 刷新的item
    public int position;
    public BaseBean baseBean;

    
    public PageChangeEvent(int type) {
        this.type = type;
        this.fragement = null;
    }
    
    /**
     * Sets type and showType only; primaryKey stays null, so use the three-argument form when a
     * key is needed.
     */
    public PageChangeEvent(int type,String showType) {
        this.type = type;
        this.showType = showType;
        this.primaryKey = primaryKey;
        this.fragement = null;
    }

    /**
     * primaryKey comes before showType. For example, new PageChangeEvent(9, "42", "course") gives
     * primaryKey "42" and showType "course".
     */
    public PageChangeEvent(int type,String primaryKey,String showType) {
        this.type = type;
        this.showType = showType;
        this.primaryKey = primaryKey;
        this.fragement = null;
    }
    /**
     * Only type and baseBean take values here; showType and primaryKey stay null.
     */
    public PageChangeEvent(int type, BaseBean baseBean) {

        this.type = type;
        this.showType = showType;
        this.primaryKey = primaryKey;
        this.fragement = null;
        this.baseBean = baseBean;
    }
    
    /**
     * Carries the fragment to show; bundlArgs stays null.
     */
    public PageChangeEvent(int type, String showType, BaseFragement fragement) {

        this.type = type;
        this.showType = showType;
        this.fragement = fragement;
    }

    /**
     * Same as above, plus arguments for that fragment.
     */
    public PageChangeEvent(int type, String showType, BaseFragement fragement, Bundle args) {

        this.type = type;
        this.showType = showType;
        this.fragement = fragement;
        this.bundlArgs = args;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public BaseBean getBaseBean() {
        return baseBean;
    }

    public void setBaseBean(BaseBean baseBean) {
        this.baseBean = baseBean;
    }

    public String getId() {
        return id;
    }

    public BaseFragement getFragement() {
        return fragement;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Bundle getBundlArgs() {
        return bundlArgs;
    }

    public void setBundlArgs(Bundle bundlArgs) {
        this.bundlArgs = bundlArgs;
    }

    public String getShowType() {
        return showType;
    }
    
    public int getType() {
        return type;
    }
}
