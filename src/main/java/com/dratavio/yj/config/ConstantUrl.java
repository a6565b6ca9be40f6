/*
 * Central table of server addresses for the Android client. One version selector picks a host for
 * each service family through nested ternaries: the main API, the H5 pages opened with a token,
 * the m-site pages, and the contribution upload and console services. Most endpoint strings join a
 * family host with a fixed path, so every address moves to the new host when the selector changes.
 * Some addresses end in "?", "?token=" or "id=", and the caller must append the query value. The
 * others are complete as they stand. No requests are made here; the class only supplies strings.
 */
package com.dratavio.yj.config;

import android.text.TextUtils;

/**
 * All members are public static final, so the class is only a holder of values. Hosts are chosen
 * when the class initializes. Each field that joins BASE_URL, BASE_INTEGRAL_BASE_URL or
 * CONTRIBUTE_BASEURL is declared after that base, so it reads the already chosen host rather than
 * an uninitialized one.
 */
public class ConstantUrl {

    //正式版
    public static final String Type_Release = "release";
    //测试版
    public static final String Type_Dev = "dev";
    //内测版
    public static final String Type_Debug = "debug";

    /**
     * This one value drives every host ternary in the class. For example, setting it to Type_Dev
     * switches BASE_URL, BASE_INTEGRAL_BASE_URL, BASE_H5_URL, CONTRIBUTE_BASEURL and
     * CONTRIBUTE_WEV_URL to their test hosts together. It is built only from string literals, so
     * it is a compile-time constant, and other classes that read it get the value copied in when
     * they compile. They must be recompiled after a change.
     */
    public static final String versionType = Type_Release;
    /**
     * A boolean literal in a static final field is a compile-time constant. Any branch elsewhere
     * that tests it may be folded when that code compiles, so changing this flag only takes effect
     * in classes that are rebuilt.
     */
    public static final boolean isRelease_umeng = true;//统计崩溃日志版本

    /**
     * Like the flag above, this is a compile-time constant. Code that tests it to decide whether
     * request results are shown picks up a new value only when that code is recompiled.
     */
    public static final boolean PRINT_REQUEST_RESULT = true; //显示请求的结果

    /**
     * Type_Release gives the https production host and Type_Dev gives the test host. Any other
     * value, including Type_Debug or an unexpected string, falls through to the debug host.
     * Because TextUtils.equals is a method call, the result is not a compile-time constant. It is
     * computed once, when the class first initializes, and not on each use.
     */
    public static final String BASE_URL = TextUtils.equals(Type_Release, versionType) ? "https://api.example" :
            (TextUtils.equals(Type_Dev, versionType) ? "http://api-test.example" : "http://api-debug.example");

    //公众号地址
    public static final String BASE_INTEGRAL_BASE_URL = TextUtils.equals(Type_Release, versionType) ? "https://wx.example" :
            (TextUtils.equals(Type_Dev, versionType) ? "http://wx-test.example" : "http://h5-debug.example");

    //m站地址
    public static final String BASE_H5_URL = TextUtils.equals(Type_Release, versionType) ? "https://wx.example" :
            (TextUtils.equals(Type_Dev, versionType) ? "https://wx-test.example" : "https://h5-debug.example");

