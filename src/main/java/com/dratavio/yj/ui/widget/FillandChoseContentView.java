/*
 * Labeled form row that inflates a title, an input field, a bottom divider and a right arrow, then
 * styles them from XML attributes. The constructor must run resolveAttrs before initView, because
 * initView only pushes the fields already read into the inflated children. In edit mode the
 * EditText takes input; in choose mode it is disabled, the arrow shows and every touch is
 * intercepted, so the whole row acts as one tap target. Setters such as setPhoneModel,
 * setEmailModel and setEditTextNo reshape input after construction. setContentLength,
 * setContentViewLenth and setEditTextNo each replace the whole filter array, so the last one
 * called wins.
 */
package com.dratavio.yj.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvanex.util.LogUtils;
import com.telvanex.util.TextChangedListener;
import com.dratavio.yj.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FillandChoseContentView extends FrameLayout {
    public static final String TAG = "FillandChoseContentView";
    /**
     * 0 编辑模式 默认   1 点击模式
     */
    public static final int SHOWMODE_EDIT = 0;
    public static final int SHOWMODE_CHOSE = 1;

    public View view;
    public TextView title;
    public EditText content;
    public View bottomLine;
    public ImageView rightArrow;

    /**
     * Read by onInterceptTouchEvent on every touch, so change it through setShowMode to keep the
     * input field's enabled and focus state in step.
     */
    public int showMode = SHOWMODE_EDIT;
    public String titleText;
    public int titleTextSize = 13;
    public int titleTextColor;
    public String contentText;
    public int contentTextColor;
    public int contentTextSize = 13;
    /**
     * Fallback sizes used when the attribute size is zero or less; they go through
     * setTextSize(float), so 13 means 13 sp, while attribute sizes are applied as raw pixels.
     */
    public int defaultTitleTextSize = 13;
    public int defaultContentTextSize = 13;

    public String contentHint;
    public int contentTextHintColor;
    /**
     * Stays -1 when the attribute is absent; 0 centers, 1 right-aligns, and anything else
     * left-aligns, each vertically centered.
     */
    public int contentTextGravity = -1;
    /*** 底部分隔线是否现实*/
    public boolean showBottomLine = true;
    public int bottomLineColor;
    public int bottomLineHeight;

    public FillandChoseContentView(Context context) {
        this(context, null);
    }

    public FillandChoseContentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public FillandChoseContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        resolveAttrs(context, attrs, defStyleAttr, 0);
        initView();
    }

    private void initView() {
        // Inflated without a parent and then added, so the item layout root's layout attributes
        // are not resolved against this FrameLayout; the children must be found before any setter
        // below runs.
        view = LayoutInflater.from(getContext()).inflate(R.layout.item_fillandchoseview, null, false);
        addView(view);
        title = (TextView) view.findViewById(R.id.itemTitle);
        content = (EditText) view.findViewById(R.id.itemContent);
        bottomLine = view.findViewById(R.id.in_line);
        rightArrow = (ImageView) view.findViewById(R.id.rightArrow);
        setShowMode(showMode);
        setTitleText(titleText, titleTextSize);
        // A zero color means the attribute was absent, so the title falls back to a fixed gray.
        title.setTextColor(titleTextColor == 0 ? Color.parseColor("#666666") : titleTextColor);
        setContentTextColorSize();
        setContentText(contentText);
        setContentTextHint(contentHint);
        setContentTextGravity();
        setShowBottomLine(showBottomLine);
        if (bottomLineColor != 0) {
            bottomLine.setBackgroundColor(bottomLineColor);
        }
        if (bottomLineHeight > 0) {
            // The height comes from an integer attribute and is written into the existing layout
            // params as pixels; zero keeps the layout's own height.
            bottomLine.getLayoutParams().height = bottomLineHeight;
        }

    }

    private void resolveAttrs(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The numeric indices below are positions in R.styleable.FillandChoseContentView and
        // must follow that array's order.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FillandChoseContentView, defStyleAttr, 0);
        if (ta != null) {
            showMode = ta.getInt(9, SHOWMODE_EDIT);
            titleText = ta.getString(10);
            titleTextColor = ta.getColor(11, 0);
            titleTextSize = ta.getDimensionPixelSize(12, 0);
            contentText = ta.getString(2);
            contentHint = ta.getString(5);
            contentTextHintColor = ta.getColor(6, 0);
            contentTextColor = ta.getColor(3, 0);
            contentTextSize = ta.getDimensionPixelSize(7, 0);
            contentTextGravity = ta.getInt(4, contentTextGravity);
            showBottomLine = ta.getBoolean(8, true);
            bottomLineColor = ta.getColor(0, 0);
            // Read with getInt, so this attribute holds a plain number rather than a dimension.
            bottomLineHeight = ta.getInt(1, 0);
            ta.recycle();
        }
    }

    private void setContentTextColorSize() {
        if (contentTextColor != 0) {
            content.setTextColor(contentTextColor);
        } else {
            content.setTextColor(Color.parseColor("#666666"));
        }
        if (contentTextSize > 0) {
            content.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
        } else {
            content.setTextSize(defaultContentTextSize);
        }
    }

    private void setContentTextGravity() {
        if (content != null) {
            if (contentTextGravity == 0) {
                content.setGravity(Gravity.CENTER);
            } else if (contentTextGravity == 1) {
                content.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            } else {
                content.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }
        }
    }

    /**
     * 获取内容文字
     *
     * @return
     */
    public String getContentText() {
        // Trimmed, so whitespace-only input reads as empty; callers get an empty string rather
        // than null.
        return content == null ? "" : content.getText().toString().trim();
    }

    /**
     * @return editview 对象
     */
    public EditText getContextEditTextView() {
        return content;
    }

    /**
     * Returns the same EditText as getContextEditTextView, typed as its TextView superclass.
     */
    public TextView getContextTextView() {
        return content;
    }

    /**
     * 内容长度限制
     *
     * @param length
     */
    public void setContentLength(int length) {
        // A non-positive length falls back to 20 characters; the new array drops any SpaceFilter
        // or earlier length filter.
        if (content != null) {
            content.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(length > 0 ? length : 20)});
        }
    }

    /**
     * 光标移到末尾
     */
    private void moveCursorEnd(EditText etPhone) {
        etPhone.setSelection(etPhone.getText().length());
    }

    /**
     * 手机号输入
     */
    public void setPhoneModel() {
        // The length filter caps raw input at 14 characters, and the watcher below trims further
        // depending on a leading plus sign.
        TextChangedListener.InputLimitRegular(content);
        setContentLength(14);
        content.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText inside this callback fires the watcher again, but the shortened text no
                // longer exceeds its limit, so the second pass changes nothing. Example: a twelfth
                // digit typed after 13800138000 gives 12 characters without a plus, which exceeds
                // 11, so the text is cut back to the first 11 and the cursor moved to the end.
                String editString = content.getText().toString().trim();
                LogUtils.D(TAG, "afterTextChanged etPhone string=" + editString);
                if (editString.startsWith("+") && editString.length() > 14) {
                    String subString = editString.substring(0, 14);
                    content.setText(subString);
                    moveCursorEnd(content);
                } else if (!editString.startsWith("+") && editString.length() > 11) {
                    String subString = editString.substring(0, 11);
                    content.setText(subString);
                    moveCursorEnd(content);
                }
            }
        });
    }

    /**
     * 邮箱输入
     */
    public void setEmailModel() {
        // Only letters, digits, underscore, @ and the period are accepted from the keyboard; the
        // letters at the end of the string repeat ones already listed, and the input type requests
        // the email text variation.
        content.setKeyListener(new DigitsKeyListener() {
            @Override
            public char[] getAcceptedChars() {
                String string = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890_@.com";
                return string.toCharArray();
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
            }
        });
    }

    /**
     * 构造设置editview不可输入空格
     */
    public void setEditTextNo() {
        if (content != null) {
            content.setFilters(new InputFilter[]{new SpaceFilter()});
        }
    }

    /**
     * 设置底部分隔线
     * @param isShow
     */
    public void setShowBottomLine(boolean isShow) {

        if (isShow) {
            bottomLine.setVisibility(View.VISIBLE);
        } else {
            bottomLine.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true keeps every touch away from the disabled input field, so the gesture is
        // handled by this row itself, for example by a click listener set on it.
        if (showMode == SHOWMODE_CHOSE) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 设置控件模式
     *
     * @param mode
     */
    public void setShowMode(int mode) {
        this.showMode = mode;
        if (showMode == SHOWMODE_CHOSE) {
            rightArrow.setVisibility(View.VISIBLE);
            content.setFocusable(false);
            content.setFocusableInTouchMode(false);
            this.requestFocus(); // 父布局获取焦点
            content.setEnabled(false);// 设置输入框不可编辑
            content.setClickable(false);// 设置输入框不可点击模式
        } else {
            rightArrow.setVisibility(View.GONE);
            content.setFocusable(true);
            content.setFocusableInTouchMode(true);
            content.setEnabled(true);// 设置输入框可编辑
            content.setClickable(true);// 设置输入框点击模式
        }
    }

    public void setTitleText(String text) {
        setTitleText(text, titleTextSize);
    }

    public void setTitleText(String text, int textSize) {
        if (title == null) {
            return;
        }
        // Empty or null text leaves the current title untouched; the size is applied either way.
        if (!TextUtils.isEmpty(text)) {
            title.setText(text);
        }
        if (textSize > 0) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        } else {
            title.setTextSize(defaultTitleTextSize);
        }

    }

    public void setContentText(String text) {
        // Empty or null text is ignored, so this cannot clear the field; use the EditText directly
        // for that.
        if (!TextUtils.isEmpty(text)) {
            content.setText(text);
        }
    }

    /**
     * Same behavior as setContentLength: non-positive values become 20 and earlier filters are
     * replaced.
     */
    public void setContentViewLenth(int maxLenth) {
        if (content != null) {
            content.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(maxLenth > 0 ? maxLenth : 20)});
        }

    }

    public void setContentTextHint(String hint) {
        if (!TextUtils.isEmpty(hint)) {
            if (content != null) {
                // The hint color is applied only together with a non-empty hint; a zero color
                // falls back to a light gray.
                content.setHintTextColor(contentTextHintColor == 0 ? Color.parseColor("#999999") : contentTextHintColor);
                content.setHint(hint);
            }
        }
    }

    /**
     * 判断是否是邮箱
     * @param email
     * @return
     */
    public boolean isEmail(String email) {
        if (null == email || "".equals(email)) return false;
        Pattern p = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*"); //复杂匹配
        Matcher m = p.matcher(email);
        return m.matches();
    }

    /**
     * 设置内容文本不能输入空格
     */
    class SpaceFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // Only an insertion that is exactly one space is dropped; a space inside a longer
            // pasted or composed string passes, and returning null keeps the source unchanged.
            if (source.equals(" ")) {
                return "";
            }
            return null;
        }
    }


}
