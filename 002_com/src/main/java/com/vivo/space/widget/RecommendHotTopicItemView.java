/*
 * Fills a hot-topic card through the inherited bindData, image view and video cover. A
 * HotTopicItem is bound directly, and the image and video cover heights follow the screen width
 * type. A RecommendHotTopicItem wraps a list: it sets this view's padding and bottom margin from
 * imageSize and binds only the list's first entry.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import app.screen.ScreenSizeUtil;

import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.forum.normalentity.HotTopicItem;
import com.vivo.space.jsonparser.data.RecommendHotTopicItem;
import com.vivo.space.lib.utils.ReflectionMethod;

import java.util.ArrayList;

public class RecommendHotTopicItemView extends AbsRecHotTopicItemView {

    public RecommendHotTopicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecommendHotTopicItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onItemEvent(BaseItem baseItem, int positionInMainList, boolean fromDevInfo, String from) {
        if (baseItem instanceof HotTopicItem) {
            hotTopicItem = (HotTopicItem) baseItem;
            bindData(hotTopicItem);
            ViewGroup.LayoutParams vlp = imageView.getLayoutParams();
            ViewGroup.LayoutParams vivoPlayerVlp = videoCoverView.getLayoutParams();
            int screenType = ScreenSizeUtil.getScreenTypeOrSmall(context, false);
            // Screen types 3, 2 and 1 each pick a height dimension. Any other type leaves both
            // heights as they were.
            if (screenType == 3) {
                vlp.height = context.getResources().getDimensionPixelSize(2131165769);
                vivoPlayerVlp.height = context.getResources().getDimensionPixelSize(2131165769);
            } else if (screenType == 2) {
                vlp.height = context.getResources().getDimensionPixelSize(2131165692);
                vivoPlayerVlp.height = context.getResources().getDimensionPixelSize(2131165692);
            } else if (screenType == 1) {
                vlp.height = context.getResources().getDimensionPixelSize(2131165689);
                vivoPlayerVlp.height = context.getResources().getDimensionPixelSize(2131165689);
            }
            imageView.setLayoutParams(vlp);
            videoCoverView.setLayoutParams(vivoPlayerVlp);
        } else if (baseItem instanceof RecommendHotTopicItem) {
            RecommendHotTopicItem recHotTopicItem = (RecommendHotTopicItem) baseItem;

            int innerPosition = recHotTopicItem.getInnerPosition();
            int margin = 0;
            // Only inner position 3 gets a bottom margin, equal to imageSize; every other position
            // gets 0. The margin is applied only when the layout params support margins.
            if (innerPosition == 3) {
                margin = imageSize;
            }

            ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) lp;
                marginLayoutParams.bottomMargin = margin;
            }

            int space = imageSize;
            // imageSize pads the left, right and bottom, with no top padding.
            setPadding(space, 0, space, space);

            ArrayList<HotTopicItem> hotTopicItems = recHotTopicItem.getHotTopicItems();
            if (hotTopicItems != null && hotTopicItems.size() > 0) {
                HotTopicItem item = hotTopicItems.get(0);
                // A null first entry returns before binding, so hotTopicItem and the views keep
                // the last bound item. An empty or null list also binds nothing.
                if (item == null) {
                    return;
                }
                hotTopicItem = hotTopicItems.get(0);
                bindData(hotTopicItem);
            }
        }
    }

    @ReflectionMethod
    @Override
    public void showLike(){
        super.showLike();
    }
}
