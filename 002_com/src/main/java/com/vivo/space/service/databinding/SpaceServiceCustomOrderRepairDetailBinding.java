/*
 * Binds the repair-order detail layout to typed view fields. bind walks a fixed sequence of
 * resource ids, looks each one up among the children of the given root, and nests one null check
 * per step. The last eleven ids are fetched by a loop over an array whose order must match the
 * array indices the private constructor reads. The local id is assigned before every lookup, so
 * the first lookup that returns null leaves its id there, and control falls out of the nesting to
 * a single NullPointerException that names it. A binding is returned only when every lookup
 * succeeds, and getRoot then hands back the root passed to bind.
 */
package com.vivo.space.service.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceRecyclerView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;
import com.vivo.space.lib.widget.torviria.symbols.SpaceSymImageView;
import com.vivo.space.lib.widget.torviria.symbols.SpaceVectorImageView;
import com.vivo.space.service.R;

/**
 * Each public field is final and set once by the private constructor, which only bind calls, so
 * callers obtain instances through bind.
 */
public final class SpaceServiceCustomOrderRepairDetailBinding implements ViewBinding {

    @NonNull
    public final SpaceTextView cancelOrder;

    @NonNull
    public final ConstraintLayout cancelOrderLayout;

    @NonNull
    public final SpaceLinearLayout descLayout;

    @NonNull
    public final SpaceTextView more;

    @NonNull
    public final ConstraintLayout orderDetailLayout;

    @NonNull
    public final SpaceTextView orderDetailTv;

    @NonNull
    public final SpaceRecyclerView recyclerView;

    /**
     * The bind argument cast to SpaceConstraintLayout; getRoot exposes it.
     */
    @NonNull
    private final SpaceConstraintLayout root;

    /**
     * Filled with the root view, not with the child that bind looks up under
     * service_order_detail_layout, so it refers to the same object as getRoot.
     */
    @NonNull
    public final SpaceConstraintLayout serviceOrderDetailLayout;

    @NonNull
    public final SpaceTextView shopAddress;

    @NonNull
    public final SpaceTextView shopConnect;

    @NonNull
    public final SpaceConstraintLayout shopContentLayout;

    @NonNull
    public final SpaceVDivider shopDivider;

    @NonNull
    public final SpaceTextView shopMap;

    @NonNull
    public final SpaceVectorImageView shopTimeIcon;

    @NonNull
    public final SpaceTextView shopTimeTv;

    @NonNull
    public final SpaceTextView shopTitle;

    @NonNull
    public final SpaceTextView title;

    // The repair card's detail rows, site and rest-day line, progress steps and the two option
    // entries.
    @NonNull
    public final SpaceLinearLayout detailContainer;
    @NonNull
    public final SpaceTextView repairTitle;
    @NonNull
    public final SpaceTextView shopName;
    @NonNull
    public final SpaceTextView restDayText;
    @NonNull
    public final SpaceVDivider restDayLine;
    @NonNull
    public final SpaceVDivider bottomDivider;
    @NonNull
    public final SpaceRecyclerView progressList;
    @NonNull
    public final SpaceConstraintLayout firstOption;
    @NonNull
    public final SpaceTextView firstOptionTitle;
    @NonNull
    public final SpaceConstraintLayout secondOption;
    @NonNull
    public final SpaceTextView secondOptionTitle;

