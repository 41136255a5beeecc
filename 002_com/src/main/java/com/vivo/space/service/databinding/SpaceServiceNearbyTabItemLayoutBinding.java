/*
 * Binds an already-inflated nearby store item view. bind walks the tree under a SpaceLinearLayout
 * root, looks up each required child by id in a fixed order, and builds the binding only when
 * every lookup succeeds. The found views go to the private constructor, which stores them in
 * public final fields that callers read directly; getRoot returns the root itself. The first
 * lookup that returns null stops the chain and throws a NullPointerException naming that resource,
 * so a layout missing any required view fails at bind time rather than later on field access.
 */
package com.vivo.space.service.databinding;

import com.vivo.space.service.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;
import com.vivo.space.lib.widget.torviria.symbols.SpaceVectorImageView;

/**
 * Instances come only from bind, since the constructor is private. Every field is final and set
 * once, so a binding refers to the same views for its whole lifetime.
 */
public final class SpaceServiceNearbyTabItemLayoutBinding implements ViewBinding {
    /**
     * Holds the root passed to bind, kept with its SpaceLinearLayout type; it is exposed only
     * through getRoot, which widens it to View.
     */
    @NonNull
    private final SpaceLinearLayout rootLayout;
    /**
     * The public fields below hold the children bind found by resource id, for example
     * enterStoreTv from R.id.enter_store_tv. They are non-null whenever a binding exists, because
     * bind throws before construction otherwise.
     */
    @NonNull
    public final SpaceTextView enterStoreTv;
    /**
     * A ConstraintLayout Flow helper found under R.id.flow_layout. It lays out the views it
     * references, so changing its referenced ids changes which views it arranges.
     */
    @NonNull
    public final Flow flowLayout;
    @NonNull
    public final ConstraintLayout layoutContact;
    @NonNull
    public final SpaceTextView restDesc;
    @NonNull
    public final SpaceTextView storeAddressDesTv;
    @NonNull
    public final SpaceTextView storeCall;
    @NonNull
    public final SpaceConstraintLayout storeCallClickHotArea;
    @NonNull
    public final SpaceVectorImageView storeCallIcon;
    @NonNull
    public final SpaceTextView storeDelayTime;
    @NonNull
    public final SpaceTextView storeDistanceTv;
    /**
     * A ConstraintLayout Group found under R.id.store_experience_layout. Setting its visibility
     * applies to every view it references, so callers can show or hide those views together.
     */
    @NonNull
    public final Group storeExperienceLayout;
    @NonNull
    public final SpaceImageView storeImg;
    @NonNull
    public final SpaceConstraintLayout storeLayout;
    @NonNull
    public final SpaceTextView storeNameTv;
    @NonNull
    public final SpaceConstraintLayout storeRestLayout;
    /**
     * Typed as plain ConstraintLayout, unlike the SpaceConstraintLayout fields around it, matching
     * what bind assigns from R.id.store_right_rl.
     */
    @NonNull
    public final ConstraintLayout storeRightRl;
    @NonNull
    public final SpaceConstraintLayout storeServiceHotArea;
    @NonNull
    public final SpaceImageView storeServiceIcon;
    /**
     * Looked up under R.id.store_service_lable, so renaming either this field or that id needs the
     * matching change in bind.
     */
    @NonNull
    public final SpaceTextView storeServiceLabel;
    @NonNull
    public final SpaceConstraintLayout storeServiceLayout;
    @NonNull
    public final SpaceTextView storeServiceName;
    @NonNull
    public final ConstraintLayout storeTagLayout;
    @NonNull
    public final SpaceConstraintLayout storeTimeLayout;
    @NonNull
    public final SpaceTextView storeTimeTv;
    @NonNull
    public final SpaceTextView storeVchat;
    @NonNull
    public final SpaceConstraintLayout storeVchatClickHotArea;
    @NonNull
    public final SpaceVectorImageView storeVchatIcon;

