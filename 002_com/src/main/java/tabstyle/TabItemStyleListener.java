/*
 * Styling hooks for a tab item's text and icon. Every setter defaults to doing nothing, so an
 * implementer overrides only what it supports; getTextView is the one method it must supply.
 */
package tabstyle;

import android.content.res.ColorStateList;
import android.widget.TextView;

public interface TabItemStyleListener {
    default void setTextAppearance(int resourceId) {}
    
    default void setTextColor(ColorStateList colors) {}
    
    default void setBold(boolean bold) {}
    
    default void setTextSize2(int size) {}
    
    default void setTextOffset(float dx, float dy) {}
    
    default void setIconPadding(int padding) {}
    
    default void setMaxLines(int maxLines) {}
    
    default void setGravity(int gravity) {}
    
    default void setFollowSystemColor(boolean follow) {}
    
    TextView getTextView();
}
