/*
 * Wraps an already inflated vivo care home card view tree in typed references, one final field per
 * required child. The static bind method is the only entry point. It looks up each child id below
 * the given root in a fixed order, builds a nested binding for the plus description child, and
 * hands everything to the private constructor. Each lookup runs once per bind call, so callers
 * keep the returned instance and read its public fields. getRoot hands back the outer
 * SpaceLinearLayout that was passed to bind.
 */
package com.vivo.space.branotro.databinding;

import com.vivo.space.branotro.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.branotro.customview.ServiceTimerTextView;
import com.vivo.space.branotro.ui.widget.NoFlingSpaceRecyclerView;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;

public final class SpaceBranotroHomeVivocareCardBinding implements ViewBinding {
    /**
     * Private, so callers reach the root only through getRoot, which widens it to View. The value
     * is the very view passed to bind, cast to SpaceLinearLayout.
     */
    @NonNull
    private final SpaceLinearLayout rootLayout;

    /**
     * Typed as plain View, so bind stores the lookup result without a cast and accepts any View
     * subclass at that id.
     */
    @NonNull
    public final View bottomSpace;

    /**
     * Shares its type with cardLayout and titleLayout, so only the argument order in the
     * constructor call keeps these three from being swapped.
     */
    @NonNull
    public final SpaceConstraintLayout cardContent;

    @NonNull
    public final SpaceConstraintLayout cardLayout;

    /**
     * Typed as NoFlingSpaceRecyclerView. A view at this id that is not assignable to that type
     * makes bind fail with a ClassCastException instead of the missing-view exception.
     */
    @NonNull
    public final NoFlingSpaceRecyclerView freeBenefitRv;

    @NonNull
    public final SpaceTextView title;

    @NonNull
    public final SpaceVDivider titleDividerLine;

    @NonNull
    public final SpaceConstraintLayout titleLayout;

    @NonNull
    public final SpaceTextView titleSubNum;

    /**
     * One of the SpaceLinearLayout fields, alongside vivoCareContentLayout and
     * vivoCarePriceLayout. The root is also a SpaceLinearLayout but is kept apart in rootLayout.
     */
    @NonNull
    public final SpaceLinearLayout titleTipLayout;

    @NonNull
    public final SpaceTextView vivoCareButton;

    @NonNull
    public final SpaceTextView vivoCareContent;

    @NonNull
    public final SpaceVDivider vivoCareContentDividerLine;

    @NonNull
    public final SpaceLinearLayout vivoCareContentLayout;

    @NonNull
    public final SpaceImageView vivoCareContentMemberIcon;

    @NonNull
    public final SpaceImageView vivoCareImg;

    @NonNull
    public final SpaceTextView vivoCareMarketPrice;

    @NonNull
    public final SpaceImageView vivoCareMoreArrow;

    @NonNull
    public final SpaceTextView vivoCareName;

    /**
     * Holds a nested binding, not a view. bind finds the vivo_care_plus_desp child and passes it
     * to SpaceBranotroServiceItemVivocareViewBinding.bind, so that item's own children are reached
     * through this object.
     */
    @NonNull
    public final SpaceBranotroServiceItemVivocareViewBinding vivoCarePlusDesp;

    @NonNull
    public final SpaceTextView vivoCarePrice;

    @NonNull
    public final SpaceLinearLayout vivoCarePriceLayout;

    @NonNull
    public final SpaceTextView vivoCareStatus;

    /**
     * The only field of type ServiceTimerTextView. The cast in bind requires the view at
     * vivo_care_time_content to be that class or a subclass.
     */
    @NonNull
    public final ServiceTimerTextView vivoCareTimeContent;

    @NonNull
    public final SpaceTextView vivoCareTips;

