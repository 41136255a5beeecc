/*
 * Shows a horizontal row of forum navigation tabs, each an icon from a NavigationsBean, in a
 * custom layout that holds a single RecyclerView. The constructor builds the adapter and the list,
 * but no adapter is attached until setNavigations first supplies data. setNavigations also sets
 * mItemCount, which feeds itemSpacing, so it rebuilds the ItemDecoration on each call. The row
 * height and the item layout both depend on font scale. A horizontal drag past the touch slop
 * stops ancestors from taking the gesture, so the row can scroll.
 */
package com.vivo.space.forum.widget

import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.vivo.space.component.share.RecyclerViewItemDecoration
import com.vivo.space.core.utils.DimenUtils
import app.gif.GifUtils
import com.vivo.space.core.widget.SmartCustomLayout
import com.vivo.space.core.widget.recyclerview.RecyclerViewQuickAdapter
import com.vivo.space.forum.entity.ForumMainPageThreadList
import com.vivo.space.forum.imageloader.ForumGlideOption
import com.vivo.space.lib.R
import device.DeviceUtils
import device.DeviceUtils as ScreenUtils
import com.vivo.space.lib.utils.ThemeUtils
import imageloader.ImageLoader
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import listener.NavigationClickListener

class ForumTabNavigationLayout(context: Context) : SmartCustomLayout(context) {
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    private val touchSlop: Int
    private val bottomSpacing: Int
    /**
     * itemSpacing uses this default of 5 for the decoration that initRV creates, before any data
     * arrives.
     */
    private var mItemCount = 5
    private val mAdapter: RecyclerViewQuickAdapter<ForumMainPageThreadList.DataBean.NavigationsBean>
    private var mItemDecoration: RecyclerView.ItemDecoration? = null
    private val mNavigations =
        ArrayList<ForumMainPageThreadList.DataBean.NavigationsBean>()
    private lateinit var recyclerView: RecyclerView

    init {
        // Width -1 matches the parent. The height comes from tabHeight, which is a getter-only
        // property, so it can be read here even though it is declared below init.
        setLayoutParams(MatchWidthLayoutParams(-1, tabHeight))
        setPadding(getDimensionPixelSize2(R.dimen.dp20), 0, 0, 0)
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        bottomSpacing = getDimensionPixelSize2(R.dimen.dp24)
        mAdapter = object : RecyclerViewQuickAdapter<ForumMainPageThreadList.DataBean.NavigationsBean>(mNavigations) {
            override fun onBindItem(holder: RecyclerViewQuickAdapter.VH, data: ForumMainPageThreadList.DataBean.NavigationsBean, position: Int) {
                val bean = data as ForumMainPageThreadList.DataBean.NavigationsBean
                val iv = holder.findView<View>(com.vivo.space.forum.R.id.iv) as AppCompatImageView
                val gifIv = holder.findView<View>(com.vivo.space.forum.R.id.gifIv) as AppCompatImageView
                // The chosen URL is kept in a Ref.ObjectRef, so the delayed GIF runnable receives
                // the same holder.
                val iconUrl = Ref.ObjectRef<String?>()
                iconUrl.element = bean.picUrl
                // In night mode, darkPicUrl replaces picUrl only when it is non-null and
                // non-empty; otherwise the day icon is kept.
                if (ThemeUtils.isNightMode(context)) {
                    val darkImageUrl = bean.darkPicUrl
                    if (!darkImageUrl.isNullOrEmpty()) {
                        iconUrl.element = bean.darkPicUrl
                    }
                }
                ImageLoader.getInstance().loadImage(
                    context,
                    iconUrl.element,
                    iv,
                    ForumGlideOption.OPTION.FORUM_OPTIONS_FORUM_ICON_WHITE_BG
                )
                // A GIF URL hides the static view, shows gifIv and hands the URL to
                // NavigationGifRunnable after 800 ms; any other URL shows only the static view.
                if (GifUtils.isGifUri(iconUrl.element)) {
                    iv.visibility = View.GONE
                    gifIv.visibility = View.VISIBLE
                    gifIv.postDelayed(
                        NavigationGifRunnable(
                            context,
                            iconUrl,
                            gifIv
                        ), 800
                    )
                } else {
                    iv.visibility = View.VISIBLE
                    gifIv.visibility = View.GONE
                }
                // The listener receives this layout, the bean and the adapter position of the
                // bound item.
                holder.itemView.setOnClickListener(
                    NavigationClickListener(
                        this@ForumTabNavigationLayout,
                        bean,
                        position
                    )
                )
            }

            override fun getLayoutId(viewType: Int): Int {
                val fontScale = DeviceUtils.getFontScale(context)
                // Only a font scale of exactly 1.54 or 1.88 picks the alternate item layout;
                // tabHeight applies the same test, so the row height follows the same choice.
                return if (fontScale == 1.54f || fontScale == 1.88f) {
                    com.vivo.space.forum.R.layout.space_forum_tab_navi_rv_item_font_seven
                } else {
                    com.vivo.space.forum.R.layout.space_forum_tab_navi_rv_item
                }
            }
        }
        initRV()
    }

    private val tabHeight: Int
        private get() {
            val fontScale = DeviceUtils.getFontScale(context)
            return if (fontScale == 1.54f || fontScale == 1.88f) {
                getDimensionPixelSize2(R.dimen.dp106)
            } else {
                getDimensionPixelSize2(R.dimen.dp76)
            }
        }

