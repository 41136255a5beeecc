/*
 * Binds an already inflated battery health item layout to typed view references. The static bind
 * looks up fourteen child IDs in a fixed order and throws a NullPointerException naming the first
 * one that is absent. It then casts the root to SpaceRelativeLayout and passes the root plus nine
 * of the found views to the private constructor. The status title, its layout, the suggestion
 * title, the value unit and the device divider must exist for bind to succeed, but no field
 * exposes them. getRoot returns that same cast root, and callers attach it themselves.
 */
package com.vivo.space.alsavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.alsavex.R;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;
import com.vivo.space.lib.widget.torviria.SpaceVProgressBar;

public final class SpaceHardwareDynamicResultBatteryHealthDelegateBinding implements ViewBinding{

    /**
     * The view passed to bind. It is kept private and reached only as a plain View through
     * getRoot.
     */
    @NonNull
    private final SpaceRelativeLayout rootLayout;
    /**
     * Found under battery_health_content_layout. Any view there that is not a SpaceRelativeLayout
     * or a subclass makes bind fail.
     */
    @NonNull
    public final SpaceRelativeLayout contentLayout;
    @NonNull
    public final SpaceTextView lowLabel;
    @NonNull
    public final SpaceTextView optionText;
    @NonNull
    public final SpaceVProgressBar percentProgressBar;
    @NonNull
    public final SpaceImageView statusIcon;
    @NonNull
    public final SpaceTextView tipsText;
    @NonNull
    public final SpaceTextView useSuggestionValue;
    /**
     * Comes from battery_health_value. The unit text beside it is only checked for presence and
     * has no field.
     */
    @NonNull
    public final SpaceTextView valueText;

    /**
     * Uses the unprefixed battery_icon ID. The temperature binding reads the same ID as a PAGView,
     * so each layout must declare the type its own binding expects.
     */
    @NonNull
    public final SpaceImageView batteryIcon;
    /**
     * Private, so instances come only from bind, which has already confirmed that every argument
     * was found. Each argument is stored as the same reference, with no further checks.
     */
    private SpaceHardwareDynamicResultBatteryHealthDelegateBinding(@NonNull SpaceRelativeLayout rootLayout,
            @NonNull SpaceRelativeLayout contentLayout,
            @NonNull SpaceTextView lowLabel,
            @NonNull SpaceTextView optionText,
            @NonNull SpaceVProgressBar percentProgressBar,
            @NonNull SpaceImageView statusIcon,
            @NonNull SpaceTextView tipsText,
            @NonNull SpaceTextView useSuggestionValue,
            @NonNull SpaceTextView valueText,
            @NonNull SpaceImageView batteryIcon
            ) {
        this.rootLayout = rootLayout;
        this.contentLayout=contentLayout;
        this.lowLabel=lowLabel;
        this.optionText=optionText;
        this.percentProgressBar=percentProgressBar;
        this.statusIcon=statusIcon;
        this.tipsText=tipsText;
        this.useSuggestionValue=useSuggestionValue;
        this.valueText=valueText;
        this.batteryIcon=batteryIcon;
    }

    /**
     * Each step reuses the single id variable, so the failure branch names whichever ID was just
     * searched. A search matches descendants of rootView, not rootView itself. Example: if
     * battery_health_option is absent, the content and low lookups succeed, the option lookup
     * returns null, and the method throws a NullPointerException whose message ends with that ID's
     * resource name in package:id/battery_health_option form. Nothing after it is searched.
     */
    @NonNull
    public static SpaceHardwareDynamicResultBatteryHealthDelegateBinding bind(@NonNull View rootView) {
        int id = R.id.battery_health_content_layout;
        // findChildViewById is generic. A view found under this ID that is not a
        // SpaceRelativeLayout therefore fails with ClassCastException at this assignment, before
        // the null check runs.
        SpaceRelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
            // getResourceName turns the numeric ID into its package:type/entry name for the
            // message. It throws Resources.NotFoundException if the ID is unknown to these
            // resources.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.battery_health_low;
        SpaceTextView lowLabel = ViewBindings.findChildViewById(rootView, id);
        if (lowLabel == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.battery_health_option;
        SpaceTextView optionText = ViewBindings.findChildViewById(rootView, id);
        if (optionText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.battery_health_percent_progressbar;
        SpaceVProgressBar percentProgressBar = ViewBindings.findChildViewById(rootView, id);
        if (percentProgressBar == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.battery_health_status_icon;
        SpaceImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
        if (statusIcon == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The status title and the layout checked next are required. The constructor receives
        // neither, so removing them from the layout breaks bind without changing any field.
        id = R.id.battery_health_status_title;
        SpaceTextView statusTitle = ViewBindings.findChildViewById(rootView, id);
        if (statusTitle == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.battery_health_status_title_layout;
        SpaceRelativeLayout statusTitleLayout = ViewBindings.findChildViewById(rootView, id);
        if (statusTitleLayout == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.battery_health_tips;
        SpaceTextView tipsText = ViewBindings.findChildViewById(rootView, id);
        if (tipsText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Required only for presence. The paired value view checked next is the one the binding
        // keeps, as useSuggestionValue.
        id = R.id.battery_health_use_suggestion_title;
        SpaceTextView useSuggestionTitle = ViewBindings.findChildViewById(rootView, id);
        if (useSuggestionTitle == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.battery_health_use_suggestion_value;
        SpaceTextView useSuggestionValue = ViewBindings.findChildViewById(rootView, id);
        if (useSuggestionValue == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.battery_health_value;
        SpaceTextView valueText = ViewBindings.findChildViewById(rootView, id);
        if (valueText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Must exist for bind to succeed, although only valueText is kept from this pair.
        id = R.id.battery_health_value_unit;
        SpaceTextView unitText = ViewBindings.findChildViewById(rootView, id);
        if (unitText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.battery_icon;
        SpaceImageView batteryIcon = ViewBindings.findChildViewById(rootView, id);
        if (batteryIcon==null){
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // This is the last check. The target type is SpaceVDivider, so a view of another class at
        // this ID fails the implied cast.
        id = R.id.device_divider;
        SpaceVDivider deviceDivider = ViewBindings.findChildViewById(rootView, id);
        if (deviceDivider == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast assumes the layout's root element is a SpaceRelativeLayout. Any other root
        // throws ClassCastException here, after every child check has passed. The arguments follow
        // the constructor order, with valueText before batteryIcon.
        return new SpaceHardwareDynamicResultBatteryHealthDelegateBinding((SpaceRelativeLayout) rootView,
                contentLayout,
                lowLabel,
                optionText,
                percentProgressBar,
                statusIcon,
                tipsText,
                useSuggestionValue,
                valueText,batteryIcon);

    }

    /**
     * Returns the same root given to bind. The field is private, so this is the only way to reach
     * it.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
