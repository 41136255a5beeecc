/*
 * Inflates the earphone check fragment layout and binds it to typed views. inflate loads the
 * layout without attaching it to the parent, then checks seventeen IDs in alphabetical order,
 * throwing a NullPointerException that names the first one missing. The view under manual_button
 * is bound again through SpaceHardwareManualCheckButtonBinding.bind, and any exception from that
 * call aborts inflate. The root, seven views and that nested binding go to the private
 * constructor, while the other nine IDs are checked only for presence. Callers add the root to a
 * hierarchy themselves.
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

public final class SpaceHardwareEarphoneCheckFragmentBinding implements ViewBinding{
    /**
     * The inflated layout root, cast to RelativeLayout. Both getRootLayout and getRoot return it.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Found under all_num. It sits next to currentNumText, which comes from current_num.
     */
    @NonNull
    public final ComCompleteTextView allNumText;

    /**
     * Must be a CheckScrollView, or a subclass, at check_scrollview; another class fails the
     * assignment in inflate.
     */
    @NonNull
    public final CheckScrollView checkScrollView;

    @NonNull
    public final ComCompleteTextView currentNumText;

    /**
     * Typed as plain View, so any widget at divide passes. It is a different view from the
     * SpaceVDivider under divider, which is checked but not kept.
     */
    @NonNull
    public final View divideView;

    /**
     * From jump_tips. The other tip texts in the layout (attention, content and no-error tips)
     * have no fields.
     */
    @NonNull
    public final SpaceTextView jumpTipsText;

    @NonNull
    public final ImageView mainImage;

    /**
     * Holds a nested binding rather than a view. Its contents come from running the other
     * binding's bind on the manual_button view.
     */
    @NonNull
    public final SpaceHardwareManualCheckButtonBinding manualButton;

    /**
     * Comes from simple_title_bar. The field name differs from the ID, so search the layout by ID,
     * not by field name.
     */
    @NonNull
    public final SpaceVToolbar toolbar;

    /**
     * Private, so instances come only from inflate. The root arrives already cast, and
     * manualButton arrives already bound.
     */
    private SpaceHardwareEarphoneCheckFragmentBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull ComCompleteTextView allNumText,
            @NonNull CheckScrollView checkScrollView,
            @NonNull ComCompleteTextView currentNumText,
            @NonNull View divideView,
            @NonNull SpaceTextView jumpTipsText,
            @NonNull ImageView mainImage,
            @NonNull SpaceHardwareManualCheckButtonBinding manualButton,
            @NonNull SpaceVToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.allNumText = allNumText;
        this.checkScrollView = checkScrollView;
        this.currentNumText = currentNumText;
        this.divideView = divideView;
        this.jumpTipsText = jumpTipsText;
        this.mainImage = mainImage;
        this.manualButton = manualButton;
        this.toolbar = toolbar;
    }

    /**
     * parent only supplies layout parameters for the inflated root, because attachToParent is
     * false. A null parent is allowed, in which case the root's own layout parameters from the
     * layout file are ignored.
     */
    @NonNull
    public static SpaceHardwareEarphoneCheckFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {

        // Inflation happens before any check. A missing ID therefore throws after the whole tree
        // is built, and nothing keeps a reference to it.
        View root = inflater.inflate(R.layout.space_hardware_earphone_check_fragment,
                parent,  /* attachToParent= */ false);

        // Example: if all_num is missing, this first check fails and the message ends with the
        // resource name of all_num. None of the other sixteen IDs is searched.
        int id = R.id.all_num;
        ComCompleteTextView allNumText = ViewBindings.findChildViewById(root, id);
        if (allNumText == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Required for presence only. The same holds for content, content_tips, current,
        // detect_name, divider, flower_loading, no_error and no_error_tips below.
        id = R.id.attention_tips;
        ComCompleteTextView attentionTips = ViewBindings.findChildViewById(root, id);
        if (attentionTips == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.check_scrollview;
        CheckScrollView checkScrollView = ViewBindings.findChildViewById(root, id);
        if (checkScrollView == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.content;
        // The target type is LinearLayout, so LinearLayout subclasses pass. A view of another
        // class throws ClassCastException at this assignment.
        LinearLayout content = ViewBindings.findChildViewById(root, id);
        if (content == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.content_tips;
        ComCompleteTextView contentTips = ViewBindings.findChildViewById(root, id);
        if (contentTips == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.current;
        LinearLayout current = ViewBindings.findChildViewById(root, id);
        if (current == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.current_num;
        ComCompleteTextView currentNumText = ViewBindings.findChildViewById(root, id);
        if (currentNumText == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.detect_name;
        ComCompleteTextView detectName = ViewBindings.findChildViewById(root, id);
        if (detectName == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.divide;
        // Any view type passes this lookup because the target is View; only a missing ID fails.
        View divideView = ViewBindings.findChildViewById(root, id);
        if (divideView == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.divider;
        SpaceVDivider divider = ViewBindings.findChildViewById(root, id);
        if (divider == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.flower_loading;
        // FlowerLoadingView must be the class at flower_loading, or a subclass. No field keeps it.
        FlowerLoadingView flowerLoading = ViewBindings.findChildViewById(root, id);
        if (flowerLoading == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.jump_tips;
        SpaceTextView jumpTipsText = ViewBindings.findChildViewById(root, id);
        if (jumpTipsText == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.main_img;
        ImageView mainImage = ViewBindings.findChildViewById(root, id);
        if (mainImage == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.manual_button;
        // Looked up as plain View so that any root type of the included layout is accepted here.
        // The nested bind below is what binds it.
        View manualButton = ViewBindings.findChildViewById(root, id);
        if (manualButton == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Runs right after the manual_button check and before no_error. If both this nested bind
        // and a later ID would fail, the failure inside this bind is the one reported.
        SpaceHardwareManualCheckButtonBinding binding_manualButton = SpaceHardwareManualCheckButtonBinding.bind(manualButton);

        id = R.id.no_error;
        LinearLayout noError = ViewBindings.findChildViewById(root, id);
        if (noError == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.no_error_tips;
        ComCompleteTextView noErrorTips = ViewBindings.findChildViewById(root, id);
        if (noErrorTips == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.simple_title_bar;
        // The last check. The view under simple_title_bar must be a SpaceVToolbar.
        SpaceVToolbar toolbar = ViewBindings.findChildViewById(root, id);
        if (toolbar == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the layout's root element to be a RelativeLayout or a subclass. The
        // constructor receives the nested binding, not the raw manual_button view.
        return new SpaceHardwareEarphoneCheckFragmentBinding((RelativeLayout) root, allNumText,
                checkScrollView, currentNumText, divideView, jumpTipsText, mainImage, binding_manualButton,
                toolbar);

    }

    // Root view typed as its concrete layout class.
    @NonNull
    public final RelativeLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Returns the same object as getRootLayout, widened to View for the ViewBinding contract.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