    //阿里云OSS图片的地址
    public static final String BASE_PIC_URL = "";
    public static final String UPLOAD_VIDEO_URL = "";
    //视频封面截取属性
    public static final String OSS_VIDEO_SNAP_SHOT_SUFFIX = "?x-oss-process=video/snapshot,t_1000,ar_auto,m_fast";
    //全局信息流分享地址
    public static final String BASE_FEED_URL = BASE_INTEGRAL_BASE_URL + "/medicalDetail.html?id=";
    public static final String POST_START_VERSION_URL = BASE_URL + "/start/version";//版本更新
    public static final String POST_START_AD_URL = BASE_URL + "/start/ad";//获取开屏广告
    public static final String POST_MESSAGE_COUNT_URL = BASE_URL + "/my/message-count";//个人消息统计
    /**
     * Paths under /course cover course browsing and course actions. The same prefix also carries
     * the coupon, gifting and gift-record endpoints further down, so the prefix alone does not
     * tell you the feature area.
     */
    public static final String POST_FLOATING_MEDIA_LIST_URL = BASE_URL + "/course/section-list";//悬浮播放列表
    /**
     * The /pay group separates card purchase, card gifting and course gifting into distinct paths.
     * The score and balance payment goes through one shared path, /pay/score, rather than one path
     * per method.
     */
    public static final String POST_COURSE_BUY_URL = BASE_URL + "/pay/android-buy";//购买课程&&知识小贴士
    public static final String POST_PAY_BALANCE_SCORE_URL = BASE_URL + "/pay/score";//学分&&余额统一支付
    public static final String POST_CARD_BUY_URL = BASE_URL + "/pay/android-card";//专题卡购买
    public static final String POST_CARD_GIVE_URL = BASE_URL + "/pay/android-give-card";//赠送专题卡
    public static final String POST_COURSE_GIVE_URL = BASE_URL + "/pay/android-give";//赠送课程和知识小贴士
    public static final String POST_COUPON_LIST_URL = BASE_URL + "/course/coupon-list";//获取课程&&知识小贴士优惠券
    public static final String POST_CARD_COUPON_LIST_URL = BASE_URL + "/pay/card-coupon";//获取卡片优惠券
    public static final String POST_GET_COUPON_OBTAIN_URL = BASE_URL + "/course/get-coupon";//领取优惠券
    public static final String POST_DELETE_COUPON_URL = BASE_URL + "/my/del-coupon";//删除我的优惠券
    public static final String POST_DELETE_COMMENT_URL = BASE_URL + "/my/del-comment";//删除我的评论
    public static final String POST_DELETE_CHILD_COMMENT_URL = BASE_URL + "/my/del-section-comment";//删除我的小节评论
    public static final String POST_DELETE_MESSAGE_URL = BASE_URL + "/my/del-msg";//删除我的消息
    /**
     * Redeem-code actions use the /cdkey prefix, for both redeeming and the record list further
     * down. The mailing-information checks tied to a redeemed code use /my paths instead.
     */
    public static final String POST_GET_CDKEY_URL = BASE_URL + "/cdkey/get";//兑换码兑换
    /**
     * WeChat appears under several paths. Login uses /login/wechat, binding from a logged-in
     * account uses /my/bind-wechat, and the bind-phone step after a WeChat login uses
     * /login/wechat-phone. These are separate endpoints, not aliases of one another.
     */
    public static final String POST_LOGIN_WECHAT_URL = BASE_URL + "/login/wechat";//微信登录
    public static final String POST_BIND_WECHAT_URL = BASE_URL + "/my/bind-wechat";//绑定微信号
    public static final String POST_LOGIN_VCODE_URL = BASE_URL + "/login/sms";//登录接口（验证码）
    public static final String POST_LOGIN_PWD_URL = BASE_URL + "/login/password";//登录接口（密码）

    /**
     * The trailing "?" means callers must append the query parameters directly after this string.
     * Adding another "?" or a leading "&" would produce a malformed query.
     */
    public static final String GET_ACCESSTOKEN_URL = BASE_URL + "/messaging/token?";

