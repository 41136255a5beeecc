/*
 * Binds a recycler row that shows, for each SIM slot, the carrier name, the number and a signal
 * icon, or a closed hint. onBind reads insertion and radio state from SimUtil and picks a mode for
 * each slot: showSimOneData or showSimTwoData, which first call showSimInfo, or showSimClosed,
 * which fills its text through showPermissionHint. Whether a slot's number is visible is held in
 * simOneEnabled and simTwoEnabled. showSimInfo reloads these flags from ComponentPrefs, and the
 * toggle methods flip and save them when a container is clicked. Creator ties DataNetworkBean
 * payloads to holders inflated from space_hardware_data_network.
 */
package com.vivo.space.fenlalin.callcheck.viewholder

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.fenlalin.utils.SimUtil
import com.vivo.space.alsavex.R
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.ComCompleteTextView
import app.anim.SheetController
import network.sim.DataNetworkBean
import permission3.PermissionManager
import prefs2.ComponentPrefs
import app.dimen.ResourceUtils

class DataNetworkViewHolder(itemView: View) : SmartRecyclerViewBaseViewHolder(itemView) {

    /**
     * Each lookup runs on first access only, then the view is reused on every later bind of this
     * holder.
     */
    private val simOneContainer: View by lazy { itemView.findViewById<View>(R.id.network_one) }
    private val simTwoContainer: View by lazy { itemView.findViewById<View>(R.id.network_two) }
    private val simOneNumber: TextView by lazy { itemView.findViewById<TextView>(R.id.network_one_phone) }
    private val simOneIcon: ImageView by lazy { itemView.findViewById<ImageView>(R.id.network_one_right) }
    private val simOneName: ComCompleteTextView by lazy { itemView.findViewById<ComCompleteTextView>(R.id.network_one_type) }
    private val simOneClosedText: TextView by lazy { itemView.findViewById<TextView>(R.id.network_one_hind_text) }
    private val simTwoNumber: TextView by lazy { itemView.findViewById<TextView>(R.id.network_two_phone) }
    private val simTwoName: ComCompleteTextView by lazy { itemView.findViewById<ComCompleteTextView>(R.id.network_two_type) }
    private val simTwoIcon: ImageView by lazy { itemView.findViewById<ImageView>(R.id.network_two_right) }
    private val simTwoClosedText: TextView by lazy { itemView.findViewById<TextView>(R.id.network_two_hind_text) }
    private val simTwoEmptyText: TextView by lazy { itemView.findViewById<TextView>(R.id.network_two_phone_tip) }
    private val simOneEmptyText: TextView by lazy { itemView.findViewById<TextView>(R.id.network_one_phone_tip) }
    private val simContentLayout: LinearLayout by lazy { itemView.findViewById<LinearLayout>(R.id.sim_show) }
    private val noSimLayout: RelativeLayout by lazy { itemView.findViewById<RelativeLayout>(R.id.sim_hind) }
    private val noSimHintText: TextView by lazy { itemView.findViewById<TextView>(R.id.no_sim_hint_text) }

    /**
     * These flags are reloaded from prefs each time a slot is shown with data, and the toggles
     * flip them from whatever value they last held.
     */
    private var simOneEnabled = false                               //双卡槽第一卡号码可见
    private var simTwoEnabled = false                               //双卡槽第二卡号码可见

