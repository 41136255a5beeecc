/*
 * One share entry: its enabled state, icon, title, content and the action it runs.
 */
package app.share2;

import androidx.annotation.DrawableRes;

public interface ShareOption {
    boolean isEnabled();

    @DrawableRes
    int getIconRes();

    ShareContent getContent();

    ShareAction getAction();

    String getTitle();
}
