/*
 * Inflates the speaker-check fragment layout and exposes typed references to its counters, scroll
 * area, jump tips, main image and toolbar, plus a nested binding for the manual-check button.
 * inflate looks up eighteen children in a fixed order and throws on the first absent one, so the
 * layout must contain all of them even though only eight become fields. The manual button is the
 * only child wrapped in its own binding, built from the found view during the same pass. The
 * private constructor runs only after every lookup succeeds.
 */
package com.vivo.space.alsavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.fenlalin.view.CheckScrollView;
import com.vivo.space.fenlalin.view.FlowerLoadingView;
import com.vivo.space.alsavex.R;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

public final class SpaceHardwareSpeakerCheckFragmentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ComCompleteTextView allNum;

    @NonNull
    public final CheckScrollView checkScrollView;

    @NonNull
    public final ComCompleteTextView currentNum;

    @NonNull
    public final View divide;

    @NonNull
    public final SpaceTextView jumpTips;

    @NonNull
    public final ImageView mainImg;

    /**
     * Holds the included manual-check button as its own binding rather than a plain View, so its
     * children are reached through this nested object.
     */
    @NonNull
    public final SpaceHardwareManualCheckButtonBinding manualButton;

    @NonNull
    public final SpaceVToolbar simpleTitleBar;

    private SpaceHardwareSpeakerCheckFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull ComCompleteTextView allNum, @NonNull CheckScrollView checkScrollView,
            @NonNull ComCompleteTextView currentNum, @NonNull View divide,
            @NonNull SpaceTextView jumpTips, @NonNull ImageView mainImg,
            @NonNull SpaceHardwareManualCheckButtonBinding manualButton,
            @NonNull SpaceVToolbar simpleTitleBar) {
        this.rootView = rootView;
        this.allNum = allNum;
        this.checkScrollView = checkScrollView;
        this.currentNum = currentNum;
        this.divide = divide;
        this.jumpTips = jumpTips;
        this.mainImg = mainImg;
        this.manualButton = manualButton;
        this.simpleTitleBar = simpleTitleBar;
    }

    /**
     * Returns the same root as getRoot, typed as RelativeLayout so callers need no cast.
     */
    @NonNull
    public final RelativeLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SpaceHardwareSpeakerCheckFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout params for the root's layout_
        // attributes and the caller must add the view itself; parent may be null, in which case
        // those attributes have no parent to resolve against.
        View rootView = inflater.inflate(R.layout.space_hardware_speaker_check_fragment, parent, false);
        // Leaves the block at the first missing view; id then holds that view's resource id.
        int id;
        missingId: {
            id = R.id.all_num;
            ComCompleteTextView allNum = ViewBindings.findChildViewById(rootView, id);
            if (allNum == null) {
                break missingId;
            }

            // attention_tips, like content, content_tips, current, detect_name, divider,
            // flower_loading, header_bg, no_error and no_error_tips, is looked up only so that
            // inflate fails when the layout lacks it; none is passed to the constructor, so code
            // using this binding can reach them only by searching the root view.
            id = R.id.attention_tips;
            ComCompleteTextView attentionTips = ViewBindings.findChildViewById(rootView, id);
            if (attentionTips == null) {
                break missingId;
            }

            id = R.id.check_scrollview;
            CheckScrollView checkScrollview = ViewBindings.findChildViewById(rootView, id);
            if (checkScrollview == null) {
                break missingId;
            }

            id = R.id.content;
            RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.content_tips;
            ComCompleteTextView contentTips = ViewBindings.findChildViewById(rootView, id);
            if (contentTips == null) {
                break missingId;
            }

            id = R.id.current;
            LinearLayout current = ViewBindings.findChildViewById(rootView, id);
            if (current == null) {
                break missingId;
            }

            id = R.id.current_num;
            ComCompleteTextView currentNum = ViewBindings.findChildViewById(rootView, id);
            if (currentNum == null) {
                break missingId;
            }

            id = R.id.detect_name;
            ComCompleteTextView detectName = ViewBindings.findChildViewById(rootView, id);
            if (detectName == null) {
                break missingId;
            }

            // divide (a plain View) and divider (a SpaceVDivider) are separate ids; both must
            // exist in the layout, but only divide is kept in a field.
            id = R.id.divide;
            View divide = ViewBindings.findChildViewById(rootView, id);
            if (divide == null) {
                break missingId;
            }

            id = R.id.divider;
            SpaceVDivider divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.flower_loading;
            FlowerLoadingView flowerLoading = ViewBindings.findChildViewById(rootView, id);
            if (flowerLoading == null) {
                break missingId;
            }

            id = R.id.header_bg;
            ImageView headerBg = ViewBindings.findChildViewById(rootView, id);
            if (headerBg == null) {
                break missingId;
            }

            id = R.id.jump_tips;
            SpaceTextView jumpTips = ViewBindings.findChildViewById(rootView, id);
            if (jumpTips == null) {
                break missingId;
            }

            id = R.id.main_img;
            ImageView mainImg = ViewBindings.findChildViewById(rootView, id);
            if (mainImg == null) {
                break missingId;
            }

            id = R.id.manual_button;
            View manualButton = ViewBindings.findChildViewById(rootView, id);
            if (manualButton == null) {
                break missingId;
            }
            // The nested binding is built right after its view is found and before the later
            // lookups; anything bind throws propagates directly and is not turned into the
            // missing-view message below.
            SpaceHardwareManualCheckButtonBinding binding_manualButton = SpaceHardwareManualCheckButtonBinding.bind(manualButton);

            id = R.id.no_error;
            LinearLayout noError = ViewBindings.findChildViewById(rootView, id);
            if (noError == null) {
                break missingId;
            }

            id = R.id.no_error_tips;
            ComCompleteTextView noErrorTips = ViewBindings.findChildViewById(rootView, id);
            if (noErrorTips == null) {
                break missingId;
            }

            id = R.id.simple_title_bar;
            SpaceVToolbar simpleTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (simpleTitleBar == null) {
                break missingId;
            }

            // The local checkScrollview fills the checkScrollView field; the RelativeLayout cast
            // throws ClassCastException if the layout's root element is another type.
            return new SpaceHardwareSpeakerCheckFragmentBinding((RelativeLayout) rootView, allNum,
                    checkScrollview, currentNum, divide, jumpTips, mainImg, binding_manualButton,
                    simpleTitleBar);
        }
        // Because the checks stop at the first failure, a layout missing both attention_tips and
        // header_bg reports only attention_tips.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