    /**
     * repairViews must hold at least eleven views in the order of repairIds in bind. Each slot is
     * cast to the type of its field, so a shorter array throws ArrayIndexOutOfBoundsException and
     * a view of another class throws ClassCastException.
     */
    private SpaceServiceCustomOrderRepairDetailBinding(@NonNull SpaceConstraintLayout _rootView, @NonNull SpaceTextView cancelOrder, @NonNull ConstraintLayout cancelOrderLayout, @NonNull SpaceLinearLayout descLayout, @NonNull SpaceTextView more, @NonNull ConstraintLayout orderDetailLayout, @NonNull SpaceTextView orderDetailTv, @NonNull SpaceRecyclerView recyclerView, @NonNull SpaceConstraintLayout serviceOrderDetailLayout, @NonNull SpaceTextView shopAddress, @NonNull SpaceTextView shopConnect, @NonNull SpaceConstraintLayout shopContentLayout, @NonNull SpaceVDivider shopDivider, @NonNull SpaceTextView shopMap, @NonNull SpaceVectorImageView shopTimeIcon, @NonNull SpaceTextView shopTimeTv, @NonNull SpaceTextView shopTitle, @NonNull SpaceTextView title, @NonNull View[] repairViews) {
        // Every stored reference comes straight from the lookups in bind; the constructor creates
        // no views.
        this.root = _rootView;
        this.cancelOrder = cancelOrder;
        this.cancelOrderLayout = cancelOrderLayout;
        this.descLayout = descLayout;
        this.more = more;
        this.orderDetailLayout = orderDetailLayout;
        this.orderDetailTv = orderDetailTv;
        this.recyclerView = recyclerView;
        this.serviceOrderDetailLayout = serviceOrderDetailLayout;
        this.shopAddress = shopAddress;
        this.shopConnect = shopConnect;
        this.shopContentLayout = shopContentLayout;
        this.shopDivider = shopDivider;
        this.shopMap = shopMap;
        this.shopTimeIcon = shopTimeIcon;
        this.shopTimeTv = shopTimeTv;
        this.shopTitle = shopTitle;
        this.title = title;
        // Indices 0 to 10 follow repairIds in bind one for one. Adding, removing or reordering a
        // repair view means changing that array, these casts and the field list together.
        this.detailContainer = (SpaceLinearLayout) repairViews[0];
        this.repairTitle = (SpaceTextView) repairViews[1];
        this.shopName = (SpaceTextView) repairViews[2];
        this.restDayText = (SpaceTextView) repairViews[3];
        this.restDayLine = (SpaceVDivider) repairViews[4];
        this.bottomDivider = (SpaceVDivider) repairViews[5];
        this.progressList = (SpaceRecyclerView) repairViews[6];
        this.firstOption = (SpaceConstraintLayout) repairViews[7];
        this.firstOptionTitle = (SpaceTextView) repairViews[8];
        this.secondOption = (SpaceConstraintLayout) repairViews[9];
        this.secondOptionTitle = (SpaceTextView) repairViews[10];
    }

