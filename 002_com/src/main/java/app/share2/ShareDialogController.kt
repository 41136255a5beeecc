/*
 * Builds a share dialog from an ordered, mutable list of ShareOption items and a ShareUIBean of
 * display settings. Callers first fill and arrange the list through the add, insert, move, swap,
 * remove and wrap methods, which find items by title, and set fields on the bean. They then call
 * createDialog or createDialogWith, which trims the list and chooses the dialog class. The list
 * and the bean persist between calls, and a build filters the list in place, so a second build
 * starts from the already trimmed list.
 */
package app.share2

import androidx.fragment.app.FragmentActivity
import app.dimen.ResourceUtils
import app.share3.ShareHelper
import com.vivo.space.component.R
import com.vivo.space.component.share.component.api.ShareDialogType
import com.vivo.space.component.share.component.ui.ShareUIBean
import com.vivo.space.component.share.component.ui.ShareBaseDialog
import com.vivo.space.component.share.component.ui.ShareBasePosterDialog
import com.vivo.space.component.share.component.ui.ShareDoubleListDialog
import com.vivo.space.component.share.component.ui.ShareItemViewProvider
import com.vivo.space.component.share.component.util.ShareOutcomeListener
import com.vivo.space.forum.widget.ShareDialogFactory
import share2.ShareEventDataImp

class ShareDialogController(private val activity: FragmentActivity) {
    /**
     * Read only when a built-in dialog is constructed, so setListener must run before createDialog
     * for that dialog to receive the provider.
     */
    private var dialogListener: ShareItemViewProvider? = null

    /**
     * One proxy is handed to every built-in dialog this controller creates; setTrackerInfo only
     * changes its delegate.
     */
    private val tracker = ShareCallbackProxy()

    private var params = ShareUIBean()

    /**
     * Items reach the dialog in this order; most editing methods look items up by title and act on
     * the first match only.
     */
    private var shareItems: MutableList<ShareOption> = mutableListOf()

    fun addItems(vararg items: ShareOption) {
        shareItems.addAll(items)
    }

    /**
     * Does nothing when no item has the title elementName. The new item goes at the matched index
     * plus one, e.g. in [A,B,C] after B gives index 2 and [A,B,X,C]; after C the index equals the
     * size, so X is appended.
     */
    fun insertItemAfter(shareItem: ShareOption, elementName: String) {
        if (shareItems.isEmpty()) return
        val itemPosition = shareItems.firstOrNull { it.title == elementName } ?: return
        val position = shareItems.indexOf(itemPosition) + 1
        if (position in 0..shareItems.size) {
            shareItems.add(position, shareItem)
        } else {
            shareItems.add(shareItem)
        }
    }

    fun createDialog(): ShareBaseDialog? = createDialogWith(null)

    fun createDialogWith(factory: ShareDialogFactory?): ShareBaseDialog? {
        // No dialog is built when neither the bean nor the local list holds any item.
        if (params.shareItems.isEmpty() && shareItems.isEmpty()) return null
        // Image dialogs drop the copy-link and save-image entries before filtering, removing every
        // item with those titles.
        if (params.type == ShareDialogType.IMAGE) {
            this.removeItem(ResourceUtils.getString2(R.string.space_component_share_copy_link))
            this.removeItem(ResourceUtils.getString2(R.string.space_component_save_image))
        }

        params.originItems = shareItems

        // items is the same list object as shareItems, so the filter below trims the controller's
        // own list and its removals remain for later builds.
        val items = shareItems
        ShareOptionFilter.filterOutUselessShareOption(activity, items)
        params.shareItems = items

        // A factory takes over construction completely; its dialog is neither stored in
        // currentDialog nor registered as a lifecycle observer.
        if (factory != null) {
            return factory.createDialog(
                activity,
                params,
            )
        }
        // the dialog layout is picked by the position of the type in ShareDialogType
        return when (params.type.ordinal) {
            // Reordering the constants of ShareDialogType changes which of these classes a given
            // type produces.
            1 -> ShareBasePosterDialog(
                activity,
                params,
                dialogListener,
                tracker,
            )

            3 -> ShareDoubleListDialog(
                activity,
                params,
                dialogListener,
                tracker,
            )

            else -> ShareBaseDialog(
                activity,
                params,
                dialogListener,
                tracker,
            )
        }.also {
            currentDialog = it
            // Registering the dialog lets it receive the activity's lifecycle events.
            activity.lifecycle.addObserver(it)
        }
    }

    private var currentDialog: ShareBaseDialog? = null

    /**
     * The moved item is removed first, so the target index is read from the shortened list: in
     * [A,B,C,D] moving D before B removes D, finds B at 1 and yields [A,D,B,C]. Returns silently
     * if either title is absent.
     */
    fun moveItemBefore(shareItem: String, elementName: String) {
        val element = shareItems.firstOrNull { it.title == shareItem } ?: return
        val elementNew = shareItems.firstOrNull { it.title == elementName } ?: return
        shareItems.remove(element)
        shareItems.add(shareItems.indexOf(elementNew), element)
    }

