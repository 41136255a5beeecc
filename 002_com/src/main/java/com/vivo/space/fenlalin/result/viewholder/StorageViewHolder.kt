/*
 * Shows the storage row: a state icon, a suggestion text chosen by the ROM state code, a
 * used-storage progress bar, the used, free and total figures, and a link that opens another
 * screen through an implicit intent. Views are looked up lazily, and the progress bar is styled
 * once, on its first access. The icon follows isRomEnough while the texts follow romState, so the
 * two are set independently. A not-enough result also sends a failure exposure report carrying the
 * current suggestion text.
 */
package com.vivo.space.fenlalin.result.viewholder

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.dimen.ResourceUtils
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.fenlalin.result.viewholder.data.StorageBean
import com.vivo.space.alsavex.R
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceVProgressBar
import fenlalin.FenlaLinReportHelper

class StorageViewHolder(view: View) :
    SmartRecyclerViewBaseViewHolder(view) {

    private val rootView = view

    private val progressBar by lazy {
        findProgressBar(this)
    }

    private val stateIcon by lazy {
        rootView.findViewById<ImageView>(R.id.state)
    }

    private val suggestView by lazy {
        rootView.findViewById<TextView>(R.id.storage_suggest)
    }

    private val goToView by lazy {
        rootView.findViewById<TextView>(R.id.go_to)
    }

    private val usedDetailView by lazy {
        rootView.findViewById<TextView>(R.id.used_detail)
    }

    private val totalDetailView by lazy {
        rootView.findViewById<TextView>(R.id.total_detail)
    }

    /**
     * This runs once, through the lazy progressBar. It sets a dp10 track height, a dp5 corner
     * radius and two track colours taken from application resources.
     */
    private fun findProgressBar(holder: StorageViewHolder): SpaceVProgressBar {
        val progressBar: SpaceVProgressBar = holder.rootView.findViewById(R.id.used_progress)
        progressBar.setTrackHeight(
            progressBar.context.resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp10))
        progressBar.setTrackCornerRadius(
            progressBar.context.resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp5))
        progressBar.setTrackColors(BaseApplication.getInstance().resources.getColor(
            com.vivo.space.lib.R.color.space_lib_progressbar_horizontal_progress_bg),
            BaseApplication.getInstance().resources.getColor(
                com.vivo.space.lib.R.color.space_lib_progressbar_horizontal_progress_bg_dark))
        return progressBar
    }

    override fun onBind(type: Int, obj: Any?) {
        if (obj is StorageBean) {
            itemView.visibility = View.VISIBLE
        } else {
            itemView.visibility = View.GONE
            return
        }
        val romEnough = obj.isRomEnough
        val status = obj.romState
        // The listener and the link's visibility are reset on every bind because state 1 hides the
        // link and the holder may be reused for a different state.
        goToView.setOnClickListener(jumpToSecureClear)
        goToView.visibility = View.VISIBLE
        LogUtils.d(TAG, "status = $status")
        // Values 1 to 4 choose the suggestion. Any other value sets no text, so both views keep
        // whatever the layout or an earlier bind left in them.
        when (status) {
            1 -> {
                goToView.visibility = View.GONE
                suggestView.text = ResourceUtils.getString2(R.string.space_hardware_hand_rom_state_ok)}
            2 -> {
                suggestView.text = ResourceUtils.getString2(R.string.space_hardware_hand_rom_state_suggest_one)
                goToView.text = ResourceUtils.getString2(R.string.space_hardware_hand_ram_state_clear)
            }
            3 ->{
                suggestView.text = ResourceUtils.getString2(R.string.space_hardware_hand_rom_state_suggest_two)
                goToView.text = ResourceUtils.getString2(R.string.space_hardware_hand_ram_state_clear)
            }
            4 -> {
                suggestView.text = ResourceUtils.getString2(R.string.space_hardware_hand_rom_state_suggest_three)
                goToView.text = ResourceUtils.getString2(R.string.space_hardware_hand_ram_state_clear)
            }
        }
        // The report comes after the when block so it carries the suggestion just set for this
        // state.
        if (romEnough) {
            stateIcon.setImageResource(R.drawable.space_hardware_auto_detect_main_normal_vector)
        } else {
            stateIcon.setImageResource(R.drawable.space_hardware_auto_detect_main_error_vector)
            FenlaLinReportHelper.reportFailExposure(suggestView.text.toString())
        }
        val storageSizeBean = obj.storageSizeBean
        // This is the percent used. For example, used 30 and total 120 give 30 * 100 / 120 = 25.
        val process = storageSizeBean.usedRom * 100 / storageSizeBean.totalRom
        progressBar.progress = process.toInt()
        // The used-detail string is filled with the used amount and then the available amount, in
        // that order.
        usedDetailView.text = String.format(
            ResourceUtils.getString2(R.string.space_hardware_hand_ram_state_used_detail),
            storageSizeBean.usedRom, storageSizeBean.availRom)
        totalDetailView.text = String.format(
            ResourceUtils.getString2(R.string.space_hardware_hand_ram_state_total_detail),
            storageSizeBean.totalRom)
    }

    /**
     * This property is built at construction, so it already exists when onBind attaches it. The
     * texts it reports are read at click time.
     */
    private val jumpToSecureClear =
        View.OnClickListener {
            val intent = Intent()
            intent.action = "com.iqoo.secure.action.SPACE_MANAGER"
            intent.putExtra("extra_back_function", 0)
            intent.putExtra("from", "com.vivo.space")
            // Starting the activity can throw, for example an ActivityNotFoundException when no
            // app handles the action. The error is only logged, and the click is still reported.
            try {
                getContext().startActivity(intent)
            } catch (e: Exception) {
                LogUtils.e(TAG, "jumpISecureClear Exception e", e)
            }
            FenlaLinReportHelper.reportFailClick(suggestView.text.toString(), goToView.text.toString())
        }


    class Factory : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun getPayloadClass(): Class<*> {
            return StorageBean::class.java
        }

        override fun createViewHolder(parent: ViewGroup): SmartRecyclerViewBaseViewHolder {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.space_hardware_fault_result_storage_item_view, parent, false)
            return StorageViewHolder(view)
        }

    }

    companion object {
        private val TAG: String = "StorageViewHolder"

        // The suggestion view and the clean-up link's click, for the Java helpers that reach the
        // holder by reference.
        @JvmStatic
        fun findSuggestView(holder: StorageViewHolder): TextView = holder.suggestView

        @JvmStatic
        fun jumpToSecureClear(holder: StorageViewHolder) {
            // This runs the same listener as a real tap, so both the intent launch and the click
            // report happen.
            holder.jumpToSecureClear.onClick(holder.goToView)
        }
    }
}
