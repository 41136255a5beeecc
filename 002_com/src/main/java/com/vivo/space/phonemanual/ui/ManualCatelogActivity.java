/*
 * Shows the phone manual catalog as an expandable list of menus with their sub menus, and lays a
 * search mode over it that shows hot searches or search results. On create, a jump flag of 2 in
 * the launch intent shows a preview catalog carried in the intent. Otherwise a loading state is
 * shown and CatalogPresenter is asked for the catalog, after the privacy dialog when neither
 * stored agreement flag is set. The ManualCatalogView and ManualSearchView callbacks then fill the
 * list or the search panel. Group expand and collapse requests go through a Handler that records
 * each group's target state in groupAnimStates; the adapter reads that map when it binds a group
 * row, to rotate the row's arrow. A static provider builds system search index entries from the
 * cached catalog JSON.
 */
package com.vivo.space.phonemanual.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vivo.search.ResultPayload;
import com.vivo.space.component.BooleanFlags;
import com.vivo.space.lib.sp.CommonSpUtils;
import com.vivo.space.lib.sp.PrivateSpUtils;
import com.vivo.space.lib.utils.DarkModeUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.SystemUtils;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceVSearchView;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;
import com.vivo.space.phonemanual.jsonparser.data.CatalogMenu;
import com.vivo.space.phonemanual.jsonparser.data.CatalogSubMenu;
import com.vivo.space.phonemanual.jsonparser.data.ManualCatalogInfo;
import com.vivo.space.phonemanual.mvp.MVPBaseActivity;
import com.vivo.space.phonemanual.mvp.MvpPresenter;
import com.vivo.space.phonemanual.widget.AnimatedExpandableListView;
import com.vivo.tipshelper.util.BaseIndexProvider;

import cache.CacheHelper;
import contract.ManualCatalogView;
import contract.ManualSearchView;
import device.DeviceUtils;
import device.StatusBarHelper;
import orientation.OrientationHelper;
import parser.CatalogJsonParser;
import presenter.CatalogPresenter;
import presenter.PreviewPresenter;
import privacy.PrivacyAgreeCallback;
import privacy.PrivacyConfig;
import searchdata.HotSearchItem;
import searchdata.SearchResultData;
import searchindex.ShareItem;
import searchindex.ShareItemProvider;
import searchui.SearchUiConfig;
import app.stats.VivoDataReportUtils;
import tips.TipsLabelHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

