/*
 * Tracks and switches the toolbar's expanded action views: either one expanded menu item or one
 * menu-group view, never both through these methods, because expanding either first collapses the
 * other. Expanding saves the view's restore state, tags the view with the toolbar, hands it to a
 * container chosen from its show-as flags and notifies any CollapsibleActionView. Collapsing
 * reverses this and restores the saved state. initForMenu must bind a menu layout before
 * layout-based containers or the lookup in updateMenuView can work.
 */
package androidx.appcompat.widget.view.menu;

import android.os.Parcelable;
import android.view.CollapsibleActionView;
import android.view.View;

import androidx.appcompat.widget.VActionMenuViewInternal;
import androidx.appcompat.widget.VMenuPresenter;
import androidx.appcompat.widget.VToolbarInternal;
import androidx.appcompat.widget.view.VMenuItemImpl;

import com.torviria.core.utils.VCollectionUtils;
import com.torviria.core.utils.VStringUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.widget.vcoordinatorbase.R;

import java.util.List;

import handler.AIModelAbTestHandler;

public class ExpandedActionViewMenuPresenter implements VMenuPresenter {
    private static final int FIND_menuItem_by_actionview_default = 0;
    private static final int FIND_menuItem_by_actionview_no = -1;
    private static final int FIND_menuItem_by_actionview_yes = 1;
    /**
     * The single item whose action view is expanded; null when none is, and cleared on every
     * collapse.
     */
    private VMenuItemImpl mCurrentExpandedItem;
    /**
     * Stored and returned only through the interface getter and setter; this class never reads it
     * otherwise.
     */
    private int mMenuGroupActionViewPreMenuItemId;
    /**
     * Separate restore states are kept so collapsing the group view cannot undo the saved state of
     * an item view, and the reverse.
     */
    private AIModelAbTestHandler mMenuGroupActionViewRestoreState;
    private AIModelAbTestHandler mMenuItemActionViewRestoreState;
    private VActionMenuViewInternal mMenuLayout;
    /**
     * The group action view set through setMenuGroupActionView; expanding it fails while this is
     * null.
     */
    private View mMenuLayoutActionView;
    /**
     * Used in place of an item's show-as value to choose the group view's container.
     */
    private int mMenuLayoutActionViewShowAsFlag;
    private VToolbarInternal mVToolbarInternal;
    /**
     * True only between a successful expandMenuGroupActionView and the next
     * collapseMenuGroupActionView.
     */
    private boolean isShowMenuGroupActionView;

    public ExpandedActionViewMenuPresenter(VToolbarInternal vToolbarInternal) {
        AIModelAbTestHandler itemRestoreState = new AIModelAbTestHandler();
        this.mMenuItemActionViewRestoreState = itemRestoreState;
        AIModelAbTestHandler groupRestoreState = new AIModelAbTestHandler();
        this.mMenuGroupActionViewRestoreState = groupRestoreState;
        this.mMenuLayoutActionViewShowAsFlag = 2;
        this.mMenuGroupActionViewPreMenuItemId = 65521;
        this.isShowMenuGroupActionView = false;
        this.mVToolbarInternal = vToolbarInternal;
    }

    /**
     * Does nothing when the item is null or its flags match neither container.
     */
    public void loadMenuItemExpandedActionView(VMenuItemImpl vMenuItemImpl) {
        IActionViewContainer expandedActionViewContainer = getExpandedActionViewContainer(vMenuItemImpl);
        if (expandedActionViewContainer != null) {
            expandedActionViewContainer.loadMenuItemExpandedActionView(vMenuItemImpl);
        }
    }

    public void removeMenuItemExpandedActionView(VMenuItemImpl vMenuItemImpl) {
        IActionViewContainer expandedActionViewContainer = getExpandedActionViewContainer(vMenuItemImpl);
        if (expandedActionViewContainer != null) {
            expandedActionViewContainer.removeMenuItemExpandedActionView(vMenuItemImpl);
        }
    }

    /**
     * The group view has no menu item of its own, so its container comes from the stored group
     * flags.
     */
    public void loadMenuGroupExpandedActionView(View view) {
        IActionViewContainer expandedActionViewContainer = getExpandedActionViewContainer(this.mMenuLayoutActionViewShowAsFlag);
        if (expandedActionViewContainer != null) {
            expandedActionViewContainer.loadMenuGroupExpandedActionView(view);
        }
    }

    public void removeMenuGroupExpandedActionView(View view) {
        IActionViewContainer expandedActionViewContainer = getExpandedActionViewContainer(this.mMenuLayoutActionViewShowAsFlag);
        if (expandedActionViewContainer != null) {
            expandedActionViewContainer.removeMenuGroupExpandedActionView(view);
        }
    }

