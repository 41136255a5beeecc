/*
 * Shows one navigation channel's logo and makes the whole view clickable. bindData loads the logo
 * from the channel's URL when there is one; otherwise it picks a built-in image by channel id. It
 * then installs a NavigationClickListener holding this view and the data. The logo view is looked
 * up in onFinishInflate, so bindData needs an inflated layout.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vivo.space.R;
import com.vivo.space.image.ImageOptions;
import com.vivo.space.jsonparser.data.NavigationData;

/**
 * 导航频道的view
 *
 */
public class NavigationItemView extends LinearLayout {

    Context context;
    private ImageView logoView;

    public NavigationItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public NavigationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public NavigationItemView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        logoView = (ImageView) findViewById(R.id.navigation_logo);
    }
    
    
    /**
     * 加载数据
     */
    public final void bindData(NavigationData nData) {
        // Visibility is forced back on at each bind.
        setVisibility(View.VISIBLE);
        
        String navigationurl = nData.getmNaviLogoUrl();
        if (!TextUtils.isEmpty(navigationurl)) {
            // The options are chosen only by whether a drawable is already present: an empty
            // ImageView gets displayOptions, and one already showing an image gets updateOptions.
            if (logoView.getDrawable() == null) {
                ImageLoader.getInstance().displayImage(navigationurl, logoView, ImageOptions.displayOptions);
            } else {
                ImageLoader.getInstance().displayImage(navigationurl, logoView, ImageOptions.updateOptions);
            }
        } else {
            
            int resId;
            // Ids 10002 to 10007 map to fixed images; any other id, or an empty URL with an
            // unknown id, falls to the default resource.
            switch (nData.getmId()) {
                case 10002:
                    resId=2131165948;
                    break;
                case 10003:
                    resId=2131165946;
                    break;
                case 10004:
                    resId=2131165945;
                    break;
                case 10005:
                    resId=2131165951;
                    break;
                case 10006:
                    resId=2131165950;
                    break;
                case 10007:
                    resId=2131165947;
                    break;
                default:
                    resId=R.dimen.dp32;
                    break;
            }
            logoView.setImageResource(resId);
        }
        // A new listener is created on each bind and replaces the previous one.
        setOnClickListener(new NavigationClickListener(this, nData));
    }
}
