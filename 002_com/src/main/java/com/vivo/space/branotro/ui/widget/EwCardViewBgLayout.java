/*
 * A card container that resizes itself and restyles its children by screen orientation.
 * onFinishInflate looks up the child views by id and keeps them in fields. onAttachedToWindow and
 * onConfigurationChanged call updateSizesForOrientation and then adjustLayoutForOrientation.
 * onMeasure calls adjustLayoutForOrientation again before measuring, so the margins written into
 * the children's layout params are in place when they are measured. When
 * DeviceUtils.isLargeScreenDevice() returns true, landscape gets larger text, a larger photo, a
 * taller card and wider margins. Otherwise the card height is fixed at the dp218 resource and the
 * text and icon sizes keep their XML values.
 */
package com.vivo.space.branotro.ui.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import device.DeviceUtils;


public class EwCardViewBgLayout extends RelativeLayout {
    private TextView cardTitleTv, warrantyExpireTimeTv, authCodeTitleTv, authCodeTv, phoneModelTv, phoneImeiTv;
    private ImageView phonePhotoIv, imeiCopyIv;
    private View phoneImeiLayout, imeiQueryLayout, cardTitleLayout;

    /**
     * Pixel offsets read once in the constructor, each from the lib dimen resource with the
     * matching suffix. getDimensionPixelOffset truncates to an int, so the repeated calls from
     * onMeasure do no resource lookups for margins.
     */
    private int offset16, offset21, offset35, offset47, offset58, offset70;

