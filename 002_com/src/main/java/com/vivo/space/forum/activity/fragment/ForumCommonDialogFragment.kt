/*
 * Builds a bottom-anchored menu dialog whose rows are plain strings that a subclass supplies. When
 * the fragment is created, onCreate calls initObserver. Each time the view is created,
 * onCreateView clears items, calls addMenuItems, and appends one tappable row and one tagged
 * divider per string. Every row tap goes to onItemClick. fitNightMode recolours the header, body,
 * cancel area and those tagged dividers, and it runs after the view is built and again on each
 * configuration change. onStart sizes and positions the window, and the final show and dismiss
 * overrides commit while allowing state loss.
 */
package com.vivo.space.forum.activity.fragment

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumDialogHostActivity
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.widget.ComCompleteTextView
import device.DeviceUtils as DisplayUtils
import app.dimen.ResourceUtils
import com.vivo.space.lib.utils.NightModeUtils
import com.vivo.space.lib.utils.ScreenUtils

abstract class ForumCommonDialogFragment : DialogFragment() {
    /**
     * 给dialog添加项
     *
     */
    private val items: ArrayList<String> = ArrayList()

    private var mRootView: View? = null
    private var mParentLayout: ConstraintLayout? = null
    private var mDialogLayout: LinearLayout? = null
    private var mDialogHead: View? = null
    private var mCancel: View? = null
    /**
     * Starts empty and changes only through setUserOpenId; nothing here saves it across fragment
     * recreation.
     */
    private var userOpenId = ""

    fun getMenuItems(): ArrayList<String> = items

    fun getUserOpenId(): String = userOpenId

    fun setUserOpenId(openId: String) {
        userOpenId = openId
    }

    /**
     * Subclasses add their rows here; the rows are built from items when the view is created.
     */
    open fun addMenuItems() {
    }

    /**
     * Subclasses start observing their results here, once per fragment.
     */
    open fun initObserver() {
    }

    /**
     * A row without its own handling notifies a ForumDialogHostActivity host and closes the
     * dialog.
     */
    open fun onItemClick(title: String?) {
        (activity as? ForumDialogHostActivity)?.onDialogItemSelected()
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment creation and before onCreateView, so observers exist before any
        // row can be tapped.
        initObserver()
    }

    /**
     * 设置夜间模式样式
     *
     */
    fun fitNightMode() {
        if (NightModeUtils.isNightMode(requireContext())) {
            mDialogHead?.setBackgroundResource(R.drawable.space_forum_bg_edit_detail_dialog_head_night)
            mDialogLayout?.setBackgroundResource(R.drawable.space_forum_bg_edit_detail_dialog_night)
            mCancel?.setBackgroundResource(R.drawable.space_forum_bg_edit_detail_dialog_foot_night)
            // Dividers are found by the same "line_tag" string set in onCreateView, so the two
            // must stay identical or dividers keep their daytime colour.
            mDialogLayout?.children?.filter {
                it.tag == "line_tag"
            }?.forEach {
                // 为分隔线设置夜间模式
                NightModeUtils.applyNightMode(0, it)
                it.setBackgroundResource(LibR.color.color_24ffffff)
            }
        } else {
            mDialogHead?.setBackgroundResource(R.drawable.space_forum_bg_edit_detail_dialog_head)
            mDialogLayout?.setBackgroundResource(R.drawable.space_forum_common_report_dialog_bg)
            mCancel?.setBackgroundResource(R.drawable.space_forum_bg_edit_detail_dialog_foot)
            mDialogLayout?.children?.filter {
                it.tag == "line_tag"
            }?.forEach {
                it.setBackgroundResource(LibR.color.color_f2f2f2)
            }
        }
    }

