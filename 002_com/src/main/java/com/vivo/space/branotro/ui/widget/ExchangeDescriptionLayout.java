/*
 * A description row that can be expanded, with a coloured dot and an arrow that changes with the
 * card type. The constructor inflates its layout into itself, keeps the child views, attaches an
 * ExchangeLayoutChangeListener to the description text and registers the view as its own click
 * listener. bindData stores the card type, picks the text colour and sets the arrow to its down
 * state. Each click switches the text between one line and no line limit, and swaps the arrow
 * drawable to match.
 */
package com.vivo.space.branotro.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.space.forum.activity.TextColorUtils;

import logging.AppLogger;

public class ExchangeDescriptionLayout extends RelativeLayout implements OnClickListener {
    /**
     * These fields are package-private, so other classes in this package can reach them.
     */
    ImageView arrowImage;
    TextView descriptionView;
    private TextView dotView;
    private Context context;
    private int arrowResId;
    /**
     * Set only by bindData. Until then it is 0, so updateArrowImage uses its default pair of
     * drawables.
     */
    private int cardType;
    /**
     * Starts false and is flipped after every click.
     */
    private boolean expanded = false;
    boolean initialized = false;

    public ExchangeDescriptionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExchangeDescriptionLayout(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        // attachToRoot is true, so the inflated views become children of this layout, and
        // findViewById on this view finds them right away.
        LayoutInflater.from(context).inflate(com.vivo.space.branotro.R.layout.space_branotro_exchange_service_des_view, this, true);
        arrowImage = (ImageView) findViewById(com.vivo.space.branotro.R.id.exchange_des_arrow);
        dotView = (TextView) findViewById(com.vivo.space.branotro.R.id.exchange_des_dot);
        descriptionView = (TextView) findViewById(com.vivo.space.branotro.R.id.exchange_des_tv);
        descriptionView.addOnLayoutChangeListener(new ExchangeLayoutChangeListener(this));
        this.setOnClickListener(this);
    }

    /**
     * Picks the up drawable when the argument is true and the down drawable when it is false. Card
     * types 10008, 20004 and 10001 share one pair, and any type not listed falls to the default
     * pair. The check for a value above 0 keeps setImageResource from ever seeing 0, the field's
     * initial value.
     */
    private void updateArrowImage(boolean expended) {
        switch (cardType) {
            case 10008:
            case 20004:
            case 10001:
                if (expended) {
                    arrowResId = com.vivo.space.branotro.R.drawable.space_branotro_exchange_code_screen_des_arrow_up;
                } else {
                    arrowResId = com.vivo.space.branotro.R.drawable.space_branotro_exchange_code_screen_des_arrow_down;
                }
                break;
            case 10002:
                if (expended) {
                    arrowResId = com.vivo.space.branotro.R.drawable.space_branotro_exchange_code_extention_des_arrow_up;
                } else {
                    arrowResId = com.vivo.space.branotro.R.drawable.space_branotro_exchange_code_extention_des_arrow_down;
                }
                break;
            case 10003:
                if (expended) {
                    arrowResId = com.vivo.space.branotro.R.drawable.space_branotro_exchange_code_back_des_arrow_up;
                } else {
                    arrowResId = com.vivo.space.branotro.R.drawable.space_branotro_exchange_code_back_des_arrow_down;
                }
                break;
            default :
                if (expended) {
                    arrowResId = com.vivo.space.branotro.R.drawable.space_branotro_exchange_code_vivocare_des_arrow_up;
                } else {
                    arrowResId = com.vivo.space.branotro.R.drawable.space_branotro_exchange_code_vivocare_des_arrow_down;
                }
        }
        if (arrowResId > 0) {
            arrowImage.setImageResource(arrowResId);
        }
    }

    public final void bindData(int cardType, int dotResId, String text) {
        this.cardType = cardType;
        int descriptionColor = 0;

        // For example, 10002 and any unlisted type both use color_1a55af, 10003 uses color_6856e8,
        // and 10008, 20004 and 10001 use color_265fb4.
        switch (cardType) {
            case 10008:
            case 20004:
            case 10001:
                descriptionColor = com.vivo.space.lib.R.color.color_265fb4;
                break;
            case 10002:
                descriptionColor = com.vivo.space.lib.R.color.color_1a55af;
                break;
            case 10003:
                descriptionColor = com.vivo.space.lib.R.color.color_6856e8;
                break;
            default:
                descriptionColor = com.vivo.space.lib.R.color.color_1a55af;
                break;
        }
        TextColorUtils.applyTextColor(context, descriptionColor, descriptionView);
        TextColorUtils.applyTextColor(context, descriptionColor, dotView);

        descriptionView.setText(text);
        // This runs after the card colour was applied to dotView, so it is the last colour call on
        // that view.
        TextColorUtils.applyTextColor(context, dotResId, dotView);

        updateArrowImage(false);
    }

    @Override
    public final void onClick(View view) {
        AppLogger.debug("PackageExpandView", "onClick " + view.getId());
        // The branch reads the old state and the flag flips afterwards. On the first click
        // expanded is false, so the line limit is lifted (Integer.MAX_VALUE), the up arrow is
        // shown, and expanded becomes true. The next click returns to one line and the down arrow.
        if (expanded) {
            descriptionView.setMaxLines(1);
            updateArrowImage(false);
        } else {
            descriptionView.setMaxLines(Integer.MAX_VALUE);
            updateArrowImage(true);
        }
        expanded = !expanded;
    }
}
