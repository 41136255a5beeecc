/*
 * Shows a bottom sheet of question types fetched from the server, lets the user pick one through
 * radio-style rows, and hands the choice back as a fragment result. onCreate reads a previously
 * chosen name from the arguments, inflates the layout, builds the adapter over dataList and starts
 * requestData. The fetch callback fills that same list and switches the load view between loading,
 * failed and success. While rows bind, the first row whose name matches the stored name is checked
 * and its position recorded. submitSelectedType sends the chosen row's fields to the parent
 * fragment manager and closes the sheet.
 */
package com.vivo.space.forum.widget

import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.collection.e_2
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.exoplayer2.k1_2
import com.vivo.space.component.widget.input.SwitchClickListener
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.forum.R
import com.vivo.space.forum.api.ForumApiService
import com.vivo.space.forum.databinding.SpaceForumQuestionTypeDialogLayoutBinding
import com.vivo.space.forum.entity.ForumPostQuestionTypeServerBean
import com.vivo.space.forum.entity.ForumPostQuestionTypeServerBean.QuestionTypeData
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.ComCompleteTextView
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.lib.widget.torviria.SpaceVBottomSheetDialogFragment
import app.dimen.ResourceUtils
import app.realname.SignedRequestParams
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ForumQuestionTypeDialogFragment : SpaceVBottomSheetDialogFragment() {

    private var binding: SpaceForumQuestionTypeDialogLayoutBinding? = null
    private var adapter: RecyclerViewQuickAdapter<Any?>? = null
    /**
     * Type name passed in by the caller; when it is empty, no row is pre-checked.
     */
    private var chosenKey: String = ""
    /**
     * The adapter is built over this exact list object, so the list must be cleared and refilled
     * in place, never reassigned, or the adapter keeps showing the old list.
     */
    private var dataList = ArrayList<QuestionTypeData>()
    /**
     * The most recently started request, kept so onDestroy can cancel it.
     */
    private var questionTypesCall: Call<ForumPostQuestionTypeServerBean>? = null
    /**
     * Stays true until a row matching chosenKey has been bound, so the pre-check happens at most
     * once and later binds keep whatever the user changed.
     */
    private var firstLoad = true
    /**
     * Position of the checked row; it stays -1 while no row is checked.
     */
    private var selectedPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // This is the same key that submitSelectedType writes, so a caller can pass the last
            // result's name back in to reopen the sheet with that row checked.
            chosenKey = it.getString("postFeedBackChoseKey").orEmpty()
        }

        // 使用viewBinding创建视图
        binding = SpaceForumQuestionTypeDialogLayoutBinding.inflate(LayoutInflater.from(context))

        setContentView(binding?.root)

        // 配置底部弹窗
        enableCanceledOnTouchOutside(true)
        setTitleRes(R.string.space_forum_question_type)

        // 设置RecyclerView
        binding?.questionTypeRecyclerView?.layoutManager = LinearLayoutManager(context)
        adapter = object : RecyclerViewQuickAdapter<Any?>(dataList) {
            // Every row uses the same item layout, whatever its position.
            override fun g(position: Int): Int {
                return R.layout.space_forum_activity_post_question_type_item
            }

            override fun e(holder: VH?, data: Any?, position: Int) {
                val questionTypeData = data as QuestionTypeData

                // Sets isChecked on the data item itself, so the radio button below reads it on
                // this bind and on later ones.
                if (firstLoad) {
                    if (!TextUtils.isEmpty(chosenKey) && chosenKey == questionTypeData.typeName) {
                        questionTypeData.isChecked = true
                        selectedPosition = position
                        firstLoad = false
                    }
                }

                // The row background follows the same rule as the sheet background: color_1e1e1e
                // when e_2.c(context) is true, otherwise color_ffffff. A null context gives
                // color_ffffff.
                holder?.itemView?.setBackgroundColor(
                    ResourceUtils.getColor2(
                        if (this@ForumQuestionTypeDialogFragment.context?.let { e_2.c(it) } == true) LibR.color.color_1e1e1e else LibR.color.color_ffffff
                    )
                )

                val layout: LinearLayout = holder?.e(R.id.select_layout) as LinearLayout
                val title: ComCompleteTextView = holder?.e(R.id.tv_type) as ComCompleteTextView
                val checkBox: RadioButton = holder?.e(R.id.question_type_radio) as RadioButton
                checkBox.isChecked = questionTypeData.isChecked
                title.text = questionTypeData.typeName

                // A new listener is created on each bind and carries this row's position and item.
                layout.setOnClickListener(QuestionTypeClickListener(this@ForumQuestionTypeDialogFragment, position, questionTypeData))
            }
        }
        binding?.questionTypeRecyclerView?.adapter = adapter


        requestData()
        binding?.loadView?.setRetryListener(SwitchClickListener(this, 3))

        // Applied 100 ms later rather than directly. sheetDialog is null-checked, so if it is
        // absent at that point the colour is not set.
        binding?.root?.postDelayed({
            applyDialogBackground()
        }, 100)
    }

    /**
     * 应用弹窗背景颜色
     */
    private fun applyDialogBackground() {
        // Uses the same colour rule as the rows, applied to the whole sheet.
        sheetDialog?.setSheetBackgroundColor(
            ResourceUtils.getColor2(
                if (context?.let { e_2.c(it) } == true) LibR.color.color_1e1e1e else LibR.color.color_ffffff
            )
        )
    }

    /**
     * 刷新弹窗背景颜色
     */
    private fun refreshDialogBackground() {
        // Same body as applyDialogBackground. It runs again after a configuration change so the
        // colour is chosen anew for the current context.
        sheetDialog?.setSheetBackgroundColor(
            ResourceUtils.getColor2(
                if (context?.let { e_2.c(it) } == true) LibR.color.color_1e1e1e else LibR.color.color_ffffff
            )
        )
    }

    private fun requestData() {
        // Loading is shown before the request starts, and each outcome below replaces it with
        // FAILED or SUCCESS.
        binding?.loadView?.setLoadState(LoadState.LOADING)
        this@ForumQuestionTypeDialogFragment.lifecycleScope.launch {
            // Each call replaces the stored Call, so after a retry onDestroy cancels the newer
            // request.
            questionTypesCall =
                ForumApiService.Factory.create().getQuestionTypes(SignedRequestParams())

            // enqueue runs the request asynchronously and returns at once, so the coroutine only
            // creates and starts the call.
            questionTypesCall?.enqueue(object : Callback<ForumPostQuestionTypeServerBean> {
                override fun onFailure(call: Call<ForumPostQuestionTypeServerBean>, t: Throwable) {
                    binding?.loadView?.setLoadState(LoadState.FAILED)
                    k1_2.c(
                        "get question type onFailure :",
                        t.message,
                        "ForumQuestionTypeDialogFragment"
                    )
                }

                override fun onResponse(
                    call: Call<ForumPostQuestionTypeServerBean>,
                    response: Response<ForumPostQuestionTypeServerBean>
                ) {
                    // Success needs both an HTTP 2xx status and a body code of 0. Anything else,
                    // including a null body, shows the failed state.
                    if (response.isSuccessful && response.body()?.getCode() == 0) {
                        val list = response.body()?.getDataList()
                        // A successful response with a null or empty list counts as a failure, so
                        // the sheet never shows an empty list as loaded.
                        if (list.isNullOrEmpty()) {
                            binding?.loadView?.setLoadState(LoadState.FAILED)
                            LogUtils.error(
                                "ForumQuestionTypeDialogFragment",
                                "get question type onFailure, dataList is null or empty"
                            )
                        } else {
                            // The list is refilled in place because the adapter holds it;
                            // notifyDataSetChanged then rebinds all rows.
                            dataList.clear()
                            dataList.addAll(list)
                            adapter?.notifyDataSetChanged()
                            binding?.loadView?.setLoadState(LoadState.SUCCESS)
                        }
                    } else {
                        binding?.loadView?.setLoadState(LoadState.FAILED)
                        LogUtils.error(
                            "ForumQuestionTypeDialogFragment",
                            "get question type onFailure, server return result is :" + response.body()
                        )
                    }
                }
            })
        }
    }

    /**
     * 提交选中的问题类型
     */
     fun submitSelectedType(position: Int) {
        // When ForumExtend.isValidIndex rejects the position, no result is sent and the sheet
        // stays open.
        if (!ForumExtend.isValidIndex(position, dataList)) return

        val result = bundleOf(
            "postFeedBackTypeId" to dataList[position].typeId,
            "postFeedBackChoseKey" to dataList[position].typeName,
            "postFeedBackTypeLog" to dataList[position].logType,
            "postFeedBackDescriptionLog" to dataList[position].logDescription
        )
        // The parent must listen on "question_type_result". The bundle carries the row's type id,
        // its name and its two log fields.
        parentFragmentManager.setFragmentResult("question_type_result", result)

        // 关闭弹窗
        dismiss()
    }

    override fun onStart() {
        sheetDialog?.let { dialog ->
            dialog.getBehavior()?.setSizeMode(2)
        }
        super.onStart()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        binding?.root?.postDelayed({
            refreshDialogBackground()
        }, 100)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the pending request so onResponse is not delivered after the fragment is
        // destroyed.
        questionTypesCall?.cancel()
    }

    companion object {
        // The row click listener (Java) reads and moves the selection through these.
        @JvmStatic
        fun getSelectedPosition(dialog: ForumQuestionTypeDialogFragment): Int = dialog.selectedPosition

        @JvmStatic
        fun setSelectedPosition(dialog: ForumQuestionTypeDialogFragment, position: Int) {
            dialog.selectedPosition = position
        }

        @JvmStatic
        fun getDataList(dialog: ForumQuestionTypeDialogFragment): ArrayList<QuestionTypeData> = dialog.dataList

        @JvmStatic
        fun getAdapter(dialog: ForumQuestionTypeDialogFragment): RecyclerViewQuickAdapter<Any?>? = dialog.adapter

        /** The load view's retry: the question types are asked for again. */
        @JvmStatic
        fun requestData(dialog: ForumQuestionTypeDialogFragment) = dialog.requestData()
    }
}
