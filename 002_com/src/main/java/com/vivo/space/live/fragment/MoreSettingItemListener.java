/*
 * Callback for the entry chosen from a more settings list.
 */
package com.vivo.space.live.fragment;

public interface MoreSettingItemListener {
    void onMoreSettingItemSelected(MoreSettingItem moreSettingItem);
}