    @Override
    public VMenuItemImpl getCurrentExpandedItem() {
        return this.mCurrentExpandedItem;
    }

    @Override
    public int getId() {
        return 0;
    }

    @Override // androidx.appcompat.widget.VMenuPresenter
    public int getMenuGroupActionViewPreMenuItemId() {
        return this.mMenuGroupActionViewPreMenuItemId;
    }

    @Override // androidx.appcompat.widget.VMenuPresenter
    public int getMenuGroupActionViewShowAsFlags() {
        return this.mMenuLayoutActionViewShowAsFlag;
    }

    @Override
    public View getMenuGroupExpandedActionView() {
        return this.mMenuLayoutActionView;
    }

    @Override // androidx.appcompat.widget.VMenuPresenter
    public void initForMenu(VActionMenuViewInternal vActionMenuViewInternal) {
        VMenuItemImpl vMenuItemImpl;
        // An item still expanded in the previous layout is collapsed there first, so it is not
        // left expanded in a layout this presenter no longer tracks.
        if (this.mMenuLayout != null && (vMenuItemImpl = this.mCurrentExpandedItem) != null) {
            this.mMenuLayout.collapseItemActionView(vMenuItemImpl);
        }
        this.mMenuLayout = vActionMenuViewInternal;
        vActionMenuViewInternal.setMenuPresenter(this);
    }

    @Override // androidx.appcompat.widget.VMenuPresenter
    public boolean isExpandedMenuGroupView() {
        return this.isShowMenuGroupActionView;
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
    }

    @Override
    public Parcelable onSaveInstanceState() {
        return null;
    }

    @Override
    public void updateMenuView(boolean cleared) {
        VActionMenuViewInternal vActionMenuViewInternal;
        // A result of 0 means nothing is expanded and 1 means the item is still present, so only
        // -1, an item no longer found, leads to a collapse.
        int findMenuItemByActionView = findMenuItemByActionView();
        if (findMenuItemByActionView == 0 || findMenuItemByActionView == 1) {
            return;
        }
        vActionMenuViewInternal = this.mMenuLayout;
        collapseItemActionView(vActionMenuViewInternal, this.mCurrentExpandedItem);
    }

    /**
     * Null items get no container, which turns the load and remove helpers into no-ops.
     */
    public IActionViewContainer getExpandedActionViewContainer(VMenuItemImpl vMenuItemImpl) {
        if (vMenuItemImpl == null) {
            return null;
        }
        return getExpandedActionViewContainer(vMenuItemImpl.getShowAsAction());
    }

    /**
     * The 8 check runs first, so when both 8 and 32 are present the toolbar wins over the menu
     * layout; with neither, null is returned.
     */
    public IActionViewContainer getExpandedActionViewContainer(int showAsFlags) {
        if (VStringUtils.hasFlag(showAsFlags, 8)) {
            return this.mVToolbarInternal;
        }
        if (VStringUtils.hasFlag(showAsFlags, 32)) {
            return this.mMenuLayout;
        }
        return null;
    }

    /**
     * Returns 0 when nothing is expanded, 1 when the item is still found and -1 otherwise,
     * including when no layout is bound or no container matches.
     */
    public int findMenuItemByActionView() {
        if (this.mCurrentExpandedItem == null) {
            return 0;
        }
        if (this.mMenuLayout == null) {
            return -1;
        }
        // Compares the layout's items by identity for every index below its child count, so any
        // match ends the search early.
        for (int index = 0; this.mMenuLayout.getChildCount() > index; index++) {
            if (this.mMenuLayout.getItem(index) == this.mCurrentExpandedItem) {
                return 1;
            }
        }
        IActionViewContainer expandedActionViewContainer = getExpandedActionViewContainer(this.mCurrentExpandedItem);
        if (expandedActionViewContainer == null) {
            return -1;
        }
        // Items moved out of the visible layout are still counted as present when their menu view
        // is among the container's hidden views.
        List<View> hiddenViews = expandedActionViewContainer.getHiddenViews();
        int hiddenIndex = 0;
        while (VCollectionUtils.size(hiddenViews) > hiddenIndex) {
            View item = VCollectionUtils.getItem(hiddenViews, hiddenIndex);
            if (item != null && item == this.mCurrentExpandedItem.getVMenuView()) {
                return 1;
            }
            hiddenIndex++;
        }
        return -1;
    }