    /**
     * 显示sim卡
     *
     * @param iType
     */
    override fun onBind(position: Int, iType: Any?) {
        // A non-bean payload hides the whole row and returns before any click listener is set.
        if (iType !is DataNetworkBean) {
            itemView.visibility = View.GONE
            return
        }

        // Queried afresh on every bind instead of taken from the bean, so the row follows the live
        // slot state.
        val simInsertBool = SimUtil.simInsert2()
        val simRadioOn = SimUtil.simRadioOn2()
        LogUtils.d(TAG, "onBindData() simInsert=$simInsertBool, simRadioOn=$simRadioOn")

        // Four insertion cases: both slots, slot one only, slot two only, or none.
        if (simInsertBool.isSimOneInsert() && simInsertBool.isSimTwoInsert()) {
            simContentLayout.visibility = View.VISIBLE
            noSimLayout.visibility = View.GONE
            simOneContainer.visibility = View.VISIBLE
            simTwoContainer.visibility = View.VISIBLE
            LogUtils.d(TAG, "onBindData() iType.simInfo1=${iType.simInfo1}, iType.simInfo2=${iType.simInfo2}")
            // A slot whose info is null is shown as closed whatever its radio state is.
            if (iType.simInfo1 == null && iType.simInfo2 == null) {
                showSimClosed(1)
                showSimClosed(2)
            } else if (iType.simInfo1 != null && iType.simInfo2 == null) {
                // Radio off takes precedence, so a slot with info but its radio off still shows
                // closed.
                if (!simRadioOn.isSimOneRadioOn()) {
                    showSimClosed(1)
                } else {
                    showSimOneData(iType)
                }
                showSimClosed(2)
            } else if (iType.simInfo2 != null && iType.simInfo1 == null) {
                if (!simRadioOn.isSimTwoRadioOn()) {
                    showSimClosed(2)
                } else {
                    showSimTwoData(iType)
                }
                showSimClosed(1)
            } else {
                // Both infos present: each slot is decided by its own radio state alone.
                if (!simRadioOn.isSimOneRadioOn()) {
                    showSimClosed(1)
                } else {
                    showSimOneData(iType)
                }
                if (!simRadioOn.isSimTwoRadioOn()) {
                    showSimClosed(2)
                } else {
                    showSimTwoData(iType)
                }
            }
        } else if (simInsertBool.isSimOneInsert() && !simInsertBool.isSimTwoInsert()) {
            // An empty slot's container is hidden entirely, not shown as closed.
            simTwoContainer.visibility = View.GONE
            simOneContainer.visibility = View.VISIBLE
            noSimLayout.visibility = View.GONE
            simContentLayout.visibility = View.VISIBLE
            LogUtils.d(TAG, "onBindData() iType.simInfo1=${iType.simInfo1}")
            if (iType.simInfo1 != null) {
                if (!simRadioOn.isSimOneRadioOn()) {
                    showSimClosed(1)
                } else {
                    showSimOneData(iType)
                }
            } else {
                showSimClosed(1)
            }
        } else if (simInsertBool.isSimTwoInsert() && !simInsertBool.isSimOneInsert()) {
            simOneContainer.visibility = View.GONE
            simTwoContainer.visibility = View.VISIBLE
            noSimLayout.visibility = View.GONE
            simContentLayout.visibility = View.VISIBLE
            LogUtils.d(TAG, "onBindData() iType.simInfo2=${iType.simInfo2}")
            if (iType.simInfo2 != null) {
                if (!simRadioOn.isSimTwoRadioOn()) {
                    showSimClosed(2)
                } else {
                    showSimTwoData(iType)
                }
            } else {
                showSimClosed(2)
            }
        } else {
            // Only the layouts switch here, and the per-slot views keep whatever a previous bind
            // left in them.
            LogUtils.d(TAG, "onBindData() no sim insert")
            noSimLayout.visibility = View.VISIBLE
            simContentLayout.visibility = View.GONE
        }

        // Set on every bind, replacing the earlier listeners; a container disabled by
        // showSimClosed does not deliver clicks.
        simOneContainer.setOnClickListener { toggleSimOne() }
        simTwoContainer.setOnClickListener { toggleSimTwo() }

        (itemView as? SheetController)?.release()
    }

