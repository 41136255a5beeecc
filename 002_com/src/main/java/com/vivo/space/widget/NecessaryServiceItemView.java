/*
 * Shows one frequently used service as an icon with an optional badge or status text, and listens
 * to Branotro preferences so that the type 22 entry refreshes itself. bind sets the icon (type 29
 * chooses by login state and queues a NecessaryItemCallback), decides whether to register as a
 * SharedPreferences listener, sets badge and status visibility, and installs a click listener. The
 * isListeningPrefs and resumeListeningPrefs flags tie registration to the attach lifecycle:
 * detaching unregisters and remembers this, and attaching registers again.
 * onSharedPreferenceChanged recomputes the badge and status for three keys and records the current
 * page.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vivo.space.R;
import com.vivo.space.branotro.utils.BranotroManager;
import com.vivo.space.ewarranty.utils.BranotroPreferences;
import com.vivo.space.image.ImageOptions;
import com.vivo.space.jsonparser.data.ServiceItem;
import com.vivo.space.utils.AppInitializer;
import com.vivo.space.utils.PageStatUtils;

/**
 * 常用服务
 */
public class NecessaryServiceItemView extends RelativeLayout implements SharedPreferences.OnSharedPreferenceChangeListener {
    private ImageView iconView;
    private ImageView badgeView;
    private TextView statusTextView;
    /**
     * True while this view is registered with the Branotro SharedPreferences; it prevents double
     * registration and double unregistration.
     */
    private boolean isListeningPrefs = false;
    /**
     * True when detach dropped the registration, so the next attach restores it.
     */
    private boolean resumeListeningPrefs = false;

