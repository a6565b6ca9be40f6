/*
 * Builds and shows the app's dialogs: loading dialogs passed on to com.telvanex.util.DialogUtils,
 * confirm dialogs built by the private confirm helper, an update dialog, a bottom share sheet, and
 * two custom dialogs wrapped for convenience. confirm turns a list of button labels into
 * AppBaseConfirmDialog's button count and handlers, and sends the taps to a CommonDialogInterface.
 * Methods that return a dialog return it already shown, so the caller can dismiss it later.
 */
package com.dratavio.yj.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dratavio.yj.R;
import com.dratavio.yj.bean.CourseVerifyBean;
import com.dratavio.yj.dialog.OnBtnClickL;
import com.dratavio.yj.event.AppUpDataCallBack;
import com.dratavio.yj.event.CommonDialogInterface;
import com.dratavio.yj.event.OnItemViewClickListener;
import com.dratavio.yj.ui.activity.contribution.ContributeWebActivity;
import com.dratavio.yj.ui.activity.setting.UserAgreementActivity;
import com.dratavio.yj.ui.widget.dialog.CouponListDialog;
import com.dratavio.yj.ui.widget.dialog.HomePicDialog;
import com.dratavio.yj.util.request.RequestUtils;
import com.dratavio.yj.widget.AppBaseConfirmDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The app's dialogs. The loading dialog is the library's one (com.telvanex.util.DialogUtils), so
 * either class dismisses what the other shows.
 */
public final class DialogUtils {
    public static void showDialog(Activity activity) {
        com.telvanex.util.DialogUtils.showDialog(activity);
    }

    public static void showDialog(Activity activity, String msg) {
        com.telvanex.util.DialogUtils.showDialog(activity, msg);
    }

    public static void showDialog(Activity activity, String msg, boolean cancelable) {
        com.telvanex.util.DialogUtils.showDialog(activity, msg, cancelable);
    }

    public static void dismissDialog() {
        com.telvanex.util.DialogUtils.dismissDialog();
    }

    /**
     * Same loading dialog as showDialog, with the caller's text.
     */
    public static void showDialogUploadFile(Activity activity, String msg) {
        showDialog(activity, msg);
    }

    public static void showDialogUploadImage(Activity activity) {
        showDialog(activity, "图片上传中...");
    }

    public static void showDialogUploadVideo(Activity activity) {
        showDialog(activity, "视频上传中...");
    }

    public static void showAlertDialog(Activity activity, String title, String msg, CommonDialogInterface callback) {
        // Two buttons, cancel first and confirm second; each dismisses the dialog before calling
        // the callback.
        confirm(activity, title, msg, callback, "取消", "确定");
    }