    /**
     * Private and reached only from bind. It stores each argument unchanged. The parameters are
     * positional and many share a type, so swapping, for example, the SpaceTextView arguments for
     * vivoCarePrice and vivoCareStatus still compiles but binds the wrong views.
     */
    private SpaceBranotroHomeVivocareCardBinding(
            @NonNull SpaceLinearLayout spaceLinearLayout,
            @NonNull View bottomSpace,
            @NonNull SpaceConstraintLayout cardContent,
            @NonNull SpaceConstraintLayout cardLayout,
            @NonNull NoFlingSpaceRecyclerView freeBenefitRv,
            @NonNull SpaceTextView title,
            @NonNull SpaceVDivider titleDividerLine,
            @NonNull SpaceConstraintLayout titleLayout,
            @NonNull SpaceTextView titleSubNum,
            @NonNull SpaceLinearLayout titleTipLayout,
            @NonNull SpaceTextView vivoCareButton,
            @NonNull SpaceTextView vivoCareContent,
            @NonNull SpaceVDivider vivoCareContentDividerLine,
            @NonNull SpaceLinearLayout vivoCareContentLayout,
            @NonNull SpaceImageView vivoCareContentMemberIcon,
            @NonNull SpaceImageView vivoCareImg,
            @NonNull SpaceTextView vivoCareMarketPrice,
            @NonNull SpaceImageView vivoCareMoreArrow,
            @NonNull SpaceTextView vivoCareName,
            @NonNull SpaceBranotroServiceItemVivocareViewBinding vivoCarePlusDesp,
            @NonNull SpaceTextView vivoCarePrice,
            @NonNull SpaceLinearLayout vivoCarePriceLayout,
            @NonNull SpaceTextView vivoCareStatus,
            @NonNull ServiceTimerTextView vivoCareTimeContent,
            @NonNull SpaceTextView vivoCareTips
    ) {
        // The first parameter is the root, not a child, and it backs getRoot.
        this.rootLayout = spaceLinearLayout;
        this.bottomSpace = bottomSpace;
        this.cardContent = cardContent;
        this.cardLayout = cardLayout;
        this.freeBenefitRv = freeBenefitRv;
        this.title = title;
        this.titleDividerLine = titleDividerLine;
        this.titleLayout = titleLayout;
        this.titleSubNum = titleSubNum;
        this.titleTipLayout = titleTipLayout;
        this.vivoCareButton = vivoCareButton;
        this.vivoCareContent = vivoCareContent;
        this.vivoCareContentDividerLine = vivoCareContentDividerLine;
        this.vivoCareContentLayout = vivoCareContentLayout;
        this.vivoCareContentMemberIcon = vivoCareContentMemberIcon;
        this.vivoCareImg = vivoCareImg;
        this.vivoCareMarketPrice = vivoCareMarketPrice;
        this.vivoCareMoreArrow = vivoCareMoreArrow;
        this.vivoCareName = vivoCareName;
        this.vivoCarePlusDesp = vivoCarePlusDesp;
        this.vivoCarePrice = vivoCarePrice;
        this.vivoCarePriceLayout = vivoCarePriceLayout;
        this.vivoCareStatus = vivoCareStatus;
        this.vivoCareTimeContent = vivoCareTimeContent;
        this.vivoCareTips = vivoCareTips;
    }