    public EwCardViewBgLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EwCardViewBgLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        offset16 = getContext().getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp16);
        offset21 = getContext().getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp21);
        offset35 = getContext().getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp35);
        offset47 = getContext().getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp47);
        offset58 = getContext().getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp58);
        offset70 = getContext().getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp70);
    }

    /**
     * Returns early when this view has no layout params yet, for example before a parent has added
     * it. Child margins are written directly into each child's existing params object, with no
     * setLayoutParams call. They take effect when RelativeLayout next measures and lays out its
     * children, which onMeasure triggers right after calling this.
     */
    private void adjustLayoutForOrientation(Configuration newConfig) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            return;
        }
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (DeviceUtils.isLargeScreenDevice()) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The card's own height is landscape dp351 or portrait dp218; the width is always
            // MATCH_PARENT.
            params.height = getContext().getResources()
                    .getDimensionPixelSize(isLandscape ? com.vivo.space.lib.R.dimen.dp351 : com.vivo.space.lib.R.dimen.dp218);
            // The IMEI row and the IMEI query row share the same bottom margin: offset70 in
            // landscape and offset58 in portrait.
            int bottomDp = isLandscape ? offset70 : offset58;
            if (phoneImeiLayout != null) {
                ViewGroup.LayoutParams phoneImeiLayoutParams = phoneImeiLayout.getLayoutParams();
                // The instanceof test skips any child whose params carry no margins.
                // RelativeLayout children normally hold RelativeLayout.LayoutParams, which extends
                // MarginLayoutParams.
                if (phoneImeiLayoutParams instanceof MarginLayoutParams) {
                    ((MarginLayoutParams) phoneImeiLayoutParams).bottomMargin = bottomDp;
                }
            }

            bottomDp = isLandscape ? offset70 : offset58;
            if (imeiQueryLayout != null) {
                ViewGroup.LayoutParams imeiQueryLayoutLp = imeiQueryLayout.getLayoutParams();
                if (imeiQueryLayoutLp instanceof MarginLayoutParams) {
                    ((MarginLayoutParams) imeiQueryLayoutLp).bottomMargin = bottomDp;
                }
            }

            // Left margins are offset16 in landscape and 0 in portrait, so the two rows and the
            // title line up on the same left inset.
            int leftDp = isLandscape ? offset16 : 0;
            if (phoneImeiLayout != null) {
                ViewGroup.LayoutParams phoneImeiLayoutLp = phoneImeiLayout.getLayoutParams();
                if (phoneImeiLayoutLp instanceof MarginLayoutParams) {
                    ((MarginLayoutParams) phoneImeiLayoutLp).leftMargin = leftDp;
                }
            }

            leftDp = isLandscape ? offset16 : 0;
            if (imeiQueryLayout != null) {
                ViewGroup.LayoutParams imeiQueryLayoutParams = imeiQueryLayout.getLayoutParams();
                if (imeiQueryLayoutParams instanceof MarginLayoutParams) {
                    ((MarginLayoutParams) imeiQueryLayoutParams).leftMargin = leftDp;
                }
            }

            // The title's top margin adds both offsets in landscape. If the resources hold their
            // named dp values and the density is 2, that gives (16+35)*2 = 102 px, against 70 px
            // in portrait.
            int topDp = isLandscape ? offset16 + offset35 : offset35;
            if (cardTitleLayout != null) {
                ViewGroup.LayoutParams cardTitleLayoutLp = cardTitleLayout.getLayoutParams();
                if (cardTitleLayoutLp instanceof MarginLayoutParams) {
                    ((MarginLayoutParams) cardTitleLayoutLp).topMargin = topDp;
                }
            }

            leftDp = isLandscape ? offset16 : 0;
            if (cardTitleLayout != null) {
                ViewGroup.LayoutParams cardLayoutLp = cardTitleLayout.getLayoutParams();
                if (cardLayoutLp instanceof MarginLayoutParams) {
                    ((MarginLayoutParams) cardLayoutLp).leftMargin = leftDp;
                }
            }

            // The phone photo sits further from the right and bottom edges in landscape (offset47
            // and offset58) than in portrait (offset21 and offset47).
            int rightDp = isLandscape ? offset47 : offset21;
            if (phonePhotoIv != null) {
                ViewGroup.LayoutParams phonePhotoLp = phonePhotoIv.getLayoutParams();
                if (phonePhotoLp instanceof MarginLayoutParams) {
                    ((MarginLayoutParams) phonePhotoLp).rightMargin = rightDp;
                }
            }

            bottomDp = isLandscape ? offset58 : offset47;
            if (phonePhotoIv != null) {
                ViewGroup.LayoutParams photoLp = phonePhotoIv.getLayoutParams();
                if (photoLp instanceof MarginLayoutParams) {
                    ((MarginLayoutParams) photoLp).bottomMargin = bottomDp;
                }
            }

        } else {
            // On other devices only the card's own size is set, the same for both orientations.
            // Child margins are left at their XML values, or at whatever a large-screen pass last
            // wrote.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = getContext().getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp218);
            // Because onMeasure also reaches this branch, DeviceUtils.updateConfiguration can run
            // on every measure pass whenever shouldUpdateConfiguration returns true.
            if (DeviceUtils.shouldUpdateConfiguration()) {
                DeviceUtils.updateConfiguration(newConfig);
            }
        }
    }

    /**
     * Does nothing unless this is a large-screen device, so on other devices the XML text and icon
     * sizes stand. Sizes use COMPLEX_UNIT_DIP, so they do not follow the user's font scale.
     */
    private void updateSizesForOrientation(Configuration newConfig) {
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (!DeviceUtils.isLargeScreenDevice()) {
            return;
        }
        if (cardTitleTv != null) {
            // Text sizes in dp for landscape and portrait: title 21 or 16, warranty expiry 17 or
            // 12, and the auth code title, auth code, model and IMEI 13 or 10.
            cardTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, isLandscape ? 21 : 16);
        }
        if (warrantyExpireTimeTv != null) {
            warrantyExpireTimeTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, isLandscape ? 17 : 12);
        }
        if (authCodeTitleTv != null) {
            authCodeTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, isLandscape ? 13 : 10);
        }
        if (authCodeTv != null) {
            authCodeTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, isLandscape ? 13 : 10);
        }
        if (phoneModelTv != null) {
            phoneModelTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, isLandscape ? 13 : 10);
        }
        if (phoneImeiTv != null) {
            phoneImeiTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, isLandscape ? 13 : 10);
        }
        // The photo stays square (dp146 or dp91) and the copy icon stays square (dp14_5 or dp13).
        // setLayoutParams also requests a new layout.
        if (phonePhotoIv != null) {
            ViewGroup.LayoutParams imgParams = phonePhotoIv.getLayoutParams();
            if (imgParams != null) {
                imgParams.width = getContext().getResources()
                        .getDimensionPixelSize(isLandscape ? com.vivo.space.lib.R.dimen.dp146 : com.vivo.space.lib.R.dimen.dp91);
                imgParams.height = getContext().getResources()
                        .getDimensionPixelSize(isLandscape ? com.vivo.space.lib.R.dimen.dp146 : com.vivo.space.lib.R.dimen.dp91);
                phonePhotoIv.setLayoutParams(imgParams);
            }
        }
        if (imeiCopyIv != null) {
            ViewGroup.LayoutParams iconParams = imeiCopyIv.getLayoutParams();
            if (iconParams != null) {
                iconParams.width = getContext().getResources()
                        .getDimensionPixelSize(isLandscape ? com.vivo.space.lib.R.dimen.dp14_5 : com.vivo.space.lib.R.dimen.dp13);
                iconParams.height = getContext().getResources()
                        .getDimensionPixelSize(isLandscape ? com.vivo.space.lib.R.dimen.dp14_5 : com.vivo.space.lib.R.dimen.dp13);
                imeiCopyIv.setLayoutParams(iconParams);
            }
        }
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The initial orientation produces no configuration-change callback, so the current
        // resources configuration is applied as soon as the view is attached.
        Configuration currentConfig = getContext().getResources().getConfiguration();
        updateSizesForOrientation(currentConfig);
        adjustLayoutForOrientation(currentConfig);
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Text and icon sizes are set before margins and heights. Both calls use the configuration
        // that is passed in, not the one held by the resources.
        updateSizesForOrientation(newConfig);
        adjustLayoutForOrientation(newConfig);
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        // Runs once the XML children exist. Any id missing from the inflated layout leaves its
        // field null, and every use above checks for null first.
        phoneImeiLayout = findViewById(com.vivo.space.branotro.R.id.phone_imei_layout);
        imeiQueryLayout = findViewById(com.vivo.space.branotro.R.id.imei_query_layout);
        cardTitleTv = findViewById(com.vivo.space.branotro.R.id.branotro_card_title_tv);
        phonePhotoIv = findViewById(com.vivo.space.branotro.R.id.phone_photo_iv);
        imeiCopyIv = findViewById(com.vivo.space.branotro.R.id.phone_imei_copy_iv);
        phoneModelTv = findViewById(com.vivo.space.branotro.R.id.phone_model_tv);
        phoneImeiTv = findViewById(com.vivo.space.branotro.R.id.phone_imei_tv);
        cardTitleLayout = findViewById(com.vivo.space.branotro.R.id.card_title_layout);

        warrantyExpireTimeTv = findViewById(com.vivo.space.branotro.R.id.warranty_expire_time_tv);
        authCodeTitleTv = findViewById(com.vivo.space.branotro.R.id.auth_code_title_tv);
        authCodeTv = findViewById(com.vivo.space.branotro.R.id.auth_code_tv);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Reads the live resources configuration on every measure, so the margins match the
        // current orientation even if a configuration callback was missed. This has to come before
        // super.onMeasure, which measures the children with those margins.
        Configuration newConfig = getContext().getResources().getConfiguration();
        adjustLayoutForOrientation(newConfig);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
