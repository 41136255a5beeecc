/*
 * Face category tab of the landscape face panel. It shows FaceManager.FaceItem entries in a
 * 15-column grid. submitItems builds a new adapter in which one item class maps to four delegates,
 * and EmojiDelegateSelector, holding this page and the list, picks the delegate for each position.
 * Every delegate reports to vivoFaceListener, which forwards submitted text and panel dismissal to
 * the callback stored by setTab. loadData itself returns nothing.
 */
package com.vivo.space.live.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.space.component.widget.input.KeyBoardCallback
import com.vivo.space.component.widget.input.face.FacePanelHost
import com.vivo.space.databinding.SpaceLiveLandscapePanelViewBinding
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.live.controller.ILiveLandScapePanel
import com.vivo.space.live.delegate.LiveEmojiFaceDelegate
import com.vivo.space.live.delegate.LiveEmojiFaceItemDelegate
import com.vivo.space.live.delegate.LiveVivoFaceDelegate
import com.vivo.space.live.delegate.LiveVivoFaceItemDelegate
import app.face.text.FaceManager
import app.dimen.ResourceUtils
import kotlin.reflect.KClass

/**
 * 横屏vivo表情标签页
 */
class LiveLandScapeVivoFaceCategoryPage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), ILiveLandScapePanel<FaceManager.FaceItem>,
    FacePanelHost {

    override val recyclerView: RecyclerView
    override var adapter: MultiTypeAdapter = MultiTypeAdapter()


    override fun getIcon(): Drawable = ResourceUtils.getDrawable3(2131233339)

    override fun getView(): View = this

    override val itemSpacing: Int
        get() = ResourceUtils.getDimensionPixelSize(2131165753, context)

    /**
     * Always returns an empty list, so any items must come through submitItems.
     */
    override suspend fun loadData(): List<FaceManager.FaceItem> {
        return emptyList()
    }

    override fun submitItems(item: List<FaceManager.FaceItem>) {
        // 1. 先替换新的 Adapter 实例
        val itemList = item
        val newAdapter = MultiTypeAdapter()
        // The adapter property is replaced on every submit, so a RecyclerView still bound to the
        // old instance will not see the new items until setupRecyclerView runs.
        adapter = newAdapter
        val internalAdapter = adapter
        internalAdapter.items = itemList
        // Registering one class with several delegates is a one-to-many mapping in MultiType, so
        // it needs the linker bound below to pick a delegate for each position.
        val bindingManager = internalAdapter.register(FaceManager.FaceItem::class)

        // 2. 绑定所有类型的 Item/View Delegate
        val endpoint = bindingManager.to(
            LiveEmojiFaceItemDelegate(vivoFaceListener),
            LiveEmojiFaceDelegate(vivoFaceListener),
            LiveVivoFaceItemDelegate(vivoFaceListener),
            LiveVivoFaceDelegate(vivoFaceListener),
        )

        // 3. 绑定自定义选择器，它依赖于 `item` 列表
        @Suppress("UNCHECKED_CAST")
        endpoint.withKotlinClassLinker(
            EmojiDelegateSelector(this, item) as (Int, FaceManager.FaceItem) -> KClass<out ItemViewDelegate<FaceManager.FaceItem, *>>
        )

    }

    override fun onDataLoaded() {
        setupRecyclerView()
    }

    override fun setTab(inputListener: KeyBoardCallback?) {
        this.inputListener = inputListener
    }

    override fun setSelectedIndex(index: Int) {
    }

    /**
     * Null until setTab, and while null the forwarding calls in vivoFaceListener do nothing.
     */
    private var inputListener: KeyBoardCallback? = null

    override fun onEvent() {
        adapter.let {
            LogUtils.debug("ILiveLandScapePanel", "notifyByLoginChange")
            // Rebinds all current items so the delegates can reflect a login change.
            it.notifyItemRangeChanged(0, it.itemCount)
        }

    }

    override fun refresh() {

    }


    /*
    * 内部实现 KeyBoardCallback，用于接收表情选择事件，然后转发给 inputListener
    */
    private val vivoFaceListener = object : FaceCategoryHost {
        override fun onTextSubmitted(input: String) {
            // Chosen faces arrive as text and are passed on unchanged.
            inputListener?.onTextSubmitted(input)
        }

        // Panel requests from the delegates are ignored here.
        override fun onPanelRequested() {
        }

        override fun onPanelDismissed() {
            inputListener?.onPanelDismissed()
        }
    }

    /**
     * The grid shows 15 faces per row, against 8 on the member tab.
     */
    override val spanCount: Int = 15

    init {
        // 绑定视图并设置 RecyclerView
        val binding = SpaceLiveLandscapePanelViewBinding.inflate(
            LayoutInflater.from(context), this
        )
        recyclerView = binding.recyclerView
        // The shared panel layout's title is hidden on this tab, as on the member tab.
        binding.title.visibility=View.GONE
    }


    /**
     * What the face delegates report a chosen face to: the page's own keyboard callback.
     */
    interface FaceCategoryHost : KeyBoardCallback

    companion object {
        /** The selector's flag value: no flag set. */
        const val DEFAULT_FLAGS = 0
    }
}
