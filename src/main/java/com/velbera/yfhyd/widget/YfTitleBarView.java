/*
 * A title bar that inflates its layout into itself, then styles it from XML attributes. Each
 * attribute falls back to a field default, which comes from dimension resources or fixed colours.
 * The left image and left text finish the hosting Activity when clicked, unless the attribute
 * turns this off. The right side shows either an image or text, never both. After construction,
 * the getters and setters give callers direct access to the child views.
 */
package com.velbera.yfhyd.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velbera.yfhyd.R;

public class YfTitleBarView extends FrameLayout {

  private TextView titleTextView;
  private RelativeLayout titleBarLayout;
  private ImageView leftBtnImage;
  private TextView leftTextView;
  private TextView rightTextView;
  private ImageView rightBtnImage;

  /**
   * The default background is used when the attribute is absent or gives no drawable. The getter
   * returns it until setBackgroudColor changes it.
   */
  private int backgroundColor = -13124156;
  private int btnTextColor = Color.WHITE;
  private int titleTextColor = Color.WHITE;
  /**
   * These initializers run after super() and before the constructor body, so getResources() is
   * available here. The values serve only as attribute fallbacks.
   */
  private float titleTextSize = getResources().getDimension(R.dimen.yf_titleBar_title_textSize);
  private float btnTextSize = getResources().getDimension(R.dimen.yf_titleBar_btn_textSize);
  private float barHeight = getResources().getDimension(R.dimen.yf_titleBar_height);
  private float imageBtnWidth = getResources().getDimension(R.dimen.yf_titleBar_imageBtn_width);
  private float imageBtnHeight = getResources().getDimension(R.dimen.yf_titleBar_imageBtn_height);
  private float imageBtnPadding = getResources().getDimension(R.dimen.yf_titleBar_imageBtn_padding);
  private float textBtnGap = getResources().getDimension(R.dimen.yf_titleBar_textBtn_gap);

  /**
   * Read from the yf_isFinishAct attribute during construction and checked at click time by both
   * left-side listeners.
   */
  private Boolean finishActivityOnClick = true;


  public TextView getTitleText() {
    return titleTextView;
  }

  public ImageView getLeftBtnImgView() {
    return leftBtnImage;
  }

  public void setTitleText(String text) {
    titleTextView.setText(text);
  }

  public void setLeftText(String text) {
    leftTextView.setText(text);
  }

  public TextView getLeftTextView() {
    return leftTextView;
  }

  public void setRightText(String text) {
    rightTextView.setText(text);
  }

  public TextView getRightTextView() {
    return rightTextView;
  }

  public ImageView getRightBtnImgView() {
    return rightBtnImage;
  }

  public void setLeftBtnImgView(Drawable leftBtnImage) {
    this.leftBtnImage.setImageDrawable(leftBtnImage);
  }

  public void setRightBtnDrawable(Drawable drawable) {
    rightBtnImage.setImageDrawable(drawable);
  }

  /**
   * Updates both the view and the cached field, so the getter reflects this call. A drawable
   * background set from XML is not reflected in the getter.
   */
  public void setBackgroudColor(int color) {
    titleBarLayout.setBackgroundColor(color);
    this.backgroundColor = color;
  }

  public int getBackgroudColor() {
    return backgroundColor;
  }

