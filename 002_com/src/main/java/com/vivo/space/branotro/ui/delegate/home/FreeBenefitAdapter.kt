/*
 * Feeds the free benefit carousel from rightsList. While the delegate's autoScrollEnabled is on,
 * it reports Int.MAX_VALUE items and wraps each position onto the list. Binding goes through the
 * delegate's holder and bind helpers. The adapter then sets the label, asks the delegate to place
 * the image, reports tracking data and installs a click listener.
 */
package com.vivo.space.branotro.ui.delegate.home

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.centerpage.FreeBenefitClickListener
import app.dimen.ResourceUtils
import app.branotro.card.HomeCardState
import app.selnemex.BranotroReporter
import com.vivo.space.component.branotro.RightsCategoriesInfoDto
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.branotro.R
import com.vivo.space.ewarranty.utils.UiUtil
import com.vivo.space.lib.R as LibR

class FreeBenefitAdapter(
  private val rightsList: List<RightsCategoriesInfoDto>,
  private val delegate: HomeProtectFreeBenefitDelegate,
  private val context: Context,
  private val telsaTia: HomeCardState
) : RecyclerViewQuickAdapter<RightsCategoriesInfoDto>(rightsList
) {

  override fun getItemLayoutId(position: Int): Int {
    return R.layout.space_branotro_item_free_benefit_card
  }

  override fun getItemCount(): Int {
    // With auto scroll on, the huge count lets the list keep scrolling without reaching an end;
    // with it off, the count matches the data size.
    return if (delegate.autoScrollEnabled) Int.MAX_VALUE else getDataList().size
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val vh = holder as VH
    try {
      // Position 7 over three rights maps to item 1, while convert still receives the raw 7. An
      // empty list makes the modulo throw ArithmeticException, which the catch logs like any other
      // exception.
      convert(vh, getDataList()[position % getDataList().size], position)
      UiUtil.logByLevel("onBindViewHolder convert getRealPosition: ${position % getDataList().size} ", "EwHomeProtectFreeBenefitDelegate", "d")
    } catch (e: Exception) {
      UiUtil.logByLevel("onBindViewHolder convert ex: ${e.message} ", "EwHomeProtectFreeBenefitDelegate", "e")
    }
  }

  override fun convert(holder: RecyclerViewQuickAdapter.VH, data: RightsCategoriesInfoDto, position: Int) {
    UiUtil.logByLevel("convert position: $position", "EwHomeProtectFreeBenefitDelegate", "d")
    val itemViewHolder = delegate.getItemViewHolder(holder.itemView)
    delegate.bindItemView(holder.itemView, itemViewHolder, data, context)

    // 设置标签。
    val label = itemViewHolder.label
    val layout = itemViewHolder.topLayout
    // A label needs both a non-empty otherDesc and a labelType. Type 0 hides it, and so does type
    // 1 with memberLevel below 3 (a null level counts as 0). Any other case shows otherDesc and
    // clears the layout's gravity.
    if (!data.otherDesc.isNullOrEmpty() && data.labelType != null) {
      when {
        data.labelType == 0 -> {
          layout.gravity = Gravity.CENTER_VERTICAL
          label.visibility = View.GONE
        }

        data.labelType == 1 && (data.memberLevel ?: 0) < 3 -> {
          layout.gravity = Gravity.CENTER_VERTICAL
          label.visibility = View.GONE
        }

        else -> {
          layout.gravity = Gravity.NO_GRAVITY
          label.visibility = View.VISIBLE
          label.text = data.otherDesc

          // Type 2, or type 1 at memberLevel exactly 3, gets the gold style. Any other shown
          // label, such as type 1 at level 5 or type 3, gets the diamond style.
          when {
            data.labelType == 2 -> {
              label.setTextColor(ResourceUtils.getColor2(LibR.color.color_E69C2E))
              label.background = ResourceUtils.getDrawable3(R.drawable.space_branotro_gold_label_bg)
            }
            data.labelType == 1 && data.memberLevel == 3 -> {
              label.setTextColor(ResourceUtils.getColor2(LibR.color.color_E69C2E))
              label.background = ResourceUtils.getDrawable3(R.drawable.space_branotro_gold_label_bg)
            }
            else -> {
              label.setTextColor(ResourceUtils.getColor2(LibR.color.color_7E71BD))
              label.background = ResourceUtils.getDrawable3(R.drawable.space_branotro_diamond_label_bg)
            }
          }
        }
      }
    } else {
      layout.gravity = Gravity.CENTER_VERTICAL
      label.visibility = View.GONE
    }
    // 设置轮播图
    delegate.layoutItemImage(
      holder.itemView,
      itemViewHolder.image,
      position,
      telsaTia,
      rightsList.size
    )

    // 上报埋点
    val rightsCardState = telsaTia.rightsCardState
    // Reporting runs on every bind, and only when the card has a rightsCardState; a null
    // statusCode is sent as -1.
    if (rightsCardState != null) {
      UiUtil.logByLevel("data.serviceName: ${data.serviceName}", "EwHomeProtectFreeBenefitDelegate", "d")
      BranotroReporter.reportBranotroClick(
        data.serviceName,
        data.statusCode ?: -1,
        rightsCardState.rightsCategory?.name,
        rightsCardState.isShowDetail,
        rightsCardState.buttonText,
        rightsCardState.isEnabled,
        telsaTia.position + 4
      )
    }
    holder.itemView.setOnClickListener(FreeBenefitClickListener(data, context, telsaTia, 1))
    //设置缩放中心
    holder.itemView.pivotX = 0.5f
    holder.itemView.pivotY = 0.5f
  }
}
