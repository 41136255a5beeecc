/*
 * Binds a temperature item layout to typed views: an animated PAGView icon, the content layout, a
 * cool-down button, a TemperatureProgressBar, a status icon and two text views. bind searches nine
 * IDs in a fixed order and throws a NullPointerException naming the first missing one, so an
 * instance exists only when all nine are present. The status title and its layout are required but
 * not passed on. The root is cast to SpaceRelativeLayout, and the private constructor stores it
 * with seven children.
 */
package com.vivo.space.alsavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.TemperatureProgressBar;
import com.vivo.space.alsavex.R;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVButton;

import org.libpag.PAGView;

public final class SpaceHardwareDynamicResultTemperatureDelegateBinding implements ViewBinding{

    @NonNull
    private final SpaceRelativeLayout rootLayout;

    /**
     * Found under battery_icon, which the battery health binding reads as a SpaceImageView. Here
     * the layout must place a PAGView at that ID, or the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final PAGView batteryIcon;
    @NonNull
    public final SpaceRelativeLayout contentLayout;
    /**
     * Found under temperature_cool_down_btn. bind only confirms it exists, so any behaviour for it
     * is set up by the holder of this binding.
     */
    @NonNull
    public final SpaceVButton coolDownButton;
    @NonNull
    public final TemperatureProgressBar percentProgressBar;
    @NonNull
    public final SpaceImageView statusIcon;
    @NonNull
    public final SpaceTextView tipsText;
    /**
     * Comes from temperature_title. It is distinct from temperature_status_title, which bind
     * checks but does not keep.
     */
    @NonNull
    public final SpaceTextView titleText;

    /**
     * Private, so the only way to get an instance is bind, after all nine lookups have succeeded.
     */
    private SpaceHardwareDynamicResultTemperatureDelegateBinding(
            @NonNull SpaceRelativeLayout rootLayout,
            @NonNull PAGView batteryIcon,
            @NonNull SpaceRelativeLayout contentLayout,
            @NonNull SpaceVButton coolDownButton,
            @NonNull TemperatureProgressBar percentProgressBar,
            @NonNull SpaceImageView statusIcon,
            @NonNull SpaceTextView tipsText,
            @NonNull SpaceTextView titleText) {
        this.rootLayout = rootLayout;
        this.batteryIcon=batteryIcon;
        this.contentLayout=contentLayout;
        this.coolDownButton=coolDownButton;
        this.percentProgressBar=percentProgressBar;
        this.statusIcon=statusIcon;
        this.tipsText=tipsText;
        this.titleText=titleText;
    }

    /**
     * Local names map to fields only by constructor position. For example, spaceVButton becomes
     * coolDownButton, textView becomes tipsText and textView1 becomes titleText.
     */
    @NonNull
    public static SpaceHardwareDynamicResultTemperatureDelegateBinding bind(@NonNull View rootView) {

        // Checked first, so a layout missing battery_icon and any later ID reports battery_icon in
        // the exception message.
        int id = R.id.battery_icon;
        PAGView batteryIcon = ViewBindings.findChildViewById(rootView, id);

        if(batteryIcon == null){
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.temperature_content_layout;
        SpaceRelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if(contentLayout  ==null){
            String missingId= rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.temperature_cool_down_btn;
        // A view of another class at this ID fails with ClassCastException at this assignment,
        // before the null check is reached.
        SpaceVButton spaceVButton = ViewBindings.findChildViewById(rootView, id);
        if(spaceVButton  ==null){
            String missingId= rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.temperature_percent_progressbar;
        // The view with this ID must be a TemperatureProgressBar, a component widget rather than
        // an torviria one.
        TemperatureProgressBar temperatureProgressBar = ViewBindings.findChildViewById(rootView, id);
        if(temperatureProgressBar == null){
            String missingId= rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.temperature_status_icon;
        SpaceImageView spaceImageView = ViewBindings.findChildViewById(rootView, id);
        if(spaceImageView  ==null){
            String missingId= rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The status title and its layout, checked next, must both exist. The constructor takes
        // neither, so they are reachable only through the root view.
        id = R.id.temperature_status_title;
        SpaceTextView spaceTextView = ViewBindings.findChildViewById(rootView, id);
        if(spaceTextView ==null){
            String missingId= rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.temperature_status_title_layout;
        SpaceRelativeLayout spaceRelativeLayout = ViewBindings.findChildViewById(rootView, id);
        if (spaceRelativeLayout == null){
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.temperature_tips;
        SpaceTextView textView = ViewBindings.findChildViewById(rootView, id);
        if(textView ==null){
            String missingId= rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.temperature_title;
        SpaceTextView textView1 = ViewBindings.findChildViewById(rootView, id);
        if(textView1 ==null){
            String missingId= rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Argument order follows the constructor: root, icon, content layout, button, progress
        // bar, status icon, tips, title. Swapping the two text views would still compile, since
        // both are SpaceTextView, and would quietly exchange tipsText and titleText. A root that
        // is not a SpaceRelativeLayout throws ClassCastException here.
        return new SpaceHardwareDynamicResultTemperatureDelegateBinding((SpaceRelativeLayout) rootView,
                batteryIcon,
                contentLayout,
                spaceVButton,
                temperatureProgressBar,
                spaceImageView,
                textView,
                textView1);
    }

    /**
     * Returns the same root passed to bind, typed as View for the ViewBinding contract.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
