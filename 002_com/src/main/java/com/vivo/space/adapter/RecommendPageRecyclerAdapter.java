/*
 * Feeds a RecyclerView from one list of SortableItem entries, each reporting its own view type.
 * onCreateViewHolder turns that type into a layout and either returns a dedicated holder or wraps
 * the inflated root in VH. onBindViewHolder then picks the bind call from the holder class and the
 * item class. setItems replaces the list and also hands it to RecommendItemStore, while the finder
 * methods scan the list by class and notify only the affected position. The listeners are read
 * when holders are created and the tag when they are bound, so they must be set before those
 * moments to take effect.
 */
package com.vivo.space.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.items.ItemListener;

import collection.CollectionUtils;

import com.vivo.space.R;
import com.vivo.space.component.jsonparser.SortableItem;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.jsonparser.CrossProductListData;
import com.vivo.space.jsonparser.data.NavigationData;
import com.vivo.space.jsonparser.data.NavigationDataParent;
import com.vivo.space.jsonparser.data.RecUserClusterItem;
import com.vivo.space.jsonparser.data.RecommendHotTopicItem;
import com.vivo.space.jsonparser.data.RecommendNavigationItem;
import com.vivo.space.jsonparser.data.RecommendTopBannerItem;
import com.vivo.space.jsonparser.data.RecommendTopBlankItem;
import com.vivo.space.jsonparser.data.RecommendTopSloganItem;
import com.vivo.space.jsonparser.data.gsonbean.VpickTabRecommendItem;
import com.vivo.space.jsonparser.personalized.PersonalizedBarItem;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.ui.recommend.tab.homepage.HomePageFragmentHolder;
import com.vivo.space.ui.recommend.tab.homepage.HomePageFragmentCallback;
import com.vivo.space.ui.vpick.rec.VPickRecViewHolder;
import com.vivo.space.ui.vpick.showpost.NestedChildRecyclerView;
import com.vivo.space.widget.AbsRecHotTopicItemView;
import com.vivo.space.widget.RecommendCrossProductListHolder;
import com.vivo.space.widget.RecommendDoubleNaviViewHolder;
import com.vivo.space.widget.RecommendNoNetView;
import com.vivo.space.widget.RecommendTopBannerViewHolder;
import com.vivo.space.widget.RecommendTopBlankViewHolder;
import com.vivo.space.widget.RecommendTopSloganViewHolder;
import com.vivo.space.widget.RecommendTopicViewHolder;

import java.util.ArrayList;
import java.util.List;

import language.LanguageUtils;

import store.RecommendItemStore;