    /**
     * 显示sim卡1卡槽数据
     *
     * @param iType
     */
    private fun showSimOneData(iType: DataNetworkBean?) {
        LogUtils.d(TAG, "showSimOneData() iType=$iType")
        // A null bean or a null simInfo1 returns before any view changes, so the slot keeps its
        // previous state.
        if (iType == null) {
            return
        }
        val simInfo1 = iType.simInfo1 ?: return

        // Called first so visibility, the enabled state and the number flag are reset before the
        // text is filled.
        showSimInfo(1)
        val name = simInfo1.name
        // A null name or title is written as empty text so a recycled row never shows a previous
        // slot's value.
        if (name != null) {
            simOneName.text = name
        } else {
            simOneName.text = EMPTY_STRING
        }
        val title = simInfo1.title
        if (title != null) {
            simOneNumber.text = title
        } else {
            simOneNumber.text = EMPTY_STRING
        }
        var level = simInfo1.level
        LogUtils.d(TAG, "showSimOneData() level=$level")
        // No service forces level 0. Example: level 3 without service shows the no-signal icon at
        // 26x22 dp.
        if (!simInfo1.isHasService) {
            level = 0
        }
        LogUtils.d(TAG, "showSimOneData() level2=$level")
        // A level outside 0 to 4 keeps the previous image but still takes the 18x11 dp size below.
        when (level) {
            0 -> simOneIcon.setImageResource(R.drawable.space_hardware_sim_no_lever)
            1 -> simOneIcon.setImageResource(R.drawable.space_hardware_sim_lever1)
            2 -> simOneIcon.setImageResource(R.drawable.space_hardware_sim_lever2)
            3 -> simOneIcon.setImageResource(R.drawable.space_hardware_sim_lever3)
            4 -> simOneIcon.setImageResource(R.drawable.space_hardware_sim_lever4)
            else -> {
            }
        }
        // The no-signal drawable and the bar drawables get different sizes. The cast requires the
        // icon's parent to be a RelativeLayout, otherwise it throws ClassCastException.
        if (level == 0) {
            val layoutParams: RelativeLayout.LayoutParams =
                simOneIcon.layoutParams as RelativeLayout.LayoutParams
            layoutParams.width = context.resources.getDimensionPixelSize(LibR.dimen.dp26)
            layoutParams.height = context.resources.getDimensionPixelSize(LibR.dimen.dp22)
            simOneIcon.layoutParams = layoutParams
        } else {
            val layoutParams: RelativeLayout.LayoutParams =
                simOneIcon.layoutParams as RelativeLayout.LayoutParams
            layoutParams.width = context.resources.getDimensionPixelSize(LibR.dimen.dp18)
            layoutParams.height = context.resources.getDimensionPixelSize(LibR.dimen.dp11)
            simOneIcon.layoutParams = layoutParams
        }
    }

    /**
     * 显示sim卡2卡槽数据
     *
     * @param iType
     */
    private fun showSimTwoData(iType: DataNetworkBean?) {
        // Mirrors showSimOneData using simInfo2 and the slot-two views.
        LogUtils.d(TAG, "showSimTwoData() iType=$iType")
        if (iType == null) {
            return
        }
        val simInfo2 = iType.simInfo2 ?: return
        showSimInfo(2)
        val name = simInfo2.name
        if (name != null) {
            simTwoName.text = name
        } else {
            simTwoName.text = EMPTY_STRING
        }
        val title = simInfo2.title
        if (title != null) {
            simTwoNumber.text = title
        } else {
            simTwoNumber.text = EMPTY_STRING
        }
        var level = simInfo2.level
        LogUtils.d(TAG, "showSimTwoData() level=$level")
        if (!simInfo2.isHasService) {
            level = 0
        }
        LogUtils.d(TAG, "showSimTwoData() level2=$level")
        when (level) {
            0 -> simTwoIcon.setImageResource(R.drawable.space_hardware_sim_no_lever)
            1 -> simTwoIcon.setImageResource(R.drawable.space_hardware_sim_lever1)
            2 -> simTwoIcon.setImageResource(R.drawable.space_hardware_sim_lever2)
            3 -> simTwoIcon.setImageResource(R.drawable.space_hardware_sim_lever3)
            4 -> simTwoIcon.setImageResource(R.drawable.space_hardware_sim_lever4)
            else -> {
            }
        }
        if (level == 0) {
            val layoutParams: RelativeLayout.LayoutParams =
                simTwoIcon.layoutParams as RelativeLayout.LayoutParams
            layoutParams.width = context.resources.getDimensionPixelSize(LibR.dimen.dp26)
            layoutParams.height = context.resources.getDimensionPixelSize(LibR.dimen.dp22)
            simTwoIcon.layoutParams = layoutParams
        } else {
            val layoutParams: RelativeLayout.LayoutParams =
                simTwoIcon.layoutParams as RelativeLayout.LayoutParams
            layoutParams.width = context.resources.getDimensionPixelSize(LibR.dimen.dp18)
            layoutParams.height = context.resources.getDimensionPixelSize(LibR.dimen.dp11)
            simTwoIcon.layoutParams = layoutParams
        }
    }

