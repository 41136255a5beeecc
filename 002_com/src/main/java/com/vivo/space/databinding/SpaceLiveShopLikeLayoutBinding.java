/*
 * Turns an already inflated view tree with a ConstraintLayout root into one object holding typed
 * references to eleven required children. The static bind is the only factory here. It looks each
 * child up by resource ID in a fixed order, and when all are found it casts the root and passes
 * everything to the private constructor. The first lookup that finds nothing ends the search, and
 * its ID names the view in a thrown NullPointerException.
 */
package com.vivo.space.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.R;
import com.vivo.space.component.widget.roundview.RadiusImageView;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceView;
import com.vivo.space.live.view.LiveLikeTapAnim;
import com.vivo.space.live.view.LiveLivingItemLayout;

public final class SpaceLiveShopLikeLayoutBinding implements ViewBinding {
    /**
     * Holds the view passed to bind after its cast to ConstraintLayout; getRoot hands back this
     * same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from the child with ID space_ImageView; every public field here is final and assigned
     * once in the constructor.
     */
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView imageViewThree;

    @NonNull
    public final ImageView imageViewTwo;

    @NonNull
    public final RadiusImageView radiusImageView;

    @NonNull
    public final SpaceRelativeLayout relativeLayout;

    @NonNull
    public final SpaceView spaceView;

    @NonNull
    public final SpaceTextView textView;

    @NonNull
    public final SpaceTextView textViewTwo;

    /**
     * Filled from the child with ID undefined, which is looked up as plain View, so any view type
     * with that ID passes.
     */
    @NonNull
    public final View view;

    @NonNull
    public final LiveLikeTapAnim likeTapAnim;

    @NonNull
    public final LiveLivingItemLayout livingItemLayout;

    /**
     * Parameters follow lookup order, not field order, and each goes to the field of the same
     * name. bind passes views by position, so swapping two same-typed arguments would still
     * compile but would bind the wrong views.
     */
    private SpaceLiveShopLikeLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull RadiusImageView radiusImageView, @NonNull ImageView imageView,
            @NonNull SpaceView spaceView, @NonNull LiveLivingItemLayout livingItemLayout,
            @NonNull SpaceTextView textView, @NonNull View view,
            @NonNull LiveLikeTapAnim likeTapAnim, @NonNull ImageView imageViewTwo,
            @NonNull SpaceTextView textViewTwo, @NonNull ImageView imageViewThree,
            @NonNull SpaceRelativeLayout relativeLayout) {
        this.rootView = rootView;
        this.radiusImageView = radiusImageView;
        this.imageView = imageView;
        this.spaceView = spaceView;
        this.livingItemLayout = livingItemLayout;
        this.textView = textView;
        this.view = view;
        this.likeTapAnim = likeTapAnim;
        this.imageViewTwo = imageViewTwo;
        this.textViewTwo = textViewTwo;
        this.imageViewThree = imageViewThree;
        this.relativeLayout = relativeLayout;
    }

    /**
     * Returns the ConstraintLayout given to bind, typed as View as the ViewBinding interface
     * requires.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * ViewBindings.findChildViewById searches beneath rootView for each ID and returns null when
     * it is absent; the nesting means a lookup runs only if every earlier one succeeded.
     */
    @NonNull
    public static SpaceLiveShopLikeLayoutBinding bind(@NonNull View rootView) {
        // Always holds the ID of the lookup just attempted, so after a failure it identifies the
        // absent view for the exception message.
        int id;
        // The labeled block ends either in the return or by falling through to the throw; no break
        // targets it.
        missingId: {
            id = R.id.radius_ImageView;
            RadiusImageView radiusImageView = ViewBindings.findChildViewById(rootView, id);
            if (radiusImageView != null) {
                id = R.id.space_ImageView;
                ImageView imageView = ViewBindings.findChildViewById(rootView, id);
                if (imageView != null) {
                    id = R.id.space_view;
                    SpaceView spaceView = ViewBindings.findChildViewById(rootView, id);
                    if (spaceView != null) {
                        id = R.id.spaceLive_LivingItem;
                        LiveLivingItemLayout liveLivingItem = ViewBindings.findChildViewById(rootView, id);
                        if (liveLivingItem != null) {
                            id = R.id.spaceX_TextView;
                            SpaceTextView spaceTextView = ViewBindings.findChildViewById(rootView, id);
                            if (spaceTextView != null) {
                                id = R.id.undefined;
                                View undefined = ViewBindings.findChildViewById(rootView, id);
                                if (undefined != null) {
                                    id = R.id.vivospace_live_feed_center;
                                    LiveLikeTapAnim vivospaceLiveFeedCenter = ViewBindings.findChildViewById(rootView, id);
                                    if (vivospaceLiveFeedCenter != null) {
                                        id = R.id.vivospace_video_back;
                                        ImageView vivospaceVideoBack = ViewBindings.findChildViewById(rootView, id);
                                        if (vivospaceVideoBack != null) {
                                            id = R.id.vivospace_video_nickname;
                                            SpaceTextView vivospaceVideoNickname = ViewBindings.findChildViewById(rootView, id);
                                            if (vivospaceVideoNickname != null) {
                                                id = R.id.vivospace_video_place;
                                                ImageView vivospaceVideoPlace = ViewBindings.findChildViewById(rootView, id);
                                                if (vivospaceVideoPlace != null) {
                                                    id = R.id.vivospace_video_speed_select_view;
                                                    SpaceRelativeLayout vivospaceVideoSpeedSelectView = ViewBindings.findChildViewById(rootView, id);
                                                    if (vivospaceVideoSpeedSelectView != null) {
                                                        // Reached only after all eleven lookups return
                                                        // views. Names map by position: for example,
                                                        // vivospaceVideoBack becomes imageViewTwo and
                                                        // vivospaceVideoSpeedSelectView becomes
                                                        // relativeLayout. The ConstraintLayout cast here
                                                        // throws ClassCastException if the root has another
                                                        // type.
                                                        return new SpaceLiveShopLikeLayoutBinding((ConstraintLayout) rootView, radiusImageView, imageView, spaceView, liveLivingItem, spaceTextView, undefined, vivospaceLiveFeedCenter, vivospaceVideoBack, vivospaceVideoNickname, vivospaceVideoPlace, vivospaceVideoSpeedSelectView);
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
        // If, say, R.id.vivospace_video_back is absent, id still holds that value and the three
        // later lookups never run. getResourceName then turns the ID into a
        // package:id/vivospace_video_back string, which is appended to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