    /**
     * Both token-related endpoints sit under /login. reset-token and authorization are distinct
     * paths, so a caller switching from one to the other changes which server route handles the
     * refresh.
     */
    public static final String POST_RESETTOKEN_URL = BASE_URL + "/login/reset-token";
    public static final String POST_RESETTOKEN_NEW_URL = BASE_URL + "/login/authorization";
    /**
     * From here on, many constants carry no inline note. The path after BASE_URL is the only
     * description the code gives of each request.
     */
    public static final String POST_INDEX_COURSR_URL = BASE_URL + "/course/index";
    public static final String POST_INFOMATION_CATEGORY_URL = BASE_URL + "/information/category";
    public static final String POST_HOT_WORDS_URL = BASE_URL + "/course/hot-words";
    public static final String POST_COURSR_LIST_URL = BASE_URL + "/course/list";
    public static final String POST_COURSR_SUBJECT_DETAIL_LIST_URL = BASE_URL + "/course/subject-detail";
    public static final String POST_COURSR_SEARCH_URL = BASE_URL + "/course/search";
    public static final String POST_COURSE_DETAIL_LIST_URL = BASE_URL + "/course/detail";
    public static final String POST_SECTION_COURSE_RECORD_URL = BASE_URL + "/course/play";
    /**
     * The mixed-case name is referenced as written elsewhere. Renaming it means updating every
     * caller, because the field is public and has no alias.
     */
    public static final String POST_infomation_DETAIL_URL = BASE_URL + "/information/detail";
    public static final String POST_COURSE_DETAIL_OPERATION_COLLECTION_URL = BASE_URL + "/course/collect";
    public static final String POST_INFOMATION_DETAIL_OPERATION_COLLECTION_URL = BASE_URL + "/information/collect";
    public static final String POST_COURSE_COMMENT_LIKE_OPERATION_URL = BASE_URL + "/course/like";
    public static final String POST_CHILD_COURSE_COMMENT_LIKE_OPERATION_URL = BASE_URL + "/course/section-like";
    public static final String POST_INFOMATION_LIKE_OPERATION_URL = BASE_URL + "/information/like";
    public static final String POST_COURSE_DETAIL_COMMENT_LIST_URL = BASE_URL + "/course/comment-list";
    public static final String POST_CHILD_COURSE_DETAIL_COMMENT_LIST_URL = BASE_URL + "/course/section-comment-list";
    public static final String POST_COURSE_COLUMN_LIST_URL = BASE_URL + "/course/column-list";
    public static final String POST_MY_RECHARGE_LOG_LIST_URL = BASE_URL + "/my/recharge-log";
    public static final String POST_MY_COUPON_LIST_URL = BASE_URL + "/my/coupon";
    public static final String POST_MY_SUBJECT_CARD_LIST_URL = BASE_URL + "/my/subject";
    /**
     * Course section detail uses /course/section, while the knowledge-tip section detail on the
     * next line uses /know/section. The two section types are fetched from different routes.
     */
    public static final String POST_COURSE_DETAIL_CHILD_COURSE_DETAIL_URL = BASE_URL + "/course/section";
    public static final String POST_KNOW_SECTION_DETAIL_URL = BASE_URL + "/know/section";
    public static final String POST_INFORMATION_LIST_URL = BASE_URL + "/information/list";
    public static final String POST_USER_INFO_URL = BASE_URL + "/my/info";//获取用户信息
    public static final String POST_MY_MESSAGE_URL = BASE_URL + "/my/message";//获取消息列表
    public static final String POST_MY_MESSAGE_DETAIL_URL = BASE_URL + "/my/message-detail";//消息详情
    public static final String POST_MY_COMMENT_URL = BASE_URL + "/my/comment";//获取课程评论列表
    public static final String POST_MY_SECTION_COMMENT_URL = BASE_URL + "/my/section-comment";//获取小节评论列表
    /**
     * The redeem record list uses /cdkey/log, while submitting or checking mailing information
     * uses /my/sub-from and /my/is-from. Redeem-related calls therefore span two prefixes.
     */
    public static final String POST_MY_REDEEM_RECORD_URL = BASE_URL + "/cdkey/log";//获取兑换码记录
    public static final String POST_MY_REDEEM_SUBMITINFO_URL = BASE_URL + "/my/sub-from";//兑换码提交邮寄信息
    public static final String POST_MY_REDEEM_ISFORM_URL = BASE_URL + "/my/is-from";//兑换码是否需要填写邮寄信息
    public static final String POST_MY_REDEEM_PARAMS_URL = BASE_URL + "/cdkey/parameter";//获取兑换码兑换参数
    /**
     * The inline note here is a method name rather than a description. The endpoint itself is the
     * /my/collect path on the main API host.
     */
    public static final String POST_MY_COLLECT_URL = BASE_URL + "/my/collect";//getMyCollectList
    public static final String POST_MY_GIVE_RECORD_URL = BASE_URL + "/my/give";//赠送课程列表
    public static final String POST_MYVIPCARD_GIVE_RECORD_URL = BASE_URL + "/my/subject-give";//赠送专题卡列表
    /**
     * Gift cancel and gift-success lists live under /course even though the gift records on the
     * lines above use /my. Course gifts and topic-card gifts each get a separate success path and
     * a separate cancel path.
     */
    public static final String POST_MY_GIVE_SEND_CANCEL_URL = BASE_URL + "/course/send-cancel";//撤销赠送
    public static final String POST_MY_GIVE_RECORD_SUCCESS_URL = BASE_URL + "/course/send-success";//领取赠送列表
    public static final String POST_MY_VIPCARD_RECORD_SUCCESS_URL = BASE_URL + "/course/send-subject-success";//领取赠送列表(专题卡)
    public static final String POST_MY_GIVE_VIPCARD_RECORD_CANCAL_URL = BASE_URL + "/course/send-subject-cancel";//取消赠送(专题卡）
    public static final String POST_MY_HISTORY_URL = BASE_URL + "/my/history";//浏览的历史列表
    public static final String POST_MY_PAID_URL = BASE_URL + "/my/paid";//已购买的列表
    public static final String POST_CREATE_FEEDBACK_URL = BASE_URL + "/my/create-suggest";//提交反馈
    public static final String POST_CREATE_COURSE_COMMENT_URL = BASE_URL + "/course/create-course-comment";//课程评论
    public static final String POST_CREATE_CHILDCOURSE_COMMENT_URL = BASE_URL + "/course/create-section-comment";//小节评论