    public NecessaryServiceItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NecessaryServiceItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NecessaryServiceItemView(Context context) {
        this(context, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        iconView = ((ImageView) (findViewById(R.id.item_icon)));
        badgeView = ((ImageView) (findViewById(R.id.item_badge)));
        statusTextView = ((TextView) (findViewById(R.id.item_status)));

    }

    public final void bind(final ServiceItem data, final ItemClickListener2 listener) {
        setVisibility(View.VISIBLE);
        
        final int forwardType = data.getForwardType();
        iconView.setTag(data);
        // Cleared on each bind, so a later attach does not restore a registration dropped before
        // this bind.
        resumeListeningPrefs = false;

        // The type 29 rule: before AppInitializer is ready the item is hidden; otherwise a
        // logged-out user gets bitmap3/imgUrl3 and a logged-in user gets bitmap2/imgUrl2.
        if (forwardType == 29) {
            if (AppInitializer.getInstance().isReady()) {
                if (!AppInitializer.getInstance().isLoggedIn()) {
                    // not logged in
                    loadIcon(data.getForwardType(), data.getBitmap3(), iconView, data.getImgUrl3());

                } else {
                    // logged in
                    loadIcon(data.getForwardType(), data.getBitmap2(), iconView, data.getImgUrl2());
                }
            } else {
                // GONE removes the whole item from the layout, not only its icon.
                setVisibility(View.GONE);
            }
            // There is one tag per view with no slot index, so each rebind of this view passes the
            // same tag to removeTask before addTask.
            String taskTag = "NecessaryServiceItemView" + System.identityHashCode(this);
            AppInitializer.getInstance().removeTask(taskTag);
            AppInitializer.getInstance().addTask(
                    new NecessaryItemCallback(this, data, taskTag), true);
        } else {
            loadIcon(forwardType, data.getBitmap(), iconView, data.getImgUrl());
        }
        
        // Read once here and reused by both the registration check and the badge logic below.
        final boolean isBranotroAvailable = BranotroManager.getInstance().isRegistered();
        final boolean isFreeServiceAvailable = BranotroManager.getInstance().isFreeServiceAvailable();
        // listen for e-warranty preference changes on the free-service entry
        if (forwardType == 22 && !isListeningPrefs && (
                (!isBranotroAvailable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 
                || isFreeServiceAvailable 
                || BranotroManager.getInstance().isBrokenScreenQualified() && BranotroManager.getInstance().isRegistered())) {
            
            // Registration happens only for type 22, only when not already listening, and only
            // when one of the three states that show a badge or status holds. A type 22 item in
            // none of those states is not newly registered, but keeps any earlier registration.
            BranotroPreferences.getInstance().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
            isListeningPrefs = true;
        }else if (forwardType != 22 && isListeningPrefs) {
            // Rebinding this view to any other type drops the registration.
            BranotroPreferences.getInstance().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
            isListeningPrefs = false;
        }
        
        // The checks run in order of priority. If free service is available, or the user is
        // unregistered on Lollipop or later, the status text shows. If the user is broken-screen
        // qualified and registered, the badge shows. Otherwise neither shows.
        if (forwardType == 22) {
            if (isFreeServiceAvailable) {
                badgeView.setVisibility(View.GONE);
                statusTextView.setVisibility(View.VISIBLE);
            } else if (!isBranotroAvailable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                badgeView.setVisibility(View.GONE);
                statusTextView.setVisibility(View.VISIBLE);
            } else if (BranotroManager.getInstance().isBrokenScreenQualified() && BranotroManager.getInstance().isRegistered()) {
                badgeView.setVisibility(View.VISIBLE);
                badgeView.setImageResource(2131166138);
                statusTextView.setVisibility(View.GONE);
            }else{
                badgeView.setVisibility(View.GONE);
                statusTextView.setVisibility(View.GONE);
            }
        } else {
                badgeView.setVisibility(View.GONE);
                statusTextView.setVisibility(View.GONE);
        }
        
        // A new listener is made per bind, carrying the forward type, the item and the caller's
        // listener.
        setOnClickListener(new NecessaryItemClickListener(this, forwardType, data, listener));
    }

    /**
     * Follows the same order as the grid loader: ready bitmap, then URL, then a default by code.
     * The bitmap and URL go to iv, but the default icons and the clearing in the default branch
     * always target iconView.
     */
    final void loadIcon(int code, Bitmap icon, ImageView iv, String url) {
        if (icon != null) {
            iv.setImageBitmap(icon);
            return;
        }

        if (TextUtils.isEmpty(url)) {
            // set default icon.
            switch (code) {
                // Only codes 1, 17, 22 and 23 have defaults; any other code clears the icon.
                case 1:
                    setIconResource(iconView, R.dimen.board_category_item_layout_marginBottom);
                    break;
                case 17:
                    setIconResource(iconView, R.dimen.board_collection_grid_padding_left);
                    break;
                case 22:
                    setIconResource(iconView, R.dimen.board_category_item_faver_layout_marginTop);
                    break;
                case 23:
                    setIconResource(iconView, R.dimen.boad_info_item_height_middle);
                    break;
                default:
                    iconView.setImageDrawable(null);
                    break;
            }
        } else {
            ImageLoader.getInstance().displayImage(url, iv, ImageOptions.displayOptions);
        }
    }
    
    private void setIconResource(ImageView iv, int resId) {
        // Decodes with the view context's resources on each call.
        Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), resId);
        iv.setImageBitmap(bitmap);
    }
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restores only a registration that onDetachedFromWindow dropped and that no later bind
        // has cleared.
        if (resumeListeningPrefs && !isListeningPrefs) {
            BranotroPreferences.getInstance().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
            isListeningPrefs = true;
        }
        // Reset in all cases, so a second attach without a detach in between does nothing.
        resumeListeningPrefs = false;
    }

    @Override
    protected void onDetachedFromWindow() {      
        super.onDetachedFromWindow();
        // Unregistering while detached keeps preference changes from updating an off-screen view;
        // the flag tells the next attach to register again.
        if (isListeningPrefs) {
            isListeningPrefs = false;
            resumeListeningPrefs = true;
            BranotroPreferences.getInstance().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the three Branotro keys trigger a refresh; any other key is ignored.
        if ("com.vivo.space.spkey.BRANOTRO_IS_REGISTERED".equals(key)
                || "com.vivo.space.spkey.BRANOTRO_COULD_GET_FREE_SERVICE".equals(key)
                || "com.vivo.space.spkey.BRANOTRO_IS_QUALIFY_BROKEN_SCREEN_SAVER".equals(key)
                ) {
             
             // Same order of priority as in bind, except that the second test reads the registered
             // flag straight from the preferences, with default false, and does not check the SDK
             // level.
             if (BranotroManager.getInstance().isFreeServiceAvailable()) {
                 badgeView.setVisibility(View.GONE);
                 statusTextView.setVisibility(View.VISIBLE);
             } else if ( !BranotroPreferences.getInstance().getBoolean("com.vivo.space.spkey.BRANOTRO_IS_REGISTERED", false)) {
                 badgeView.setVisibility(View.GONE);
                 statusTextView.setVisibility(View.VISIBLE);
             } else if (BranotroManager.getInstance().isBrokenScreenQualified() && BranotroManager.getInstance().isRegistered()) {
                 badgeView.setVisibility(View.VISIBLE);
                 badgeView.setImageResource(2131166138);
                 statusTextView.setVisibility(View.GONE);
             }else {
                 badgeView.setVisibility(View.GONE);
                 statusTextView.setVisibility(View.GONE);
             }
             // Records the current page again after the badge state has been recomputed.
             PageStatUtils.getInstance().recordPage(PageStatUtils.getInstance().getCurrentPage());
        }
    }
}
