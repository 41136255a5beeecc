/*
 * Pages through the categories that have hot issues, one page per category, and each page holds a
 * vertical list of that category's questions. The outer adapter filters the CategoryBean list on
 * every count and every bind, so page positions skip categories whose hotIssues is null or empty.
 * Each bound page gets a fresh inner adapter over the list that getRandomHotIssues(false) returns.
 * Each question row installs a CategoryQuestionClickListener that receives the outer adapter, the
 * page holder and the inner adapter, so it can reach updateIssues, setIssues and measureHeight.
 */
package com.vivo.space.service.widget.customservice

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.customservice.CategoryQuestionClickListener
import app.customservice.CtsItemListener
import app.service2.ServiceConfigResponse.ServiceConfig.CommonQuestionGroup.CommonQuestion
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout
import com.vivo.space.service.R
import com.vivo.space.service.jsonparser.customservice.CategoryBean

/**
 * Every element of items must be a CategoryBean, because getItemCount and onBindViewHolder cast
 * each element without checking its type.
 */
class CategoryQuestionViewPagerAdapter(
  private var items: ArrayList<*>,
  val listener: CtsItemListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Counts only the categories with a non-empty hotIssues list. For items [A with 3 issues, B with
   * an empty list, C with null] it returns 1.
   */
  override fun getItemCount(): Int {
    val categoryBeans = ArrayList<Any>()
    items.forEach {
      if (!((it as CategoryBean).customServiceItem.hotIssues.isNullOrEmpty())) {
        categoryBeans.add(it)
      }
    }
    return categoryBeans.size
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = holder as CategoryQuestionViewPagerItemHolder
    // position indexes only the categories that have hot issues, matching getItemCount.
    val adapterItem = items.filter {
      !((it as CategoryBean).customServiceItem.hotIssues.isNullOrEmpty())
    }[position] as CategoryBean
    // The page receives the category name together with whatever getRandomHotIssues(false) returns
    // for this category.
    val commonQuestionList =
      adapterItem.customServiceItem.getRandomHotIssues(false)
    item.bindData(adapterItem.categoryName, commonQuestionList)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(parent.context)
      .inflate(R.layout.space_service_custom_category_question_pager_item, parent, false)
    return CategoryQuestionViewPagerItemHolder(view)
  }

  inner class CategoryQuestionViewPagerItemHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    /**
     * Holds the question list for this page, and the !! makes holder creation fail if the layout
     * lacks this id.
     */
    private val recyclerView: RecyclerView =
      itemView.findViewById<RecyclerView>(R.id.category_question_recycler_view)!!
    /**
     * Holds the category name of the last bound page, stored as an empty string when the bean has
     * no name; only bindData sets it.
     */
    var title: String? = null
      private set

    init {
      recyclerView.layoutManager = LinearLayoutManager(itemView.context)
      // Adds dp5 of extra bottom space under the last question only. With 4 questions, position 3
      // gets the extra space and positions 0 to 2 keep the default offsets.
      recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
          outRect: Rect,
          view: View,
          parent: RecyclerView,
          state: RecyclerView.State
        ) {
          super.getItemOffsets(outRect, view, parent, state)
          val itemPosition = parent.getChildAdapterPosition(view)
          val totalCount = parent.adapter?.itemCount ?: 0
          val bottomSpacing =
            itemView.context?.resources?.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp5) ?: 0

          if (itemPosition == totalCount - 1) {
            outRect.bottom += bottomSpacing
          }
        }
      })
    }

    fun bindData(string: String?, issues: List<CommonQuestion>) {
      // Builds a new inner adapter on each bind, so a recycled page never keeps the previous
      // category's questions.
      recyclerView.adapter = CategoryQuestionRecyclerAdapter(issues)
      title = string ?: ""
    }

    inner class CategoryQuestionRecyclerAdapter(private var issues: List<CommonQuestion>) :
      RecyclerView.Adapter<RecyclerView.ViewHolder>() {

      /**
       * Replaces the list and then refreshes whichever adapter the page's RecyclerView currently
       * holds.
       */
      fun setIssues(issues: List<CommonQuestion>) {
        this.issues = issues
        recyclerView.adapter?.notifyDataSetChanged()
      }

      inner class CategoryQuestionRecyclerViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        private val textView = view.findViewById<TextView>(R.id.hot_question_text)!!
        private val tagIcon = view.findViewById<SpaceImageView>(R.id.hot_question_tag)!!
        private val layout = view.findViewById<SpaceRelativeLayout>(R.id.hot_question_item_layout)!!

        fun bind(question: CommonQuestion) {
          textView.text = question.questionDes
          // Shows the tag icon only when hotTag equals 1; any other value removes the icon from
          // the layout.
          tagIcon.visibility = if (question.hotTag == 1) View.VISIBLE else View.GONE
          layout.setOnClickListener(
            CategoryQuestionClickListener(
              this@CategoryQuestionViewPagerAdapter,
              question,
              this@CategoryQuestionViewPagerItemHolder,
              this@CategoryQuestionRecyclerAdapter
            )
          )
        }
      }

      override fun getItemCount() = issues.size

      override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
          .inflate(R.layout.space_service_hot_question_item, parent, false)
        return CategoryQuestionRecyclerViewHolder(itemView)
      }

      override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CategoryQuestionRecyclerViewHolder).bind(issues[position])
      }
    }


    /**
     * Measures the list at its current laid-out width with no height limit, so the result is the
     * full height its rows need. Before the first layout the width is 0.
     */
    fun measureHeight(): Int {
      val widthSpec =
        View.MeasureSpec.makeMeasureSpec(recyclerView.width, View.MeasureSpec.EXACTLY)
      val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
      recyclerView.measure(widthSpec, heightSpec)
      return recyclerView.measuredHeight
    }

    /**
     * Does nothing when the page holds no CategoryQuestionRecyclerAdapter, for example before
     * bindData has run.
     */
    fun updateIssues(issues: List<CommonQuestion>) {
      (recyclerView.adapter as? CategoryQuestionRecyclerAdapter)?.setIssues(issues)
    }
  }
}
