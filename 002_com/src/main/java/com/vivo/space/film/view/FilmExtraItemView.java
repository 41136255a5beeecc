/*
 * Row for one recommended part. onFinishInflate finds the image, name, description and price
 * views. bindData then fills them from a PartItem and makes the whole row open that item's link
 * when tapped.
 */
package com.vivo.space.film.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.space.branotro.R;
import com.vivo.space.branotro.imageloader.BranotroGlideOption;

import imageloader.ImageLoader;

import java.text.DecimalFormat;

import web.WebLauncher;

import filmparts.FilmPartsResult;

public class FilmExtraItemView extends RelativeLayout {
    private Context context;
    private TextView desView;
    private ImageView imageView;
    private TextView nameView;
    private TextView priceView;

    public FilmExtraItemView(Context context2, AttributeSet attrs) {
        this(context2, attrs, -1);
    }

    public FilmExtraItemView(Context context2, AttributeSet attrs, int defStyle) {
        super(context2, attrs, defStyle);
        this.context = context2;
    }

    public final void bindData(FilmPartsResult.PartItem item) {
        // Image loading goes through the ImageLoader singleton with the branotro default option
        // set.
        ImageLoader.getInstance().loadImage(this.context, item.imageUrl, this.imageView, BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_DEFAULT_NO_BOY);
        this.nameView.setText(item.name);
        this.desView.setText(item.description);
        // The pattern .00 always prints two decimals and forces no integer digit, so 12.5 becomes
        // 12.50 and 0.5 becomes .50 before it is placed in the price string.
        this.priceView.setText(this.context.getString(R.string.space_branotro_film_extra_parts_price, new Object[]{new DecimalFormat(".00").format(item.price)}));
        // The listener captures this item, so binding again swaps in the newer item's link.
        setOnClickListener(new OnClickListener() {
            public final void onClick(View v) {
                WebLauncher.openUrl(FilmExtraItemView.this.context, item.linkUrl);
            }
        });
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        this.imageView = (ImageView) findViewById(R.id.extra_img);
        this.nameView = (TextView) findViewById(R.id.extra_name);
        this.desView = (TextView) findViewById(R.id.extra_des);
        this.priceView = (TextView) findViewById(R.id.extra_price);
    }
}
