/*
 * Shares the bind flow of a care card. A final binding step casts the item to HomeCardState and
 * calls six abstract hooks in a fixed order: header, content, price, buttons, tags, then tracking.
 * After the hooks it sets the image background from night mode, so that background replaces
 * anything a hook set on the same view. The companion gives subclasses two protected helpers: one
 * fills up to four child care entries separated by plus signs, the other formats a renewal price
 * string.
 */
package com.vivo.space.branotro.ui.delegate.home

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dimen.ResourceUtils
import app.branotro.card.HomeCardState
import app.image3.NetImageLoader
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.component.branotro.ChildCareSpuDto
import com.vivo.space.branotro.R
import com.vivo.space.branotro.databinding.SpaceBranotroHomeVivocareCardBinding
import com.vivo.space.ewarranty.utils.ArouterLogger
import com.vivo.space.ewarranty.utils.BranotroCommonUtil
import com.vivo.space.ewarranty.utils.UiUtil
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import java.math.BigDecimal
import com.vivo.space.lib.R as LibR

abstract class BranotroHomeTelsaTiaDelegate : ItemViewDelegate<Any, RecyclerView.ViewHolder>() {

  class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding = SpaceBranotroHomeVivocareCardBinding.bind(view)
  }

  /**
   * Final, so every subclass uses the same layout and the holder type that onBindViewHolder casts
   * back.
   */
  final override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(context).inflate(R.layout.space_branotro_home_vivocare_card, parent, false)
    return ViewHolder(view)
  }

  final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
    val vh = holder as ViewHolder
    val state = item as HomeCardState
    val context = vh.itemView.context
    val binding = vh.binding

    bindHeader(binding, state, context)
    bindContent(binding, state, context)

    UiUtil.logByLevel("onBindViewHolder  isKing = ${state.honorBean?.isEnabled == true}", "BranotroHomeTelsaTiaDelegate", "d")
    bindPrice(binding, state, context)
    bindButtons(binding, state, context)
    bindTags(binding, state, context)

    bindTrack(state)

    // Night mode is read from the item view's own context on each bind, so a recycled holder picks
    // up the current theme.
    val isDarkMode = LibExtendHelper.isContextNightMode(context)
    if (isDarkMode) {
      binding.vivoCareImg.background = ResourceUtils.getDrawable3(LibR.color.color_282828)
    } else {
      binding.vivoCareImg.background = ResourceUtils.getDrawable3(LibR.color.color_f8f8f8)
    }
  }

  abstract fun bindHeader(binding: SpaceBranotroHomeVivocareCardBinding, state: HomeCardState, context: Context)

  abstract fun bindContent(binding: SpaceBranotroHomeVivocareCardBinding, state: HomeCardState, context: Context)

  abstract fun bindPrice(binding: SpaceBranotroHomeVivocareCardBinding, state: HomeCardState, context: Context)

  abstract fun bindButtons(binding: SpaceBranotroHomeVivocareCardBinding, state: HomeCardState, context: Context)

  abstract fun bindTags(binding: SpaceBranotroHomeVivocareCardBinding, state: HomeCardState, context: Context)

  abstract fun bindTrack(state: HomeCardState)


  companion object {
    @JvmStatic
    protected fun bindMultiCareCards(
      childCareSpuDtoList: List<ChildCareSpuDto?>?,
      vivoCareCardBinding: SpaceBranotroHomeVivocareCardBinding,
      context: Context,
    ) {
      UiUtil.logByLevel("dealMutilCareCardDrawableBg childCareSpuDtoList = $childCareSpuDtoList", "BranotroHomeTelsaTiaDelegate", "d")

      val vivoCarePlusDesp = vivoCareCardBinding.vivoCarePlusDesp
      // The block is hidden first, so every exit (a null or empty list, or no named entries)
      // leaves it hidden; it is shown only while entries exist.
      UiUtil.hideView(vivoCarePlusDesp.root)

      if (!ArouterLogger.isListEmpty(childCareSpuDtoList)) {
        UiUtil.showView(vivoCarePlusDesp.root)
        // 过滤掉名称为空的内容
        val filtered = childCareSpuDtoList?.filterNotNull()?.filter { !it.spuName.isNullOrEmpty() }

        if (filtered == null || filtered.isEmpty()) {
          LogUtils.debug("BranotroHomeTelsaTiaDelegate", "dealMutilCareCardDrawableBg childCare filter result is null")
          UiUtil.hideView(vivoCarePlusDesp.root)
          return
        }

        LogUtils.debug("BranotroHomeTelsaTiaDelegate", "dealMutilCareCardDrawableBg childCare filter result :$filtered")

        val items = listOf(
          vivoCarePlusDesp.layoutOneBinding,
          vivoCarePlusDesp.layoutTwoBinding,
          vivoCarePlusDesp.layoutThreeBinding,
          vivoCarePlusDesp.layoutFourBinding,
        )
        val plusViews = listOf(
          vivoCarePlusDesp.plusOneView,
          vivoCarePlusDesp.plusTwoView,
          vivoCarePlusDesp.plusThreeView,
        )
        // At most four entries are shown; any further entries are ignored.
        val listSize = if (filtered.size > 4) 4 else filtered.size
        val plusSize = plusViews.size
        // 设置可见性
        for (index in 0 until 4) {
          val binding = items[index]
          val rootView = binding.root
          if (index < listSize) {
            UiUtil.showView(rootView)
          } else {
            UiUtil.hideView(rootView)
          }
          // 设置＋号可见性
          if (index < plusSize) {
            // Plus sign i sits between slot i and slot i+1, so it shows only when both are
            // visible. With three entries, slots 0 to 2 and plus signs 0 and 1 show, while slot 3
            // and plus sign 2 hide. With six entries, all four slots and all three plus signs
            // show.
            if (index < listSize - 1) {
              UiUtil.showView(plusViews[index])
            } else {
              UiUtil.hideView(plusViews[index])
            }
          }
        }

        for (index in 0 until listSize) {
          val dto = filtered[index]
          val binding = items[index]
          binding.titleView.text = dto.spuName
          // The dark or light icon URL follows night mode. An empty URL clears the icon with
          // resource 0, so a reused slot does not keep an older image.
          val iconUrl = if (LibExtendHelper.isContextNightMode(context)) {
            dto.darkImg
          } else {
            dto.lightImg
          }
          if (!TextUtils.isEmpty(iconUrl)) {
            NetImageLoader.display(context, binding.iconView, iconUrl)
          } else {
            binding.iconView.setImageResource(0)
          }
        }
      }
    }

    @JvmStatic
    protected fun formatRenewPrice(price: BigDecimal?): String? {
      return if (price != null) {
        String.format(
          ResourceUtils.getString2(R.string.space_branotro_renew_detail_price),
          BranotroCommonUtil.formatFloat(price.toFloat())
        )
      } else {
        null
      }
    }
  }
}
