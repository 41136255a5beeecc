/*
 * Renders the device query result card inside the shared avatar frame. createContentView inflates
 * the result layout and returns its root. createHolder binds that same view again into an
 * ItemHolder as binding2, and bindContent fills it from the item's deviceQueryInfo. The title and
 * the result icon depend on warrantyStatus and repairStatus. Header, details, both date rows and
 * the final layout pass are handed to DeviceQueryBinder in that order. The root then gets a click
 * listener, and a one-time exposure report goes out, both keyed by repairStatus.
 */
package com.vivo.space.service.widget.customservice.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceFrameLayout
import com.vivo.space.service.R
import com.vivo.space.service.databinding.SpaceServiceCtsAvatarNameContainerBinding
import com.vivo.space.service.databinding.SpaceServiceCtsDeviceQueryResultViewBinding
import com.vivo.space.service.jsonparser.customservice.CtsDataItem
import com.vivo.space.service.jsonparser.customservice.carditem.CtsCardDeviceQueryResultItem
import app.dimen.ResourceUtils
import statistics.CtsStatistics

class CtsCardDeviceQueryResultDelegate :
    CtsAvatarCardDelegate<CtsAvatarCardDelegate.AvatarCardHolder>() {

    override fun createHolder(
        cardContentView: View,
        avatarBinding: SpaceServiceCtsAvatarNameContainerBinding
    ): AvatarCardHolder {
        // Binding the content view here gives the holder typed access to the views that
        // createContentView inflated.
        return ItemHolder(
            SpaceServiceCtsDeviceQueryResultViewBinding.bind(cardContentView),
            avatarBinding
        )
    }

    override fun createContentView(context: Context, parent: SpaceFrameLayout?): View {
        // Only the root leaves this method; its binding is not kept, and createHolder binds the
        // view again.
        val binding = SpaceServiceCtsDeviceQueryResultViewBinding.bind(
            LayoutInflater.from(context).inflate(
                R.layout.space_service_cts_device_query_result_view,
                parent,
                false
            )
        )
        return binding.root
    }

    override fun bindContent(holder: AvatarCardHolder, item: CtsDataItem) {
        holder as ItemHolder
        // Only CtsCardDeviceQueryResultItem is bound; any other item type binds no content.
        when (item) {
            is CtsCardDeviceQueryResultItem -> {
                val context = holder.itemView.context
                val binding = holder.binding2
                val bean = item.ctsCardDataBean
                // Every field is read through safe calls, so a missing bean, data or
                // deviceQueryInfo yields nulls that are passed to the binders unchanged.
                val deviceQueryInfo = bean?.data?.deviceQueryInfo
                val activationDate = deviceQueryInfo?.activationDate
                val cardDueDate = deviceQueryInfo?.cardDueDate

                val warrantyStatus = deviceQueryInfo?.warrantyStatus
                val repairStatus = deviceQueryInfo?.repairStatus
                // Branch order settles conflicts: warrantyStatus 1 wins over any repairStatus,
                // e.g. warrantyStatus 1 with repairStatus 1 shows the plain result title and no
                // icon. Only repairStatus 1 shows the icon, with the in-warranty title.
                // repairStatus 2 gives the out-of-warranty title, and every other case falls back
                // to the plain title.
                when {
                    warrantyStatus != null && warrantyStatus == 1 -> {
                        binding.resultIcon.visibility = View.GONE
                        val title = ResourceUtils.getString2(R.string.space_service_cts_device_query_result_title)
                        binding.title.setText(title)
                    }

                    repairStatus != null && repairStatus == 1 -> {
                        binding.resultIcon.visibility = View.VISIBLE
                        val title = ResourceUtils.getString2(R.string.space_service_cts_warranty_in_warranty)
                        binding.title.setText(title)
                    }

                    repairStatus != null && repairStatus == 2 -> {
                        binding.resultIcon.visibility = View.GONE
                        val title = ResourceUtils.getString2(R.string.space_service_cts_warranty_out_of_warranty)
                        binding.title.setText(title)
                    }

                    else -> {
                        binding.resultIcon.visibility = View.GONE
                        val title = ResourceUtils.getString2(R.string.space_service_cts_device_query_result_title)
                        binding.title.setText(title)
                    }
                }
                DeviceQueryBinder.bindHeader(binding, context, deviceQueryInfo?.headerTitle, deviceQueryInfo?.headerSubtitle)
                DeviceQueryBinder.bindDetails(
                    binding,
                    deviceQueryInfo?.primaryDetail,
                    deviceQueryInfo?.secondaryDetail,
                    deviceQueryInfo?.extraDetail
                )
                // Empty date strings become null, so an absent date and an empty one reach the
                // binder as the same value.
                DeviceQueryBinder.bindActivateDate(
                    binding.activateDate,
                    context,
                    deviceQueryInfo?.warrantyStatus,
                    deviceQueryInfo?.repairStatus,
                    deviceQueryInfo?.activationDate?.takeIf { it.isNotEmpty() }
                )
                DeviceQueryBinder.bindWarrantyDate(
                    binding.warrantyDate,
                    context,
                    deviceQueryInfo?.warrantyStatus,
                    deviceQueryInfo?.repairStatus,
                    deviceQueryInfo?.cardDueDate?.takeIf { (it.isNotEmpty()) }
                )
                // adjustLayout is called last, once the header, the details and both date rows
                // have been bound.
                DeviceQueryBinder.adjustLayout(binding)
                // activationDate and cardDueDate hold the raw values, before the empty-to-null
                // mapping, and are used only in this log.
                val activateDateVisible = binding.activateDate.visibility == View.VISIBLE
                val warrantyDateVisible = binding.warrantyDate.visibility == View.VISIBLE
                LogUtils.e(
                    TAG,
                    "onBindCardContent activationDate=${activationDate}, cardDueDate=${cardDueDate}, activateVisible=${activateDateVisible}, warrantyVisible=${warrantyDateVisible}"
                )
                // jumpUrl is the repairStatus value, or -1 when it is missing, and jumpUrlKey is
                // its string form, e.g. repairStatus 2 gives "2" and a missing status gives "-1";
                // the same key goes to the click listener and to the exposure report.
                val jumpUrl = deviceQueryInfo?.repairStatus ?: -1
                val jumpUrlKey = jumpUrl.toString()
                // The listener is replaced on every bind so a recycled card acts on the current
                // item's deviceQueryInfo.
                binding.root.setOnClickListener(
                    DeviceQueryClickListener(
                        jumpUrlKey, context = context,
                        deviceQueryInfo = deviceQueryInfo
                    )
                )
                // The exposed flag is kept on the item, so the exposure is reported once per item,
                // however often the item is rebound.
                if (!item.isExposured) {
                    item.setIsExposured(true)
                    CtsStatistics.getInstance().reportCardExposure(jumpUrlKey, "1")
                }
            }
        }
    }

    companion object {
        private const val TAG = "CtsCardDeviceQueryResultDelegate"

    }

    /**
     * 设备信息查询结果模版卡片
     * 基于CtsViewHolder
     */
    class ItemHolder(
        val binding2: SpaceServiceCtsDeviceQueryResultViewBinding,
        avatarBinding: SpaceServiceCtsAvatarNameContainerBinding
    ) : AvatarCardHolder(
        binding2.root,
        avatarBinding
    )
}
