/*
 * Item view for a recommendation label that shows either a text title in firstLabelContainer or a
 * background image in secondLabelContainer. onItemEvent drives it: it ignores anything that is not
 * a RecommendLabelItem, picks the container from the item's name and background link, and stores
 * the item as its tag. For the recommend title type on the homeBottomFeatured floor, it also
 * restyles the chosen container. The constructor reads labelPadding, which serves as both the
 * margin and the side padding of a styled label.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.media.R;

import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.jsonparser.data.RecommendLabelItem;
import imageloader.ImageLoader;
import com.vivo.space.utils.imageloader.MainGlideOption;
import com.vivo.space.widget.itemview.ItemView;

public class RecommendSecLabelView extends ItemView{

    private TextView titleView;
    private RelativeLayout firstLabelContainer;
    private RelativeLayout secondLabelContainer;
    private TextView extraTextView;

    private ImageView backgroundImage;
    private Context context;
    private Resources resources;
    private int labelPadding;

    public RecommendSecLabelView(Context context, AttributeSet attrs) {
        // Passes -1 as defStyle so that both constructors share the setup in the three-argument
        // one.
        this(context, attrs, -1);
    }

    public RecommendSecLabelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        resources = context.getResources();
        // Default background, kept until a recommend-type event replaces or clears it.
        setBackgroundResource(2131100568);

        // Reused as both the horizontal margin and the horizontal padding when a label is styled.
        labelPadding = resources.getDimensionPixelSize(2131166094);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        titleView = (TextView) findViewById(R.id.title);
        firstLabelContainer = (RelativeLayout) findViewById(2131297299);
        secondLabelContainer = (RelativeLayout) findViewById(2131297826);
        backgroundImage = (ImageView) findViewById(2131297484);
        extraTextView = (TextView) findViewById(2131298262);
    }

    /**
     * Sets equal left and right margins. Params that are not MarginLayoutParams are copied into
     * new MarginLayoutParams, which carries over width and height, and the result is installed on
     * the view.
     */
    private void setHorizontalMargin(View view, int margin) {
        ViewGroup.LayoutParams tempParams = view.getLayoutParams();
        ViewGroup.MarginLayoutParams p;
        if(tempParams instanceof ViewGroup.MarginLayoutParams){
            p = (ViewGroup.MarginLayoutParams) tempParams;
        }else{
            p = new ViewGroup.MarginLayoutParams(tempParams);
        }
        p.rightMargin =  margin;
        p.leftMargin = margin;
        view.setLayoutParams(p);
    }

    @Override
    public void onItemEvent(BaseItem item, int position, boolean newUi, String titleType) {
        // Anything other than a RecommendLabelItem, null included, leaves the view exactly as it
        // was.
        if (item == null || !(item instanceof RecommendLabelItem)) {
            return;
        }

        RecommendLabelItem sItem = (RecommendLabelItem) item;
        // A non-empty name takes priority: the text label is shown and the image label hidden,
        // even when a background link is present.
        if (!TextUtils.isEmpty(sItem.getName())) {
            titleView.setText(sItem.getName());
            firstLabelContainer.setVisibility(View.VISIBLE);
            firstLabelContainer.setTag(sItem);

            secondLabelContainer.setVisibility(View.GONE);
        } else {
            firstLabelContainer.setVisibility(View.GONE);
            // With no name, the image label is shown only when there is a background link; with
            // neither, both containers are hidden.
            if (!TextUtils.isEmpty(sItem.getBackgroudLink())) {
                secondLabelContainer.setVisibility(View.VISIBLE);
                // 在加载图片前设置tag数据
                secondLabelContainer.setTag(sItem);

                // Background type 0 loads with the normal option, and any other value with the
                // dark option.
                if (sItem.getBackgroundType() == 0) {
                    ImageLoader.getInstance().loadImage(context, sItem.getBackgroudLink(), backgroundImage, MainGlideOption.OPTION.MAIN_OPTIONS_NEWPRODUCT);

                } else {
                    ImageLoader.getInstance().loadImage(context, sItem.getBackgroudLink(), backgroundImage, MainGlideOption.OPTION.MAIN_OPTIONS_NEWPRODUCT_DARK);
                }

            } else {
                secondLabelContainer.setVisibility(View.GONE);
            }
        }

        // Stored on the field inherited from ItemView and also set as this view's tag.
        this.item = item;
        this.setTag(item);

        // Only the recommend title type restyles the view; for other types, the background and
        // label styling left by earlier events stay in place.
        if ("recommend".equals(titleType)) {
            boolean isRecommendFloor = TextUtils.equals("homeBottomFeatured", sItem.getFloorType());
            int type = sItem.getLabelType();
            if (isRecommendFloor) {
                Drawable drawable = null;
                // Label type 11 styles the text label with drawable variant 1, labelPadding as its
                // margin and side padding, a fixed height and a fixed bottom padding, and hides
                // extraTextView. The title is black on background type 0 and white otherwise.
                if (11 == type) {
                    drawable = com.vivo.space.core.utils.drawable.DrawableUtils.createLabelDrawable(sItem.getBackgroundcolor(), 1);
                    firstLabelContainer.setBackgroundDrawable(drawable);
                    setHorizontalMargin(firstLabelContainer, labelPadding);
                    // The height is changed on the params that setHorizontalMargin installed just
                    // above, without another setLayoutParams call.
                    firstLabelContainer.getLayoutParams().height = resources.getDimensionPixelSize(2131166006);
                    firstLabelContainer.setPadding(labelPadding,
                            firstLabelContainer.getPaddingTop(),
                            labelPadding,
                            resources.getDimensionPixelSize(2131166024));
                    extraTextView.setVisibility(View.GONE);
                    if (sItem.getBackgroundType() == 0) {
                        titleView.setTextColor(Color.BLACK);
                    } else {
                        titleView.setTextColor(Color.WHITE);
                    }
                } else if (12 == type){
                    // Type 12 styles the image label with drawable variant 2 and keeps its
                    // existing top and bottom padding.
                    drawable = com.vivo.space.core.utils.drawable.DrawableUtils.createLabelDrawable(sItem.getBackgroundcolor(), 2);
                    secondLabelContainer.setBackgroundDrawable(drawable);
                    setHorizontalMargin(secondLabelContainer, labelPadding);
                    secondLabelContainer.setPadding(labelPadding, secondLabelContainer.getPaddingTop(),
                            labelPadding, secondLabelContainer.getPaddingBottom());
                }
                // This view's own background is cleared only when a label drawable was made; any
                // other label type keeps the current background.
                if (drawable != null) {
                    setBackgroundResource(0);
                }
            } else {
                // Any other floor gets a fixed background resource instead.
                setBackgroundResource(2131231982);
            }
        }
    }

    public int getLayoutType() {
        // Always 0 for this view.
        return 0;
    }
}