    /**
     * Returns the same instance as serviceOrderDetailLayout, since bind passes the root for both.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    /**
     * Each lookup searches the children of rootView by id, and each result is cast to its field
     * type. A view with the right id but another class therefore throws ClassCastException instead
     * of the NullPointerException at the end. Nothing is returned partially: any missing view
     * aborts the whole binding.
     */
    @NonNull
    public static SpaceServiceCustomOrderRepairDetailBinding bind(@NonNull View rootView) {
        // id is updated before each lookup rather than after it, which is what lets the final
        // error message name the view that was not found.
        int id = R.id.cancel_order;
        // A null here means no child of rootView carries cancel_order; the else path is the shared
        // throw at the end of the method.
        SpaceTextView cancelOrder = (SpaceTextView) ViewBindings.findChildViewById(rootView, id);
        if (cancelOrder != null) {
            id = R.id.cancel_order_arraw;
            // No constructor argument takes this view; its lookup only decides whether bind goes
            // on. The same holds for content, divider, divider_layout, more_layout and
            // order_detail_arraw, so removing any of them from the layout makes bind throw.
            SpaceSymImageView cancelOrderArraw = (SpaceSymImageView) ViewBindings.findChildViewById(rootView, id);
            if (cancelOrderArraw != null) {
                id = R.id.cancel_order_layout;
                ConstraintLayout cancelOrderLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (cancelOrderLayout != null) {
                    id = R.id.content;
                    SpaceConstraintLayout content = (SpaceConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (content != null) {
                        id = R.id.desc_layout;
                        SpaceLinearLayout descLayout = (SpaceLinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (descLayout != null) {
                            id = R.id.divider;
                            SpaceVDivider divider = (SpaceVDivider) ViewBindings.findChildViewById(rootView, id);
                            if (divider != null) {
                                id = R.id.divider_layout;
                                SpaceConstraintLayout dividerLayout = (SpaceConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                if (dividerLayout != null) {
                                    id = R.id.more;
                                    SpaceTextView more = (SpaceTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (more != null) {
                                        id = R.id.more_layout;
                                        SpaceConstraintLayout moreLayout = (SpaceConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (moreLayout != null) {
                                            id = R.id.order_detail_arraw;
                                            SpaceSymImageView orderDetailArraw = (SpaceSymImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (orderDetailArraw != null) {
                                                id = R.id.order_detail_layout;
                                                ConstraintLayout orderDetailLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (orderDetailLayout != null) {
                                                    id = R.id.order_detail_tv;
                                                    SpaceTextView orderDetailTv = (SpaceTextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (orderDetailTv != null) {
                                                        id = R.id.recycler_view;
                                                        SpaceRecyclerView recyclerView = (SpaceRecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                        if (recyclerView != null) {
                                                            // The root is cast here, after thirteen successful
                                                            // lookups. A root that is not a
                                                            // SpaceConstraintLayout throws ClassCastException at
                                                            // this point, and the NullPointerException path is
                                                            // not reached.
                                                            SpaceConstraintLayout rootView2 = (SpaceConstraintLayout) rootView;
                                                            id = R.id.service_order_detail_layout;
                                                            // This child must exist for bind to continue, but
                                                            // the constructor receives rootView2 in its place,
                                                            // as noted on the field.
                                                            SpaceConstraintLayout serviceOrderDetailLayout = (SpaceConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (serviceOrderDetailLayout != null) {
                                                                id = R.id.shop_address;
                                                                SpaceTextView shopAddress = (SpaceTextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (shopAddress != null) {
                                                                    id = R.id.shop_connect;
                                                                    SpaceTextView shopConnect = (SpaceTextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (shopConnect != null) {
                                                                        id = R.id.shop_content_layout;
                                                                        SpaceConstraintLayout shopContentLayout = (SpaceConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                        if (shopContentLayout != null) {
                                                                            id = R.id.shop_divider;
                                                                            SpaceVDivider shopDivider = (SpaceVDivider) ViewBindings.findChildViewById(rootView, id);
                                                                            if (shopDivider != null) {
                                                                                id = R.id.shop_map;
                                                                                SpaceTextView shopMap = (SpaceTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (shopMap != null) {
                                                                                    id = R.id.shop_time_icon;
                                                                                    SpaceVectorImageView shopTimeIcon = (SpaceVectorImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (shopTimeIcon != null) {
                                                                                        id = R.id.shop_time_tv;
                                                                                        SpaceTextView shopTimeTv = (SpaceTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (shopTimeTv != null) {
                                                                                            id = R.id.shop_title;
                                                                                            SpaceTextView shopTitle = (SpaceTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (shopTitle != null) {
                                                                                                id = R.id.title;
                                                                                                SpaceTextView title = (SpaceTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (title != null) {
                                                                                                    // Reached only when all 23 lookups returned
                                                                                                    // non-null; the repair card's views follow.
                                                                                                    int[] repairIds = {R.id.detail_container, R.id.repair_title, R.id.shop_name, R.id.rest_day_text,
                                                                                                            R.id.rest_day_line, R.id.bottom_divider, R.id.progress_list, R.id.first_option,
                                                                                                            R.id.first_option_title, R.id.second_option, R.id.second_option_title};
                                                                                                    // Slots after the first missing view stay null. The
                                                                                                    // array is used only when every slot was filled, so
                                                                                                    // those null slots never reach the constructor.
                                                                                                    View[] repairViews = new View[repairIds.length];
                                                                                                    boolean allFound = true;
                                                                                                    // allFound is part of the loop condition, so the
                                                                                                    // loop stops right after the first null lookup and
                                                                                                    // id keeps that entry's id. For example, if
                                                                                                    // rest_day_text at index 3 is missing, iterations
                                                                                                    // run for i = 0 to 3, allFound becomes false at i =
                                                                                                    // 3, the loop exits, and the exception below names
                                                                                                    // rest_day_text.
                                                                                                    for (int i = 0; i < repairIds.length && allFound; i++) {
                                                                                                        id = repairIds[i];
                                                                                                        // findChildViewById returns null when no child
                                                                                                        // carries the id, and the next line turns that into
                                                                                                        // allFound = false.
                                                                                                        repairViews[i] = ViewBindings.findChildViewById(rootView, id);
                                                                                                        // Plain assignment is enough here, because the loop
                                                                                                        // condition already stops at the first false.
                                                                                                        allFound = repairViews[i] != null;
                                                                                                    }
                                                                                                    // False only when the loop met a null; control then
                                                                                                    // drops through every enclosing block to the throw
                                                                                                    // below.
                                                                                                    if (allFound) {
                                                                                                        // rootView2 appears twice, as the root and as the
                                                                                                        // ninth argument, which is the
                                                                                                        // serviceOrderDetailLayout parameter. repairViews is
                                                                                                        // passed whole and split up by the constructor.
                                                                                                        return new SpaceServiceCustomOrderRepairDetailBinding(rootView2, cancelOrder, cancelOrderLayout, descLayout, more, orderDetailLayout, orderDetailTv, recyclerView, rootView2, shopAddress, shopConnect, shopContentLayout, shopDivider, shopMap, shopTimeIcon, shopTimeTv, shopTitle, title, repairViews);
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached after any failed lookup. Resources.getResourceName returns the name in
        // package:type/entry form, which is appended to the message. An id the resources cannot
        // resolve makes this call throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