    public static final String POST_FEEDBACK_LIST_URL = BASE_URL + "/my/suggest";//反馈列表
    public static final String POST_SET_PWD_URL = BASE_URL + "/my/set-pwd";//设置密码 / 修改密码
    public static final String POST_UPDATE_PHONE_URL = BASE_URL + "/my/update-phone";//修改手机号
    public static final String POST_USER_INFO_UPDATE_URL = BASE_URL + "/my/save";//修改基本信息

    /**
     * Unlike the /login/wechat route above, this path uses the /app/user prefix. It ends in "?",
     * so the caller appends its query string directly.
     */
    public static final String POST_WX_USER_LOGIN_URL = BASE_URL + "/app/user/codelogin?";    //微信登录接口
    public static final String POST_WX_USER_BIND_PHONE_LOGIN_URL = BASE_URL + "/login/wechat-phone";    //微信后绑定手机号登录接口

    /**
     * Verification SMS, password reset and the paths below all share the /login or /question
     * prefixes. The questionnaire flow is list, then submit, then result, each a separate path.
     */
    public static final String POST_SEND_MOBILEVERIFY_URL = BASE_URL + "/login/send-msg";//发送手机验证码
    public static final String POST_UPDATE_PASSWORD_URL = BASE_URL + "/login/update-password";//重置密码
    public static final String POST_QUESTION_LIST_URL = BASE_URL + "/question/list";//问题调查
    public static final String POST_SUB_QUESTION_URL = BASE_URL + "/question/sub";//提交问卷调查
    public static final String POST_SUB_QUESTION_RESULT_URL = BASE_URL + "/question/result";//提交问卷调查得到的结果
    //绑定手机微信登录
    public static final String POST_BIND_MOBILE_URL = BASE_URL + "/app/user/bind/bindmobile?";
    //上传图片
    public static final String UPLOAD_IMAGE_URL = BASE_URL + "/my/image-upload";
    /**
     * The /question prefix also serves certificates, exam tabs, exam lists, exam detail and
     * wrong-answer lists. Each tab endpoint is paired with a list endpoint, for example my-exam
     * with exam-list and my-error with error-list.
     */
    public static final String POST_GETMYCERTIFICATELIST = BASE_URL + "/question/my-poster";//获取用户证书奖状
    public static final String POST_GETMYEXAMTABLIST = BASE_URL + "/question/my-exam";//获取考试TAB
    public static final String POST_GETMYEXAMLIST = BASE_URL + "/question/exam-list";//获取考试列表
    public static final String POST_GETMYEXAMDETAIL_URL = BASE_URL + "/question/exam-detail";//获取考试答卷
    public static final String POST_GETMYERRORQUESTIONLIST = BASE_URL + "/question/error-list";//获取考错题列表
    public static final String POST_GETMYERRORQUESTION_TABLIST = BASE_URL + "/question/my-error";//获取考错题TAB
    /**
     * This posts gift-claim details through the /sign prefix, not /address. The address CRUD paths
     * that follow are separate, and default selection has its own /address/default path.
     */
    public static final String POST_GIFTS_SUBMITADDRESS = BASE_URL + "/sign/get";//提交领取信息
    public static final String POST_ADDRESSMANAGER_GETADDRESSLIST = BASE_URL + "/address/list";//获取邮寄地址列表
    public static final String POST_ADDRESSMANAGER_NEWADDADDRESS = BASE_URL + "/address/add";//添加邮寄地址
    public static final String POST_ADDRESSMANAGER_EDITADDRESS = BASE_URL + "/address/update";//修改邮寄地址
    public static final String POST_ADDRESSMANAGER_GETADDRESSINFO = BASE_URL + "/address/default";//设置默认地址
    public static final String POST_ADDRESSMANAGER_DELETEADDRESS = BASE_URL + "/address/del";//删除地址
    /**
     * The check-in group splits into the check-in action, the log, index data and integral claim,
     * each a separate path under /sign.
     */
    public static final String POST_CHECKIN_CHENKIN = BASE_URL + "/sign/sign";//签到
    public static final String POST_CHECKIN_LOGS = BASE_URL + "/sign/log";//签到记录
    public static final String POST_CHECKIN_INDEXDATA = BASE_URL + "/sign/index";//签到首页
    public static final String POST_CHECKIN_INTEGRALGIFT = BASE_URL + "/sign/get-integral";//领取签到积分
    /**
     * Member listening for courses and listening for knowledge tips use different prefixes,
     * /course and /know. The caller must choose by content type.
     */
    public static final String POST_COURSE_MEMBER_LISTEN = BASE_URL + "/course/member-listen";
    public static final String POST_KNOW_LISTEN = BASE_URL + "/know/listen";
    public static final String POST_COURSE_SECTION_COLLECT_URL = BASE_URL + "/course/section-collect";//收藏小节
    //贡献端服务
    public static final String CONTRIBUTE_BASEURL = TextUtils.equals(Type_Release, versionType) ? "https://upload-api.example" :
            (TextUtils.equals(Type_Dev, versionType) ? "http://upload-api-test.example" : "http://upload-api-debug.example");
    //上传文件
    public static final String CONTRIBUTE_UPLOAD_FILE_URL = CONTRIBUTE_BASEURL + "/contribute/upload";
    //上传视频
    public static final String CONTRIBUTE_UPLOAD_VIDEO_URL = CONTRIBUTE_BASEURL + "/contribute/upload-video";
    //贡献端web地址
    public static final String CONTRIBUTE_WEV_URL = TextUtils.equals(Type_Release, versionType) ? "https://console.example" :
            (TextUtils.equals(Type_Dev, versionType) ? "http://console-test.example" : "http://console-debug.example");
    //获取二级首页banner /course/home-icon2
    public static final String POST_HOME_ICON_URL = BASE_URL + "/course/home-icon2";
    /**
     * The invitation index is a main API request. The invitation details on the next line are an
     * H5 page on BASE_INTEGRAL_BASE_URL instead.
     */
    public static final String POST_INVITEFRIENDS_URL = BASE_URL + "/invitation/index";
    public static final String POST_INVITEFRIENDS_DETIALS_URL = BASE_INTEGRAL_BASE_URL + "/invitationDtails.html?token=";
    public static final String POST_REDEEMPOINT_URL = BASE_URL + "/integral/exchange";
    /**
     * The H5 page takes the token as its query. The integral detail page on the next line has no
     * query suffix, so any parameters added to it must start with "?".
     */
    public static final String POST_MY_INTEGRAL_URL = BASE_INTEGRAL_BASE_URL + "/myIntegral.html?token=";
    public static final String POST_MY_INTEGRALDETAILS_URL = BASE_INTEGRAL_BASE_URL + "/integralDetail.html";
    /**
     * Exchange data and task completion are main API requests. They share the /integral prefix
     * with /integral/exchange but use different paths.
     */
    public static final String POST_MY_INTEGRAL_EXCHANGE_URL = BASE_URL + "/integral/exchange-data";
    public static final String POST_MY_INTEGRAL_TASK_URL = BASE_URL + "/integral/do-task";
    //组群首页获取所有的活动列表
    public static final String POST_TEAM_ALLACITVITYLIST__URL = BASE_URL + "/team/list";
    //组群首页获取我参与的活动列表
    public static final String POST_TEAM_MYTEEAMLIST_URL = BASE_URL + "/team/index";
    //创建组群
    public static final String POST_TEAM_CREATETEAM_URL = BASE_URL + "/team/create";
    //组群详情
    public static final String POST_TEAM_DETAILS_URL = BASE_URL + "/team/details";
    //创建组群  h5页面,webview
    public static final String POST_TEAM_CREATETEAM_H5_URL = BASE_INTEGRAL_BASE_URL + "/teamFormation.html?token=";
    //加入组群  h5 页面
    public static final String POST_TEAM_JOINTEAM_H5_URL = BASE_INTEGRAL_BASE_URL + "/teamIn.html?token=";
    /**
     * An H5 page on BASE_INTEGRAL_BASE_URL that expects a token appended. The learning-time data
     * itself comes from the main API paths under /lean-time that follow.
     */
    public static final String POST_LEARNTIME_URL = BASE_INTEGRAL_BASE_URL + "/mySdudyTime.html?token=";
    //查询我学习的课程列表
    public static final String POST_LEARMTIME_MYCOURSE_LIST_URL = BASE_URL + "/lean-time/course-details";
    /**
     * This is a sibling of the course-details path above, and both sit under /lean-time. One
     * returns the course list and this one returns the time list.
     */
    public static final String POST_LEARMTIME_MYCOURSE_TIMELIST_URL = BASE_URL + "/lean-time/list";
    //得到看过的课程列表
    public static final String POST_MY_LOOKHISTORY_URL = BASE_URL + "/my/history-list";
    //得到docter职业信息
    public static final String POST_MEMBER_JOB_URL = BASE_URL + "/member/jobs";
    //得到科室信息
    public static final String POST_MEMBER_DEPARTMENT_URL = BASE_URL + "/member/department";
    //得到兴趣首页信息
    public static final String POST_INTEREST_INDEX_URL = BASE_URL + "/interest/index";
    //保存docter兴趣信息
    public static final String POST_INTEREST_SAVE_URL = BASE_URL + "/interest/save";
    //保存doctor职业和科室信息
    public static final String POST_MEMBER_SAVE_JOB_AND_DEPARTMENT_URL = BASE_URL + "/member/save-job-and-department";
    //广告
    public static final String POST_ADV_URL = BASE_URL + "/adv";
    //开通会员页面信息
    public static final String POST_VIP_URL = BASE_URL + "/vip";
    //开通会员订单
    public static final String POST_VIP_PREPAY_URL = BASE_URL + "/vip/prepay";
    //开通会员支付宝支付
    public static final String POST_VIP_ALIPAY_PREPAY_URL = BASE_URL + "/vip/alipay-prepay";
    //课程专题用户协议
    public static final String POST_COURSE_AGREEMENT_URL = BASE_URL + "/course/agreement";
    //搜索关键词
    public static final String POST_START_SEARCH_KEY_URL = BASE_URL + "/start/search-key";
    //获取兑吧自动登陆url
    public static final String POST_DUIBA_LOGIN__URL = BASE_URL + "/duiba/login-url";
    //绑定专题卡
    public static final String POST_SUBJECT_VERIFY_URL = BASE_URL + "/subject/verify";
    //得到积分明细
    public static final String POST_CREDIT_LIST_URL = BASE_URL + "/my/credit-list";
    //站内通知
    public static final String POST_INNER_LIST_URL = BASE_URL + "/my/inner-list";
    //一键登录
    public static final String POST_LOGIN_ONE_KEY_URL = BASE_URL + "/login/onekey";
    //二级首页信息流样式
    public static final String POST_HOME_SCROLL_STYLE_URL = BASE_URL + "/information/style";