    /**
     * 显示sim
     *
     * @param whichSim
     */
    private fun showSimInfo(whichSim: Int) {
        LogUtils.d(
            TAG,
            "showSimInfo() whichSim=$whichSim phoneOneCanSee = $simOneEnabled phoneTwoCanSee = $simTwoEnabled"
        )

        // A whichSim other than 1 or 2 changes nothing.
        when (whichSim) {
            1 -> {
                simOneIcon.visibility = View.VISIBLE
                simOneName.visibility = View.VISIBLE
                simOneClosedText.visibility = View.GONE
                simOneContainer.isEnabled = true

                // Defaults to false, so the number stays hidden and the tip shows until the user
                // taps the slot.
                simOneEnabled = ComponentPrefs.getInstance().getBoolean(KEY_SIM_ONE, false)
                if (simOneEnabled) {
                    simOneEmptyText.visibility = View.GONE
                    simOneNumber.visibility = View.VISIBLE
                } else {
                    simOneEmptyText.visibility = View.VISIBLE
                    simOneNumber.visibility = View.GONE
                }
            }
            2 -> {
                simTwoIcon.visibility = View.VISIBLE
                simTwoName.visibility = View.VISIBLE
                simTwoClosedText.visibility = View.GONE
                simTwoContainer.isEnabled = true
                // Same reload as slot one, from the slot-two key.
                simTwoEnabled = ComponentPrefs.getInstance().getBoolean(KEY_SIM_TWO, false)
                if (simTwoEnabled) {
                    simTwoEmptyText.visibility = View.GONE
                    simTwoNumber.visibility = View.VISIBLE
                } else {
                    simTwoEmptyText.visibility = View.VISIBLE
                    simTwoNumber.visibility = View.GONE
                }
            }
            else -> {
            }
        }
    }

    /**
     * sim卡无数据或已关闭时view的处理
     *
     * @param whichSim 1 sim1处理    2 sim2处理
     */
    private fun showSimClosed(whichSim: Int) {
        LogUtils.d(TAG, "showSimClosed() whichSim=$whichSim")
        // The closed state hides the icon, name, number and tip, shows only the hint text, and
        // disables the container so taps do not toggle it.
        when (whichSim) {
            1 -> {
                simOneIcon.visibility = View.GONE
                simOneNumber.visibility = View.GONE
                simOneName.visibility = View.GONE
                simOneClosedText.visibility = View.VISIBLE
                simOneEmptyText.visibility = View.GONE
                simOneContainer.isEnabled = false

                showPermissionHint(simOneClosedText)
            }
            2 -> {
                simTwoIcon.visibility = View.GONE
                simTwoNumber.visibility = View.GONE
                simTwoName.visibility = View.GONE
                simTwoClosedText.visibility = View.VISIBLE
                simTwoEmptyText.visibility = View.GONE
                simTwoContainer.isEnabled = false

                showPermissionHint(simTwoClosedText)
            }
            else -> {
            }
        }
    }

