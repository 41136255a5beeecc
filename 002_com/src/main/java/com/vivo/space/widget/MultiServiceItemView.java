/*
 * Binds a MultiServiceItem into a row of three image slots, each showing one ServiceItem's icon.
 * onFinishInflate collects the three ImageViews in layout order. bind fills one slot per list
 * entry, tags each slot with its ServiceItem and hides the unused slots; onClick reads that tag
 * back and hands the item to the ItemClickListener2 taken from the bind callback. Entries with
 * forward type 29 pick their bitmap and URL by login state once AppInitializer reports ready, and
 * also queue a ServiceItemCallback task; the static loadIconFor lets that callback reach the
 * private icon loader.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vivo.space.R;
import com.vivo.space.image.ImageOptions;
import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.jsonparser.data.MultiServiceItem;
import com.vivo.space.jsonparser.data.ServiceItem;
import com.vivo.space.utils.AppInitializer;
import com.vivo.space.utils.JumpHelper;
import com.vivo.space.utils.StatisticsReporter;
import com.vivo.space.widget.itemview.ItemCallback;
import com.vivo.space.widget.itemview.ItemView;

import java.util.ArrayList;

/**
 * 多宫格服务条目
 */
public class MultiServiceItemView extends ItemView implements View.OnClickListener {
	/**
	 * Replaced on each bind from the ItemCallback; onClick does nothing while it is null.
	 */
	private ItemClickListener2 itemClickListener;
	/**
	 * The three slot ImageViews in layout order, so index i of the service list maps to slot i. It
	 * is filled in onFinishInflate, so bind must run after inflation.
	 */
	private ArrayList serviceImageViews;

	/**
	 * Cached in the constructor; loadIcon uses it for label lookups and setIconResource uses it
	 * for decoding.
	 */
	private Resources resources;

	// Accessor used by ServiceItemCallback to load an icon.
	static void loadIconFor(MultiServiceItemView itemView, int code, String text, Bitmap icon, ImageView iv, String url) {
		itemView.loadIcon(code, text, icon, iv, url);
	}
	
