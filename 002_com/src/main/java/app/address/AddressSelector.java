/*
 * Tracks a three-level name selection and reports every change to an AddressDialog, which redraws
 * its tabs and receives the final names. initSelections must run first, because it creates the
 * name array that the other methods read. It walks the ItemIndex groups level by level to label
 * each tab. selectItem and selectIndex then move the active tab, and commitSelections passes a
 * copy of the names to onConfirm.
 */
package app.address;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torviria.widget.address.R;
import com.torviria.widget.address.dialog.model.AddressViewModel;

import address.tabs.AddressDialog;

import app.index.IndexItem;
import app.index.ItemIndex;

import java.util.Arrays;
import java.util.List;

/**
 * 数据选择控制器
 */
public final class AddressSelector {
    @NonNull
    private final AddressDialog callback;
    @NonNull
    AddressViewModel viewModel;
    private String[] selectedNames;
    private int selectedIndex;

    public AddressSelector(@NonNull AddressDialog callback, @NonNull AddressViewModel viewModel) {
        this.callback = callback;
        this.viewModel = viewModel;
    }

    public final void selectItem(int tabIndex, String name, boolean selected, ArrayMap<String, List<IndexItem>> listMap, boolean shouldAnimate) {
        selectedIndex = tabIndex;
        selectedNames[tabIndex] = name;
        callback.updateTab(tabIndex, name, selected, listMap, shouldAnimate);
    }

    public final void commitSelections(int count) {
        // Arrays.copyOf truncates or pads with null: count 2 keeps two names, count 4 adds a
        // trailing null, and a negative count throws.
        String[] resultArray = Arrays.copyOf(selectedNames.clone(), count);
        callback.onConfirm(resultArray);
    }

    public final void initSelections(@NonNull Context context, @Nullable String[] preselectedNames) {
        // 初始化时就进行默认选择, 共3级
        if (preselectedNames != null && preselectedNames.length == 3) {
            selectedNames = preselectedNames.clone();
        } else if (preselectedNames == null || preselectedNames.length >= 3) {
            selectedNames = new String[3];
        } else {
            selectedNames = new String[3];
            System.arraycopy(preselectedNames.clone(), 0, selectedNames, 0, preselectedNames.length);
        }
        ArrayMap<String, List<IndexItem>> listMap = viewModel.getItemIndex().getItemsByGroup();
        boolean isSelected = false;
        ArrayMap<String, List<IndexItem>> nextListMap = null;
        // listMap holds the current level's groups and is replaced by the matched item's children,
        // so after an unmatched name every deeper level gets a null map.
        for (int i3 = 0; i3 < selectedNames.length; i3++) {
            String name = selectedNames[i3];
            String displayName = TextUtils.isEmpty(name) ? "" : name;
            if (i3 <= selectedNames.length) {
                IndexItem indexItem = ItemIndex.findItemByName(displayName, listMap);
                nextListMap = indexItem != null ? indexItem.getItemsByGroup() : null;
            }
            if (!isSelected) {
                // 名称为空、是最后一列或下一级列表为空时, 选中当前列
                if ("".equals(displayName) || i3 == selectedNames.length - 1 || nextListMap == null || nextListMap.isEmpty()) {
                    isSelected = true;
                    if (TextUtils.isEmpty(displayName)) {
                        displayName = context.getString(R.string.vigour_please_choose);
                    }
                    selectedIndex = i3;
                    callback.updateTab(i3, displayName, true, listMap, true);
                } else {
                    callback.updateTab(i3, displayName, false, listMap, true);
                }
            } else {
                // Levels after the selected one are still drawn, but unselected.
                callback.updateTab(i3, displayName, false, listMap, true);
            }
            listMap = nextListMap;
        }
    }

    public final void selectIndex(int index) {
        if (selectedIndex == index) {
            return;
        }
        selectedIndex = index;
        // The stored array itself is passed, not a copy.
        String[] currentSelections = selectedNames;
        callback.updateTabSelection(index, currentSelections);
    }
}