    /**
     * 显示提示语
     */
    private fun showPermissionHint(view: TextView) {
        // With READ_PHONE_STATE granted the hint is a plain disabled message; without it, a
        // tappable link to the app's settings is built.
        if (PermissionManager.isPermissionGranted(
                context,
                Manifest.permission.READ_PHONE_STATE
            )
        ) {
            view.text = ResourceUtils.getString2(R.string.space_hardware_sim_disable)
        } else {
            val res = context.resources
            // Opens this app's system details page, where permissions can be granted; a failure to
            // launch is logged and not rethrown.
            val clickText = object : ClickableSpan() {
                override fun onClick(view: View) {
                    try {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        intent.data = Uri.parse("package:" + context.packageName)
                        context.startActivity(intent)
                    } catch (ex: Exception) {
                        LogUtils.e(TAG, "ex=", ex)
                    }
                }

                // Drops the default link underline and picks the link color by night mode.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                    ds.color =
                        res.getColor(
                            if (LibExtendHelper.isContextNightMode(context)) {
                                LibR.color.color_546fff
                            } else {
                                LibR.color.color_415fff
                            }
                        )
                }
            }

            val imageSpan = ImageSpan(context, R.drawable.space_hardware_detect_right_arrow_blue_new)
            val permissionDetail = ResourceUtils.getString2(R.string.space_hardware_sim_no_permission_open)
            val showHint =
                "${ResourceUtils.getString2(R.string.space_hardware_sim_no_permission)}$permissionDetail"
            val spanString = SpannableStringBuilder(showHint)
            // Example: a base text of 2 characters and a detail of 3 give a length of 5, start = 5
            // - 3 + 1 = 3 and end = 5. The click span covers indices 3 and 4, and the arrow image
            // replaces index 4. An empty detail would make start exceed end, which setSpan rejects
            // with an exception.
            val start = showHint.length - permissionDetail.length + 1
            val end = showHint.length
            spanString.setSpan(clickText, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spanString.setSpan(imageSpan, end - 1, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Without LinkMovementMethod the ClickableSpan would never receive taps.
            view.movementMethod = LinkMovementMethod.getInstance()
            view.text = spanString
        }
    }

    /**
     * Flips and saves the flag, then applies it to the number and tip views directly, without a
     * rebind.
     */
    private fun toggleSimOne() {
        simOneEnabled = !simOneEnabled
        ComponentPrefs.getInstance().putBoolean(KEY_SIM_ONE, simOneEnabled)
        if (simOneEnabled) {
            simOneEmptyText.visibility = View.GONE
            simOneNumber.visibility = View.VISIBLE
        } else {
            simOneEmptyText.visibility = View.VISIBLE
            simOneNumber.visibility = View.GONE
        }
    }

    /**
     * Same as toggleSimOne for slot two and its key.
     */
    private fun toggleSimTwo() {
        simTwoEnabled = !simTwoEnabled
        ComponentPrefs.getInstance().putBoolean(KEY_SIM_TWO, simTwoEnabled)
        if (simTwoEnabled) {
            simTwoEmptyText.visibility = View.GONE
            simTwoNumber.visibility = View.VISIBLE
        } else {
            simTwoEmptyText.visibility = View.VISIBLE
            simTwoNumber.visibility = View.GONE
        }
    }

    /**
     * Pairs the DataNetworkBean payload class with holders of this type.
     */
    object Creator : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {

        override fun getPayloadClass(): Class<*> {
            return DataNetworkBean::class.java
        }

        override fun createViewHolder(parent: ViewGroup): SmartRecyclerViewBaseViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.space_hardware_data_network, parent, false)
            return DataNetworkViewHolder(view)
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
        private const val TAG = "DataNetworkViewHolder"
        /**
         * Read in showSimInfo and written by the toggles; renaming a key drops the choices already
         * saved.
         */
        private const val KEY_SIM_ONE = "simSlotOne"
        private const val KEY_SIM_TWO = "simSlotTwo"
        private const val EMPTY_STRING = ""

        // For the Java click listener that reaches the holder by reference.
        @JvmStatic
        fun toggleSimOne(holder: DataNetworkViewHolder) = holder.toggleSimOne()

        // The second slot's row, for the other Java click listener.
        @JvmStatic
        fun onItemViewClick(holder: DataNetworkViewHolder) = holder.toggleSimTwo()
    }

}
