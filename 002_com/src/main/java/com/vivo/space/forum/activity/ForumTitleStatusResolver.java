/*
 * Decides how the post detail title bar should look as the list scrolls, returning one of three
 * status types: author shown with a fade alpha, title shown, or full screen over a head image.
 * resolveTitleStatus decides from the first visible position alone. It sets the flag on the edge
 * cases where the position equals a marker, and on its full-screen and fallback results.
 * resolveAuthorStatus measures bound rows against the title bar's bottom edge to give a
 * pixel-based answer.
 */
package com.vivo.space.forum.activity;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;
import com.vivo.space.forum.normalentity.ForumPostSpannableEntity;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;

public final class ForumTitleStatusResolver {

    /**
     * Common base of the three result kinds; the flag is fixed at construction and only read back
     * through getFlag.
     */
    public static abstract class TitleStatus {
        private final boolean flag;

        /**
         * Asks for the author row in the title bar. resolveAuthorStatus keeps alpha within 0 to 1,
         * and the one-argument constructor uses 1.
         */
        public static final class AuthorStatus extends TitleStatus {
            private final float alpha;

            public AuthorStatus(boolean flag) {
                this(1.0f, flag);
            }

            public final float getAlpha() {
                return this.alpha;
            }

            public AuthorStatus(float alpha, boolean flag) {
                super(flag);
                this.alpha = alpha;
            }
        }

        public static final class ShowTitleStatus extends TitleStatus {
            public ShowTitleStatus(boolean flag) {
                super(flag);
            }
        }

        public static final class FullScreenStatus extends TitleStatus {
            public FullScreenStatus(boolean flag) {
                super(flag);
            }
        }

        public TitleStatus(boolean flag) {
            this.flag = flag;
        }

        public final boolean getFlag() {
            return this.flag;
        }
    }

    /**
     * recycler must use a LinearLayoutManager, because the layout manager is cast without a check.
     * An empty item list, or any state that matches no rule below, gives show-title with a false
     * flag.
     */
    public static TitleStatus resolveAuthorStatus(HeaderAndFooterRecyclerView recycler, Rect titleBarMargin, ArrayList mockItems, int markAuthor, int markTitle, boolean skipAuthor, boolean hasHeadImage) {
        View view;
        if (!mockItems.isEmpty()) {
            RecyclerView.LayoutManager layoutManager = recycler.getLayoutManager();
            int firstVPos = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            // The author rule runs only when it is not skipped and markAuthor indexes an item;
            // otherwise control goes straight to the title rule.
            if (!skipAuthor && markAuthor > -1 && markAuthor < mockItems.size()) {
                RecyclerView.ViewHolder authorHolder = recycler.findViewHolderForAdapterPosition(markAuthor);
                if (authorHolder != null) {
                    View authorView = authorHolder.itemView;
                    // animHeight is 40% of the author row's height, so a 100 px row gives 40 px.
                    float animHeight = ((float) authorView.getHeight()) * 0.4f;
                    LogUtils.debug("ForumPostDetailListActivity", "recalcTitleBarState: authorView found, top=" + authorView.getTop() + ", bottom=" + authorView.getBottom() + ", titleBarBottom=" + titleBarMargin.bottom);
                    // The author row lies wholly above the title bar's bottom, so the author is
                    // shown at full opacity.
                    if (authorView.getBottom() < titleBarMargin.bottom) {
                        return new TitleStatus.AuthorStatus(1.0f, false);
                    } else if (authorView.getTop() < ((float) titleBarMargin.bottom) - animHeight && authorView.getBottom() >= titleBarMargin.bottom) {
                        // Alpha rises towards 1 as the author row's bottom nears the title bar's bottom
                        int dy = authorView.getBottom() - titleBarMargin.bottom;
                        // Example: a 100 px row with title bar bottom 200 and row bottom 230 gives
                        // dy 30 and 30 / 60 = 0.5, so alpha is 0.5. Its top is 130, which is under
                        // 200 - 40 = 160, so this branch is the one taken. The clamp below keeps
                        // alpha within 0 to 1.
                        float value = 1.0f - ((float) dy / (0.6f * ((float) authorView.getHeight())));
                        float alpha = value > 1.0f ? 1.0f : value;
                        if (alpha < 0.0f) {
                            alpha = 0.0f;
                        }
                        return new TitleStatus.AuthorStatus(alpha, false);
                    }
                } else if (firstVPos >= 0 && firstVPos > markAuthor) {
                    // The author row is not bound, but the first visible position is already past
                    // it, so it has scrolled off the top.
                    return new TitleStatus.AuthorStatus(1.0f, false);
                }
            }
            // This rule is reached when the author rule is skipped, or when the author row is on
            // screen but too low to fade. The item at markTitle must be a
            // ForumPostSpannableEntity.
            if (markTitle > -1 && markTitle < mockItems.size() && (mockItems.get(markTitle) instanceof ForumPostSpannableEntity)) {
                RecyclerView.ViewHolder titleHolder = recycler.findViewHolderForAdapterPosition(markTitle);
                if (titleHolder != null) {
                    view = titleHolder.itemView;
                } else {
                    view = null;
                }
                if (view != null) {
                    // A title top above the bar's bottom shows the title. A top below it shows
                    // full screen, but only when there is a head image. A top exactly equal to the
                    // bar's bottom matches neither and ends at the default.
                    if (view.getTop() < titleBarMargin.bottom) {
                        return new TitleStatus.ShowTitleStatus(false);
                    } else if (view.getTop() > titleBarMargin.bottom && hasHeadImage) {
                        return new TitleStatus.FullScreenStatus(false);
                    }
                } else if (firstVPos >= 0 && firstVPos > markTitle) {
                    // The title row is not bound but already lies above the first visible
                    // position.
                    return new TitleStatus.ShowTitleStatus(false);
                }
            }
            return new TitleStatus.ShowTitleStatus(false);
        }
        return new TitleStatus.ShowTitleStatus(false);
    }