  /**
   * This is the only constructor, so the view is built from XML attributes or a null attribute
   * set.
   */
  public YfTitleBarView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.yf_title_bar, this);

    // In the layout editor, only the inflated layout shows: no child lookups, attributes or
    // listeners are applied.
    if (isInEditMode()) {
      return;
    }

    titleBarLayout = ((RelativeLayout) findViewById(R.id.rlyt_titlebar));

    titleTextView = ((TextView) findViewById(R.id.tv_title));

    leftBtnImage = ((ImageView) findViewById(R.id.iv_left_btn));
    leftTextView = ((TextView) findViewById(R.id.tv_left_btn));

    rightTextView = ((TextView) findViewById(R.id.tv_right_btn));
    rightBtnImage = ((ImageView) findViewById(R.id.iv_right_btn));

    // The typed array is recycled in the finally block, even if styling throws partway through.
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.YfTitleBarView, 0, 0);
    try {
      // Falls back to the resource height, truncated to whole pixels.
      int height = typedArray.getDimensionPixelSize(R.styleable.YfTitleBarView_yf_barHeight, (int) barHeight);
      // Changes the inflated layout params in place instead of replacing them.
      titleBarLayout.getLayoutParams().height = height;
      titleBarLayout.invalidate();

      // The attribute is read as a drawable, so it can be a colour or a drawable reference. A null
      // result falls back to the default colour.
      if (typedArray.hasValue(R.styleable.YfTitleBarView_yf_backgroudColor)) {
        Drawable bgDrawable = typedArray.getDrawable(R.styleable.YfTitleBarView_yf_backgroudColor);
        if (bgDrawable != null)
          titleBarLayout.setBackgroundDrawable(bgDrawable);
        else
          titleBarLayout.setBackgroundColor(backgroundColor);
      } else {
        titleBarLayout.setBackgroundColor(backgroundColor);
      }

      // getDimensionPixelSize already converts to pixels, so the text size is set in PX units to
      // avoid a second scaling.
      titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
          typedArray.getDimensionPixelSize(R.styleable.YfTitleBarView_yf_titleTextSize, (int) titleTextSize));
      titleTextView.setTextColor(typedArray.getColor(R.styleable.YfTitleBarView_yf_titleTextColor, this.titleTextColor));
      setTitleText(typedArray.getString(R.styleable.YfTitleBarView_yf_titleText));

      // One button text size and one colour attribute apply to both side texts.
      float btntextsize = typedArray.getDimensionPixelSize(R.styleable.YfTitleBarView_yf_btnTextSize, (int) btnTextSize);

      leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, btntextsize);
      leftTextView.setTextColor(typedArray.getColor(R.styleable.YfTitleBarView_yf_btnTextColor, btnTextColor));

      rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, btntextsize);
      rightTextView.setTextColor(typedArray.getColor(R.styleable.YfTitleBarView_yf_btnTextColor, btnTextColor));

      setLeftText(typedArray.getString(R.styleable.YfTitleBarView_yf_leftText));
      setRightText(typedArray.getString(R.styleable.YfTitleBarView_yf_rightText));

      int leftwidth = typedArray.getDimensionPixelSize(R.styleable.YfTitleBarView_yf_imageBtnWidth, (int) imageBtnWidth);
      int leftheight = typedArray.getDimensionPixelSize(R.styleable.YfTitleBarView_yf_imageBtnHeight, (int) imageBtnHeight);
      int leftpaddingright = typedArray.getDimensionPixelSize(R.styleable.YfTitleBarView_yf_imageBtnPadding, (int) imageBtnPadding);

      // One LayoutParams instance is shared by both images, so they always get the same width and
      // height.
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(leftwidth, leftheight);
      leftBtnImage.setLayoutParams(layoutParams);
      rightBtnImage.setLayoutParams(layoutParams);

      int margin = (int) textBtnGap;
      // The text is checked after setLeftText, so the XML text decides the layout. With left text,
      // the image pads (gap, gap, 0, gap) and the text takes the image padding on its right.
      // Without left text, the image takes that right padding itself.
      if (!leftTextView.getText().toString().equals("")) {
        leftBtnImage.setPadding(margin, margin, 0, margin);
        leftTextView.setPadding(margin, margin, leftpaddingright, margin);
      } else {
        leftBtnImage.setPadding(margin, margin, leftpaddingright, margin);
      }

      // This mirrors the left side: the image padding goes on the left edge of whichever
      // right-hand view is innermost.
      if (!rightTextView.getText().toString().equals("")) {
        rightBtnImage.setPadding(0, margin, margin, margin);
        rightTextView.setPadding(leftpaddingright, margin, margin, margin);
      } else {
        rightBtnImage.setPadding(leftpaddingright, margin, margin, margin);
      }

      leftBtnImage.invalidate();
      rightBtnImage.invalidate();

      // The left image is visible unless the attribute is false. Left text visibility is never
      // changed here.
      if (typedArray.getBoolean(R.styleable.YfTitleBarView_yf_showLeftBtn, true)) {
        leftBtnImage.setVisibility(View.VISIBLE);
      } else {
        leftBtnImage.setVisibility(View.GONE);
      }

      if (typedArray.getDrawable(R.styleable.YfTitleBarView_yf_leftImage) != null) {
        leftBtnImage.setImageDrawable(typedArray.getDrawable(R.styleable.YfTitleBarView_yf_leftImage));
      }

      // Defaults to true when the attribute is absent.
      finishActivityOnClick = typedArray.getBoolean(R.styleable.YfTitleBarView_yf_isFinishAct, finishActivityOnClick);

      leftBtnImage.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          // The cast requires the view's context to be an Activity when this click handler runs.
          if (finishActivityOnClick) {
            ((Activity) getContext()).finish();
          }
        }
      });

      leftTextView.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          if (finishActivityOnClick) {
            ((Activity) getContext()).finish();
          }
        }
      });

      // The right side shows the image or the text. By default it shows the text and hides the
      // image.
      if (typedArray.getBoolean(R.styleable.YfTitleBarView_yf_showRightBtn, false)) {
        rightBtnImage.setVisibility(View.VISIBLE);
        rightTextView.setVisibility(View.GONE);
      } else {
        rightBtnImage.setVisibility(View.GONE);
        rightTextView.setVisibility(View.VISIBLE);
      }

      if (typedArray.getDrawable(R.styleable.YfTitleBarView_yf_rightImage) != null) {
        rightBtnImage.setImageDrawable(typedArray.getDrawable(R.styleable.YfTitleBarView_yf_rightImage));
      }

    } finally {
      typedArray.recycle();
    }
  }
}
