/*
 * Binds one selectable picture tile in a multitype RecyclerView list. The bind step is final and
 * shared by all subclasses. It gives a selected PersonalItem an accent border and check mark,
 * loads item.summary into the image and shows item.detail as the caption. On a tap it passes the
 * holder's adapter position to onItemClick and then sends a click report.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.device.SystemInfoUtils
import app.dimen.ResourceUtils
import app.image3.NetImageLoader
import app.stats.VivoDataReportUtils
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.forum.R
import com.vivo.space.forum.databinding.SpaceForumPersonalChoosePicItemBinding
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.LibExtendHelper
import forum.delegate.PersonalChoosePicDiyDelegate

/**
 * onItemClick gets bindingAdapterPosition, which is RecyclerView.NO_POSITION (-1) if the holder is
 * no longer bound to an adapter when tapped.
 */
abstract class AbsPersonalChoosePicDelegate(
    private val onItemClick: (Int) -> Unit
) : ItemViewDelegate<PersonalItem, AbsPersonalChoosePicDelegate.ViewHolder>() {

    final override fun onBindViewHolder(holder: ViewHolder, item: PersonalItem) {
        val context = holder.itemView.context
        val binding = holder.binding
        // The accent color depends on device and night mode: iQOO models use one pair of colors
        // and other devices another. The check mark below repeats the same four-way choice, so
        // border and mark always match.
        if (SystemInfoUtils.isIqooDeviceByModelName()) {
            if (LibExtendHelper.isContextNightMode(context)) {
                binding.image.setBorderColor(ResourceUtils.getColor2(LibR.color.color_F1BB30))
            } else {
                binding.image.setBorderColor(ResourceUtils.getColor2(LibR.color.color_F0B419))
            }
        } else {
            if (LibExtendHelper.isContextNightMode(context)) {
                binding.image.setBorderColor(ResourceUtils.getColor2(LibR.color.color_546fff))
            } else {
                binding.image.setBorderColor(ResourceUtils.getColor2(LibR.color.color_415fff))
            }
        }
        // Both branches set the border width and the check visibility, because a recycled holder
        // keeps the previous item's state.
        if (item.isSelected) {
            binding.image.setBorderWidth(
                ResourceUtils.getDimensionPixelSize(
                    LibR.dimen.dp2,
                    context
                )
            )
            binding.selectBtn.visibility = View.VISIBLE
            binding.selectBtn.setFollowSystemColor(false)
            if (SystemInfoUtils.isIqooDeviceByModelName()) {
                if (LibExtendHelper.isContextNightMode(context)) {
                    binding.selectBtn.setCheckBackgroundColor(ResourceUtils.getColor2(LibR.color.color_F1BB30))
                } else {
                    binding.selectBtn.setCheckBackgroundColor(ResourceUtils.getColor2(LibR.color.color_F0B419))
                }
            } else {
                if (LibExtendHelper.isContextNightMode(context)) {
                    binding.selectBtn.setCheckBackgroundColor(ResourceUtils.getColor2(LibR.color.color_546fff))
                } else {
                    binding.selectBtn.setCheckBackgroundColor(ResourceUtils.getColor2(LibR.color.color_415fff))
                }
            }
        } else {
            binding.image.setBorderWidth(0)
            binding.selectBtn.visibility = View.GONE
        }
        // A null or empty summary starts no image load, and the view is not cleared here.
        if (!item.summary.isNullOrEmpty()) {
            NetImageLoader.displayInView(
                context,
                item.summary,
                binding.image,
            )
        }
        binding.imageName.text = item.detail
        // The bg view's night-mode handling is set first, and then its background is chosen
        // explicitly by the context's night mode.
        LibExtendHelper.setViewNightMode(0, binding.bg)
        if (LibExtendHelper.isContextNightMode(context)) {
            binding.bg.setBackgroundResource(LibR.drawable.space_lib_card_26ffffff_8_bg)
        } else {
            binding.bg.setBackgroundResource(R.drawable.space_forum_personal_change_bg_pic_bg)
        }
        // The listener is set again on every bind. It reads the position at tap time, so it stays
        // correct after items move.
        binding.layout.setOnClickListener {
            onItemClick(holder.bindingAdapterPosition)
            // the DIY entry reports its own label instead of the item text
            VivoDataReportUtils.reportTraceImmediateEvent(
                1,
                "257|002|01|077",
                hashMapOf(
                    "button" to if (this is PersonalChoosePicDiyDelegate) {
                        ResourceUtils.getString2(R.string.space_forum_diy)
                    } else {
                        item.detail
                    }
                )
            )
        }
    }

    class ViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {
        /**
         * The binding is created once per holder from its view and reused on every bind.
         */
        val binding = SpaceForumPersonalChoosePicItemBinding.bind(view)
    }
}