@Route(path = "/phonemanual/manualcatelog/activity")
public class ManualCatelogActivity extends MVPBaseActivity implements ManualCatalogView, ManualSearchView {
    // Entries that make the manual catalog, its menus and sub menus reachable from the system search.
    public static final ShareItemProvider catalogSearchProvider = new BaseIndexProvider() {
        @Override
        public final ArrayList getIndexItems(Context context) {
            ArrayList arrayList = new ArrayList();
            Resources resources = context.getResources();
            ShareItem shareItem = new ShareItem(context);
            shareItem.title = resources.getString(com.vivo.space.phonemanual.R.string.space_manual_search);
            shareItem.summary = resources.getString(com.vivo.space.phonemanual.R.string.space_manual_search);
            shareItem.className = "com.vivo.space.phonemanual.ui.ManualCatelogActivity";
            shareItem.intentAction = "com.vivo.space.phonemanual.ManualCatelogActivity";
            shareItem.intentTargetPackage = "com.vivo.space";
            shareItem.iconResId = com.vivo.space.component.R.drawable.space_component_share_icon;
            Intent intent = new Intent(shareItem.intentAction);
            // onCreate reads this flag to call setFromSystemSetting and to play the open
            // transition.
            intent.putExtra("com.vivo.space.ikey.MANUAL_IS_FROM_SYSTEMSETTING", true);
            HashMap hashMap = new HashMap();
            shareItem.key = "com.vivo.space.phonemanual.ui.ManualCatelogActivity";
            // The payload map is keyed by the class name joined with the entry key.
            hashMap.put(shareItem.className + shareItem.key, intent);
            shareItem.payload = new ResultPayload(hashMap);
            arrayList.add(shareItem);
            // The menu and sub menu entries below exist only after the catalog JSON has been
            // cached under "catalog_list".
            String string = CacheHelper.getString(context, "catalog_list");
            ManualCatalogInfo manualCatalogInfo = null;
            // Null and empty strings both skip parsing, so parseData stays null.
            Object parseData = string != null ? !TextUtils.isEmpty(string) ? new CatalogJsonParser().parseData(string) : null : null;
            if (parseData != null && (parseData instanceof ManualCatalogInfo)) {
                manualCatalogInfo = (ManualCatalogInfo) parseData;
            }
            if (manualCatalogInfo != null) {
                List<CatalogMenu> menus = manualCatalogInfo.getMenus();
                // getMenus() must not return null here, because size() is called on it directly.
                for (int i = 0; i < menus.size(); i++) {
                    ShareItem shareItem2 = new ShareItem(context);
                    shareItem2.title = menus.get(i).getMenuName();
                    shareItem2.summary = resources.getString(com.vivo.space.phonemanual.R.string.space_manual_search);
                    shareItem2.className = "com.vivo.space.phonemanual.ui.ManualCatelogActivity";
                    shareItem2.intentAction = "com.vivo.space.phonemanual.ManualCatelogActivity";
                    shareItem2.intentTargetPackage = "com.vivo.space";
                    shareItem2.key = android.support.v4.media.b_2.a(i, "com.vivo.space.phonemanual.ui.ManualCatelogActivity");
                    Intent intent2 = new Intent(shareItem2.intentAction);
                    intent2.putExtra("com.vivo.space.ikey.MANUAL_IS_FROM_SYSTEMSETTING", true);
                    HashMap hashMap2 = new HashMap();
                    hashMap2.put(shareItem2.className + shareItem2.key + i, intent2);
                    shareItem2.payload = new ResultPayload(intent2);
                    arrayList.add(shareItem2);
                    // The cast requires getSubMenus() to return an ArrayList or null; a null list
                    // adds no sub menu entries.
                    ArrayList arrayList2 = (ArrayList) menus.get(i).getSubMenus();
                    if (arrayList2 != null) {
                        for (int i2 = 0; i2 < arrayList2.size(); i2++) {
                            ShareItem shareItem3 = new ShareItem(context);
                            shareItem3.title = ((CatalogSubMenu) arrayList2.get(i2)).getName();
                            shareItem3.summary = resources.getString(com.vivo.space.phonemanual.R.string.space_manual_search);
                            shareItem3.className = "com.vivo.space.phonemanual.ui.ManualDetailActivity";
                            shareItem3.intentAction = "com.vivo.space.phonemanual.ManualDetailActivity";
                            shareItem3.intentTargetPackage = "com.vivo.space";
                            // The key is the class name followed by the sub menu index and then
                            // the menu index, so sub menu 0 of menu 3 ends in "03".
                            shareItem3.key = "com.vivo.space.phonemanual.ui.ManualDetailActivity" + i2 + i;
                            Intent intent3 = new Intent(shareItem3.intentAction);
                            intent3.putExtra("com.vivo.space.ikey.MANUAL_IS_FROM_SYSTEMSETTING", true);
                            // The sub menu's page id is passed as a String extra.
                            intent3.putExtra("intentPageId", String.valueOf(((CatalogSubMenu) arrayList2.get(i2)).getPageId()));
                            HashMap hashMap3 = new HashMap();
                            hashMap3.put(shareItem3.className + shareItem3.key, intent3);
                            shareItem3.payload = new ResultPayload(intent3);
                            arrayList.add(shareItem3);
                        }
                    }
                }
            }
            // The service entry is added whether or not a catalog was cached.
            ShareItem shareItem4 = new ShareItem(context);
            shareItem4.title = resources.getString(com.vivo.space.phonemanual.R.string.space_manual_services);
            shareItem4.summary = resources.getString(com.vivo.space.phonemanual.R.string.space_manual_services);
            shareItem4.className = "com.vivo.space.web.WebActivity";
            shareItem4.intentAction = "com.vivo.space.webView";
            shareItem4.intentTargetPackage = "com.vivo.space";
            Intent intent4 = new Intent(shareItem4.intentAction);
            intent4.putExtra("com.vivo.space.ikey.IS_FROM_LOGO", true);
            intent4.putExtra("com.vivo.space.ikey.WEB_URL", "https://service.example/service/map.html?show_title=1");
            intent4.putExtra("com.vivo.space.ikey.IS_FROM_XIAOV", false);
            intent4.putExtra("com.vivo.space.ikey.DOWNLOAD_FROM_CODE", 0);
            HashMap hashMap4 = new HashMap();
            shareItem4.key = "com.vivo.space.web.WebActivity";
            hashMap4.put(shareItem4.className + shareItem4.key, intent4);
            shareItem4.payload = new ResultPayload(intent4);
            arrayList.add(shareItem4);
            return arrayList;
        }
    };
    private AnimatedExpandableListView catalogListView;
    private CatalogAdapter catalogAdapter;
    private View catalogContainer;
    private SmartLoadView emptyView;
    private Intent launchIntent;
    private SpaceVSearchView searchView;
    private RecyclerView searchResultView;
    private SpaceVToolbar toolbar;
    /**
     * Catalog carried in a preview intent, set by showPreviewCatalog.
     */
    private ManualCatalogInfo preMenuData = null;
    /**
     * Read with the preview catalog and handed to previewPresenter before the preview menus are
     * shown.
     */
    private String previewCaptcha = null;
    private PreviewPresenter previewPresenter = null;
    /**
     * True while the search text is non-empty. showSearchResults drops incoming results while it
     * is false.
     */
    private boolean isSearchable = false;
    /**
     * Set by SearchListener when a switch into or out of search mode ends. While it is true, back,
     * title back and onNewIntent leave search mode instead of acting on the page.
     */
    private boolean isInSearch = false;
    /**
     * One list shared with the result adapters. It is cleared when the text empties, when search
     * mode is left and when the empty state is shown, then adapters are notified.
     */
    private ArrayList<SearchResultData.SearchResultItem> searchResults = new ArrayList<>();
    /**
     * When true, as with the expanded state, a tips footer is added and the platform open and
     * close transitions are played.
     */
    private boolean isFromOutside = false;
    /**
     * Last hot search list, shown again when the search text is cleared.
     */
    private List<HotSearchItem> hotSearchList = null;
    /**
     * Maps a group position to the state last requested for it, 1 for collapse and 2 for expand.
     * Each group click clears it, so it then holds that click's change and any collapses triggered
     * by the expand.
     */
    private HashMap<Integer, Integer> groupAnimStates = new HashMap<>();
    private ImageView tipsLabel;
    // arg1 is the group position, arg2 is 1 to collapse or 2 to expand it
    Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message message) {
            int i = message.arg2;
            int i2 = message.arg1;
            ManualCatelogActivity.this.groupAnimStates.put(Integer.valueOf(i2), Integer.valueOf(i));
            if (i == 1) {
                ManualCatelogActivity.this.catalogListView.collapseGroupWithAnimation(i2);
            } else if (i == 2) {
                ManualCatelogActivity.this.catalogListView.expandGroupWithAnimation(i2);
            }
        }
    };

    /**
     * Serves the adapter's groups list as menu rows, with each menu's sub menus as child rows. It
     * binds children through the animated child view and count methods that
     * AnimatedExpandableListView's adapter requires.
     */
    final class CatalogAdapter extends AnimatedExpandableListView.AnimatedAdapter {
        private ManualCatelogActivity activity;
        private LayoutInflater inflater;
        /**
         * Holds the menus plus the trailing placeholder group that showCatalog appends.
         */
        private ArrayList<CatalogMenu> groups = new ArrayList<>();

        public CatalogAdapter(ManualCatelogActivity manualCatelogActivity) {
            this.activity = manualCatelogActivity;
            this.inflater = LayoutInflater.from(manualCatelogActivity);
        }

        static Context getActivityContext(CatalogAdapter catalogAdapter) {
            return catalogAdapter.activity;
        }

        @Override
        public final Object getChild(int i, int i2) {
            List<CatalogSubMenu> list;
            if (getGroup(i) == null || (list = (List) getGroup(i).getSubMenus()) == null) {
                return null;
            }
            return list.get(i2);
        }

        @Override
        public final long getChildId(int i, int i2) {
            return i2;
        }

        @Override
        public final View getAnimatedChildView(ViewGroup viewGroup, View view, int i, int i2) {
            CatalogSubMenu catalogSubMenu;
            ChildViewHolder childViewHolder;
            View inflate;
            if (getGroup(i) == null || getGroup(i).getSubMenus() == null) {
                catalogSubMenu = null;
            } else {
                catalogSubMenu = (CatalogSubMenu) getGroup(i).getSubMenus().get(i2);
            }
            if (view == null) {
                inflate = this.inflater.inflate(com.vivo.space.phonemanual.R.layout.space_manual_catalog_submenu_item, viewGroup, false);
                childViewHolder = new ChildViewHolder();
                childViewHolder.title = (TextView) inflate.findViewById(com.vivo.space.phonemanual.R.id.title);
                inflate.setTag(childViewHolder);
            } else {
                childViewHolder = (ChildViewHolder) view.getTag();
                inflate = view;
            }
            if (catalogSubMenu == null) {
                childViewHolder.title.setVisibility(8);
            } else {
                childViewHolder.title.setVisibility(0);
                // A new listener is attached on every bind, so a recycled row's listener refers to
                // the sub menu the row now shows.
                inflate.setOnClickListener(new SubMenuClickListener(this, catalogSubMenu));
                childViewHolder.title.setText(catalogSubMenu.getName());
                childViewHolder.title.setTextColor(this.activity.getResources().getColor(DarkModeUtils.isDarkMode(this.activity.getResources().getConfiguration()) ? com.vivo.space.lib.R.color.color_80ffffff : com.vivo.space.lib.R.color.color_4d4d4d));
            }
            return inflate;
        }

        @Override
        public final int getAnimatedChildrenCount(int i) {
            List<CatalogSubMenu> list;
            if (getGroup(i) == null || (list = (List) getGroup(i).getSubMenus()) == null) {
                return 0;
            }
            return list.size();
        }

        @Override
        public final long getGroupId(int i) {
            return i;
        }

        @Override
        public final View getGroupView(int i, boolean z, View view, ViewGroup viewGroup) {
            CatalogMenu group = getGroup(i);
            GroupViewHolder groupViewHolder;
            if (view == null) {
                view = this.inflater.inflate(com.vivo.space.phonemanual.R.layout.space_manual_catalog_menu_item, viewGroup, false);
                groupViewHolder = new GroupViewHolder();
                groupViewHolder.title = (TextView) view.findViewById(com.vivo.space.phonemanual.R.id.title);
                groupViewHolder.icon = (ImageView) view.findViewById(com.vivo.space.phonemanual.R.id.icon);
                groupViewHolder.icon.setTag(1);
                view.setTag(groupViewHolder);
            } else {
                groupViewHolder = (GroupViewHolder) view.getTag();
            }
            // A null group hides both views and skips the arrow logic.
            if (group == null) {
                groupViewHolder.icon.setVisibility(8);
                groupViewHolder.title.setVisibility(8);
                return view;
            }
            groupViewHolder.title.setVisibility(0);
            groupViewHolder.title.setText(group.getMenuName());
            // The last group is always the placeholder appended by showCatalog, so it gets no
            // arrow. With 4 menus there are 5 groups, and position 4 has no icon.
            if (i == this.groups.size() - 1) {
                groupViewHolder.icon.setVisibility(8);
            } else {
                groupViewHolder.icon.setVisibility(0);
            }
            groupViewHolder.title.setTextColor(this.activity.getResources().getColor(DarkModeUtils.isDarkMode(this.activity.getResources().getConfiguration()) ? com.vivo.space.lib.R.color.color_e6ffffff : com.vivo.space.lib.R.color.color_333333));
            // Rotates the arrow if a state change was recorded for this position.
            ManualCatelogActivity.rotateArrowIcon(ManualCatelogActivity.this, i, groupViewHolder.icon);
            return view;
        }

        @Override
        public final boolean hasStableIds() {
            return true;
        }

        @Override
        public final boolean isChildSelectable(int i, int i2) {
            return true;
        }

        @Override
        public final CatalogMenu getGroup(int i) {
            // An invalid position throws IndexOutOfBoundsException rather than returning null.
            return this.groups.get(i);
        }

        @Override
        public final int getGroupCount() {
            return this.groups.size();
        }

        /**
         * Copies the given elements into the adapter's own list. The caller must call
         * notifyDataSetChanged afterwards.
         */
        public final void setGroups(ArrayList arrayList) {
            this.groups.clear();
            this.groups.addAll(arrayList);
        }

        public final ArrayList getGroups() {
            // Returns the live list, not a copy.
            return this.groups;
        }
    }

    private static final class GroupViewHolder {
        ImageView icon;
        TextView title;

        private GroupViewHolder() {
        }

        GroupViewHolder(int i) {
            this();
        }
    }

    private static final class ChildViewHolder {
        TextView title;

        private ChildViewHolder() {
        }

        ChildViewHolder(int i) {
            this();
        }
    }

    /**
     * The icon's tag holds the direction it currently shows: 1 at 0 degrees and 2 at 180 degrees.
     * The method animates only when the recorded state and the tag disagree, and it updates the
     * tag before starting the animation. Rebinding the same row therefore does not restart the
     * rotation. Groups missing from the map keep whatever tag their row already carries.
     */
    static void rotateArrowIcon(ManualCatelogActivity manualCatelogActivity, int i, ImageView imageView) {
        HashMap hashMap;
        // Nothing happens while no state has been recorded.
        if (manualCatelogActivity.catalogListView != null && (hashMap = manualCatelogActivity.groupAnimStates) != null && !hashMap.isEmpty()) {
            Iterator it2 = manualCatelogActivity.groupAnimStates.keySet().iterator();
            while (it2.hasNext()) {
                Integer num = (Integer) it2.next();
                if (num.intValue() == i) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("arrowIconRotateAnim() mAnimGroupItem=");
                    sb.append(manualCatelogActivity.groupAnimStates);
                    LogUtils.debug("ManualCatalogActivity", sb.toString());
                    Integer num2 = (Integer) manualCatelogActivity.groupAnimStates.get(num);
                    Object tag = imageView.getTag();
                    if (num2 != null && tag != null) {
                        // State 2 with tag 1 takes the else branch and rotates from 0 to 180
                        // degrees. State 1 with tag 2 rotates back from 180 to 0. Equal values do
                        // nothing.
                        if (num2.intValue() != 2 || ((Integer) tag).intValue() == 2) {
                            if (num2.intValue() == 1 && ((Integer) tag).intValue() != 1) {
                                imageView.setTag(1);
                                ObjectAnimator ofFloat = ObjectAnimator.ofFloat(imageView, "rotation", 180.0f, 0.0f);
                                ofFloat.setDuration(350L);
                                ofFloat.setInterpolator(AnimatedExpandableListView.getRotateInterpolator());
                                ofFloat.start();
                            }
                        } else {
                            imageView.setTag(2);
                            ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(imageView, "rotation", 0.0f, 180.0f);
                            ofFloat2.setDuration(350L);
                            ofFloat2.setInterpolator(AnimatedExpandableListView.getRotateInterpolator());
                            ofFloat2.start();
                        }
                    }
                }
            }
        }
    }

    /**
     * These static accessors expose private fields to other classes in the package, such as
     * SearchListener and SearchTouchListener.
     */
    static ArrayList getSearchResults(ManualCatelogActivity manualCatelogActivity) {
        return manualCatelogActivity.searchResults;
    }

    static SpaceVSearchView getSearchView(ManualCatelogActivity manualCatelogActivity) {
        return manualCatelogActivity.searchView;
    }

    /**
     * In search mode the title back button only leaves search mode.
     */
    static void handleTitleBack(ManualCatelogActivity manualCatelogActivity) {
        if (manualCatelogActivity.isInSearch) {
            manualCatelogActivity.searchView.switchToNormal2();
        } else {
            manualCatelogActivity.onBackPressedForTitle();
        }
    }

    static SmartLoadView getEmptyView(ManualCatelogActivity manualCatelogActivity) {
        return manualCatelogActivity.emptyView;
    }

    static RecyclerView getSearchResultView(ManualCatelogActivity manualCatelogActivity) {
        return manualCatelogActivity.searchResultView;
    }

    static AnimatedExpandableListView getCatalogListView(ManualCatelogActivity manualCatelogActivity) {
        return manualCatelogActivity.catalogListView;
    }

    static String getPreviewCaptcha(ManualCatelogActivity manualCatelogActivity) {
        return manualCatelogActivity.previewCaptcha;
    }

    static PreviewPresenter getPreviewPresenter(ManualCatelogActivity manualCatelogActivity) {
        return manualCatelogActivity.previewPresenter;
    }

    static void setInSearch(ManualCatelogActivity manualCatelogActivity, boolean z) {
        manualCatelogActivity.isInSearch = z;
    }

    static void setSearchable(ManualCatelogActivity manualCatelogActivity, boolean z) {
        manualCatelogActivity.isSearchable = z;
    }

    static HashMap getGroupAnimStates(ManualCatelogActivity manualCatelogActivity) {
        return manualCatelogActivity.groupAnimStates;
    }

    static List getHotSearchList(ManualCatelogActivity manualCatelogActivity) {
        return manualCatelogActivity.hotSearchList;
    }

    static boolean isFromOutside(ManualCatelogActivity manualCatelogActivity) {
        return manualCatelogActivity.isFromOutside;
    }

    static boolean isInSearch(ManualCatelogActivity manualCatelogActivity) {
        return manualCatelogActivity.isInSearch;
    }

    static boolean isSearchable(ManualCatelogActivity manualCatelogActivity) {
        return manualCatelogActivity.isSearchable;
    }

    static ManualCatalogInfo getPreMenuData(ManualCatelogActivity manualCatelogActivity) {
        return manualCatelogActivity.preMenuData;
    }

    /**
     * The extra holds a menu id, not a position, and the loop maps it to a group position; if
     * several groups match, the last one wins. The default of -1 means no request, so the
     * placeholder's id of -1 is never matched. An already expanded group is left alone.
     */
    private void expandCertainGroup(Intent intent) {
        try {
            int intExtra = intent.getIntExtra("com.vivo.space.ikey.CATALOG_GROUP_POSITION_FLAG", -1);
            StringBuilder sb = new StringBuilder();
            sb.append("onNewIntent flag =  ");
            sb.append(intExtra);
            LogUtils.debug("ManualCatalogActivity", sb.toString());
            if (intExtra != -1) {
                AnimatedExpandableListView animatedExpandableListView = this.catalogListView;
                if (animatedExpandableListView != null && this.catalogAdapter != null) {
                    int i = -1;
                    ArrayList arrayList = (ArrayList) this.catalogAdapter.getGroups();
                    if (arrayList != null) {
                        for (int i2 = 0; i2 < arrayList.size(); i2++) {
                            if (((CatalogMenu) arrayList.get(i2)).getMenuId() == intExtra) {
                                i = i2;
                            }
                        }
                    }
                    if (i != -1 && !animatedExpandableListView.isGroupExpanded(i)) {
                        Message obtain = Message.obtain();
                        obtain.arg1 = i;
                        obtain.arg2 = 2;
                        // Expanding through the handler records state 2 for the arrow rotation.
                        // The expand listener then collapses the other open groups.
                        this.handler.sendMessage(obtain);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.error("ManualCatalogActivity", "expandCertainGroup", e);
        }
    }

    private void updateTipsLabel() {
        // The label exists only when the footer was added in initViews. It is refreshed here and
        // on configuration changes, so switching dark mode swaps the image.
        Context context = this.hostActivity;
        if (context != null) {
            ImageView imageView = this.tipsLabel;
            if (imageView != null) {
                if (DarkModeUtils.isDarkMode(context.getResources().getConfiguration())) {
                    this.tipsLabel.setImageResource(com.vivo.space.lib.R.drawable.space_lib_tips_label_dark);
                } else {
                    this.tipsLabel.setImageResource(com.vivo.space.lib.R.drawable.space_lib_tips_label);
                }
            }
        }
    }

    /**
     * Sets up the toolbar and binds the search view to it and to the catalog container. It then
     * sets up the result list and empty view, and finally the catalog list with its adapter and
     * group listeners.
     */
    private void initViews() {
        VivoDataReportUtils.reportEvent(2, "208|000|55|077", null);
        this.toolbar = (SpaceVToolbar) findViewById(com.vivo.space.phonemanual.R.id.simple_title_bar);
        this.toolbar.v0(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ManualCatelogActivity manualCatelogActivity = ManualCatelogActivity.this;
                manualCatelogActivity.setBackFromHeaderView(true);
                ManualCatelogActivity.handleTitleBack(manualCatelogActivity);
            }
        });
        this.toolbar.G0(getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp15));
        this.catalogContainer = findViewById(com.vivo.space.phonemanual.R.id.catalog_container_view);
        this.searchView = (SpaceVSearchView) findViewById(com.vivo.space.phonemanual.R.id.search_title_container);
        this.searchView.disableBlur(false);
        this.searchView.enableTopView();
        this.searchResultView = (RecyclerView) findViewById(com.vivo.space.phonemanual.R.id.catelog_search_listView);
        this.searchResultView.setLayoutManager(new LinearLayoutManager(this.hostActivity));
        this.emptyView = (SmartLoadView) findViewById(com.vivo.space.phonemanual.R.id.catelog_search_empty);
        this.searchView.w0(SearchUiConfig.current());
        this.searchView.bindToolbar(this.toolbar, this.catalogContainer);
        this.searchView.setSearchList2(this.searchResultView);
        this.searchView.setSearchHint(getResources().getString(com.vivo.space.phonemanual.R.string.space_manual_manual_search_hint));
        // Pads get a smaller edit text size than phones.
        if (DeviceUtils.isPad(this.hostActivity)) {
            this.searchView.setEditTextSize(getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp12));
        } else {
            this.searchView.setEditTextSize(getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp14));
        }
        this.searchView.setSearchTextSize(getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp17));
        this.searchView.setSearchResultBackground(getResources().getDrawable(com.vivo.space.phonemanual.R.drawable.space_catelog_search_list_bg));
        this.searchView.setSearchListener(new SearchListener(this));
        // Light colours and icons are set only for a light, non-special theme; otherwise the
        // search view keeps its own styling.
        if (!SystemUtils.isSpecialTheme() && DarkModeUtils.isLightTheme(this.hostActivity)) {
            this.searchView.setQueryTextColor(ContextCompat.getColor(this, com.vivo.space.lib.R.color.black));
            this.searchView.setQueryHintColor(ContextCompat.getColor(this, com.vivo.space.lib.R.color.color_66000000));
            this.searchView.setContainerBackground(ContextCompat.getDrawable(this, com.vivo.space.lib.R.drawable.space_lib_white_background));
            this.searchView.setSearchLineColor(ContextCompat.getColor(this, com.vivo.space.lib.R.color.color_f4f4f4));
            this.searchView.setRightButtonLineColor(ContextCompat.getColor(this, com.vivo.space.lib.R.color.color_505050));
            this.searchView.setCancelTextColor(ContextCompat.getColor(this, com.vivo.space.lib.R.color.black));
            this.searchView.setSearchIndicatorIcon(ContextCompat.getDrawable(this, com.vivo.space.phonemanual.R.drawable.space_manual_catelog_search_view_icon_search_light));
            this.searchView.setClearIcon(ContextCompat.getDrawable(this, com.vivo.space.phonemanual.R.drawable.space_manual_catelog_search_view_icon_clear_light));
        }
        this.catalogListView = (AnimatedExpandableListView) findViewById(com.vivo.space.phonemanual.R.id.listview);
        this.catalogListView.initView();
        this.catalogAdapter = new CatalogAdapter(this);
        // The footer is added before setAdapter, as ListView requires on older platform versions.
        if (this.mActivityState.getExpanded() || this.isFromOutside) {
            View footerView = LayoutInflater.from(this).inflate(com.vivo.space.lib.R.layout.space_lib_entrance_tips_label, null);
            this.tipsLabel = (ImageView) footerView.findViewById(com.vivo.space.lib.R.id.label);
            footerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    TipsLabelHelper.openTipsPage(ManualCatelogActivity.this);
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("page", "2");
                    VivoDataReportUtils.reportEvent("014|001|01|077", 1, hashMap, hashMap, false);
                }
            });
            this.catalogListView.addFooterView(footerView);
        }
        this.catalogListView.setAdapter(this.catalogAdapter);
        this.catalogListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public final void onGroupExpand(int i) {
                ManualCatelogActivity manualCatelogActivity = ManualCatelogActivity.this;
                int groupCount = manualCatelogActivity.catalogListView.getExpandableListAdapter().getGroupCount();
                for (int i2 = 0; i2 < groupCount; i2++) {
                    if (i2 != i && manualCatelogActivity.catalogListView.isGroupExpanded(i2)) {
                        Message obtain = Message.obtain();
                        obtain.arg1 = i2;
                        obtain.arg2 = 1;
                        manualCatelogActivity.handler.sendMessage(obtain);
                    }
                }
            }
        });
        this.catalogListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public final boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long j) {
                LogUtils.debug("ManualCatalogActivity", "onGroupClick");
                ManualCatelogActivity manualCatelogActivity = ManualCatelogActivity.this;
                // Clearing the map means rotateArrowIcon animates only the groups that change
                // after this click.
                manualCatelogActivity.groupAnimStates.clear();
                Message obtain = Message.obtain();
                obtain.arg1 = i;
                if (manualCatelogActivity.catalogListView.isGroupExpanded(i)) {
                    obtain.arg2 = 1;
                } else {
                    obtain.arg2 = 2;
                }
                manualCatelogActivity.handler.sendMessage(obtain);
                return true;
            }
        });
        updateTipsLabel();
    }

    /**
     * Takes the serialized catalog and captcha from the intent. The captcha goes to
     * previewPresenter before the menus are shown. When the catalog or its menus are null, nothing
     * is shown. A failure, such as an extra of the wrong type failing the cast, is only logged.
     */
    private void showPreviewCatalog(Intent intent) {
        try {
            this.preMenuData = (ManualCatalogInfo) intent.getSerializableExtra("com.vivo.space.ikey.CATALOG_PREMENU_DATA_FLAG");
            this.previewCaptcha = intent.getStringExtra("com.vivo.space.spkey.CATALOG_PREVIEW_CAPTCHA");
            ManualCatalogInfo manualCatalogInfo = this.preMenuData;
            if (manualCatalogInfo != null) {
                List<CatalogMenu> menus = manualCatalogInfo.getMenus();
                if (menus != null) {
                    if (this.previewPresenter != null) {
                        LogUtils.debug("ManualCatalogActivity", "showPreviewCatalog set preview state");
                        this.previewPresenter.setPreviewCaptcha(this.previewCaptcha);
                    }
                    showCatalog(menus);
                }
            }
        } catch (Exception e) {
            LogUtils.error("ManualCatalogActivity", "showPreviewCatalog", e);
        }
    }

    @Override
    public final void afterAgreeInitSdk() {
        LogUtils.debug("ManualCatalogActivity", "agreePermissionDialog");
        super.afterAgreeInitSdk();
    }

    @Override
    protected final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Pads are locked to portrait; other devices get an orientation value set through
        // OrientationHelper.
        if (DeviceUtils.isPad(context)) {
            OrientationHelper.lockPortrait(this);
        } else {
            OrientationHelper.setOrientation(this, 5);
        }
    }

    /**
     * Runs from the privacy dialog callback. The base continue action runs with false, then the
     * catalog is loaded, then the notification dialog check runs.
     */
    public final void continueAfterPermission() {
        LogUtils.debug("ManualCatalogActivity", "afterPermission needFresh = false");
        super.afterAgreeContinueAction(false);
        ((CatalogPresenter) this.presenter).loadCatalog();
        judgeNotifyDialogShow();
    }

    @Override
    public final void finish() {
        super.finish();
        BooleanFlags activityState = this.mActivityState;
        if ((activityState != null && activityState.getExpanded()) || this.isFromOutside) {
            try {
                overridePendingTransition(getResources().getIdentifier("activity_close_enter", "anim", "android"), getResources().getIdentifier("activity_close_exit", "anim", "android"));
            } catch (Exception e) {
                LogUtils.error("ManualCommonUtil", "e:", e);
            }
        }
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void setCatalogData(ManualCatalogInfo manualCatalogInfo) {
        showCatalog(manualCatalogInfo.getMenus());
        this.toolbar.y0(getResources().getString(com.vivo.space.phonemanual.R.string.space_manual_manual, manualCatalogInfo.getModelNameExt()));
        try {
            Intent intent = this.launchIntent;
            if (intent != null && intent.getIntExtra("com.vivo.space.ikey.CATALOG_JUMP_FLAG", -1) == 1) {
                expandCertainGroup(getIntent());
            }
        } catch (Exception e) {
            LogUtils.error("ManualCatalogActivity", "setCatalogData", e);
        }
    }

    @Override
    public final void showDataEmpty() {
        LogUtils.debug("ManualCatalogActivity", "getDataEmpty");
        this.searchResults.clear();
        this.emptyView.setVisibility(0);
        this.emptyView.setEmptyText(getResources().getString(com.vivo.space.phonemanual.R.string.space_manual_search_empty));
        this.emptyView.setLoadState(LoadState.EMPTY);
        this.searchResultView.setVisibility(8);
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(com.vivo.space.phonemanual.R.layout.space_manual_catalog_layout);
        StatusBarHelper.setLightMode(this, true);
        replaceSystemWindowInsets((ViewGroup) findViewById(com.vivo.space.phonemanual.R.id.root_layout));
        setServiceSubPage(true);
        this.previewPresenter = new PreviewPresenter(this);
        this.launchIntent = getIntent();
        try {
            Intent intent = this.launchIntent;
            boolean z = false;
            this.isFromOutside = intent.getBooleanExtra("intentFromOutside ", false);
            Intent intent2 = this.launchIntent;
            if (intent2 != null) {
                z = intent2.getBooleanExtra("com.vivo.space.ikey.MANUAL_IS_FROM_SYSTEMSETTING", false);
            }
            if (z) {
                setFromSystemSetting(true);
            }
            // The platform open transition is played for system setting and outside launches.
            if (z || this.isFromOutside) {
                try {
                    overridePendingTransition(getResources().getIdentifier("activity_open_enter", "anim", "android"), getResources().getIdentifier("activity_open_exit", "anim", "android"));
                } catch (Exception e) {
                    LogUtils.error("ManualCommonUtil", "e:", e);
                }
            }
            initViews();
            this.smartLoadView = (SmartLoadView) findViewById(com.vivo.space.phonemanual.R.id.common_loadview);
            this.contentView = findViewById(com.vivo.space.phonemanual.R.id.listview);
            Intent intent3 = this.launchIntent;
            // Jump flag 2 shows the intent's preview catalog and loads nothing.
            if (intent3 != null && intent3.getIntExtra("com.vivo.space.ikey.CATALOG_JUMP_FLAG", -1) == 2) {
                showPreviewCatalog(this.launchIntent);
            } else {
                showLoadState(LoadState.LOADING);
                // If either stored agreement flag is set, the catalog loads at once. Otherwise
                // auto agree is turned off and loading waits for the privacy dialog's callback.
                boolean isAgree = PrivateSpUtils.getInstance().getBoolean("com.vivo.space.spkey.IS_PRIVACY_AGREEMENT", false);
                LogUtils.debug("PrivacyUtils", "isNew isAgree = " + isAgree);
                if (!isAgree && !CommonSpUtils.getInstance().hasAgreedPrivacy()) {
                    PrivacyConfig.Manager.getInstance().setAutoAgree(false);
                    this.mPrivacyManager.showPrivacy(new PrivacyAgreeCallback() {
                        @Override
                        public final void afterAgreeContinueAction(boolean z2) {
                            ManualCatelogActivity.this.continueAfterPermission();
                        }
                    });
                } else {
                    ((CatalogPresenter) this.presenter).loadCatalog();
                }
            }
        } catch (Exception e2) {
            LogUtils.error("ManualCatalogActivity", "onCreate", e2);
        }
    }

    @Override
    public final void showLoadFailed() {
        showLoadState(LoadState.FAILED);
    }

    @Override
    @NonNull
    public final MvpPresenter createPresenter() {
        return new CatalogPresenter();
    }

    @Override
    protected final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        VivoDataReportUtils.reportEvent(2, "208|000|55|077", null);
        if (this.isInSearch) {
            this.searchView.switchToNormal2();
        }
        try {
            int intExtra = intent.getIntExtra("com.vivo.space.ikey.CATALOG_JUMP_FLAG", -1);
            StringBuilder sb = new StringBuilder();
            sb.append("onNewIntent flag =  ");
            sb.append(intExtra);
            LogUtils.debug("ManualCatalogActivity", sb.toString());
            if (intExtra == 1) {
                expandCertainGroup(intent);
            } else if (intExtra == 2) {
                showPreviewCatalog(intent);
            }
        } catch (Exception e) {
            LogUtils.error("ManualCatalogActivity", "onNewIntent", e);
        }
    }

    @Override
    protected final void onReload() {
        ((CatalogPresenter) this.presenter).reloadCatalog();
    }

    @Override
    public final void onBackPressed() {
        if (this.isInSearch) {
            this.searchView.switchToNormal2();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        updateTipsLabel();
    }

    @Override
    protected final void onStop() {
        super.onStop();
        this.launchIntent = null;
    }

    /**
     * The list must not be null. An empty list changes nothing and the load state stays as it was.
     * Otherwise the load state becomes success and a placeholder menu with id -1, a blank name and
     * no sub menus is appended. For example, 3 menus become 4 groups, and getGroupView draws the
     * last one without an arrow.
     */
    public final void showCatalog(List<CatalogMenu> list) {
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(list);
        if (this.catalogAdapter != null && arrayList.size() > 0) {
            showLoadState(LoadState.SUCCESS);
            arrayList.add(new CatalogMenu(-1, " ", new ArrayList()));
            this.catalogAdapter.setGroups(arrayList);
            this.catalogAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void showHotSearch(List<HotSearchItem> list) {
        LogUtils.debug("ManualCatalogActivity", "setHotSearchTitle");
        this.hotSearchList = list;
        HotSearchAdapter hotSearchAdapter = new HotSearchAdapter(this, list);
        hotSearchAdapter.setKeyword("");
        hotSearchAdapter.setFromSystemSetting(this.mActivityState.getExpanded());
        this.searchResultView.setAdapter(hotSearchAdapter);
        this.emptyView.setVisibility(8);
        this.searchResultView.setVisibility(0);
    }

    @Override
    public final void showSearchResults(List<SearchResultData.SearchResultItem> list, SearchResultData searchResultData) {
        com.google.android.material.slider.a_2.c("ManualCatalogActivity", new StringBuilder("getDataSuccess isSearchable = "), this.isSearchable);
        if (this.isSearchable) {
            this.searchResults.clear();
            // The adapter is given the shared list, which SearchListener later clears and notifies
            // in place.
            this.searchResults.addAll(list);
            SearchResultRvAdapter searchResultRvAdapter = new SearchResultRvAdapter(this, searchResultData);
            searchResultRvAdapter.setKeyword("");
            searchResultRvAdapter.setExtraInfo(null);
            searchResultRvAdapter.setData(this.searchResults);
            searchResultRvAdapter.setShowDivider(false);
            searchResultRvAdapter.setFromSystemSetting(this.mActivityState.getExpanded());
            this.searchResultView.setAdapter(searchResultRvAdapter);
            this.emptyView.setVisibility(8);
            this.searchResultView.setVisibility(0);
        }
    }
}