    @Override // androidx.appcompat.widget.VMenuPresenter
    public boolean collapseItemActionView(VActionMenuViewInternal vActionMenuViewInternal, VMenuItemImpl vMenuItemImpl) {
        if (vMenuItemImpl == null) {
            return true;
        }
        // The field is cleared before the container removal, which uses the parameter rather than
        // the field.
        this.mCurrentExpandedItem = null;
        vMenuItemImpl.setActionViewExpanded(false);
        View actionView = vMenuItemImpl.getActionView();
        if (actionView instanceof CollapsibleActionView) {
            ((CollapsibleActionView) actionView).onActionViewCollapsed();
        }
        removeMenuItemExpandedActionView(vMenuItemImpl);
        // Restoring happens last, after the action view has left its container.
        this.mMenuItemActionViewRestoreState.restore();
        return true;
    }

    @Override // androidx.appcompat.widget.VMenuPresenter
    public boolean collapseMenuGroupActionView(VActionMenuViewInternal vActionMenuViewInternal) {
        // Nothing happens unless the group view is both shown and set, yet true is still returned.
        if (this.isShowMenuGroupActionView && this.mMenuLayoutActionView != null) {
            if (this.mMenuLayoutActionView instanceof CollapsibleActionView) {
                ((CollapsibleActionView) this.mMenuLayoutActionView).onActionViewCollapsed();
            }
            removeMenuGroupExpandedActionView(this.mMenuLayoutActionView);
            this.isShowMenuGroupActionView = false;
            this.mMenuGroupActionViewRestoreState.restore();
        }
        return true;
    }

    @Override // androidx.appcompat.widget.VMenuPresenter
    public boolean expandItemActionView(VActionMenuViewInternal vActionMenuViewInternal, VMenuItemImpl vMenuItemImpl) {
        // Any shown group view is collapsed first so the item and group views are never expanded
        // together.
        collapseMenuGroupActionView(vActionMenuViewInternal);
        this.mCurrentExpandedItem = vMenuItemImpl;
        vMenuItemImpl.setActionViewExpanded(true);
        // State is saved before the view moves into its container, so the later restore can undo
        // the move.
        this.mMenuItemActionViewRestoreState.save(vMenuItemImpl.getVMenuView(), vMenuItemImpl.getActionView());
        // Tags the action view with the toolbar's VToolbar under a fixed resource id before the
        // view is loaded.
        VViewUtils.setTag(vMenuItemImpl.getActionView(), R.id.torviria_vcoordinatorbase_tag_vtoolbar_rom16_0, this.mVToolbarInternal.getVToolbar());
        loadMenuItemExpandedActionView(vMenuItemImpl);
        View actionView = vMenuItemImpl.getActionView();
        if (actionView instanceof CollapsibleActionView) {
            ((CollapsibleActionView) actionView).onActionViewExpanded();
        }
        return true;
    }

    @Override // androidx.appcompat.widget.VMenuPresenter
    public boolean expandMenuGroupActionView(VActionMenuViewInternal vActionMenuViewInternal) {
        // A second expand is a no-op that reports success.
        if (this.isShowMenuGroupActionView) {
            return true;
        }
        if (this.mMenuLayoutActionView == null) {
            return false;
        }
        // Collapses any expanded item first; this is harmless when none is, because a null item
        // returns straight away.
        collapseItemActionView(this.mMenuLayout, this.mCurrentExpandedItem);
        // No menu view exists for the group, so null is saved beside the action view.
        this.mMenuGroupActionViewRestoreState.save(null, this.mMenuLayoutActionView);
        VViewUtils.setTag(this.mMenuLayoutActionView, R.id.torviria_vcoordinatorbase_tag_vtoolbar_rom16_0, this.mVToolbarInternal.getVToolbar());
        this.isShowMenuGroupActionView = true;
        loadMenuGroupExpandedActionView(this.mMenuLayoutActionView);
        View view = this.mMenuLayoutActionView;
        if (view instanceof CollapsibleActionView) {
            ((CollapsibleActionView) view).onActionViewExpanded();
        }
        return true;
    }

    @Override // androidx.appcompat.widget.VMenuPresenter
    public View setMenuGroupActionView(View view) {
        // Setting the same view again keeps an expanded group view expanded.
        if (view == this.mMenuLayoutActionView) {
            return view;
        }
        // Any shown old view is collapsed and restored before being replaced, so a new view always
        // starts collapsed.
        collapseMenuGroupActionView(this.mMenuLayout);
        this.mMenuLayoutActionView = view;
        return view;
    }

    @Override // androidx.appcompat.widget.VMenuPresenter
    public void setMenuGroupActionViewPreMenuItemId(int menuItemId) {
        this.mMenuGroupActionViewPreMenuItemId = menuItemId;
    }

    @Override // androidx.appcompat.widget.VMenuPresenter
    public void setMenuGroupActionViewShowAsFlags(int showAsFlags) {
        this.mMenuLayoutActionViewShowAsFlag = showAsFlags;
    }
}