    /**
     * Returns the stored root without a fresh lookup, so every call yields the same instance that
     * was handed to bind.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }


    // Every child id is required; the first one missing is named in the exception.
    @NonNull
    public static SpaceBranotroHomeVivocareCardBinding bind(@NonNull View view) {
        // The id variable is set before every lookup so that, when a lookup returns null, it still
        // holds that id for the exception at the end. For example, if bottom_space exists but
        // card_content does not, id is R.id.card_content when control falls out of the nested ifs.
        int id = R.id.bottom_space;
        // No cast is needed here because bottomSpace is typed View. The lookup searches below the
        // given view and yields null when no descendant has the id.
        View findChildViewById = ViewBindings.findChildViewById(view, id);
        if (findChildViewById != null) {
            id = R.id.card_content;
            // Each cast runs on the lookup result before the null check. A null passes any cast,
            // while a non-null view of the wrong class throws ClassCastException here rather than
            // reaching the final throw.
            SpaceConstraintLayout spaceConstraintLayout = (SpaceConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (spaceConstraintLayout != null) {
                id = R.id.card_layout;
                // The numbered local names follow lookup order, not layout position:
                // spaceConstraintLayout2 here becomes cardLayout, and spaceConstraintLayout3 below
                // becomes titleLayout.
                SpaceConstraintLayout spaceConstraintLayout2 = (SpaceConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (spaceConstraintLayout2 != null) {
                    id = R.id.desc_content_layout;
                    SpaceLinearLayout spaceLinearLayout = (SpaceLinearLayout) ViewBindings.findChildViewById(view, id);
                    if (spaceLinearLayout != null) {
                        id = R.id.free_benefit_rv;
                        NoFlingSpaceRecyclerView noFlingSpaceRecyclerView = (NoFlingSpaceRecyclerView) ViewBindings.findChildViewById(view, id);
                        if (noFlingSpaceRecyclerView != null) {
                            id = R.id.title;
                            // Nine SpaceTextView locals are created. spaceTextView through
                            // spaceTextView9 map, in lookup order, to title, titleSubNum,
                            // vivoCareButton, vivoCareContent, vivoCareMarketPrice, vivoCareName,
                            // vivoCarePrice, vivoCareStatus and vivoCareTips.
                            SpaceTextView spaceTextView = (SpaceTextView) ViewBindings.findChildViewById(view, id);
                            if (spaceTextView != null) {
                                id = R.id.title_divider_line;
                                SpaceVDivider spaceVDivider = (SpaceVDivider) ViewBindings.findChildViewById(view, id);
                                if (spaceVDivider != null) {
                                    id = R.id.title_layout;
                                    SpaceConstraintLayout spaceConstraintLayout3 = (SpaceConstraintLayout) ViewBindings.findChildViewById(view, id);
                                    if (spaceConstraintLayout3 != null) {
                                        id = R.id.title_sub_num;
                                        SpaceTextView spaceTextView2 = (SpaceTextView) ViewBindings.findChildViewById(view, id);
                                        if (spaceTextView2 != null) {
                                            id = R.id.title_tip_layout;
                                            SpaceLinearLayout spaceLinearLayout2 = (SpaceLinearLayout) ViewBindings.findChildViewById(view, id);
                                            if (spaceLinearLayout2 != null) {
                                                id = R.id.vivo_care_button;
                                                SpaceTextView spaceTextView3 = (SpaceTextView) ViewBindings.findChildViewById(view, id);
                                                if (spaceTextView3 != null) {
                                                    id = R.id.vivo_care_content;
                                                    SpaceTextView spaceTextView4 = (SpaceTextView) ViewBindings.findChildViewById(view, id);
                                                    if (spaceTextView4 != null) {
                                                        id = R.id.vivo_care_content_divider_line;
                                                        SpaceVDivider spaceVDivider2 = (SpaceVDivider) ViewBindings.findChildViewById(view, id);
                                                        if (spaceVDivider2 != null) {
                                                            id = R.id.vivo_care_content_layout;
                                                            SpaceLinearLayout spaceLinearLayout3 = (SpaceLinearLayout) ViewBindings.findChildViewById(view, id);
                                                            if (spaceLinearLayout3 != null) {
                                                                id = R.id.vivo_care_content_member_icon;
                                                                SpaceImageView spaceImageView = (SpaceImageView) ViewBindings.findChildViewById(view, id);
                                                                if (spaceImageView != null) {
                                                                    id = R.id.vivo_care_img;
                                                                    SpaceImageView spaceImageView2 = (SpaceImageView) ViewBindings.findChildViewById(view, id);
                                                                    if (spaceImageView2 != null) {
                                                                        id = R.id.vivo_care_market_price;
                                                                        SpaceTextView spaceTextView5 = (SpaceTextView) ViewBindings.findChildViewById(view, id);
                                                                        if (spaceTextView5 != null) {
                                                                            id = R.id.vivo_care_more_arrow;
                                                                            SpaceImageView spaceImageView3 = (SpaceImageView) ViewBindings.findChildViewById(view, id);
                                                                            if (spaceImageView3 != null) {
                                                                                id = R.id.vivo_care_name;
                                                                                SpaceTextView spaceTextView6 = (SpaceTextView) ViewBindings.findChildViewById(view, id);
                                                                                if (spaceTextView6 != null) {
                                                                                    id = R.id.vivo_care_plus_desp;
                                                                                    // Looked up as plain View because it is only passed
                                                                                    // on to the nested binding's bind rather than stored
                                                                                    // directly.
                                                                                    View findChildViewById2 = ViewBindings.findChildViewById(view, id);
                                                                                    if (findChildViewById2 != null) {
                                                                                        // Runs before vivo_care_price and the later ids are
                                                                                        // checked. Any exception the nested bind throws
                                                                                        // therefore propagates out of this method and leaves
                                                                                        // those ids unchecked.
                                                                                        SpaceBranotroServiceItemVivocareViewBinding bindvivoCarePlusDesp = SpaceBranotroServiceItemVivocareViewBinding.bind(findChildViewById2);
                                                                                        id = R.id.vivo_care_price;
                                                                                        SpaceTextView spaceTextView7 = (SpaceTextView) ViewBindings.findChildViewById(view, id);
                                                                                        if (spaceTextView7 != null) {
                                                                                            id = R.id.vivo_care_price_layout;
                                                                                            SpaceLinearLayout spaceLinearLayout4 = (SpaceLinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                            if (spaceLinearLayout4 != null) {
                                                                                                id = R.id.vivo_care_status;
                                                                                                SpaceTextView spaceTextView8 = (SpaceTextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (spaceTextView8 != null) {
                                                                                                    id = R.id.vivo_care_time_content;
                                                                                                    ServiceTimerTextView serviceTimerTextView = (ServiceTimerTextView) ViewBindings.findChildViewById(view, id);
                                                                                                    if (serviceTimerTextView != null) {
                                                                                                        id = R.id.vivo_care_tips;
                                                                                                        // vivo_care_tips is the final id checked. Only when
                                                                                                        // it is also found does the method build and return
                                                                                                        // the binding.
                                                                                                        SpaceTextView spaceTextView9 = (SpaceTextView) ViewBindings.findChildViewById(view, id);
                                                                                                        if (spaceTextView9 != null) {
                                                                                                            // Reached only when every lookup returned non-null.
                                                                                                            // The root is cast to SpaceLinearLayout here, after
                                                                                                            // the children, so a root of another class passes
                                                                                                            // every lookup and then fails with
                                                                                                            // ClassCastException. The arguments follow the
                                                                                                            // constructor's parameter order exactly.
                                                                                                            return new SpaceBranotroHomeVivocareCardBinding((SpaceLinearLayout) view, findChildViewById, spaceConstraintLayout, spaceConstraintLayout2, noFlingSpaceRecyclerView, spaceTextView, spaceVDivider, spaceConstraintLayout3, spaceTextView2, spaceLinearLayout2, spaceTextView3, spaceTextView4, spaceVDivider2, spaceLinearLayout3, spaceImageView, spaceImageView2, spaceTextView5, spaceImageView3, spaceTextView6, bindvivoCarePlusDesp, spaceTextView7, spaceLinearLayout4, spaceTextView8, serviceTimerTextView, spaceTextView9);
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
        // Any null lookup falls through every enclosing if to this line. The message joins a fixed
        // prefix with getResourceName, which gives the full package:type/entry name of the id, so
        // the log names the missing view rather than a raw number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