    /**
     * Takes the root plus each child view, in the same order bind passes them. Many parameters
     * share a type, such as the many SpaceTextView arguments, so swapping two of them in a call
     * would still compile yet bind the wrong views.
     */
    private SpaceServiceNearbyTabItemLayoutBinding(@NonNull SpaceLinearLayout rootView,
                                                  @NonNull SpaceTextView enterStoreTv,
                                                  @NonNull Flow flowLayout,
                                                  @NonNull ConstraintLayout layoutContact,
                                                  @NonNull SpaceTextView restDesc,
                                                  @NonNull SpaceTextView storeAddressDesTv,
                                                  @NonNull SpaceTextView storeCall, @NonNull SpaceConstraintLayout storeCallClickHotArea, @NonNull SpaceVectorImageView storeCallIcon, @NonNull SpaceTextView storeDelayTime, @NonNull SpaceTextView storeDistanceTv, @NonNull Group storeExperienceLayout, @NonNull SpaceImageView storeImg, @NonNull SpaceConstraintLayout storeLayout, @NonNull SpaceTextView storeNameTv, @NonNull SpaceConstraintLayout storeRestLayout, @NonNull ConstraintLayout storeRightRl, @NonNull SpaceConstraintLayout storeServiceHotArea, @NonNull SpaceImageView storeServiceIcon, @NonNull SpaceTextView storeServiceLabel, @NonNull SpaceConstraintLayout storeServiceLayout, @NonNull SpaceTextView storeServiceName, @NonNull ConstraintLayout storeTagLayout, @NonNull SpaceConstraintLayout storeTimeLayout, @NonNull SpaceTextView storeTimeTv, @NonNull SpaceTextView storeVchat, @NonNull SpaceConstraintLayout storeVchatClickHotArea, @NonNull SpaceVectorImageView storeVchatIcon) {
        // Fields are assigned straight from the parameters with no checks of their own. Non-null
        // values come from bind having tested each view before it calls the constructor.
        this.rootLayout = rootView;
        this.enterStoreTv = enterStoreTv;
        this.flowLayout = flowLayout;
        this.layoutContact = layoutContact;
        this.restDesc = restDesc;
        this.storeAddressDesTv = storeAddressDesTv;
        this.storeCall = storeCall;
        this.storeCallClickHotArea = storeCallClickHotArea;
        this.storeCallIcon = storeCallIcon;
        this.storeDelayTime = storeDelayTime;
        this.storeDistanceTv = storeDistanceTv;
        this.storeExperienceLayout = storeExperienceLayout;
        this.storeImg = storeImg;
        this.storeLayout = storeLayout;
        this.storeNameTv = storeNameTv;
        this.storeRestLayout = storeRestLayout;
        this.storeRightRl = storeRightRl;
        this.storeServiceHotArea = storeServiceHotArea;
        this.storeServiceIcon = storeServiceIcon;
        this.storeServiceLabel = storeServiceLabel;
        this.storeServiceLayout = storeServiceLayout;
        this.storeServiceName = storeServiceName;
        this.storeTagLayout = storeTagLayout;
        this.storeTimeLayout = storeTimeLayout;
        this.storeTimeTv = storeTimeTv;
        this.storeVchat = storeVchat;
        this.storeVchatClickHotArea = storeVchatClickHotArea;
        this.storeVchatIcon = storeVchatIcon;
    }