    private fun initRV() {
        recyclerView = RecyclerView(context)
        // The list gets full width and tabHeight, and its bottom margin is then set to
        // bottomSpacing, the same 24dp that measureContent removes from the height it passes to
        // the list.
        recyclerView.setLayoutParams(MatchWidthLayoutParams(-1, tabHeight))
        ((recyclerView.layoutParams as MarginLayoutParams?)!!).bottomMargin = bottomSpacing
        if (null != mItemDecoration) {
            recyclerView.removeItemDecoration(mItemDecoration!!)
        }
        // The spacing passed here goes to RecyclerViewItemDecoration, while getItemOffsets below
        // also reads layout.itemSpacing afresh for each item.
        mItemDecoration = ItemDecoration(this, itemSpacing)
        recyclerView.addItemDecoration(mItemDecoration!!)
        (recyclerView.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        recyclerView.setLayoutManager(
            LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        )
        addView(recyclerView)
    }

    override fun measureContent() {
        // The list is as wide as this layout less its padding, and leaves bottomSpacing below it.
        recyclerView.measure(
            makeExactlySpec(measuredWidth - paddingLeft - paddingRight),
            makeExactlySpec(measuredHeight - bottomSpacing)
        )
        // After the child is measured, this reports the size already held in measuredWidth and
        // measuredHeight, unchanged.
        setMeasuredDimension(
            measuredWidth,
            measuredHeight
        )
    }

    val itemSpacing: Int
        get() {
            // On a large screen, mode 0 returns a fixed 12dp gap. A positive mode spreads the
            // width over 82dp items instead of 52dp; at density 2 on a 2000px screen with 5 items
            // that gives (2000 - 80 - 820) / 4 = 275px. A negative mode, or a screen that is not
            // large, takes the final formula.
            if (DeviceUtils.isLargeScreen(context) && DeviceUtils.getScreenMode(context, false) == 0) {
                return getDimensionPixelSize2(R.dimen.dp12)
            } else if (DeviceUtils.isLargeScreen(context) && DeviceUtils.getScreenMode(context, false) > 0) {
                return (
                        ScreenUtils.getScreenWidth(
                            context
                        ) - getDimensionPixelSize2(R.dimen.dp20) * 2
                                - getDimensionPixelSize2(R.dimen.dp82) * mItemCount).coerceAtLeast(0) / (mItemCount - 1).coerceAtLeast(1)
            }
            // Splits the screen width, minus two 20dp insets and the item widths, evenly over the
            // mItemCount - 1 gaps (at least one), and never below 0. At density 3 on a 1080px
            // screen with 5 items: (1080 - 120 - 780) / 4 = 45px.
            return (
                    ScreenUtils.getScreenWidth(
                        context
                    ) - getDimensionPixelSize2(R.dimen.dp20) * 2
                            - getDimensionPixelSize2(R.dimen.dp52) * mItemCount).coerceAtLeast(0) / (mItemCount - 1).coerceAtLeast(1)
        }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // The down point is kept and not updated on moves, so dx and dy below measure the
                // total drag since the finger went down. With a slop of 24px, dx 30 and dy 10
                // claim the gesture, while dx 20 does not.
                lastTouchX = ev.x
                lastTouchY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                val x = ev.x
                val dx = x - lastTouchX
                val dy = ev.y - lastTouchY
                // Horizontal movement beyond the touch slop, larger than the vertical movement, stops
                // the ancestors from intercepting, so a drag here scrolls the list instead of a parent container.
                if (abs(dx) > touchSlop && abs(dx) > abs(dy)) {
                    requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        // Whether to intercept is left to the base class; the check above only tells the parent
        // chain to keep out.
        return super.onInterceptTouchEvent(ev)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The list is placed at the left padding (20dp from init) and the top edge, with the size
        // that measureContent gave it.
        layoutChildAt(this, recyclerView, paddingLeft, 0)
    }

    fun setNavigations(navigation: List<ForumMainPageThreadList.DataBean.NavigationsBean>) {
        mNavigations.clear()
        mNavigations.addAll(navigation)
        // An empty list makes mItemCount 0, which itemSpacing still handles, since it raises the
        // gap count to at least 1.
        mItemCount = navigation.size
        recyclerView.let {
            if (null != mItemDecoration) {
                it.removeItemDecoration(mItemDecoration!!)
            }
            // The decoration is replaced because itemSpacing depends on the new mItemCount.
            mItemDecoration = ItemDecoration(this, itemSpacing)
            it.addItemDecoration(mItemDecoration!!)
        }
        // The adapter is attached on the first call only. Later calls refresh it with
        // notifyDataSetChanged after refilling mNavigations.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(mAdapter)
        } else {
            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter()?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Sets item offsets from layout.itemSpacing and the adapter's item count, both read at the
     * moment each offset is requested.
     */
    private class ItemDecoration(
        private val layout: ForumTabNavigationLayout,
        spacing: Int
    ) :
        RecyclerViewItemDecoration(spacing) {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)
            // Items from the second up to the one before last get itemSpacing on the left. The
            // first item keeps the base offsets, and a view with no adapter position (-1) also
            // falls through both branches.
            if (position >= 1 && position < layout.mAdapter.itemCount - 1) {
                outRect.left = layout.itemSpacing
            } else if (position == layout.mAdapter.itemCount - 1) {
                outRect.left = layout.itemSpacing
                // 添加右
                outRect.right = DimenUtils.getDimensionPixelSize(
                    R.dimen.dp20,
                    layout.context
                )
            }
        }
    }
}