    //信息流列表
    public static final String POST_FEED_LIST_URL = BASE_URL + "/note/list";
    //信息流点赞
    public static final String POST_FEED_LIKE_URL = BASE_URL + "/note/like";
    //信息流banner
    public static final String POST_FEED_BANNER_URL = BASE_URL + "/note/banner";
    //信息流投票详情
    public static final String POST_FEED_VOTE_DETAIL_URL = BASE_URL + "/note/vote-detail";
    //投票信息流
    public static final String POST_VOTE_FEED_URL = BASE_URL + "/note/vote";
    //转发信息流评论
    public static final String POST_FEED_REPSOT_COMMENT_URL = BASE_URL + "/note/comment";
    //信息流转发
    public static final String POST_FEED_REPSOT_URL = BASE_URL + "/note/tran";
    //信息流收藏
    public static final String POST_FEED_COLLECT_URL = BASE_URL + "/note/collect";
    //信息流发布
    public static final String POST_FEED_POST_URL = BASE_URL + "/note/create";
    //信息流编辑
    public static final String POST_FEED_EDIT_URL = BASE_URL + "/note/update";
    //信息流上传图片
    public static final String POST_FEED_UPLOAD_PIC_URL = BASE_URL + "/upload/save-image-by-base64";
    //信息流热门话题
    public static final String POST_FEED_TOPIC_URL = BASE_URL + "/note/topic-list";
    //信息流举报
    public static final String POST_FEED_REPORT_URL = BASE_URL + "/note/report";
    //信息流详情
    public static final String POST_FEED_DETAIL_URL = BASE_URL + "/note/detail";
    //信息流评论列表
    public static final String POST_FEED_COMMENT_LISTL_URL = BASE_URL + "/note/comment-list";
    //我的信息流列表
    public static final String POST_FEED_MY_LIST_URL = BASE_URL + "/my/note-list";
    //我的信息流收藏列表
    public static final String POST_FEED_MY_COLLECT_URL = BASE_URL + "/my/note-collect";
    //我的信息流评论列表
    public static final String POST_FEED_MY_COMMENT_LIST_URL = BASE_URL + "/my/comment-list";
    //删除信息流
    public static final String POST_FEED_DELETE_FEED_URL = BASE_URL + "/note/delete";
    //信息流回复
    public static final String POST_FEED_REPLY_URL = BASE_URL + "/note/reply";
    //信息流删除评论
    public static final String POST_FEED_DELETE_COMMENT_URL = BASE_URL + "/note/delete-comment";
    //知识小贴士分类
    public static final String POST_KNOW_CATEGORY_URL = BASE_URL + "/know/category";
    //知识小贴士列表
    public static final String POST_KNOW_LIST_URL = BASE_URL + "/know/list";
    //专题卡解析
    public static final String POST_SUBJECT_SPECIAL_ANALYSE = BASE_URL + "/subject/section-play";

