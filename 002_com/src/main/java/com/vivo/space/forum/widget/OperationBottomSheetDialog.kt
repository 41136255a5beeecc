/*
 * Shows a cancelable bottom sheet of post actions, split into pages of at most eight that the user
 * swipes through. The constructor pairs each PostOperation with the post data to make item beans
 * and cuts them into chunks. It hands the chunks to PagerAdapter, which builds one
 * PostOperationPageFragment per chunk and passes the chunk in its arguments bundle. A page
 * indicator appears only when there is more than one page, and it follows ViewPager2's selected
 * page. The background follows night mode, and the title, rounded corners and content are set
 * before the divider is made transparent.
 */
package com.vivo.space.forum.widget

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.anim.SpaceBottomSheetDialog
import app.dimen.ResourceUtils
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.fragment.PostOperationPageFragment
import com.vivo.space.forum.databinding.SpaceForumPostOperationDialogLayoutBinding
import com.vivo.space.forum.entity.ForumPostDetailServerBean
import com.vivo.space.forum.viewholder.PostOperationListItemViewDelegate
import com.vivo.space.lib.R.color
import com.vivo.space.lib.utils.LibExtendHelper

class OperationBottomSheetDialog(
    activity: FragmentActivity,
    operationList: ArrayList<PostOperation>,
    bean: ForumPostDetailServerBean.DataBean
) : SpaceBottomSheetDialog(activity) {
    /**
     * Post actions that can travel in a Parcel, written and read back by constant name.
     */
    enum class PostOperation :
        Parcelable {
        TOP, BOTTOM, DIGEST, BLOCK, COMMENT, CHECK, MOVE, EDIT, DEL, REPORT, VISIBLE, SHARE,
        FOLD_FULL, FOLD_SPLIT;

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Only the name is written, and createFromParcel restores it with valueOf, so both sides
         * need the same constant names; a null name fails on !! and an unknown name makes valueOf
         * throw.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
        }

        /**
         * Named CREATOR so the platform's Parcelable lookup finds it as the enum's static CREATOR
         * field.
         */
        companion object CREATOR : Parcelable.Creator<PostOperation> {
            override fun createFromParcel(parcel: Parcel): PostOperation {
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<PostOperation?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Holds one list of items per page, so getItemCount equals the page count given to the
     * indicator in init.
     */
    class PagerAdapter(
        fragmentActivity: FragmentActivity,
        private val pages: List<List<PostOperationListItemViewDelegate.OperationItemDataBean>>
    ) : FragmentStateAdapter(fragmentActivity) {
        override fun createFragment(position: Int): Fragment {
            val postOperationList = pages[position]
            return PostOperationPageFragment().apply {
                arguments = Bundle().apply {
                    // The chunk is copied into an ArrayList and wrapped so it can be stored in the
                    // bundle as a Serializable.
                    putSerializable(
                        "ARG_OPERATION_LIST",
                        PostOperationPageFragment.OperationItemListWrapper(postOperationList.toCollection(ArrayList()))
                    )
                }
            }
        }

        override fun getItemCount(): Int = pages.size
    }

    private var binding: SpaceForumPostOperationDialogLayoutBinding
    private val activity: FragmentActivity
    private val dataBean: ForumPostDetailServerBean.DataBean

    init {
        this.activity = activity
        dataBean = bean
        this.binding = SpaceForumPostOperationDialogLayoutBinding.inflate(
            LayoutInflater.from(
                context
            )
        )
        // The sheet can be dismissed both by touching outside it and by the back key.
        super.setCanceledOnTouchOutside(true)
        super.setCancelable(true)
        super.setContentView(binding.root)
        val operationItemList = operationList.map {
            PostOperationListItemViewDelegate.OperationItemDataBean(dataBean, it)
        }
        // For example, 11 operations give pages of 8 and 3: two pages, so the indicator is shown;
        // 8 or fewer give one page and hide it, and an empty list gives no pages.
        val pages = operationItemList.chunked(8)
        binding.pagerIndicator.visibility = if (pages.size > 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
        val pagerAdapter = PagerAdapter(activity, pages)
        binding.viewPager.adapter = pagerAdapter
        binding.pagerIndicator.setPageCount(pages.size)
        // Registered once for the dialog's life so that swipes move the indicator to the selected
        // page.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.pagerIndicator.setCurrentPage(position)
            }
        })
        if (LibExtendHelper.isContextNightMode(context)) {
            binding.root.setBackgroundColor(
                ResourceUtils.getColor2(color.color_282828)
            )
        } else {
            binding.root.setBackgroundColor(
                ResourceUtils.getColor2(color.white)
            )
        }

        setTitleWithGravity(R.string.space_forum_more, 3)
        setCornerRadiusEnabled(true)
        buildContent()
        divider.setDividerColor(
            ResourceUtils.getColor2(color.transparent)
        )
    }
}
