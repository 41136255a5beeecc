/*
 * Renders a protection title row from a CardState2 item. Each bind either fills the text, the two
 * side images and the text color, or clears all three when the text is null or empty. The expanded
 * flag picks between the honor image pair with one color and the plain pair with another. Every
 * run of digits in the text is drawn at a larger fixed size.
 */
package com.vivo.space.branotro.ui.delegate.home

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dimen.ResourceUtils
import app.branotro.card.CardState2
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.branotro.R
import com.vivo.space.branotro.databinding.SpaceBranotroHomeProtectTitleBinding
import com.vivo.space.ewarranty.utils.UiUtil
import java.util.regex.Matcher
import java.util.regex.Pattern
import com.vivo.space.lib.R as LibR

class BranotroHomeProtectTitleDelegate : ItemViewDelegate<Any, RecyclerView.ViewHolder>() {

  class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding = SpaceBranotroHomeProtectTitleBinding.bind(view)
  }

  override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(context).inflate(R.layout.space_branotro_home_protect_title, parent, false)
    return ViewHolder(view)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
    val viewHolder = holder as ViewHolder
    // The cast throws ClassCastException if this delegate is registered for any item type other
    // than CardState2.
    val protectTitle = item as CardState2
    UiUtil.logByLevel("onBindViewHolder", "BranotroHomeVivoCareTitleDelegate", "d")
    // Empty text clears the title and images instead of binding them.
    if (!TextUtils.isEmpty(protectTitle.getText())) {
      val binding = viewHolder.binding
      if (protectTitle.isExpanded) {
        binding.leftImage.setImageResource(R.drawable.space_branotro_protect_num_left_fly_honor)
        binding.rightImage.setImageResource(R.drawable.space_branotro_protect_num_right_fly_honor)
        val textColor = ResourceUtils.getColor2(LibR.color.color_4548c6)
        binding.contentText.setTextColor(textColor)
      } else {
        binding.leftImage.setImageResource(R.drawable.space_branotro_protect_num_left_fly)
        binding.rightImage.setImageResource(R.drawable.space_branotro_protect_num_right_fly)
        val textColor = ResourceUtils.getColor2(LibR.color.color_4089ff)
        binding.contentText.setTextColor(textColor)
      }
      // 对文本进行处理
      val spannableString = SpannableString(protectTitle.getText())
      // Each maximal run of digits gets its own 17dp span, since the true flag means dip units.
      // For "Protected 365 days on 2 devices" the spans cover "365" and "2". Text without digits
      // keeps the view's default size.
      val pattern: Pattern = Pattern.compile("\\d+")
      val matcher: Matcher = pattern.matcher(protectTitle.getText())
      while (matcher.find()) {
        spannableString.setSpan(AbsoluteSizeSpan(17, true), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      }
      binding.contentText.text = spannableString
    } else {
      // Holders are recycled, so the text and both images are reset here; otherwise this row would
      // keep showing the title and images of an item bound earlier.
      viewHolder.binding.contentText.text = ""
      viewHolder.binding.leftImage.setImageDrawable(null)
      viewHolder.binding.rightImage.setImageDrawable(null)
    }
  }
}