	public MultiServiceItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setBackgroundResource(2131034474);
		resources = getResources();
	}

	public MultiServiceItemView(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public MultiServiceItemView(Context context) {
		this(context, null);
	}

	
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The order of these adds fixes the mapping from list index to slot.
        serviceImageViews = new ArrayList();
        serviceImageViews.add((ImageView) findViewById(R.id.multi_service_image32_1));
        serviceImageViews.add((ImageView) findViewById(R.id.multi_service_image32_2));
        serviceImageViews.add((ImageView) findViewById(R.id.multi_service_image32_3));
    }

	@Override
	public final void bind(Item item, int position, boolean summary,
			ItemCallback itemCallback) {
		// Items of any other type return before super.bind, leaving the previous binding in place.
		if (item == null || !(item instanceof MultiServiceItem)) {
			return;
		}
		
		super.bind(item, position, summary, itemCallback);
		
		// The cast is unchecked, so a callback passed with a MultiServiceItem must implement
		// ItemClickListener2.
		this.itemClickListener = (ItemClickListener2) itemCallback;
		MultiServiceItem serviceItem = (MultiServiceItem)item;
	    ArrayList list = serviceItem.getServiceItemList();
	    // A null or empty list returns without touching the slots, so they keep what the last bind
	    // showed.
	    if (list != null && list.size() > 0) {
            int count = list.size();
            for (int i = 0; i < count; i++) {
                ServiceItem sItem = (ServiceItem) list.get(i);
                ImageView iv = (ImageView) serviceImageViews.get(i);
                // Visibility is reset here because an earlier bind may have hidden this slot.
                iv.setVisibility(View.VISIBLE);
                // The tag carries the ServiceItem to onClick.
                iv.setTag(sItem);
                iv.setOnClickListener(this);
                
                // Type 29 has alternative icons. Before AppInitializer is ready the slot is
                // invisible; once it is ready, a logged-out user gets bitmap3/imgUrl3 and a
                // logged-in user gets bitmap2/imgUrl2.
                if (sItem.getForwardType() == 29) {
                    if (AppInitializer.getInstance().isReady()){
                        if (!AppInitializer.getInstance().isLoggedIn()) {
                            // not logged in
                            loadIcon(sItem.getForwardType(), sItem.getName(), sItem.getBitmap3(), iv, sItem.getImgUrl3());
                            
                        } else {
                            // logged in
                            loadIcon(sItem.getForwardType(), sItem.getName(), sItem.getBitmap2(), iv, sItem.getImgUrl2());
                        }
                    } else {
                        // INVISIBLE keeps the slot's space in the layout, so the other icons do
                        // not shift.
                        iv.setVisibility(View.INVISIBLE);
                    }
                    // For example, slot 1 of a view whose identity hash is 1234 gives
                    // MultiServiceItemView1234_1. Rebinding the same view and slot yields the same
                    // tag, which is passed to removeTask before the new task is added.
                    String taskTag = "MultiServiceItemView" + System.identityHashCode(this) + "_" + i;
                    AppInitializer.getInstance().removeTask(taskTag);
                    // The queued task holds a reference to this view, the item and the tag.
                    AppInitializer.getInstance().addTask(new ServiceItemCallback(this, sItem, taskTag), true);
                } else {
                    // Every other type uses the plain bitmap and imgUrl.
                    loadIcon(sItem.getForwardType(), sItem.getName(), sItem.getBitmap(), iv, sItem.getImgUrl());
                }
                
            }
	    
	        // Hides the slots after the last entry. With two entries only slot index 2 is hidden;
	        // with three entries none are.
	        for (int i = count; i < 3; i++) {
	            ImageView iv = (ImageView) serviceImageViews.get(i);
	            iv.setVisibility(View.INVISIBLE);
	        }
	    }
	}
	
    /**
     * Precedence is a ready bitmap, then the URL through ImageLoader, then a built-in icon chosen
     * by code. A code with no case clears the slot's previous image.
     */
    private void loadIcon(int code, String text, Bitmap icon, ImageView iv, String url) {
        // A ready bitmap wins even when a URL is also present.
        if (icon != null) {
            iv.setImageBitmap(icon);
            return;
        }
        
        if (TextUtils.isEmpty(url)) {
            // set default icon.
            switch (code) {
            case 7:
                setIconResource(iv, R.dimen.board_collect_width);
                break;
            case 9:
                setIconResource(iv, R.dimen.board_category_item_icon_layout_marginBottom);
                break;
            case 10:
                setIconResource(iv, R.dimen.board_category_item_padding_top);
                break;
            case 11:
                setIconResource(iv, 2131165367);
                break;
            case 12:
                setIconResource(iv, R.dimen.board_category_icon_layout_height);
                break;
            case 14:
                setIconResource(iv, R.dimen.board_collect_marginTop);
                break;
            // Type 1 picks its icon by comparing text against several string resources. Text
            // matching none of them leaves the current image untouched, unlike the default branch,
            // which clears it.
            case 1:
                // This first lookup goes through getContext().getResources(); the later ones use
                // the cached resources field.
                if (text.equals(getContext().getResources().getString(2131559508))) {
                    setIconResource(iv, R.dimen.board_collect_marginBottom);
                } else if (text.equals(resources.getString(2131559493))) {
                    setIconResource(iv, R.dimen.board_category_item_title_layout_marginBottom);
                    
                } else if (text.equals(resources.getString(2131559460))) {
                    setIconResource(iv, 2131165366);
                    
                } else if (text.equals(resources.getString(2131559470))) {
                    setIconResource(iv, R.dimen.board_category_item_icon_layout_height);
                    
                } else if (text.equals(resources.getString(2131559507))) {
                    setIconResource(iv, R.dimen.board_category_layout_marginLeft);
                    
                } else if (text.equals(resources.getString(2131559483))) {
                    setIconResource(iv, R.dimen.board_category_item_layout_marginTop);
                    
                } else if (text.equals(resources.getString(2131559473))) {
                    setIconResource(iv, R.dimen.board_category_item_icon_layout_marginLeft);
                    
                }
                break;
            default:
                // Clearing stops a reused slot from keeping the previous item's icon.
                iv.setImageDrawable(null);
                break;
            }
        } else {
            // Loaded asynchronously by ImageLoader with the shared display options.
            ImageLoader.getInstance().displayImage(url, iv, ImageOptions.displayOptions);
        }
    }
    
    private void setIconResource(ImageView iv, int resrouceId) {
        // Each call decodes the resource again on the calling thread.
        Bitmap bitmap = BitmapFactory.decodeResource(resources, resrouceId);
        iv.setImageBitmap(bitmap);
    }

	@Override
	public void onClick(View v) {
		// This is the tag set in bind; a view without a tag is ignored.
		ServiceItem item = (ServiceItem) v.getTag();
		if (item != null) {
			if (itemClickListener != null) {
				// The listener is notified for every tagged item before the statistics check.
				itemClickListener.onItemClick(item);
				
                // Only type 31 items whose link URL JumpHelper resolves to "1" are also reported,
                // as event 1166 with statSource 7.
                if (item.getForwardType() == 31) {
                    if (TextUtils.equals("1", JumpHelper.resolveUrl(item.getLinkUrl()))) {
                        StatisticsReporter.getInstance().report("1166", "statSource", "7");
                    }
                }
			}
		}
	}
}
