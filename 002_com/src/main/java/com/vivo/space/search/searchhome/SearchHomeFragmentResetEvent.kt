/*
 * Sends ResetEvent through the fragment's home view model channel, if it has one.
 */
package com.vivo.space.search.searchhome

internal suspend fun sendResetEvent(obj: SearchHomeFragment) {
    SearchHomeFragment.getHomeViewModel(obj)?.channel?.send(SearchHomeEvent.ResetEvent)?: return
}
