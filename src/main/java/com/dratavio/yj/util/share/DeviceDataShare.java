/*
 * Keeps the app's per-device state in the application's SharedPreferences through one lazily
 * created shared instance: the login token, the user record as JSON, VIP, job and interest flags,
 * search history, avatar URLs, course subject names, drafts, ad and prompt markers, and bottom-tab
 * definitions. Most getters read the preference file on each call, while the user record and the
 * avatar map are also cached in fields after the first read. setUserInfo fans one user object out
 * into several keys, some of them held by AsShardPreUtils rather than this file's preferences. Tab
 * lists are either a fixed five-entry default or built from server-provided tab data through
 * MainTabIconsUtils.
 */
package com.dratavio.yj.util.share;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.telvanex.util.LogUtils;
import com.telvanex.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dratavio.yj.R;
import com.dratavio.yj.bean.IndexNavListInfoBean;
import com.dratavio.yj.bean.SearchCourseMsgRespBean;
import com.dratavio.yj.bean.UserInfo;
import com.dratavio.yj.bean.respbean.MainTabListRespBean;
import com.dratavio.yj.config.MyApplication;
import com.dratavio.yj.util.AsShardPreUtils;
import com.dratavio.yj.util.maintabdownload.MainTabIconsUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceDataShare {

    public static final String TAG = "DeviceDataShare";

    /**
     * Resolved on first use by getSharedPreferences from MyApplication and reused after that.
     */
    public SharedPreferences sharedPreferences;
    /**
     * Cached JSON object string mapping user IDs to avatar URLs; reloaded from preferences
     * whenever it is blank, so the first avatar call pays for the read.
     */
    public String allUserAvatarUrl;

    /**
     * Parsed copy of the "user_info" preference, filled by setUserInfo or lazily by getUserInfo.
     */
    public UserInfo userInfo;
    public static DeviceDataShare instance;

    /**
     * Synchronized so two threads racing on the first call get the same object; init itself is not
     * synchronized and replaces any existing instance, which drops the cached user and avatar
     * data.
     */
    public static synchronized DeviceDataShare getInstance() {
        if (instance == null) {
            init();
        }
        return instance;
    }

    public static void init() {
        instance = new DeviceDataShare();
    }

    /**
     * 设置token
     */
    public void setAccessToken(String access_token) {
        LogUtils.I(TAG, "setAccessToken.--------");
        // Blank tokens are never written, so a call with "" keeps whatever token was stored
        // before.
        if (!StringUtils.isBlank(access_token)) {
            getSharedPreferences().edit().putString("access_token", access_token).apply();
        }
    }

    /**
     * 获取token
     */
    public String getAccessToken() {
        String token = getSharedPreferences().getString("access_token", "");
        LogUtils.I(TAG, "getAccessToken");
        return token;
    }

    /**
     * All reads and writes in this class go through here, so MyApplication must be initialised
     * before the first preference access.
     */
    private SharedPreferences getSharedPreferences() {
        if (sharedPreferences == null) {
            sharedPreferences = MyApplication.getInstance().getSharedPreferences();
        }
        return sharedPreferences;
    }

    /**
     * 设置用户信息
     */
    public void setUserInfo(UserInfo mUserInfo) {
        // A null user is stored as "", which getUserInfo then reports as null.
        String userInfoJson = mUserInfo != null ? new Gson().toJson(mUserInfo) : "";
        // Clearing the user does not clear the token, because setAccessToken skips the blank value
        // passed here; job and interest fall back to -1 and VIP to 0.
        setAccessToken(mUserInfo == null ? "" : mUserInfo.getData().getToken());
        setJobId(mUserInfo == null ? -1 : mUserInfo.getData().getJob_id());
        setInterestSet(mUserInfo != null ? mUserInfo.getData().getInterest_set() : -1);
        setIsVip(mUserInfo == null ? 0 : mUserInfo.getData().getIs_vip());
        // The field is set before the JSON is written, so getUserInfo returns this object without
        // reparsing.
        this.userInfo = mUserInfo;
        getSharedPreferences().edit().putString("user_info", userInfoJson).apply();
        // The new-user flag is only rewritten for a real user; a null user leaves the earlier flag
        // in place.
        if (mUserInfo != null && mUserInfo.getData() != null) {
            setAppNewUserStatus(mUserInfo.getData().getApp_new());
        }
    }


    public void setMainTabIcons(String mainTabIcons) {
        getSharedPreferences().edit().putString("MainTabIcons", mainTabIcons).apply();
        LogUtils.I(TAG, "setMainTabIcons, MainTabIcons=" + mainTabIcons);
    }

    public String getMainTabIcons() {
        // Returns null, not "", when nothing has been stored, so callers can tell "never set"
        // apart from an empty value.
        String mainTabIcons = getSharedPreferences().getString("MainTabIcons", null);
        LogUtils.I(TAG, "getMainTabIcons, MainTabIcons=" + mainTabIcons);
        return mainTabIcons;
    }

    public void setHtmlDesc(String htmlDesc) {
        LogUtils.I(TAG, "setHtmlDesc.--------" + htmlDesc);
        getSharedPreferences().edit().putString("htmlDesc", htmlDesc).apply();
    }

    public String getHtmlDesc() {
        String htmlDesc = getSharedPreferences().getString("htmlDesc", "");
        return htmlDesc;
    }

    public void setInterestSet(int interest_set) {
        // Interest, job and VIP values live in the AsShardPreUtils store, not in this class's
        // preference file.
        AsShardPreUtils.getInstant().setIntPreference("interest_set", interest_set);
    }

    public int getInterestSet() {
        return AsShardPreUtils.getInstant().getIntPreferenceByParamName("interest_set");
    }

    public void setJobId(int job_id) {
        AsShardPreUtils.getInstant().setIntPreference("job_id", job_id);
    }

    public int getJobId() {
        LogUtils.D("hththt", AsShardPreUtils.getInstant().getIntPreferenceByParamName("job_id") + "");
        return AsShardPreUtils.getInstant().getIntPreferenceByParamName("job_id");
    }

    public void setIsVip(int is_vip) {
        LogUtils.D("hththt", "setis_vip    " + is_vip);
        AsShardPreUtils.getInstant().setIntPreference("is_vip", is_vip);
    }

    public int getIsVip() {
        LogUtils.D("hththt", AsShardPreUtils.getInstant().getIntPreferenceByParamName("is_vip") + "");
        return AsShardPreUtils.getInstant().getIntPreferenceByParamName("is_vip");
    }

    //获取用户信息
    public UserInfo getUserInfo() {
        if (userInfo == null) {
            String userJson = getSharedPreferences().getString("user_info", "");
            if (StringUtils.isBlank(userJson)) {
                return null;
            }
            userInfo = new Gson().fromJson(userJson, UserInfo.class);
        }
        return userInfo;
    }

    /**
     * 获取用户ID
     */
    public String getUserId() {
        UserInfo userInfo = getUserInfo();
        if (userInfo != null) {
            return userInfo.getData().getUserId();
        }
        return "";
    }


    /**
     * Keeps the history ordered oldest to newest with unique names: an entry whose name matches is
     * removed and the new one appended at the end; any parse or lookup failure is swallowed and
     * nothing is saved.
     */
    public void addSearchCourseMsgHistory(String item) {
        SearchCourseMsgRespBean searchCourseMsgRespBean = null;
        try {
            Gson gson = new Gson();
            searchCourseMsgRespBean = gson.fromJson(item, SearchCourseMsgRespBean.class);
            String historyJson = getSearchCourseMsgHistory();

            List<SearchCourseMsgRespBean> searchCourseMsgRespBeanLastSave = null;
            // With no stored history the new item is added here and then removed and re-added by
            // the loop below, since it matches its own name, leaving a one-item list.
            if (StringUtils.isBlank(historyJson)) {
                searchCourseMsgRespBeanLastSave = new ArrayList<>();
                searchCourseMsgRespBeanLastSave.add(searchCourseMsgRespBean);
            } else {
                searchCourseMsgRespBeanLastSave = gson.fromJson(historyJson, new TypeToken<List<SearchCourseMsgRespBean>>() {
                }.getType());
            }
            if (null != searchCourseMsgRespBeanLastSave && !searchCourseMsgRespBeanLastSave.isEmpty()) {//如果列表不为空
                for (SearchCourseMsgRespBean searchMsgTmp : searchCourseMsgRespBeanLastSave) {
                    // Only the first match is removed, and the break leaves the loop right after
                    // removal so the iterator is not advanced over the changed list.
                    if (searchCourseMsgRespBean.getHistoryName().equals(searchMsgTmp.getHistoryName())) {//存在删除
                        searchCourseMsgRespBeanLastSave.remove(searchMsgTmp);
                        break;
                    }
                }
                //添加到最新
                searchCourseMsgRespBeanLastSave.add(searchCourseMsgRespBean);
            }
            setSearchCourseMsgHistory(searchCourseMsgRespBeanLastSave);
        } catch (Exception ex) {
        }
    }

    /**
     * 设置搜索课程历史记录
     */
    public void setSearchCourseMsgHistory(List<SearchCourseMsgRespBean> searchCourseMsgRespBeanLastSaves) {
        String historyJson = "";
        // An empty or null list is stored as "", which readers treat as no history.
        if (null != searchCourseMsgRespBeanLastSaves && !searchCourseMsgRespBeanLastSaves.isEmpty()) {
            historyJson = searchCourseMsgRespBeanLastSaves.toString();
        }
        getSharedPreferences().edit().putString("searchCourseMsgHistory", historyJson).apply();
    }

    /**
     * 获取搜索历史
     */
    private String getSearchCourseMsgHistory() {
        return getSharedPreferences().getString("searchCourseMsgHistory", "");
    }


    /**
     * 获取有序搜索历史List
     */
    public List<SearchCourseMsgRespBean> getSearchHistoryList() {
        String historyJson = getSearchCourseMsgHistory();
        List<SearchCourseMsgRespBean> searchCourseMsgRespBeanLastSave = null;
        if (!StringUtils.isBlank(historyJson)) {
            Gson gson = new Gson();
            searchCourseMsgRespBeanLastSave = gson.fromJson(historyJson, new TypeToken<List<SearchCourseMsgRespBean>>() {
            }.getType());
            Collections.reverse(searchCourseMsgRespBeanLastSave); //倒序
            return searchCourseMsgRespBeanLastSave;
        }
        // A fresh empty list is returned when nothing is stored, so callers never receive null
        // here.
        return new ArrayList<>();
    }

    /**
     * 保存用户与用户头像地址
     */
    public void addUserAvatarUrl(String userId, String avatarUrl) {
        if (StringUtils.isBlank(userId) || StringUtils.isBlank(avatarUrl)) {
            return;
        }
        if (StringUtils.isBlank(allUserAvatarUrl)) {
            allUserAvatarUrl = getSharedPreferences().getString("allUserAvatarUrl", "");
        }
        try {
            JSONObject jsonObj;
            if (StringUtils.isBlank(allUserAvatarUrl)) {
                jsonObj = new JSONObject();
            } else {
                jsonObj = new JSONObject(allUserAvatarUrl);
            }
            jsonObj.put(userId, avatarUrl);
            // The cache is updated before the write so later lookups see the new URL without
            // rereading preferences.
            allUserAvatarUrl = jsonObj.toString();
            getSharedPreferences().edit().putString("allUserAvatarUrl", allUserAvatarUrl).apply();
        } catch (JSONException e) {
            // A stored string that is not valid JSON leaves both the cache and preferences
            // unchanged.
            e.printStackTrace();
        }
    }

    /**
     * 获取用户头像地址
     */
    public String getUserAvatarUrl(String userId) {
        // Returns "" for a blank ID, no stored map, an unknown user or unreadable JSON, so callers
        // only need to check for empty.
        if (StringUtils.isBlank(userId)) {
            return "";
        }
        if (StringUtils.isBlank(allUserAvatarUrl)) {
            allUserAvatarUrl = getSharedPreferences().getString("allUserAvatarUrl", "");
        }
        if (StringUtils.isBlank(allUserAvatarUrl)) {
            return "";
        }
        try {
            JSONObject jsonObj = new JSONObject(allUserAvatarUrl);
            if (jsonObj.has(userId)) {
                return jsonObj.getString(userId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    // 保存草稿
    public void saveDraft(String string) {
        getSharedPreferences().edit().putString("feedDraft", string).apply();
    }

    // 获取草稿
    public String getDraft() {
        return getSharedPreferences().getString("feedDraft", "");
    }

    //更新提示显示时间
    public String getAppUpDataShowTime() {
        // Returns null when nothing has been stored.
        String AppUpData = getSharedPreferences().getString("AppUpDataShowTime", null);
        LogUtils.I(TAG, "getAppUpDataShowTime, AppUpDataShowTime=" + AppUpData);
        return AppUpData;
    }

    public void setAppUpDataShowTime(String AppUpData) {
        getSharedPreferences().edit().putString("AppUpDataShowTime", AppUpData).apply();
        LogUtils.I(TAG, "setAppUpDataShowTime, AppUpDataShowTime=" + AppUpData);
    }

    //广告跳转页面
    public String getJumpAdPagere() {
        String jumpAdPage = getSharedPreferences().getString("JumpAdPagere", "");
        LogUtils.I(TAG, "JumpAdPagere, JumpAdPagere=" + jumpAdPage);
        return jumpAdPage;
    }

    public void settJumpAdPagere(String jumpAdPage) {
        getSharedPreferences().edit().putString("JumpAdPagere", jumpAdPage).apply();
        LogUtils.I(TAG, "JumpAdPagere, JumpAdPagere=" + jumpAdPage);
    }

    //是否显示本地条约
    public void settShowUserArgment(boolean show) {
        getSharedPreferences().edit().putBoolean("UserArgment", show).apply();
        LogUtils.I(TAG, "settShowUserArgment, settShowUserArgment=" + show);
    }

    /**
     * 获得是否显示本地条约
     */
    public boolean getShowUserArgment() {
        // Defaults to false until settShowUserArgment has stored a value.
        boolean showUserArgment = getSharedPreferences().getBoolean("UserArgment", false);
        LogUtils.I(TAG, "getShowUserArgment, getShowUserArgment=" + showUserArgment);
        return showUserArgment;
    }

    /**
     * 根据ID得到课程分类名称
     */
    public String getCourseSubject(String courseID) {
        String mainActMapJson = getSharedPreferences().getString("CourseSubjectMap", "");
        if (TextUtils.isEmpty(mainActMapJson)) {
            return "";
        }
        HashMap<String, String> courseSubjectMap = new Gson().fromJson(mainActMapJson, new TypeToken<HashMap<String, String>>() {
        }.getType());
        //从Map集合中取出存进去的key对应的value值
        String key = courseID;
        if (courseSubjectMap.containsKey(key)) {
            return courseSubjectMap.get(key);
        } else {
            return "";
        }
    }

    /**
     * 根据ID保存课程分类名称
     */
    public void setCourSubject(String courseID, String courseSubject) {
        HashMap<String, String> courseSubjectMap = new HashMap<>();
        String mainActMapJson = getSharedPreferences().getString("CourseSubjectMap", "");
        if (!TextUtils.isEmpty(mainActMapJson)) {
            courseSubjectMap = new Gson().fromJson(mainActMapJson, new TypeToken<HashMap<String, String>>() {
            }.getType());
        }
        courseSubjectMap.put(courseID, courseSubject);
        getSharedPreferences().edit().putString("CourseSubjectMap", new Gson().toJson(courseSubjectMap)).apply();
    }

    /**
     * 获取默认底部导航栏
     */
    public List<IndexNavListInfoBean> getNavBarList() {
        List<IndexNavListInfoBean> navBarLists = new ArrayList<>();
        if (navBarLists.isEmpty()) {
            /* 底部具体导航栏目 */
            IndexNavListInfoBean bean1 = new IndexNavListInfoBean(R.mipmap.main_home_1,
                    MyApplication.getInstance().getApplicationContext().getString(R.string.main_index), 0, "home", "", "");
            IndexNavListInfoBean bean2 = new IndexNavListInfoBean(R.mipmap.main_know_1,
                    MyApplication.getInstance().getApplicationContext().getString(R.string.main_know), 0, "know", "", "");
            IndexNavListInfoBean bean3 = new IndexNavListInfoBean(R.mipmap.main_feed_1,
                    MyApplication.getInstance().getApplicationContext().getString(R.string.main_community), 0, "feed", "", "");
            IndexNavListInfoBean bean4 = new IndexNavListInfoBean(R.mipmap.main_isbuy_1,
                    MyApplication.getInstance().getApplicationContext().getString(R.string.main_iscourse), 0, "isbuy", "", "");
            IndexNavListInfoBean bean5 = new IndexNavListInfoBean(R.mipmap.main_usercenter_1,
                    MyApplication.getInstance().getApplicationContext().getString(R.string.main_user_center), 0, "me", "", "");
            navBarLists.add(bean1);
            navBarLists.add(bean2);
            navBarLists.add(bean3);
            navBarLists.add(bean4);
            navBarLists.add(bean5);
        }
        return navBarLists;
    }

    /**
     * 获取新的Tab 获取新的Navbar
     */
    public List<IndexNavListInfoBean> getNavBarListNew(Context mContext) {
        if (mContext == null) {
            return null;
        }
        List<IndexNavListInfoBean> navBarLists = new ArrayList<>();
        MainTabIconsUtils iconsManager = new MainTabIconsUtils(mContext);
        if (iconsManager.hasTabs() && iconsManager.getNavNewList() != null && !iconsManager.getNavNewList().isEmpty()) {
            for (int i = 0; i < iconsManager.getNavNewList().size(); i++) {
                MainTabListRespBean.DataBean dataBean = iconsManager.getNavNewList().get(i);
                if (dataBean == null) {
                    return null;
                }
                /* 底部具体导航栏目 */
                IndexNavListInfoBean bean1 = null;
                // Only the types "course", "information", "purchased" and "my" produce a tab; any
                // other type is skipped, so the result can be shorter than the source list.
                if (TextUtils.equals("course", dataBean.getType())) {//首页部分
                    bean1 = new IndexNavListInfoBean(R.drawable.main_home_1,
                            MyApplication.getInstance().getApplicationContext().getString(R.string.main_index), 0, "home", dataBean.getIconPath(), "", dataBean.getSelectedIconPath());
                } else if (TextUtils.equals("information", dataBean.getType())) {//商城
                    bean1 = new IndexNavListInfoBean(R.drawable.main_shop_1,
                            MyApplication.getInstance().getApplicationContext().getString(R.string.main_shop), 0, "shop", dataBean.getIconPath(), "https://h5.youzan.com/wscshop/home/exampleShop?alias=exampleShop&redirect_count=1&sf=wx_sm&is_share=1", dataBean.getSelectedIconPath());
                } else if (TextUtils.equals("purchased", dataBean.getType())) {//购买部分
                    bean1 = new IndexNavListInfoBean(R.drawable.main_isbuy_1,
                            MyApplication.getInstance().getApplicationContext().getString(2131755376), 0, "isbuy", dataBean.getIconPath(), "", dataBean.getSelectedIconPath());
                } else if (TextUtils.equals("my", dataBean.getType())) {//我的
                    bean1 = new IndexNavListInfoBean(R.drawable.main_usercenter_1,
                            MyApplication.getInstance().getApplicationContext().getString(R.string.main_user_center), 0, "me", dataBean.getIconPath(), "", dataBean.getSelectedIconPath());
                }
                if (bean1 != null) {
                    navBarLists.add(bean1);
                }
            }
            LogUtils.D(TAG, "getNavBarListNew===" + navBarLists);
            return navBarLists;
        }
        return null;
    }

    /**
     * 设置Tab信息
     */
    public void setMainActivityNavs(List<IndexNavListInfoBean> navBars) {
        // Serialises the tabs as a JSON array under "navbars", replacing any earlier list.
        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.create();
        String navBarStr = gson.toJson(navBars);
        LogUtils.D(TAG, "setMainActivityNavs,navBarStr=" + navBarStr);
        getSharedPreferences().edit().putString("navbars", navBarStr).apply();
    }

    /**
     * 是否绑定极光
     */
    public void setBindJiGuang() {
        // Only ever writes true; the flag defaults to false until this is called.
        getSharedPreferences().edit().putBoolean("bind_jiguang", true).apply();
    }

    public boolean isBindJiGuang() {
        return getSharedPreferences().getBoolean("bind_jiguang", false);
    }

    /**
     * TIM是否第一次进入
     */
    public void setTIMFirst() {
        // Stores false once the first entry has happened; isTIMFirst returns true until then.
        getSharedPreferences().edit().putBoolean("tim_enter", false).apply();
    }

    public boolean isTIMFirst() {
        return getSharedPreferences().getBoolean("tim_enter", true);
    }

    public void setGiveCourseID(String id) {
        // commit writes to disk synchronously, unlike the apply calls elsewhere, so the value is
        // persisted before this method returns.
        getSharedPreferences().edit().putString("giveFriendsCourseID", id).commit();
    }

    public String getGiveCourseID() {
        return getSharedPreferences().getString("giveFriendsCourseID", "");
    }

    public void setGiveVIPCardID(String id) {
        getSharedPreferences().edit().putString("giveFriendsVIPCardID", id).commit();
    }

    public String getGiveVIPCardID() {
        return getSharedPreferences().getString("giveFriendsVIPCardID", "");
    }

    /**
     * 设置闪屏广告
     * */
    public void setTodayAdShow() {
        String nowTime = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        getSharedPreferences().edit().putString("splash_ad_show", nowTime).apply();
    }

    /**
     * Compares local dates as "yyyy/MM/dd" strings; a value stored at 23:59 yields false one
     * minute later, once the date string changes.
     */
    public boolean isTodayAdShow() {
        String frontTime = getSharedPreferences().getString("splash_ad_show", "");
        String nowTime = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        if (nowTime.equals(frontTime)) {
            return true;
        }
        return false;
    }

    /**
     * vip
     */
    public boolean isVip() {

        // Only a stored value of exactly 1 counts as VIP; setUserInfo(null) stores 0.
        return AsShardPreUtils.getInstant().getIntPreferenceByParamName("is_vip") == 1;
    }

    public void setStartStatus(boolean status) {
        getSharedPreferences().edit().putBoolean("startStatus", status).apply();
    }

    public Boolean getStartStatus() {
        // Defaults to true until setStartStatus stores a value.
        return getSharedPreferences().getBoolean("startStatus", true);
    }


    /**
     * 设置新用户状态
     */
    public void setAppNewUserStatus(String status) {
        boolean newUserStatus = false; // 0：不是 1：是新用户
        if ("1".equals(status)) {
            newUserStatus = true;
        }
        getSharedPreferences().edit().putBoolean("newUserStatus", newUserStatus).apply();
    }

    /**
     * 获取是否新用户
     */
    public boolean getAppNewUserStatus() {
        // Defaults to true, so a device that has never had a user stored reports a new user.
        return getSharedPreferences().getBoolean("newUserStatus", true);
    }

    /**
     * 自定义标签
     */
    public String getCustomTag() {
        String customTag = getSharedPreferences().getString("custom_tag", "");
        return customTag;
    }

    public void setCustomTag(String customTag) {
        getSharedPreferences().edit().putString("custom_tag", customTag).apply();
    }

    /**
     * 保存activity ID集合
     * */
    public void setActivitylistBeans(Set<String> ids){
        // Stores the given set under "activitylistBeans", replacing the previous set.
        getSharedPreferences().edit().putStringSet("activitylistBeans", ids).apply();
    }
}
