/*
 * Builds a reusable title bar by inflating its own layout into this RelativeLayout. The centre
 * title is read from a styled XML attribute at construction time. By default the left icon
 * finishes the hosting activity. Setters let callers replace that click action, change the title,
 * toggle the divider line and reveal a clickable hint on the right.
 */
package com.vivo.space.shop.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.space.shop.R;

/**
 * 顶部标准标题栏
 *
 */
public class ShopTopBarLayout extends RelativeLayout {
    private TextView centerTextView;
    private TextView rightHintView;
    private ImageView leftIcon;
    private String centerText;
    private View titleDivider;

    public ShopTopBarLayout(Context context, AttributeSet attr) {
        // Falls back to the theme's top-bar style attribute as the default style, so styled values
        // apply even when the XML sets none.
        this(context, attr, R.attr.vivoshop_TopBarStyle);
    }

    public ShopTopBarLayout(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing true attaches the inflated children directly to this view, so the findViewById
        // calls below search the bar's own layout.
        inflater.inflate(R.layout.vivoshop_spaceshop_topbar_layout, this, true);

        centerTextView = (TextView) this.findViewById(R.id.centertv);
        rightHintView = (TextView) this.findViewById(R.id.rightHint);
        //读取xml定义style属性
        TypedArray ta = getContext().obtainStyledAttributes(attr, R.styleable.vivoshop_TopBar, defStyle, 0);
        //xml id为 vivoui_centertextview_text property取值
        centerText = ta.getString(R.styleable.vivoshop_TopBar_vivoui_centertextview_text);
        leftIcon = (ImageView) this.findViewById(R.id.leftiv);

        // Recycling happens only after the title string has been read; the TypedArray must not be
        // touched after this.
        ta.recycle();
        //统一设置定义style属性
        centerTextView.setText(centerText);
        //返回键事件
        leftIcon.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The bar can be hosted by a context that is not an Activity (for example a
                // wrapped context), in which case the click does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        titleDivider = findViewById(R.id.title_divider_line);
    }

    /**
     * Replaces the default finish-on-click behaviour rather than adding to it.
     */
    public final void setLeftClickListener(View.OnClickListener click) {
        leftIcon.setOnClickListener(click);
    }

    public final void setCenterText(String centerText) {
        this.centerTextView.setText(centerText);
    }


    public final void setDividerVisibility(int visibility) {
        // The divider id may be absent from the inflated layout, so a null view is skipped.
        if (titleDivider != null) {
            titleDivider.setVisibility(visibility);
        }
    }

    /**
     * The right hint is only made visible here, and no method in this class hides it again.
     */
    public final void setRightHint(String text, OnClickListener l) {
        rightHintView.setVisibility(View.VISIBLE);
        rightHintView.setText(text);
        rightHintView.setOnClickListener(l);
    }
}
