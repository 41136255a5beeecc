/*
 * Shows three tag labels in a row, each with an optional icon, separated by two dividers. The
 * layout is inflated into this view on construction, and its child views are bound in
 * onFinishInflate, so setTags and setTagTextColor must run after that point. setTags fills the
 * labels and sets their width in ems from the screen type. When a stored preference flag is on, it
 * also shows icons chosen by the user's role and by night mode; otherwise it hides them.
 */
package com.vivo.space.service.widget.customservice

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.screen.ScreenSizeUtil
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout
import com.vivo.space.lib.widget.torviria.SpaceVDivider
import com.vivo.space.service.R
import com.vivo.space.service.customservice.CtsUserRoleHelper
import com.vivo.space.service.utils.ServicePreferences

/**
 *
 * 标签卡片卡片排列
 *
 * 功能包括：设置文案及图标
 */
class CtsCardTagContainer @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet, defStyleAttr: Int = 0,
) : SpaceLinearLayout(context, attrs, defStyleAttr) {

  /**
   * These fields are bound in onFinishInflate, and reading any of them earlier throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var leftTagView: TextView
  private lateinit var middleTagView: TextView
  private lateinit var rightTagView: TextView
  private lateinit var leftTagIcon: SpaceImageView
  private lateinit var middleTagIcon: SpaceImageView
  private lateinit var rightTagIcon: SpaceImageView
  private lateinit var dividerOne: SpaceVDivider
  private lateinit var dividerTwo: SpaceVDivider

  init {
    // Attaches the inflated children directly to this container, which is what lets
    // onFinishInflate find them by id.
    LayoutInflater.from(context).inflate(R.layout.space_service_custom_service_tag_container, this)
  }

  /**
   * 设置标签文案
   */
  fun setTags(tags: List<String>) {
    // With fewer than three tags, the labels and icons stay as they were; tags beyond the third
    // are ignored.
    if (tags.isEmpty() || tags.size < 3) {
      LogUtils.debug("CtsCardTagContainer", "setTagContent tags is null or size less than :3")
      return
    }

    // The flag defaults to false, so the icons stay hidden until the preference has been stored as
    // true.
    val isShowExclusiveTag = ServicePreferences.getInstance()
      .getBoolean("com.vivo.space.service.spkey.SERVICE_CTS_SKILL_EXCLUSIVE_TAG", false)

    // 标签文案
    leftTagView.text = tags[0]
    middleTagView.text = tags[1]
    rightTagView.text = tags[2]

    // Screen type 0 gives each label a width of 2 ems; any other type gives 4 ems.
    val result = ScreenSizeUtil.getScreenTypeOrSmall(context, true) == 0
    leftTagView.setEms(if (result) 2 else 4)
    middleTagView.setEms(if (result) 2 else 4)
    rightTagView.setEms(if (result) 2 else 4)

    if (isShowExclusiveTag) {
      leftTagIcon.visibility = View.VISIBLE
      middleTagIcon.visibility = View.VISIBLE
      rightTagIcon.visibility = View.VISIBLE
      // Night mode picks between two color resources, and both dividers receive the same one.
      dividerOne.s(
        if (LibExtendHelper.isContextNightMode(context)) com.vivo.space.lib.R.color.color_26e3edff
        else com.vivo.space.lib.R.color.color_D9D9D9
      )
      dividerTwo.s(
        if (LibExtendHelper.isContextNightMode(context)) com.vivo.space.lib.R.color.color_26e3edff
        else com.vivo.space.lib.R.color.color_D9D9D9
      )

      // Night mode selects the _dark variant of every icon set below.
      val isNightMode = LibExtendHelper.isContextNightMode(context)

      // 根据用户等级设置标签图标
      when {

        // 钻石
        CtsUserRoleHelper.getInstance().isGoldCustomer -> {
          // Roles are checked in order: isGoldCustomer is tested first and picks the diamond
          // icons, so a user who also matches isHighModel or isGoldAbove still gets diamond.
          // Anyone who matches none of the three gets the ordinary icons.
          leftTagIcon.setImageResource(
            if (isNightMode) R.drawable.space_service_ctservice_diamond_tag_left_icon_dark
            else R.drawable.space_service_ctservice_diamond_tag_left_icon
          )
          middleTagIcon.setImageResource(
            if (isNightMode) R.drawable.space_service_ctservice_diamond_tag_middle_icon_dark
            else R.drawable.space_service_ctservice_diamond_tag_middle_icon
          )
          rightTagIcon.setImageResource(
            if (isNightMode) R.drawable.space_service_ctservice_diamond_tag_right_icon_dark
            else R.drawable.space_service_ctservice_diamond_tag_right_icon
          )
        }

        // 黄金
        CtsUserRoleHelper.getInstance().isHighModel ||
          CtsUserRoleHelper.getInstance().isGoldAbove -> {
          leftTagIcon.setImageResource(
            if (isNightMode) R.drawable.space_service_ctservice_gold_tag_left_icon_dark
            else R.drawable.space_service_ctservice_gold_tag_left_icon
          )
          middleTagIcon.setImageResource(
            if (isNightMode) R.drawable.space_service_ctservice_gold_tag_middle_icon_dark
            else R.drawable.space_service_ctservice_gold_tag_middle_icon
          )
          rightTagIcon.setImageResource(
            if (isNightMode) R.drawable.space_service_ctservice_gold_tag_right_icon_dark
            else R.drawable.space_service_ctservice_gold_tag_right_icon
          )
        }

        // 普通
        else -> {
          leftTagIcon.setImageResource(
            if (isNightMode) R.drawable.space_service_ctservice_ordinary_tag_left_icon_dark
            else R.drawable.space_service_ctservice_ordinary_tag_left_icon
          )
          middleTagIcon.setImageResource(
            if (isNightMode) R.drawable.space_service_ctservice_ordinary_tag_middle_icon_dark
            else R.drawable.space_service_ctservice_ordinary_tag_middle_icon
          )
          rightTagIcon.setImageResource(
            if (isNightMode) R.drawable.space_service_ctservice_ordinary_tag_right_icon_dark
            else R.drawable.space_service_ctservice_ordinary_tag_right_icon
          )
        }
      }


    } else {
      // With the flag off, only the icons are hidden; the dividers keep whatever color they
      // already had.
      leftTagIcon.visibility = View.GONE
      middleTagIcon.visibility = View.GONE
      rightTagIcon.visibility = View.GONE
    }
  }

  /**
   * 设置标签文案颜色
   */
  fun setTagTextColor(color: Int) {
    // Applies one color to all three labels, leaving the icons and dividers unchanged.
    leftTagView.setTextColor(color)
    middleTagView.setTextColor(color)
    rightTagView.setTextColor(color)
  }

  override fun onFinishInflate() {
    val tagContainerView: LinearLayout = findViewById<LinearLayout>(R.id.tag_container_layout)!!

    // Binds each lateinit field to its child view in the layout inflated by init.
    leftTagView = findViewById(R.id.tag_left_tv)
    middleTagView = findViewById(R.id.tag_middle_tv)
    rightTagView = findViewById(R.id.tag_right_tv)

    leftTagIcon = findViewById(R.id.tag_left_icon)
    middleTagIcon = findViewById(R.id.tag_middle_icon)
    rightTagIcon = findViewById(R.id.tag_right_icon)

    dividerOne = findViewById(R.id.tag_divider_one)
    dividerTwo = findViewById(R.id.tag_divider_two)
    super.onFinishInflate()
  }

}