    /**
     * Replaces the list with a new one in which each item, in the same order, is wrapped in a
     * CompositeShareOption carrying the same action; an empty list is left as is.
     */
    fun wrapItems(shareAction: ShareAction) {
        if (shareItems.isEmpty()) return
        val result = mutableListOf<ShareOption>()
        shareItems.forEach {
            result.add(CompositeShareOption(it, shareAction))
        }
        shareItems = result
    }

    fun addItemsFrom(shareData: ShareEventDataImp) {
        // The channel name "default" discards any items already added and installs eight fixed
        // channel targets in this order; any other name appends one target built from the data
        // itself.
        if (shareData.getLinkData().channelName == "default") {
            val data = ArrayList<ShareOption>()
            data.add(
                ShareHelper.newShareTarget(
                    ShareHelper.newChannelShareInfo(
                        shareData,
                        "wechat",
                    ),
                ),
            )
            data.add(
                ShareHelper.newShareTarget(
                    ShareHelper.newChannelShareInfo(
                        shareData,
                        "moments",
                    ),
                ),
            )
            data.add(
                ShareHelper.newShareTarget(
                    ShareHelper.newChannelShareInfo(
                        shareData,
                        "qq",
                    ),
                ),
            )
            data.add(
                ShareHelper.newShareTarget(
                    ShareHelper.newChannelShareInfo(
                        shareData,
                        "sms",
                    ),
                ),
            )
            data.add(
                ShareHelper.newShareTarget(
                    ShareHelper.newChannelShareInfo(
                        shareData,
                        "qzone",
                    ),
                ),
            )
            data.add(
                ShareHelper.newShareTarget(
                    ShareHelper.newChannelShareInfo(
                        shareData,
                        "link",
                    ),
                ),
            )
            data.add(
                ShareHelper.newShareTarget(
                    ShareHelper.newChannelShareInfo(
                        shareData,
                        "weibo",
                    ),
                ),
            )
            data.add(
                ShareHelper.newShareTarget(
                    ShareHelper.newChannelShareInfo(
                        shareData,
                        "email",
                    ),
                ),
            )
            shareItems = data
        } else {
            shareItems.add(ShareHelper.newShareTarget(shareData))
        }
    }

    fun removeItem(shareItem: String) {
        // Removes every item with this title, not only the first.
        shareItems.removeIf { item -> item.title == shareItem }
    }

    fun wrapItem(shareItem: String, shareAction: ShareAction) {
        if (shareItems.isEmpty()) return

        val item = shareItems.firstOrNull { it.title == shareItem } ?: return
        // The wrapper is inserted at the original's index and the original is then removed, so the
        // wrapper takes over the original's position.
        val newItem = ForcedVisibleShareOption(item, shareAction)

        if (shareItems.isNotEmpty()) {
            val itemPosition = shareItems.firstOrNull { it.title == shareItem } ?: return
            shareItems.add(shareItems.indexOf(itemPosition), newItem)
            shareItems.remove(itemPosition)
        }
    }

    fun setTitle(title: String) {
        params.posterUrl = title
    }

    fun setContent(content: String) {
        params.title = content
    }

    fun setDialogType(shareType: ShareDialogType) {
        params.type = shareType
    }

    fun resetParams() {
        params.clearFitNightMode()
    }

    fun setLink(url: String?) {
        // A null link is stored as an empty string; setImageUrl and setDescription handle null the
        // same way.
        params.imageUrl = url ?: ""
    }

    fun setParams(makeParams: ShareUIBean) {
        params = makeParams
        // toMutableList makes a fresh list, so later edits here do not change the list inside
        // makeParams; any items added before this call are dropped.
        shareItems = makeParams.shareItems.toMutableList()
    }

    fun setImageUrl(imageUrl: String?) {
        params.shareFrom = imageUrl ?: ""
    }

    fun setDescription(description: String?) {
        params.shareId = description ?: ""
    }

    fun addConvertedItems(dataList: List<ShareContent>) {
        val cutDataList = ArrayList<ShareOption>()
        for (data in dataList) {
            cutDataList.add(ShareHelper.newShareTarget(data))
        }
        shareItems.addAll(cutDataList)
    }

    fun setTrackerInfo(listener: ShareOutcomeListener?) {
        tracker.setDelegate(listener)
    }

    fun setListener(listener: ShareItemViewProvider?) {
        dialogListener = listener
    }

    /**
     * Swaps the first items carrying the two titles: in [A,B,C] swapping A and C gives [C,B,A].
     * Equal titles leave the list unchanged, and a missing title makes the call a no-op.
     */
    fun swapItems(itemOne: String, itemTwo: String) {
        val itemOneData = shareItems.firstOrNull { it.title == itemOne } ?: return
        val itemTwoData = shareItems.firstOrNull { it.title == itemTwo } ?: return
        val temp = shareItems[shareItems.indexOf(itemTwoData)]
        val indexOne = shareItems.indexOf(itemOneData)
        shareItems[shareItems.indexOf(itemTwoData)] = shareItems[indexOne]
        shareItems[indexOne] = temp
    }

    fun reset() {
        params.enableSelfExposure()
    }
}