    /**
     * Final so every subclass gets the same recolouring and resizing. The width rule matches
     * onStart but is applied only on foldables.
     */
    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        fitNightMode()
        // 横竖屏切换弹框重新适配
        if (DisplayUtils.isFoldable()) {
            val window: Window? = dialog?.window
            val layoutParams = window?.attributes
            // Example: a pad reporting a screen width of 800 gets dp304, while a width of 1200 or
            // a non-pad device gets dp360.
            if (DisplayUtils.isPad(requireContext())
                && ScreenUtils.getScreenWidth(requireContext()) < 1000
            ) {
                val width = resources.getDimensionPixelOffset(LibR.dimen.dp304)
                // Window attributes are written back only when the width actually differs, which
                // avoids a redundant window layout on each configuration change.
                if (layoutParams == null || layoutParams.width != width) {
                    layoutParams?.width = width
                    window?.attributes = layoutParams
                }
            } else {
                val width = resources.getDimensionPixelOffset(LibR.dimen.dp360)
                if (layoutParams == null || layoutParams.width != width) {
                    layoutParams?.width = width
                    window?.attributes = layoutParams
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching, because DialogFragment places the returned view in the
        // dialog itself.
        mRootView = inflater.inflate(R.layout.space_forum_comment_dialog, container, false)
        dialog?.window?.setWindowAnimations(R.style.space_forum_comment_dialog)
        mParentLayout = mRootView?.findViewById(R.id.parent_layout)
        mDialogLayout = mRootView?.findViewById(R.id.dialog_layout)
        mDialogHead = mRootView?.findViewById(R.id.dialog_head)
        mCancel = mRootView?.findViewById(R.id.cancel)
        // Clearing first prevents rows from being duplicated when the view is recreated for the
        // same fragment instance.
        items.clear()
        addMenuItems()
        // Example: three titles append six children, each a dp52 row followed by a dp1 divider,
        // all with dp28 side margins. A divider also follows the last row.
        items.forEach { title ->
            // 添加项view
            val lp = LinearLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelOffset(LibR.dimen.dp52)
            ).apply {
                leftMargin = resources.getDimensionPixelOffset(LibR.dimen.dp28)
                rightMargin = resources.getDimensionPixelOffset(LibR.dimen.dp28)
            }
            ComCompleteTextView(requireContext()).apply {
                layoutParams = lp
                gravity = Gravity.CENTER_VERTICAL
                setTextColor(ResourceUtils.getColor2(LibR.color.color_333333))
                setTextWeightRegular()
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    ResourceUtils.getDimension(LibR.dimen.sp15, this@ForumCommonDialogFragment.context)
                )
                text = title
                setOnClickListener {
                    // The row's own title is passed, so subclasses tell rows apart by text. Two
                    // identical titles therefore reach onItemClick indistinguishably.
                    onItemClick(title)
                }
            }.also {
                mDialogLayout?.addView(it)
            }

            // 添加分隔线
            val lpLine = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelOffset(LibR.dimen.dp1)
            ).apply {
                leftMargin = resources.getDimensionPixelOffset(LibR.dimen.dp28)
                rightMargin = resources.getDimensionPixelOffset(LibR.dimen.dp28)
            }
            val line = View(requireContext()).apply {
                tag = "line_tag"
                layoutParams = lpLine
                setBackgroundColor(ResourceUtils.getColor2(LibR.color.color_f2f2f2))
            }
            mDialogLayout?.addView(line)
        }
        // A tap on the outer layout outside the dialog body closes the dialog. The empty header
        // listener below consumes header taps so they do not count as outside taps.
        mParentLayout?.setOnClickListener {
            dismiss()
        }
        mDialogHead?.setOnClickListener {
            // 防止点击穿透
        }
        // Called only after the dividers exist, so they pick up night colours on first display.
        fitNightMode()
        return mRootView
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // The transparent window background lets the layout's own drawable backgrounds define the
        // visible shape.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window?.attributes
        params?.gravity = Gravity.BOTTOM
        // 设置dialog宽度
        if (DisplayUtils.isPad(requireContext())
            && ScreenUtils.getScreenWidth(requireContext()) < 1000
        ) {
            // 平板且竖屏
            params?.width = resources.getDimensionPixelOffset(LibR.dimen.dp304)
        } else {
            params?.width = resources.getDimensionPixelOffset(LibR.dimen.dp360)
        }
        // The height wraps the rows, so the dialog grows with the number of items and stays pinned
        // to the bottom edge with a 0.4 dim behind it.
        params?.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
        params?.dimAmount = 0.4f
        window?.attributes = params

        // Fold: 使用折叠屏工具类适配
        if (DisplayUtils.isFoldable()) {
            // The decor view's insets listener returns the insets untouched instead of running its
            // default handling, so the decor view applies no system-bar padding of its own.
            window?.let {
                // 异形屏适配
                WindowCompat.setDecorFitsSystemWindows(it, false)
                // 沉浸式导航栏（显示控制按钮）
                it.setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                )
                ViewCompat.setOnApplyWindowInsetsListener(
                    it.decorView
                ) { _, insets -> insets }
            }
        }
    }

    /**
     * Committing with state loss avoids an exception when the dialog is shown after the host saved
     * its state, but the dialog is then not restored with that state.
     */
    final override fun show(manager: FragmentManager, tag: String?) {
        val ft: FragmentTransaction = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    /**
     * Returns the transaction's commit identifier, as the overridden method does.
     */
    final override fun show(ft: FragmentTransaction, tag: String?): Int {
        ft.add(this, tag)
        return ft.commitAllowingStateLoss()
    }

    /**
     * Every close path, including row taps and outside taps, ends up in dismissAllowingStateLoss.
     */
    final override fun dismiss() {
        this.dismissAllowingStateLoss()
    }

    companion object {
        /**
         * 选中第一项：通知宿主Activity并关闭弹框
         *
         * @param fragment
         */
        @JvmStatic
        fun confirmAndDismiss(fragment: ForumCommonDialogFragment) {
            // Before the first onCreateView the list is empty, so calling this that early does
            // nothing.
            if (fragment.items.isEmpty()) {
                return
            }
            val item: String = fragment.items.get(0)
            fragment.onItemClick(item)
        }
    }
}
