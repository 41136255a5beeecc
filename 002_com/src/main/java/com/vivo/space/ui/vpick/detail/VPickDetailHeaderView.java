/*
 * Header above the detail content that shows a top picture, the account avatar and name, and the
 * title, all filled from one VPickDetailData. Child views are looked up in onFinishInflate, so
 * bindData needs inflation to have finished, while hideTopImage and getTitleLineCount tolerate
 * missing views.
 */
package com.vivo.space.ui.vpick.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.space.ui.vpick.dataparser.VPickDetailData;
import com.vivo.space.utils.imageloader.MainGlideOption;

import imageloader.ImageLoader;

public class VPickDetailHeaderView extends LinearLayout {
    private Context context;
    private ImageView topImageView;
    private ImageView accountAvatarView;
    private TextView accountNameView;
    private TextView titleView;

    public VPickDetailHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public VPickDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Returns 0 before inflation, and TextView also reports 0 lines until the title has been laid
     * out.
     */
    public final int getTitleLineCount() {
        if (titleView != null) {
            return titleView.getLineCount();
        }
        return 0;
    }

    public final void bindData(VPickDetailData vPickDetailData) {
        // A null data object leaves every view unchanged.
        if (vPickDetailData == null) {
            return;
        }
        // The top picture and the avatar load with different image option presets from
        // MainGlideOption.
        ImageLoader.getInstance()
                .loadImage(context, vPickDetailData.getTopPictures(), topImageView, MainGlideOption.OPTION.MAIN_OPTIONS_RECOMMEND_BANNER);

        ImageLoader.getInstance()
                .loadImage(context, vPickDetailData.getAccountHeadPicture(), accountAvatarView, MainGlideOption.OPTION.MAIN_OPTIONS_USER_IMAGE);

        accountNameView.setText(vPickDetailData.getAccountName());
        titleView.setText(vPickDetailData.getTitle());
    }

    public final void hideTopImage() {
        if (topImageView != null) {
            // GONE, so the image stops taking up layout space.
            topImageView.setVisibility(8);
        }
    }

    @Override
    protected final void onFinishInflate() {
        topImageView = (ImageView) super.findViewById(2131300287);
        accountAvatarView = (ImageView) super.findViewById(2131300288);
        accountNameView = (TextView) super.findViewById(2131300289);
        titleView = (TextView) super.findViewById(2131300286);
        super.onFinishInflate();
    }

}
