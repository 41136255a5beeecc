/*
 * Builds a binding for the live-notice screen, whose root is a ScrollView, holding typed
 * references to eight of its children. inflate creates the layout without a parent and hands the
 * root to the private bind. bind requires twelve child IDs, checked in a fixed order, yet passes
 * only eight views to the constructor; the other four must exist but are not kept. The first
 * absent ID is reported in a NullPointerException.
 */
package com.vivo.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.R;
import com.vivo.space.component.widget.roundview.RadiusImageView;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVButton;
import com.vivo.space.lib.widget.torviria.SpaceView;

public final class VivospaceActivityLiveNoticeBinding implements ViewBinding {
    /**
     * The ScrollView root created by inflate; getRoot and getRootView both return it.
     */
    @NonNull
    private final ScrollView rootView;
    /**
     * Holds the view bind finds under R.id.activate_text_one.
     */
    @NonNull
    public final RadiusImageView radiusImageOne;
    /**
     * Holds the view found under R.id.activate_text_two.
     */
    @NonNull
    public final RadiusImageView radiusImageTwo;
    /**
     * Holds the view found under R.id.welfare_pic, the last lookup in bind.
     */
    @NonNull
    public final RadiusImageView radiusImageThree;
    @NonNull
    public final SpaceTextView textViewOne;
    @NonNull
    public final SpaceTextView textViewTwo;
    @NonNull
    public final SpaceTextView textViewThree;
    @NonNull
    public final SpaceTextView textViewFour;
    /**
     * Holds the view found under R.id.wechat_group_btn.
     */
    @NonNull
    public final SpaceVButton button;

    /**
     * radiusImageThree comes last here, though it is declared third among the fields. bind passes
     * views by position, so reordering parameters silently changes which view lands in which
     * field.
     */
    private VivospaceActivityLiveNoticeBinding(@NonNull ScrollView rootView,
            @NonNull RadiusImageView radiusImageOne,
            @NonNull RadiusImageView radiusImageTwo,
            @NonNull SpaceTextView textViewOne,
            @NonNull SpaceTextView textViewTwo,
            @NonNull SpaceTextView textViewThree,
            @NonNull SpaceTextView textViewFour,
            @NonNull SpaceVButton button,
            @NonNull RadiusImageView radiusImageThree) {
        this.rootView = rootView;
        this.radiusImageOne = radiusImageOne;
        this.radiusImageTwo = radiusImageTwo;
        this.textViewOne = textViewOne;
        this.textViewTwo = textViewTwo;
        this.textViewThree = textViewThree;
        this.textViewFour = textViewFour;
        this.button = button;
        this.radiusImageThree = radiusImageThree;
    }

    /**
     * Exposes the root as ScrollView rather than the plain View returned by getRoot.
     */
    @NonNull
    public final ScrollView getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * With a null parent and attachToRoot set to false, the root comes back with no parent, so
     * attaching it is left to the caller.
     */
    @NonNull
    public static VivospaceActivityLiveNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.vivospace_activity_live_notice, null, false);
        return bind(root);
    }

    /**
     * Private, so outside code obtains this binding only through inflate, which always supplies a
     * root from the live-notice layout.
     */
    @NonNull
    private static VivospaceActivityLiveNoticeBinding bind(@NonNull View rootView) {
        // Tracks the ID currently being looked up, so the throw below names the view that was
        // absent.
        int id;
        missingId: {
            id = R.id.activate_text_one;
            RadiusImageView activateTextOne = ViewBindings.findChildViewById(rootView, id);
            if (activateTextOne != null) {
                id = R.id.activate_text_two;
                RadiusImageView activateTextTwo = ViewBindings.findChildViewById(rootView, id);
                if (activateTextTwo != null) {
                    // This lookup and the next three only confirm the views exist; their results
                    // are not passed to the constructor.
                    id = R.id.live_content;
                    SpaceImageView liveContent = ViewBindings.findChildViewById(rootView, id);
                    if (liveContent != null) {
                        id = R.id.test1;
                        SpaceView test1 = ViewBindings.findChildViewById(rootView, id);
                        if (test1 != null) {
                            id = R.id.vivo_account_dialog_msg;
                            SpaceConstraintLayout vivoAccountDialogMsg = ViewBindings.findChildViewById(rootView, id);
                            if (vivoAccountDialogMsg != null) {
                                id = R.id.space_CustomRoundView;
                                SpaceTextView spaceCustomRoundView = ViewBindings.findChildViewById(rootView, id);
                                if (spaceCustomRoundView != null) {
                                    id = R.id.textview_activate_four;
                                    SpaceTextView textviewActivateFour = ViewBindings.findChildViewById(rootView, id);
                                    if (textviewActivateFour != null) {
                                        id = R.id.textview_activate_one;
                                        SpaceTextView textviewActivateOne = ViewBindings.findChildViewById(rootView, id);
                                        if (textviewActivateOne != null) {
                                            id = R.id.textview_activate_three;
                                            SpaceTextView textviewActivateThree = ViewBindings.findChildViewById(rootView, id);
                                            if (textviewActivateThree != null) {
                                                id = R.id.textview_activate_two;
                                                SpaceTextView textviewActivateTwo = ViewBindings.findChildViewById(rootView, id);
                                                if (textviewActivateTwo != null) {
                                                    id = R.id.wechat_group_btn;
                                                    SpaceVButton wechatGroupBtn = ViewBindings.findChildViewById(rootView, id);
                                                    if (wechatGroupBtn != null) {
                                                        id = R.id.welfare_pic;
                                                        RadiusImageView welfarePic = ViewBindings.findChildViewById(rootView, id);
                                                        if (welfarePic != null) {
                                                            // Reached only when all twelve lookups succeed. The
                                                            // ScrollView cast here throws ClassCastException for
                                                            // any other root type, even after every lookup has
                                                            // passed.
                                                            return new VivospaceActivityLiveNoticeBinding((ScrollView) rootView, activateTextOne, activateTextTwo, textviewActivateFour, textviewActivateOne, textviewActivateThree, textviewActivateTwo, wechatGroupBtn, welfarePic);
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
        // If, for example, R.id.test1 is absent, id still holds it and the eight later lookups
        // never run. getResourceName then appends a package:id/test1 string to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
