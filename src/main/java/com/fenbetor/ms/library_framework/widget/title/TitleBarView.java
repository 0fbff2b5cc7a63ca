/*
 * Builds the bar in code rather than from a layout. It has a square back icon pinned to the start,
 * a single-line title centred in the whole bar, and a right-hand text button that starts hidden.
 * The constructor applies a default Builder, so the bar is coloured before any caller sets
 * colours. Afterwards the setters change colours, texts and listeners directly on the three child
 * views.
 */
package com.fenbetor.ms.library_framework.widget.title;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetor.ms.library_framework.R;

/**
 * The title bar BaseActivity puts above each screen: a back button, the title and an optional
 * text button on the right. Written in Java so that `title` and `setTitle(..)` both work from
 * Kotlin.
 */
public class TitleBarView extends RelativeLayout {
    private final ImageView backImage;
    private final TextView tvTitle;
    private final TextView tvRight;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every child is 48dp tall, and the back icon is 48dp wide as well, which gives it a
        // square touch target.
        int height = dp(48);
        backImage = new ImageView(context);
        backImage.setImageResource(R.mipmap.ic_title_back);
        backImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        backImage.setContentDescription("返回");
        LayoutParams backParams = new LayoutParams(height, height);
        backParams.addRule(ALIGN_PARENT_START);
        addView(backImage, backParams);

        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setSingleLine();
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        tvTitle.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        // Centred in the whole bar, not between the back icon and the right button, so a long
        // title can overlap them before the ellipsis cuts it.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(tvTitle, titleParams);

        tvRight = new TextView(context);
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvRight.setGravity(Gravity.CENTER);
        tvRight.setPadding(dp(12), 0, dp(12), 0);
        // Stays hidden until setRightText gives it non-empty text.
        tvRight.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        rightParams.addRule(ALIGN_PARENT_END);
        addView(tvRight, rightParams);
        // Must come after all three views exist, because it sets their colours.
        setTitleBarBuilder(new Builder());
    }

    private int dp(int value) {
        // Truncates to whole pixels: 12dp at density 2.625 is 31.5, which becomes 31px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Applies the bar's colours. */
    public void setTitleBarBuilder(Builder builder) {
        setBackgroundColor(builder.backgroundColor);
        tvTitle.setTextColor(builder.titleColor);
        // The right button takes the title colour too. Applying a builder again resets any colour
        // set with setRightTextColor, so call that afterwards.
        tvRight.setTextColor(builder.titleColor);
    }

    public void setLeftClickListener(OnClickListener listener) {
        backImage.setOnClickListener(listener);
    }

    public void setRightClickListener(OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }

    /** Shows the right button with this text (hidden for an empty one). */
    public void setRightText(String text) {
        tvRight.setText(text);
        // Null counts as empty, so setRightText(null) hides the button while its click listener
        // stays set.
        tvRight.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setRightTextColor(int color) {
        tvRight.setTextColor(color);
    }

    public String getTitle() {
        // Gives an empty string when no title has been set.
        return tvTitle.getText().toString();
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public ImageView getBackImage() {
        return backImage;
    }

    /**
     * Returns the same view as getBackImage.
     */
    public ImageView getBackIcon() {
        return backImage;
    }

    /** The bar's colours, and the status bar colour above it. */
    public static class Builder {
        public int backgroundColor = Color.WHITE;
        public int titleColor = Color.parseColor("#333333");
        /**
         * This view never reads statusBarColor, so the caller that applies the builder must colour
         * the status bar itself.
         */
        public int statusBarColor = Color.WHITE;
    }
}