    //查询案例分类列表
    public static final String POST_CASE_CATEGORY_URL = BASE_URL + "/case/category";
    //查询案例列表
    public static final String POST_CASE_LIST_URL = BASE_URL + "/case/list";

    //获取tim用户签名
    public static final String POST_TIM_GET_USER_SIGN = BASE_URL + "/chat/get-user-sig";
    /**
     * This resolves to the same address as POST_USER_FOLLOW_LIST, "/chat/concern-list" on
     * BASE_URL. Requests through either name reach one endpoint.
     */
    public static final String POST_TIM_GUEST_LIST = BASE_URL + "/chat/concern-list";
    //可接单标签列表
    public static final String POST_TIM_TAG_LIST = BASE_URL + "/chat/tag";
    //关注人列表
    public static final String POST_USER_FOLLOW_LIST = BASE_URL + "/chat/concern-list";
    //粉丝列表
    public static final String POST_USER_FANS_LIST = BASE_URL + "/chat/fans-list";
    //关注用户接口
    public static final String POST_USER_FOLLOW = BASE_URL + "/chat/concern";
    //用户资料页(个人主页)
    public static final String POST_USER_PROFILE = BASE_URL + "/chat/card";
    //拉黑用户
    public static final String POST_USER_BLOCK = BASE_URL + "/chat/block";
    //房间列表
    public static final String POST_TIM_ROOM_LIST = BASE_URL + "/chat/room-list";
    //房间id
    public static final String POST_TIM_ROOM_ID = BASE_URL + "/chat/get-room-id";
    //获取新建房间权限
    public static final String POST_TIM_ADD_ROOM = BASE_URL + "/chat/room-add";
    //增加绑定user标签关系
    public static final String POST_TIM_BIND_TAG = BASE_URL + "/chat/bind";
    //新建标签
    public static final String POST_TIM_NEW_TAG = BASE_URL + "/chat/tag-add";
    //群聊邀请提示
    public static final String POST_TIM_NEW_INVITE = BASE_URL + "/chat/invite-tips";
    //对自己直播房间的状态进行修改
    public static final String POST_TIM_UPDATE_ROOM_STATUS = BASE_URL + "/chat/room-status";
    //删除直播房间
    public static final String POST_TIM_DELETE_ROOM = BASE_URL + "/chat/room-delete";
    //我的直播间剩余次数
    public static final String POST_TIM_ROOM_REMAIN_TIME = BASE_URL + "/chat/room-time";
    //直播间邀请
    public static final String POST_TIM_ROOM_INVITE = BASE_URL + "/chat/room-invite";
    //直播间在线人数
    public static final String POST_TIM_ROOM_ONLINE = BASE_URL + "/chat/room-online";
    //直播间详情
    public static final String POST_TIM_ROOM_DETAIL = BASE_URL + "/chat/room-detail";
    //直播间历史对话
    public static final String POST_TIM_ROOM_HISTORY_LIST = BASE_URL + "/chat/history-list";
    //编辑直播间
    public static final String POST_TIM_ROOM_CHANGE = BASE_URL + "/chat/room-change";
    //房间准备创建
    public static final String POST_TIM_ROOM_ADD_CHECK = BASE_URL + "/chat/room-add-check";
    //拉黑用户列表
    public static final String POST_TIM_ROOM_BLACK_LIST = BASE_URL + "/chat/black-list";
    //极光参数绑定
    public static final String POST_TIM_JIGUANG_BIND = BASE_URL + "/chat/jg-bind";
    /**
     * This path checks the delay prompt, while room-delay on the next path turns the delay on. The
     * prompt check is a separate request from enabling the delay.
     */
    public static final String POST_TIM_ROOM_CHECK_DELAY = BASE_URL + "/chat/room-delay-prompt";
    //开启延时校验
    public static final String POST_TIM_ROOM_DELAY = BASE_URL + "/chat/room-delay";
    //进入房间时长
    public static final String POST_TIM_ROOM_ENTER_DURATION = BASE_URL + "/chat/room-duration";
    //直播间预约
    public static final String POST_TIM_APPOINT = BASE_URL + "/chat/room-appoint";
    //解散房间
    public static final String POST_TIM_DISMISS_ROOM = BASE_URL + "/chat/room-dismiss";
    //举报用户
    public static final String POST_USER_REPORT = BASE_URL + "/chat/report";
    //get登录用户在线状态
    public static final String POST_USER_STATUS = BASE_URL + "/chat/member-status";

    //考试
    public static final String POST_TEST_STATUS = BASE_URL + "/activity/status";
    /**
     * The /activity exam flow mirrors the /question questionnaire paths, with its own bind and
     * status steps added. Status, bind, question list, submit and result are each separate
     * requests under /activity.
     */
    public static final String POST_TEST_BIND = BASE_URL + "/activity/bind";
    public static final String POST_TEST_QUESTION_LIST_URL = BASE_URL + "/activity/question-list";
    public static final String POST_TEST_SUB_QUESTION_URL = BASE_URL + "/activity/submit";
    public static final String POST_TEST_SUB_QUESTION_RESULT_URL = BASE_URL + "/activity/result";

    //获取用户科室信息
    public static final String POST_USER_DEPARTMENT_LIST_URL = BASE_URL + "/my/department";

}