    /**
     * The privacy agreement; it cannot be dismissed without a choice.
     */
    public static void showUserArgmentDialog(final Activity activity, CommonDialogInterface callback) {
        String link = "《用户协议与隐私政策》";
        SpannableString content = new SpannableString("感谢您的信任！使用前请仔细阅读" + link
                + "，了解我们如何收集、使用和保护您的个人信息。点击“同意”即表示您已阅读并同意全部条款；不同意时，部分功能将无法使用。");
        // The link's offset in the full text sets the span range, so the clickable part follows
        // the link if the text around it changes.
        int start = content.toString().indexOf(link);
        content.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the agreement page and does not dismiss the dialog.
                activity.startActivity(new Intent(activity, UserAgreementActivity.class));
            }
        }, start, start + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The first label maps to onBottonNoClick and the second to onBottonYesClick, following
        // confirm's button order.
        confirm(activity, "用户协议与隐私政策", content, callback, "不同意", "同意").setCanceled(false);
    }

    /**
     * A forced update has only the update button and cannot be closed.
     */
    public static Dialog showUpDataAppDialog(Activity activity, String version, String content, final boolean force,
                                             final AppUpDataCallBack callBack) {
        AppBaseConfirmDialog dialog = new AppBaseConfirmDialog(activity).title(version).content(content).setCanceled(!force);
        // The update handler leaves a forced dialog open after the tap and dismisses an optional
        // one first; it then passes the dialog to the callback.
        OnBtnClickL update = d -> {
            if (!force) {
                d.dismiss();
            }
            callBack.onBottonYesClick(d);
        };
        if (force) {
            dialog.btnNum(1).btnText("立即更新").setOnBtnClickL(update);
        } else {
            // In the optional case the first button dismisses and calls onBottonNoClick, and the
            // second runs the update handler.
            dialog.btnNum(2).btnText("以后再说", "立即更新").setOnBtnClickL(d -> {
                d.dismiss();
                callBack.onBottonNoClick(d);
            }, update);
        }
        dialog.show();
        return dialog;
    }

    /**
     * Asks to register / get verified for the subject; its button opens the server's jump_url.
     */
    public static void showAuthenticationCourseListDialog(final Context context, final CourseVerifyBean.DataBean bean,
                                                          final CommonDialogInterface callback) {
        // The server's jump_tips text labels the button and is also passed to
        // ContributeWebActivity with the url; 去认证 is used when it is empty.
        final String button = TextUtils.isEmpty(bean.getJump_tips()) ? "去认证" : bean.getJump_tips();
        confirm(context, "提示", TextUtils.isEmpty(bean.getTips()) ? "完成注册认证后即可学习该专题课程" : bean.getTips(),
                new CommonDialogInterface() {
                    @Override
                    public void onBottonNoClick() {
                        callback.onBottonNoClick();
                    }

                    @Override
                    public void onBottonYesClick() {
                        // With no jump_url nothing opens, but the caller's yes callback still
                        // runs; confirm has already dismissed the dialog by now.
                        if (!TextUtils.isEmpty(bean.getJump_url())) {
                            ContributeWebActivity.startActivity(context, bean.getJump_url(), button);
                        }
                        callback.onBottonYesClick();
                    }
                }, "取消", button);
    }

    /**
     * Tells that the course is sold to listed members only; null texts show the default ones.
     */
    public static void showCourseListDialog(Context context, String title, String content, CommonDialogInterface callback) {
        // Only one label, so confirm wires it to onBottonYesClick and this dialog never calls
        // onBottonNoClick.
        confirm(context, title == null ? "提示" : title,
                content == null ? "该课程为内部课程，仅限指定人员购买学习" : content, callback, "我知道了");
    }

    /**
     * Bottom share sheet; each platform takes "shareLink" (WeChat) or "otherLink" as the link.
     */
    public static void showNewShareDialog(boolean showDisplayList, Context context, final JSONObject shareJson,
                                          final String fromType, final RecyclerItemClickListener listener) {
        // Showing a dialog on a finishing activity can fail, so the sheet is skipped then; a
        // non-Activity context goes on.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_share_view, null);
        // The QQ item, the content layout and the line are visible only when
        // RequestUtils.isNewShare is true for this fromType.
        int newShare = RequestUtils.isNewShare(fromType) ? View.VISIBLE : View.GONE;
        view.findViewById(R.id.share_qq_item).setVisibility(newShare);
        view.findViewById(R.id.share_content_layout).setVisibility(newShare);
        view.findViewById(R.id.share_line_view).setVisibility(newShare);
        View cancelGroup = view.findViewById(R.id.id_cancle_group);
        // Visible only when showDisplayList is true; its taps reach the listener as position 1.
        cancelGroup.setVisibility(showDisplayList ? View.VISIBLE : View.GONE);
        final Dialog dialog = new Dialog(context, R.style.QuestionDialog);
        dialog.setContentView(view);
        // ids and medias are parallel arrays: the item at index i shares to medias[i], so both
        // need the same order and length.
        int[] ids = {R.id.share_weixin_item, R.id.share_circle_item, R.id.share_qq_item, R.id.share_qzone_item,
                R.id.share_sina_item, R.id.share_dingding_item};
        final SHARE_MEDIA[] medias = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                SHARE_MEDIA.SINA, SHARE_MEDIA.DINGTALK};
        for (int i = 0; i < ids.length; i++) {
            final int index = i;
            view.findViewById(ids[i]).setOnClickListener(v -> {
                dialog.dismiss();
                // The first two entries (WeChat and Moments) use shareLink and the others use
                // otherLink; a tap on QQ, index 2, copies otherLink into link. If the key is
                // missing, any link already in the JSON stays, and the change is made in the
                // caller's object.
                String linkKey = index < 2 ? "shareLink" : "otherLink";
                try {
                    if (shareJson.has(linkKey)) {
                        shareJson.put("link", shareJson.get(linkKey));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RequestUtils.appShare(null, false, medias[index], shareJson, fromType);
                if (listener != null) {
                    // Every share tap reports position 0, whatever platform was picked.
                    listener.onItemClick(v, 0, null);
                }
            });
        }
        cancelGroup.setOnClickListener(v -> {  // the poster entry: position 1
            dialog.dismiss();
            if (listener != null) {
                listener.onItemClick(v, 1, null);
            }
        });
        view.findViewById(R.id.dialog_bottom_share_view_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        // After show, the window is stretched to full width, anchored to the bottom, and its decor
        // view gets 10 dp of padding on the sides and bottom.
        Window window = dialog.getWindow();
        int padding = ScreenUtils.dpToPx(context, 10);
        window.getDecorView().setPadding(padding, 0, padding, padding);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    public static CouponListDialog showCouponDialog(Context context, List<BaseBean> coupons,
                                                    OnItemViewClickListener<BaseBean> listener) {
        CouponListDialog dialog = new CouponListDialog(context);
        dialog.setListData(coupons, listener);
        dialog.showDialog();
        return dialog;
    }

    public static HomePicDialog showHomePicDialog(Context context, String imageUrl) {
        HomePicDialog dialog = new HomePicDialog(context);
        dialog.setImageUrl(imageUrl);
        dialog.show();
        return dialog;
    }

    /**
     * A confirm dialog whose last button is "yes" and (with two) first one "no"; both close it.
     */
    private static AppBaseConfirmDialog confirm(Context context, String title, CharSequence content,
                                                final CommonDialogInterface callback, String... buttons) {
        OnBtnClickL no = d -> {
            d.dismiss();
            // A null callback is allowed; the button then only closes the dialog.
            if (callback != null) {
                callback.onBottonNoClick();
            }
        };
        OnBtnClickL yes = d -> {
            d.dismiss();
            if (callback != null) {
                callback.onBottonYesClick();
            }
        };
        AppBaseConfirmDialog dialog = new AppBaseConfirmDialog(context).title(title).content(content)
                .btnNum(buttons.length).btnText(buttons);
        // A single label gets only the yes handler, so one-button dialogs report onBottonYesClick.
        if (buttons.length == 1) {
            dialog.setOnBtnClickL(yes);
        } else {
            dialog.setOnBtnClickL(no, yes);
        }
        dialog.show();
        return dialog;
    }
}
