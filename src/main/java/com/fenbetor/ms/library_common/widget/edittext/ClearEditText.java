/*
 * Extends an EditText with a tap-to-clear icon at its right end and optional space grouping for
 * bank-card, phone and ID numbers. The constructor reads spaceType and addspace, limits which
 * characters can be typed for each type, attaches SeparatorTextWatcher when grouping is on, and
 * raises the length limit to leave room for the spaces. Focus and text changes store hasFocus and
 * show the icon only while the field is focused and not empty. A touch release on the icon empties
 * the field. getBaseNum and isSeparatorPosition fix where the spaces go, and getTrimText removes
 * them again.
 */
package com.fenbetor.ms.library_common.widget.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbetor.ms.library_common.R;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.graphics.drawable.DrawableCompat;

import app.client.modules.common.widget.edittext.IdCardTransformationMethod;
import app.client.modules.common.widget.edittext.SeparatorTextWatcher;

public class ClearEditText extends AppCompatEditText implements View.OnTouchListener {

    /**
     * @desciption 清除文本图标
     */
    public Drawable clearIcon;
    /**
     * @desciption 清除文本图标是否显示
     */
    public boolean showClearIcon = true;
    /**
     * @desciption 是否获得焦点
     */
    public boolean hasFocus;

    /**
     *ClearEditText的长度的最大限制，与spaceType相关
     */
    public int maxLength;
    /**
     * 文本格式
     */
    public int spaceType;
    /**
     * 是否添加间隔
     */
    public boolean addSpace;
    public ClearEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Without attrs, spaceType stays 0 (NONE) and addSpace stays false, so no grouping or
        // length change is applied.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClearEditText);
            spaceType = typedArray.getInt(R.styleable.ClearEditText_spaceType, SpaceType.NONE);
            addSpace = typedArray.getBoolean(R.styleable.ClearEditText_addspace, true);
            typedArray.recycle();
        }
        // Long press is turned off for this field.
        setLongClickable(false);
        clearIcon = context.getDrawable(R.mipmap.ic_edit_clear);
        if (clearIcon != null) {
            this.clearIcon = DrawableCompat.wrap(clearIcon);
            // Both sides use the intrinsic height, so the bounds are square.
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicHeight(), clearIcon.getIntrinsicHeight());
            setClearIconVisible(false);
            // The touch listener is set only when the icon loaded, because onTouch reads clearIcon
            // without a null check.
            setOnTouchListener(this);
        }
        // Grouping needs both a formatted type and addSpace.
        if (spaceType != SpaceType.NONE && addSpace) {
            addTextChangedListener(new SeparatorTextWatcher(this, this));
        }
        switch (spaceType) {
            // maxLength here counts characters without spaces; the block below adds room for the
            // separators.
            case SpaceType.BANK:// @bankCard
                maxLength = 19;
                setInputType(InputType.TYPE_CLASS_NUMBER);
                setKeyListener(DigitsKeyListener.getInstance("1234567890"));
                break;
            case SpaceType.PHONE:// @phone
                maxLength = 11;
                setInputType(InputType.TYPE_CLASS_NUMBER);
                setKeyListener(DigitsKeyListener.getInstance("1234567890"));
                break;
            // IDPHONE has no case body, so it runs the IDCARD case: 18 characters, digits plus X
            // or x, and the same transformation method.
            case SpaceType.IDPHONE:// 用到idcard的分割
            case SpaceType.IDCARD:// @idcard
                maxLength = 18;
                setKeyListener(DigitsKeyListener.getInstance("1234567890Xx"));
                setTransformationMethod(new IdCardTransformationMethod(this));
                break;
            case SpaceType.NONE:
            default:
                // -1 makes the block below skip the length change, so any XML maxLength stays as
                // it is.
                maxLength = -1;
                break;
        }

        // 重设文本最大长度
        if (spaceType != SpaceType.NONE && addSpace && maxLength != -1) {
            // getBaseNum gives the size of the first group: 4 for BANK, 3 for PHONE, 6 for IDCARD.
            int baseNum = getBaseNum();
            if (SpaceType.IDPHONE == spaceType) {
                // getBaseNum can give 3 for IDPHONE when the text is short, so the ID value of 6
                // is forced here and the limit fits the longer 18-character grouping.
                baseNum = 6;
            }
            // Adds one space for every 4 characters after the first group, rounding up. BANK gives
            // 19 + ceil(15/4) = 23, PHONE gives 11 + ceil(8/4) = 13, and IDCARD or IDPHONE gives
            // 18 + ceil(12/4) = 21.
            maxLength += (int) Math.ceil((maxLength - baseNum) / 4.0);
            // 重设最大长度限制，覆盖xml中的maxLength属性
            InputFilter[] filters = getFilters();
            InputFilter.LengthFilter newFilter = new InputFilter.LengthFilter(maxLength);
            boolean replaced = false;
            // Every LengthFilter found, for example one from an XML maxLength, is replaced by the
            // new limit.
            for (int i = 0; i < filters.length; i++) {
                if (filters[i] instanceof InputFilter.LengthFilter) {
                    filters[i] = newFilter;
                    replaced = true;
                }
            }
            // When no LengthFilter was there, a new one is added after the existing filters.
            if (!replaced) {
                InputFilter[] newFilters = new InputFilter[filters.length + 1];
                System.arraycopy(filters, 0, newFilters, 0, filters.length);
                newFilters[filters.length] = new InputFilter.LengthFilter(maxLength);
                setFilters(newFilters);
            }
        }
    }

    /**
     * @desciption 设置清除文本图标的可见性
     */
    private void setClearIconVisible(boolean visible) {
        // clearIcon stays null until the constructor loads it, so both branches check it before
        // use.
        if (showClearIcon && clearIcon != null) {
            clearIcon.setVisible(hasFocus && visible, false);
            Drawable[] compoundDrawables = getCompoundDrawables();
            setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.dp_10));
            // Only the right-hand drawable changes; the left, top and bottom ones are kept.
            setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], (hasFocus && visible) ? clearIcon : null,
                    compoundDrawables[3]);
        } else {
            if (clearIcon != null)
                clearIcon.setVisible(false, false);
        }
    }

    public String getTrimText() {
        // Removes every space, which includes the grouping separators: "6222 0212" becomes
        // "62220212".
        return getText().toString().replace(" ", "");
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // hasFocus is stored before setClearIconVisible runs, because that method reads it.
        this.hasFocus = focused;
        if (showClearIcon) {
            if (!focused)
                setClearIconVisible(false);
            else
                setClearIconVisible(!TextUtils.isEmpty(getText()));
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Runs for each edit, so clearing through the icon hides the icon again.
        setClearIconVisible(!TextUtils.isEmpty(text.toString()));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int eventX = (int) event.getX();
        // The hit zone is everything to the right of width minus right padding minus icon width.
        // Only ACTION_UP counts; other events return false, so normal touch handling goes on.
        if (clearIcon.isVisible() && (eventX > getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth())
                && event.getAction() == MotionEvent.ACTION_UP) {
            setText("");
            return true;
        }
        return false;
    }

    /**
     * @desciption 设置清除文本图标是否显示
     */
    public void setShowClearIcon(boolean showClearIcon) {
        // Only stores the flag; the icon changes on the next focus or text change.
        this.showClearIcon = showClearIcon;
    }

    /**
     * 标记是否存在间隔的位置
     */
    public static boolean isSeparatorPosition(ClearEditText et, int postion) {
        int baseNum = et.getBaseNum();
        // A separator sits at baseNum and then every 5 positions (4 characters plus a space). With
        // baseNum 4 that is 4, 9, 14, 19; with 3, "138 1234 5678" has its spaces at 3 and 8.
        return postion >= baseNum && (postion == baseNum || (postion - baseNum) % 5 == 0);
    }

    /**
     * 标记间隔符前面的长度
     */
    private int getBaseNum() {
        // BANK, NONE and unknown types keep 4.
        int baseNum = 4;
        switch (spaceType) {
            case SpaceType.BANK:
                break;
            case SpaceType.IDPHONE:
                // With no break inside, IDPHONE runs into the PHONE case: a stripped length of 11
                // gives 3 (phone grouping), and 12 or more gives 6 (ID grouping).
                if (getText().toString().replace(" ", "").length() > 11) {
                    baseNum = 6;
                    break;
                }
            case SpaceType.PHONE:
                baseNum = 3;
                break;
            case SpaceType.IDCARD:
                baseNum = 6;
                break;
            case SpaceType.NONE:
            default:
                break;
        }
        return baseNum;
    }

    /**
     * 文本格式用标记
     */
    public @interface SpaceType {
        /**
         * 无格式
         */
        int NONE = 0;
        /**
         * 银行卡格式
         */
        int BANK = 1;
        /**
         * 身份证格式
         */
        int IDCARD = 2;
        /**
         *手机号格式
         */
        int PHONE = 3;
        /**
         * 用到手机号 为身份证号的分割格式
         */
        int IDPHONE= 4;
    }
}
