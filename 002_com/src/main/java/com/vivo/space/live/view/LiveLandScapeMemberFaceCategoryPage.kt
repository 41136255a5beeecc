/*
 * Member face tab of the landscape face panel. Construction inflates the shared panel layout,
 * hides its title and calls startLoading. loadData supplies the face list, submitItems puts it in
 * a fresh adapter bound to LiveMemberFaceDelegate, and onDataLoaded sets up the grid. A chosen
 * face reaches faceCallback, which holds this page, and the keyboard callback is stored through
 * setTab.
 */
package com.vivo.space.live.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.space.component.widget.input.KeyBoardCallback
import com.vivo.space.component.widget.input.face.FacePanelHost
import com.vivo.space.databinding.SpaceLiveLandscapePanelViewBinding
import com.vivo.space.live.controller.ILiveLandScapePanel
import com.vivo.space.live.delegate.LiveMemberFaceDelegate
import com.vivo.space.live.entity.LiveMemberFace
import com.vivo.space.live.utils.LiveMemberHelper
import com.vivo.space.lib.utils.LogUtils
import app.dimen.ResourceUtils

/**
 * 会员标签页
 */
class LiveLandScapeMemberFaceCategoryPage @JvmOverloads constructor(
    context: Context,
    private val controller: LivePageCoverageCustomView
) : FrameLayout(context, null, 0), ILiveLandScapePanel<LiveMemberFace>, FacePanelHost {

    /**
     * Null until setTab runs; it is publicly readable but only writable here.
     */
    var inputListener: KeyBoardCallback? = null
        private set
    private val binding: SpaceLiveLandscapePanelViewBinding
    override val recyclerView: RecyclerView
    override var adapter: MultiTypeAdapter = MultiTypeAdapter()
    /**
     * Created with a reference to this page, so it can reach the controller and inputListener
     * through the page's getters.
     */
    val faceCallback: MemberFaceSelectListener = MemberFaceSelectListener(context, this)
    /**
     * The grid shows 8 faces per row.
     */
    override val spanCount: Int = 8
    override fun getView(): View = this

    override val itemSpacing: Int
        get() = ResourceUtils.getDimensionPixelSize(2131165753, context)

    override fun getIcon(): Drawable = ResourceUtils.getDrawable3(2131234757)

    fun getController(): LivePageCoverageCustomView = controller

    /**
     * Both sources are read, and the room's configured expressions win when non-empty. For
     * example, 3 room faces return those 3, while an empty room list falls back to the faces
     * LiveMemberHelper reads from context.
     */
    override suspend fun loadData(): List<LiveMemberFace> {
        val member = LiveMemberHelper.readFaceList(context)
        val readFace =
            with(LiveMemberHelper) { controller.getRoomInfo().settingsVO?.expressions.toFaceList() }
        if (readFace.isNotEmpty()) {
            return readFace
        }
        return member
    }

    override fun submitItems(item: List<LiveMemberFace>) {
        // Each submit replaces the adapter rather than updating it, so earlier items and
        // registrations are dropped.
        adapter = MultiTypeAdapter()
        adapter.items = item
        adapter.register(
            LiveMemberFace::class.java,
            LiveMemberFaceDelegate(faceCallback)
        )
    }

    override fun onEvent() {
        LogUtils.debug("ILiveLandScapePanel", "notifyByLoginChange")
        // Rebinds every item in place after a login change, without resubmitting the list.
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
    }

    override fun setSelectedIndex(index: Int) {
    }

    override fun setTab(inputListener: KeyBoardCallback?) {
        this.inputListener = inputListener
    }

    override fun refresh() {
    }

    /** The faces arrived: the grid is laid out with its columns and row spacing. */
    override fun onDataLoaded() {
        setupRecyclerView()
    }

    init {
        binding = SpaceLiveLandscapePanelViewBinding.inflate(LayoutInflater.from(context), this)
        recyclerView = binding.recyclerView
        binding.title.visibility = View.GONE
        // Runs after binding and recyclerView are assigned in this block.
        startLoading()
    }

    /**
     * Static accessors expose the private binding and the listener to Java callers by page
     * instance.
     */
    companion object {
        @JvmStatic
        fun getBinding(page: LiveLandScapeMemberFaceCategoryPage): SpaceLiveLandscapePanelViewBinding = page.binding

        @JvmStatic
        fun getInputListener(page: LiveLandScapeMemberFaceCategoryPage): KeyBoardCallback? = page.inputListener
    }
}