public class RecommendPageRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Passed to every ItemListener bind, so changing it affects only rows bound afterwards, not
     * rows already on screen.
     */
    protected boolean animationEnabled = true;
    private FragmentActivity activity;
    /**
     * Handed to a VPickRecViewHolder only when a type 16 holder is created, so setting it later
     * does not reach an existing holder.
     */
    private HomePageFragmentCallback recListener;
    private LayoutInflater inflater = null;
    /**
     * The only backing list; it is never reassigned, and getItems exposes it directly, so outside
     * edits bypass the adapter's notify calls.
     */
    private ArrayList<SortableItem> items = new ArrayList<>();
    /**
     * Nothing in this class adds to this list; it is passed as the payload argument when binding
     * hot topic and vpick items.
     */
    private final ArrayList payloads = new ArrayList<>();
    private HomePageFragmentHolder homepageListener;
    /**
     * Holds the most recently created type 16 holder; it stays null until one is created and is
     * replaced each time another is made.
     */
    private VPickRecViewHolder pickViewHolder;
    /**
     * Stays null until useRecommendTag is called; a non-empty value switches VH binding from
     * onItemUpdated to onItemEvent.
     */
    private String recommendTag;

    public RecommendPageRecyclerAdapter(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
        // The inflater is fetched once here and reused for every holder; the activity is also kept
        // for the fallback view and the language check.
        this.inflater = (LayoutInflater) fragmentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Returns the nested list of the last type 16 holder, or null if none has been created yet.
     */
    public final NestedChildRecyclerView getNestedRecyclerView() {
        VPickRecViewHolder vPickRecViewHolder = this.pickViewHolder;
        if (vPickRecViewHolder != null) {
            return vPickRecViewHolder.getRecyclerView();
        }
        return null;
    }

    /**
     * Returns the live list, not a copy, so callers share state with the adapter.
     */
    public final ArrayList<SortableItem> getItems() {
        return this.items;
    }

    /**
     * Linear scan that returns the first RecUserClusterItem, or null for an empty list or no
     * match.
     */
    public final RecUserClusterItem getUserClusterItem() {
        ArrayList<SortableItem> arrayList = this.items;
        if (arrayList != null && arrayList.size() > 0) {
            for (int i = 0; i < arrayList.size(); i++) {
                SortableItem sortableItem = arrayList.get(i);
                if (sortableItem instanceof RecUserClusterItem) {
                    return (RecUserClusterItem) sortableItem;
                }
            }
        }
        return null;
    }

    @Override
    public final int getItemCount() {
        ArrayList<SortableItem> arrayList = this.items;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The position must be in range or get throws; a null entry falls back to the base
        // adapter's type 0, which onCreateViewHolder maps to the cross banner layout.
        SortableItem item = this.items.get(position);
        if (item == null) {
            return super.getItemViewType(position);
        }
        return item.getItemViewType();
    }

    /**
     * Linear scan that returns the first PersonalizedBarItem, or null when there is none.
     */
    public final PersonalizedBarItem getPersonalizedBarItem() {
        ArrayList<SortableItem> arrayList = this.items;
        if (arrayList != null && arrayList.size() > 0) {
            for (int i = 0; i < arrayList.size(); i++) {
                SortableItem sortableItem = arrayList.get(i);
                if (sortableItem instanceof PersonalizedBarItem) {
                    return (PersonalizedBarItem) sortableItem;
                }
            }
        }
        return null;
    }

    /**
     * Takes the personalized bar out of the list when the cluster has nothing for it.
     */
    public final void clearPersonalizedBar() {
        PersonalizedBarItem barItem = getPersonalizedBarItem();
        if (barItem != null) {
            // indexOf finds the first equal entry, and removeItem then drops it from the list and
            // sends notifyItemRemoved for that position.
            removeItem(this.items.indexOf(barItem));
        }
    }

    /**
     * Finds the first navigation item, then swaps the first child whose normal data is flagged
     * with a new-bag icon and has a default icon to that default. Only one child changes per call,
     * and the whole floor is notified. Any exception is logged and swallowed.
     */
    public final void refreshNavigationItemFloorWithNewBag() {
        ArrayList<SortableItem> arrayList = this.items;
        RecommendNavigationItem recommendNavigationItem = null;
        try {
            if (arrayList != null && arrayList.size() > 0) {
                for (int i = 0; i < arrayList.size(); i++) {
                    SortableItem sortableItem = arrayList.get(i);
                    if (sortableItem instanceof RecommendNavigationItem) {
                        recommendNavigationItem = (RecommendNavigationItem) sortableItem;
                        break;
                    }
                }
            }
            if (recommendNavigationItem == null) {
                LogUtils.log("RecommendPageRecyclerAdapter", "recommendNavigationItem but recommendNavigationItem is null");
                return;
            }
            List<SortableItem> navigationList = recommendNavigationItem.getNavigationList();
            if (!CollectionUtils.isEmpty(navigationList)) {
                for (SortableItem sortableItem : navigationList) {
                    if (sortableItem instanceof NavigationDataParent) {
                        NavigationDataParent navigationDataParent = (NavigationDataParent) sortableItem;
                        NavigationData navigationDataNormal = navigationDataParent.getNavigationDataNormal();
                        if (navigationDataNormal.isNewBagIcon() && navigationDataParent.getNavigationDataNewBagDefaultIcon() != null) {
                            // The flag on the outgoing data is cleared before it is replaced; a
                            // later call moves on to the next flagged child, if any.
                            navigationDataNormal.setNewBagIcon(false);
                            navigationDataParent.setNavigationDataNormal(navigationDataParent.getNavigationDataNewBagDefaultIcon());
                            // The position is looked up in the adapter list, so the whole
                            // navigation row rebinds rather than a single cell.
                            notifyItemChanged(arrayList.indexOf(recommendNavigationItem));
                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.logException("RecommendPageRecyclerAdapter", "refreshNavigationItemFloorWithNewBag Exception  ", e);
        }
    }

    /**
     * Leaves the list unchanged and only calls notifyItemChanged at the cluster item's position,
     * so its holder rebinds with the item's current data; exceptions are ignored.
     */
    public final void removeUserClusterFloor() {
        try {
            RecUserClusterItem userClusterItem = getUserClusterItem();
            if (userClusterItem == null) {
                LogUtils.log("RecommendPageRecyclerAdapter", "removeUserClusterFloor but userClusterInfo is null");
                return;
            }
            notifyItemChanged(this.items.indexOf(userClusterItem));
        } catch (Exception ignored) {
        }
    }

    /**
     * The position must be valid. Removing shifts later entries down, so with five items, removing
     * 2 moves items 3 and 4 to 2 and 3. The notify call follows the removal to keep RecyclerView's
     * positions in step.
     */
    public final void removeItem(int position) {
        this.items.remove(position);
        notifyItemRemoved(position);
    }

    public final void setItems(@Nullable ArrayList arrayList) {
        // A null or empty argument is ignored, so the current rows stay as they are rather than
        // being cleared.
        if (arrayList != null && !arrayList.isEmpty()) {
            // The same ArrayList is cleared and refilled instead of replaced, so references taken
            // earlier through getItems stay attached to the adapter.
            this.items.clear();
            ArrayList<SortableItem> arrayList2 = this.items;
            arrayList2.addAll(arrayList);
            // The store receives the caller's list, not the adapter's own copy.
            RecommendItemStore.getInstance().setItems(arrayList);
            // A full rebind, since old and new contents are not compared.
            notifyDataSetChanged();
        }
    }

    public final void setAnimationEnabled(boolean enabled) {
        this.animationEnabled = enabled;
    }

    /**
     * Read only when types 24 and 26 are created; holders that already exist keep the earlier
     * value.
     */
    public final void setHolderListener(HomePageFragmentHolder homepageTabListener) {
        this.homepageListener = homepageTabListener;
    }

    /**
     * Read only when a type 16 holder is created.
     */
    public final void setCallback(HomePageFragmentCallback homepageRecListener) {
        this.recListener = homepageRecListener;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ArrayList<SortableItem> arrayList = this.items;
        // This size check guards only the log; the binds below index the list directly and rely on
        // RecyclerView passing an in-range position.
        if (arrayList != null && arrayList.size() > i) {
            StringBuilder sb = new StringBuilder();
            sb.append("should bind data, the position: ");
            sb.append(i);
            sb.append(" data = ");
            sb.append(arrayList.get(i));
            LogUtils.log("RecommendPageRecyclerAdapter", sb.toString());
        }
        // A VH holder's content view is cast to ItemListener. The tagged bind is used once
        // useRecommendTag has been called.
        if (viewHolder instanceof VH) {
            VH vh = (VH) viewHolder;
            if (vh.contentView != null) {
                if (!TextUtils.isEmpty(this.recommendTag)) {
                    ((ItemListener) vh.contentView).onItemEvent(arrayList.get(i), i, this.animationEnabled, this.recommendTag);
                } else {
                    ((ItemListener) vh.contentView).onItemUpdated(arrayList.get(i), i, this.animationEnabled);
                }
            }
        } else if (viewHolder instanceof SmartRecyclerViewBaseViewHolder) {
            SortableItem sortableItem = arrayList.get(i);
            // Hot topic and vpick items use the three-argument bind with the shared payload list,
            // and the other branches use onBind; an item matching no branch here is left unbound.
            if ((sortableItem instanceof RecommendHotTopicItem) || (sortableItem instanceof VpickTabRecommendItem)) {
                ((SmartRecyclerViewBaseViewHolder) viewHolder).bind(sortableItem, i, this.payloads);
            } else if ((sortableItem instanceof CrossProductListData) || (sortableItem instanceof RecommendTopSloganItem)) {
                // Bottom spacing depends on the next item. For example, a slogan at 2 followed at
                // 3 by a navigation item with a non-empty list gets no spacing. A slogan that is
                // last, or followed by an empty navigation item, gets spacing. The flag is set
                // before onBind so the holder sees the current value.
                if (sortableItem instanceof RecommendTopSloganItem) {
                    SortableItem sortableItem2 = null;
                    int i2 = i + 1;
                    if (i2 < arrayList.size()) {
                        sortableItem2 = arrayList.get(i2);
                    }
                    boolean hasNavigation = sortableItem2 instanceof RecommendNavigationItem;
                    if (hasNavigation && !CollectionUtils.isEmpty(((RecommendNavigationItem) sortableItem2).getNavigationList())) {
                        hasNavigation = true;
                    } else {
                        hasNavigation = false;
                    }
                    ((RecommendTopSloganItem) sortableItem).setNeedBottomSpacing(!hasNavigation);
                }
                ((SmartRecyclerViewBaseViewHolder) viewHolder).onBind(i, sortableItem);
            } else if ((sortableItem instanceof RecommendTopBannerItem) || (sortableItem instanceof RecommendNavigationItem) || (sortableItem instanceof RecommendTopBlankItem)) {
                ((SmartRecyclerViewBaseViewHolder) viewHolder).onBind(i, sortableItem);
            }
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate;
        // The log runs only when a new holder is needed, not when a holder is recycled.
        LogUtils.log("RecommendPageRecyclerAdapter", "should inflate xml, the viewType: " + i);
        LayoutInflater layoutInflater = this.inflater;
        FragmentActivity fragmentActivity = this.activity;
        // Cases that return build their own holder type. Cases that break fall through to a VH
        // wrapping the inflated root. Types 23 and 37 share a layout and holder, as do the navigation
        // floor's 29 and 30, and types 22 and -9967 share a layout.
        switch (i) {
            case -9992:
                inflate = layoutInflater.inflate(R.layout.recommend_cross_product_label, viewGroup, false);
                break;
            case -9987:
                inflate = layoutInflater.inflate(R.layout.recommend_accessory_card, viewGroup, false);
                break;
            case -9963:
                inflate = layoutInflater.inflate(2131494118, viewGroup, false);
                break;
            case -4:
                inflate = layoutInflater.inflate(R.layout.recommend_brand_news, viewGroup, false);
                break;
            case -2:
                inflate = layoutInflater.inflate(R.layout.recommend_sec_label, viewGroup, false);
                break;
            case 16:
                inflate = layoutInflater.inflate(R.layout.fragment_search_association, viewGroup, false);
                VPickRecViewHolder vPickRecViewHolder = new VPickRecViewHolder(inflate);
                // Kept so getNestedRecyclerView can reach this holder's list; the tab callback is
                // attached here, at creation time.
                this.pickViewHolder = vPickRecViewHolder;
                vPickRecViewHolder.setTabCallback(this.recListener);
                return vPickRecViewHolder;
            case 990:
                inflate = layoutInflater.inflate(2131494133, viewGroup, false);
                // The no-network row gets its own holder type and no listener.
                return new RecommendNoNetView(inflate);
            case -9968:
                inflate = layoutInflater.inflate(2131494103, viewGroup, false);
                break;
            case -9967:
                inflate = layoutInflater.inflate(R.layout.recommend_user_cluster, viewGroup, false);
                break;
            case 0:
                inflate = layoutInflater.inflate(R.layout.recommend_cross_banner, viewGroup, false);
                break;
            case 1:
                inflate = layoutInflater.inflate(2131494031, viewGroup, false);
                break;
            case 21:
                inflate = layoutInflater.inflate(2131494044, viewGroup, false);
                break;
            case 22:
                inflate = layoutInflater.inflate(R.layout.recommend_user_cluster, viewGroup, false);
                break;
            case 23:
                inflate = layoutInflater.inflate(R.layout.recommend_cross_product_list, viewGroup, false);
                return new RecommendCrossProductListHolder(inflate);
            case 24:
                inflate = layoutInflater.inflate(2131494130, viewGroup, false);
                RecommendTopicViewHolder recommendTopicViewHolder = new RecommendTopicViewHolder(inflate);
                recommendTopicViewHolder.setListener(this.homepageListener);
                return recommendTopicViewHolder;
            case 26:
                inflate = layoutInflater.inflate(2131494129, viewGroup, false);
                // The home page callback is attached only when the root is an
                // AbsRecHotTopicItemView and a listener is set; otherwise the row is still wrapped
                // in VH without it.
                if (inflate instanceof AbsRecHotTopicItemView) {
                    HomePageFragmentHolder homepageTabListener = this.homepageListener;
                    if (homepageTabListener != null) {
                        ((AbsRecHotTopicItemView) inflate).setHomePageCallback(homepageTabListener);
                    }
                }
                break;
            case 27:
                // The layout is chosen once, at creation, from the activity's language setting, so
                // a recycled holder keeps the layout it was built with.
                if (LanguageUtils.useAlternativeLayout(fragmentActivity)) {
                    inflate = layoutInflater.inflate(2131494117, viewGroup, false);
                } else {
                    inflate = layoutInflater.inflate(R.layout.recommend_flash_sale, viewGroup, false);
                }
                break;
            case 28:
                inflate = layoutInflater.inflate(2131494141, viewGroup, false);
                return new RecommendTopBannerViewHolder(inflate);
            case 29:
            case 30:
                inflate = layoutInflater.inflate(R.layout.vivospace_dual_row_nav_view, viewGroup, false);
                return new RecommendDoubleNaviViewHolder(inflate);
            case 31:
                inflate = layoutInflater.inflate(2131494142, viewGroup, false);
                return new RecommendTopBlankViewHolder(inflate);
            case 32:
                inflate = layoutInflater.inflate(R.layout.recommend_top_slogan, viewGroup, false);
                return new RecommendTopSloganViewHolder(inflate);
            case 33:
                inflate = layoutInflater.inflate(2131494147, viewGroup, false);
                break;
            case 34:
                inflate = layoutInflater.inflate(2131494146, viewGroup, false);
                break;
            case 35:
                inflate = layoutInflater.inflate(2131494064, viewGroup, false);
                break;
            case 36:
                inflate = layoutInflater.inflate(2131494063, viewGroup, false);
                break;
            case 37:
                inflate = layoutInflater.inflate(R.layout.recommend_cross_product_list, viewGroup, false);
                return new RecommendCrossProductListHolder(inflate);
            default:
                LogUtils.log("RecommendPageRecyclerAdapter", "viewType: " + i + " cannot find");
                // Unknown types get an empty fallback view instead of an exception, so a row with
                // an unknown type still produces a holder.
                inflate = new DefaultItemView(fragmentActivity);
                break;
        }
        // contentView is the same view as itemView; onBindViewHolder later casts it to
        // ItemListener for binding.
        VH vh = new VH(inflate);
        vh.contentView = inflate;
        return vh;
    }

    /**
     * Once set, the tag cannot be cleared through this class, so every later VH bind uses
     * onItemEvent.
     */
    public final void useRecommendTag() {
        this.recommendTag = "recommend";
    }

    /**
     * Generic holder for every layout without a dedicated holder class; as a non-static inner
     * class it holds a reference to the adapter.
     */
    public class VH extends RecyclerView.ViewHolder {
        /**
         * Assigned right after construction in onCreateViewHolder; the bind step skips a holder
         * whose contentView is null.
         */
        protected View contentView;

        public VH(View view) {
            super(view);
        }
    }
}