    /**
     * Returns the SpaceLinearLayout root that was passed to bind, typed as View as the ViewBinding
     * interface requires.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }
    /**
     * Takes a view that is already inflated and does no inflation itself. Lookups run one after
     * another in nested ifs, and only the innermost branch, reached when every view was found,
     * returns. Falling out of any branch leads to the throw at the end.
     */
    @NonNull
    public static SpaceServiceNearbyTabItemLayoutBinding bind(@NonNull View rootView) {
        // id holds the resource currently being looked up. It is overwritten just before each
        // lookup and read only after a failure, so the thrown message names exactly the view that
        // was missing. For example, if flow_layout is absent, id equals R.id.flow_layout when
        // control falls through to the throw.
        int id;
        // divider_line is the first required view. ViewBindings.findChildViewById searches the
        // descendants of rootView, not rootView itself, and returns null when no match exists.
        id = R.id.divider_line;
        SpaceVDivider dividerLine = ViewBindings.findChildViewById(rootView, id);
        if (dividerLine != null) {
            id = R.id.enter_store_tv;
            SpaceTextView enterStoreTv = ViewBindings.findChildViewById(rootView, id);
            if (enterStoreTv != null) {
                id = R.id.flow_layout;
                Flow flowLayout = ViewBindings.findChildViewById(rootView, id);
                if (flowLayout != null) {
                    id = R.id.layout_contact;
                    ConstraintLayout layoutContact = ViewBindings.findChildViewById(rootView, id);
                    if (layoutContact != null) {
                        id = R.id.rest_desc;
                        // The root is cast here, after the first four lookups. If rootView is not
                        // a SpaceLinearLayout, a ClassCastException is thrown instead of the
                        // NullPointerException. A view missing earlier in the chain still produces
                        // the NullPointerException first.
                        SpaceLinearLayout rootView_ = (SpaceLinearLayout) rootView;
                        // Lookups keep using the uncast rootView; rootView_ is used only when the
                        // binding is constructed.
                        SpaceTextView restDesc = ViewBindings.findChildViewById(rootView, id);
                        if (restDesc != null) {
                            id = R.id.store_address_des_tv;
                            SpaceTextView storeAddressDesTv = ViewBindings.findChildViewById(rootView, id);
                            if (storeAddressDesTv != null) {
                                id = R.id.store_call;
                                SpaceTextView storeCall = ViewBindings.findChildViewById(rootView, id);
                                if (storeCall != null) {
                                    id = R.id.store_call_click_hot_area;
                                    SpaceConstraintLayout storeCallClickHotArea = ViewBindings.findChildViewById(rootView, id);
                                    if (storeCallClickHotArea != null) {
                                        id = R.id.store_call_icon;
                                        // storeCallIcon and storeVchatIcon are
                                        // SpaceVectorImageView, a different type from storeImg and
                                        // storeServiceIcon. The generic findChildViewById result
                                        // must match the declared type, or a ClassCastException
                                        // occurs at the assignment.
                                        SpaceVectorImageView storeCallIcon = ViewBindings.findChildViewById(rootView, id);
                                        if (storeCallIcon != null) {
                                            id = R.id.store_delay_time;
                                            SpaceTextView storeDelayTime = ViewBindings.findChildViewById(rootView, id);
                                            if (storeDelayTime != null) {
                                                id = R.id.store_distance_tv;
                                                SpaceTextView storeDistanceTv = ViewBindings.findChildViewById(rootView, id);
                                                if (storeDistanceTv != null) {
                                                    // store_experience_layout resolves to a Group
                                                    // helper. ConstraintLayout helpers are views in the
                                                    // tree, so findChildViewById finds it like any other
                                                    // child.
                                                    id = R.id.store_experience_layout;
                                                    Group storeExperienceLayout = ViewBindings.findChildViewById(rootView, id);
                                                    if (storeExperienceLayout != null) {
                                                        id = R.id.store_img;
                                                        SpaceImageView storeImg = ViewBindings.findChildViewById(rootView, id);
                                                        if (storeImg != null) {
                                                            // store_item_line, like divider_line and
                                                            // store_rest_icon, must be present or bind throws.
                                                            // The constructor takes no parameter for these
                                                            // three, so callers who need them must find them
                                                            // from getRoot.
                                                            id = R.id.store_item_line;
                                                            SpaceVDivider storeItemLine = ViewBindings.findChildViewById(rootView, id);
                                                            if (storeItemLine != null) {
                                                                id = R.id.store_layout;
                                                                SpaceConstraintLayout storeLayout = ViewBindings.findChildViewById(rootView, id);
                                                                if (storeLayout != null) {
                                                                    id = R.id.store_name_tv;
                                                                    SpaceTextView storeNameTv = ViewBindings.findChildViewById(rootView, id);
                                                                    if (storeNameTv != null) {
                                                                        // store_rest_icon is checked between store_name_tv
                                                                        // and store_rest_layout. This order only decides
                                                                        // which id the error reports when several views are
                                                                        // missing, since the first missing one wins.
                                                                        id = R.id.store_rest_icon;
                                                                        SpaceImageView storeRestIcon = ViewBindings.findChildViewById(rootView, id);
                                                                        if (storeRestIcon != null) {
                                                                            id = R.id.store_rest_layout;
                                                                            SpaceConstraintLayout storeRestLayout = ViewBindings.findChildViewById(rootView, id);
                                                                            if (storeRestLayout != null) {
                                                                                id = R.id.store_right_rl;
                                                                                ConstraintLayout storeRightRl = ViewBindings.findChildViewById(rootView, id);
                                                                                if (storeRightRl != null) {
                                                                                    id = R.id.store_service_hot_area;
                                                                                    SpaceConstraintLayout storeServiceHotArea = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (storeServiceHotArea != null) {
                                                                                        id = R.id.store_service_icon;
                                                                                        SpaceImageView storeServiceIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (storeServiceIcon != null) {
                                                                                            // The id here is store_service_lable while the field
                                                                                            // is storeServiceLabel. A layout that uses any other
                                                                                            // spelling of this id fails bind, with this resource
                                                                                            // named in the error.
                                                                                            id = R.id.store_service_lable;
                                                                                            SpaceTextView storeServiceLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (storeServiceLabel != null) {
                                                                                                id = R.id.store_service_layout;
                                                                                                SpaceConstraintLayout storeServiceLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (storeServiceLayout != null) {
                                                                                                    id = R.id.store_service_name;
                                                                                                    SpaceTextView storeServiceName = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (storeServiceName != null) {
                                                                                                        id = R.id.store_tag_layout;
                                                                                                        ConstraintLayout storeTagLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (storeTagLayout != null) {
                                                                                                            id = R.id.store_time_layout;
                                                                                                            SpaceConstraintLayout storeTimeLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (storeTimeLayout != null) {
                                                                                                                id = R.id.store_time_tv;
                                                                                                                SpaceTextView storeTimeTv = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (storeTimeTv != null) {
                                                                                                                    id = R.id.store_vchat;
                                                                                                                    SpaceTextView storeVchat = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (storeVchat != null) {
                                                                                                                        id = R.id.store_vchat_click_hot_area;
                                                                                                                        SpaceConstraintLayout storeVchatClickHotArea = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (storeVchatClickHotArea != null) {
                                                                                                                            id = R.id.store_vchat_icon;
                                                                                                                            SpaceVectorImageView storeVchatIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            // storeVchatIcon is the last lookup; reaching its
                                                                                                                            // non-null branch means every earlier check passed.
                                                                                                                            if (storeVchatIcon != null) {
                                                                                                                                // Arguments follow the constructor's parameter
                                                                                                                                // order, starting with the cast root rootView_.
                                                                                                                                // Adding a view to the binding means adding a lookup
                                                                                                                                // here, a constructor parameter and a field, all in
                                                                                                                                // the same position.
                                                                                                                                return new SpaceServiceNearbyTabItemLayoutBinding(rootView_, enterStoreTv, flowLayout, layoutContact, restDesc, storeAddressDesTv, storeCall, storeCallClickHotArea, storeCallIcon, storeDelayTime, storeDistanceTv, storeExperienceLayout, storeImg, storeLayout, storeNameTv, storeRestLayout, storeRightRl, storeServiceHotArea, storeServiceIcon, storeServiceLabel, storeServiceLayout, storeServiceName, storeTagLayout, storeTimeLayout, storeTimeTv, storeVchat, storeVchatClickHotArea, storeVchatIcon);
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
                            }
                        }
                    }
                }
            }
        }
        // Reached after any failed lookup. getResourceName turns id into its full
        // package:type/name form, which is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partially bound
        // instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