    /**
     * Rules are tried in this order: past the author row, on the author row, past the title row,
     * on the title row, above the title row with a head image, then the fallback. Example: with
     * markAuthor 5 and markTitle 2, position 3 matches no author rule and is past the title, so it
     * gives show-title with flag false.
     */
    public static TitleStatus resolveTitleStatus(int position, int markAuthor, int markTitle, int itemCount, boolean skipAuthor, boolean hasHeadImage) {
        String str = "ForumPostDetailListActivity";
        if (!skipAuthor && markAuthor >= 0 && markAuthor < itemCount && position > markAuthor) {
            LogUtils.debug(str, "setTitleStatus -> STYLE_SHOW_AUTHOR (pos=" + position + " > markAuthor=" + markAuthor + ")");
            return new TitleStatus.AuthorStatus(false);
        }
        // A position exactly on the author row sets the flag, which the log message marks as
        // needing a further refinement.
        if (!skipAuthor && markAuthor >= 0 && markAuthor < itemCount && position == markAuthor) {
            LogUtils.debug(str, "setTitleStatus -> author edge case, need post refine (pos=" + position + " == markAuthor)");
            return new TitleStatus.AuthorStatus(true);
        }
        if (markTitle >= 0 && markTitle < itemCount && position > markTitle) {
            LogUtils.debug(str, "setTitleStatus -> STYLE_SHOW_TITLE (pos=" + position + " > markTitle=" + markTitle + ")");
            return new TitleStatus.ShowTitleStatus(false);
        }
        if (markTitle >= 0 && markTitle < itemCount && position == markTitle) {
            LogUtils.debug(str, "setTitleStatus -> title edge case, need post refine (pos=" + position + " == markTitle)");
            return new TitleStatus.ShowTitleStatus(true);
        }
        // Unlike the rules above, this rule does not bound markTitle by itemCount.
        if (hasHeadImage && markTitle > -1 && position < markTitle) {
            LogUtils.debug(str, "setTitleStatus -> STYLE_FULL_SCREEN (pos=" + position + " < markTitle=" + markTitle + ", hasHeadImage)");
            return new TitleStatus.FullScreenStatus(true);
        }
        LogUtils.debug(str, "setTitleStatus -> STYLE_SHOW_TITLE fallback");
        return new TitleStatus.ShowTitleStatus(true);
    }
}
