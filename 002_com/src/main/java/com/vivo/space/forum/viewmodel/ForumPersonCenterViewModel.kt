/*
 * Loads a forum member's profile page from the forum service and publishes the results through
 * LiveData: the profile with a prebuilt info line, the post list, the tabs and any error code.
 * getUserInfo launches a coroutine that builds the request and picks the own-profile or other-user
 * endpoint by isMe. It passes the profile through dealHeaderViewData, caches the caller's own
 * profile fields in ForumSp, and converts the thread aggregation into PostViewState items.
 * hasMore, lastId and trans are overwritten from each loaded page, so callers can pass lastId and
 * trans back in for the next page.
 */
package com.vivo.space.forum.viewmodel

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import account2.UserInfoManager
import app.dimen.ResourceUtils
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.QueryTabType
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.ForumMemberInfoRequestBean
import com.vivo.space.forum.entity.ForumMemberInfoServerBean
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ForumSp
import com.vivo.space.forum.widget.PostItemListBuilder
import com.vivo.space.forum.widget.PostViewState
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.n0_2
import kotlinx.coroutines.withContext
import textstyle.ScalableImageSpan

class ForumPersonCenterViewModel : ViewModel() {
    /**
     * Copied from threadAggregation.isHasNext, and only on responses loaded with isLoadPostList
     * true.
     */
    var hasMore = false
    /**
     * Tid of the last post in the most recent non-empty page; an empty page leaves the previous
     * value in place.
     */
    var lastId = ""
    /**
     * directTrans of the last loaded page, stored as an empty string when the server sends null.
     */
    var trans = ""
    private val userProfileData = MutableLiveData<ForumMemberInfoServerBean.DataBean.UserProfileBean?>()

    /**
     * Hands out the mutable holder itself, so callers can observe it and also write to it.
     */
    fun getUserProfileData(): MutableLiveData<ForumMemberInfoServerBean.DataBean.UserProfileBean?> {
        return userProfileData
    }

    val postList = MutableLiveData<List<PostViewState>>()
    /**
     * Receives the error code whenever a response reports an error, whether or not it was also
     * marked successful.
     */
    val statusCode: MutableLiveData<Int?> = MutableLiveData<Int?>()
    val tabList = MutableLiveData<List<ForumMemberInfoServerBean.DataBean.TabBean>>()

    /**
     * Does nothing for a null bean; otherwise it mutates the bean in place, filling defaults and
     * setting spanStringForInfo, before posting it.
     */
    private suspend fun dealHeaderViewData(bean: ForumMemberInfoServerBean.DataBean.UserProfileBean?) {
        if (bean != null) {
            // The whole block's result, the finished SpannableString, becomes spanStringForInfo;
            // the default substitutions below also happen inside this block.
            bean.spanStringForInfo = withContext(n0_2.b()) {

                //处理 星座、地点、签名、年龄未设置的业务
                if (TextUtils.isEmpty(bean.constellation)) {
                    bean.constellation = bean.defaultConstellation
                }

                if (TextUtils.isEmpty(bean.location)) {
                    bean.location = bean.defaultLocation
                }

                if (TextUtils.isEmpty(bean.signature)) {
                    bean.signature = bean.defaultSignature
                }

                // Age falls back to the default only when null; an explicit 0 is kept and later
                // hides the age segment.
                if (bean.age == null) {
                    bean.age = bean.defaultAge
                }

                //拼接header
                val builder = StringBuilder()

                //地点
                val space = BaseApplication.getInstance().getString(R.string.space_forum_personal_space_flag)
                // -1 means the location segment is absent, which makes the later setSpan call skip
                // it.
                var locationFlagStart = -1
                var locationFlagEnd = -1
                if (!TextUtils.isEmpty(bean.location)) {
                    val location = bean.location + space
                    builder.append(location)
                    // Start and end are taken around the literal "dot" so the image span covers
                    // exactly those three characters; e.g. with a one-character separator,
                    // "Beijing" plus separator is 8 long, so the span covers 8 to 11.
                    locationFlagStart = builder.length
                    builder.append("dot")
                    locationFlagEnd = builder.length

                    // The trailing separator keeps the next segment from touching the dot icon.
                    builder.append(space)
                }

                //星座
                var constellationFlagStart = -1
                var constellationFlagEnd = -1
                // No separator follows the constellation dot, because the age segment starts with
                // its own separator.
                if (!TextUtils.isEmpty(bean.constellation)) {
                    val constellationLabel = bean.constellation + space
                    builder.append(constellationLabel)
                    constellationFlagStart = builder.length
                    builder.append("dot")
                    constellationFlagEnd = builder.length
                }

                var age: Int

                //年龄
                if (bean.age != null && (bean.age == null || bean.age != 0)) {
                    age = bean.age!!
                    val ageLabel = BaseApplication.getInstance().getString(R.string.space_forum_personal_space_age_flag)
                    builder.append(space + age + ageLabel)
                }

                //3.设置性别
                var sexStart = -1
                var sexEnd = -1
                // Sex 0 adds no icon; any other value appends its digits, which the gender icon
                // span then covers.
                if (bean.sex != 0) {
                    sexStart = builder.length
                    builder.append(bean.sex.toString())
                    sexEnd = builder.length
                }

                val remindSpan = SpannableString(builder)

                val dot = ResourceUtils.getDrawable3(R.drawable.space_forum_dot)
                val scale = 1.2f //放大倍数
                // Bounds are 1.2 times the minimum size, truncated by toInt; e.g. a 10x10 drawable
                // becomes 12x12.
                dot.setBounds(0, 0, (dot.minimumWidth * scale).toInt(),
                    (dot.minimumHeight * scale).toInt())
                // Two span objects are needed because setting an already attached span on a
                // Spannable moves it rather than adding a second copy.
                val scalableSpan1 = ScalableImageSpan(-100, dot)
                val scalableSpan2 = ScalableImageSpan(-100, dot)

                //1.省级
                if (locationFlagStart != -1) {
                    remindSpan.setSpan(scalableSpan1, locationFlagStart, locationFlagEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                }

                //2.星座
                if (constellationFlagStart != -1) {
                    remindSpan.setSpan(scalableSpan2, constellationFlagStart, constellationFlagEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                }

                //4.男女符号
                val sexDrawable: Drawable
                // Only 2 selects the women icon; every other value gets the man icon, though sex 0
                // never reaches setSpan.
                if (bean.sex == 2) {
                    sexDrawable = ResourceUtils.getDrawable3(R.drawable.space_forum_women_icon)

                } else {
                    sexDrawable = ResourceUtils.getDrawable3(R.drawable.space_forum_man_icon)
                }


                // Shrinks the gender icon to 0.9 times its minimum size, e.g. 20x20 becomes 18x18.
                val scale1 = 0.9f //放大倍数
                sexDrawable?.setBounds(0, 0, (sexDrawable.minimumWidth * scale1).toInt(), (sexDrawable.minimumHeight * scale1).toInt())
                val sexSpan = ScalableImageSpan(-100, sexDrawable)
                if (sexStart != -1) {
                    remindSpan.setSpan(sexSpan, sexStart, sexEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                }

                return@withContext remindSpan
            }

            // Posted only after the span is built, so observers never see the bean without
            // spanStringForInfo.
            userProfileData.value = bean
        }
    }

    /**
     * Generates Java overloads for the trailing default parameters.
     */
    @JvmOverloads
    fun getUserInfo(
        page: Int,
        lastId: String,
        otherOpenId: String,
        isMe: Boolean,
        queryTab: Int = 0,
        isLoadPostList: Boolean = true,
        trans: String = ""
    ) {
        // Runs in viewModelScope, so the request is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            val newParams = ForumMemberInfoRequestBean()
            // The signed-in user's openId is always sent; otherOpenId names the profile being
            // viewed.
            newParams.setOpenId(UserInfoManager.getInstance().openId)
            newParams.setLastId(lastId)
            newParams.setDirectTrans(trans)
            newParams.setPageNum(page)
            newParams.setOtherOpenId(otherOpenId)
            newParams.setImgSpecsList(PostViewState.IMAGE_SIZES)
            newParams.resetPageSize()
            // A queryTab of 0 leaves the tab unset in the request.
            if (queryTab != 0) {
                newParams.setQueryTab(queryTab)
            }
            newParams.updateMineFlag()

            val response = if (isMe) {
                // 用户个人信息
                ForumKotlinApiService.ServiceFactory.createBbsService().getMyMemberInfo(newParams)
            } else {
                //其他用户个人信息
                ForumKotlinApiService.ServiceFactory.createBbsService().getOtherMemberInfo2(newParams)
            }

            if (response.isSuccess) {
                val memberData = response.data
                // A successful response with no data shows an error toast only on the user's own
                // page; other profiles fail silently.
                if (memberData == null) {
                    if (isMe) {
                        ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_person_with_tab_error_hint))
                    }
                } else {
                    // Awaited first, so the header data is posted before the caching and the post
                    // list updates.
                    dealHeaderViewData(memberData.getUserProfile())
                    if (isMe) {
                        memberData.userProfile?.apply {
                            // Caches the user's own profile under fixed keys; points is nullable
                            // and may be stored as null.
                            ForumSp.getInstance().putBoolean("forumUserSaveInfoFlag", true)
                            ForumSp.getInstance().putString("forumUserProfileAge", age.toString())
                            ForumSp.getInstance().putString("forumUserProfileConstellation", constellation)
                            ForumSp.getInstance().putString("forumUserProfileLocation", location)
                            ForumSp.getInstance().putString("forumUserProfilePoints", points?.toString())
                            ForumSp.getInstance().putString("forumUserProfileLevelName", levelName)
                            ForumSp.getInstance().putString("forumUserProfileSex", sex.toString())
                            ForumSp.getInstance().putString("forumUserProfileIpLocation", ipLocation)
                            ForumSp.getInstance().putString("forumUserProfileFansCount", forumFollowAndFansUserDtoBean.fansCount.toString())
                            ForumSp.getInstance().putString("forumUserProfileFollowingsCount", forumFollowAndFansUserDtoBean.followingsCount.toString())
                        }

                    }

                    //个人中心主页内容
                    memberData.threadAggregation?.apply{
                        // With isLoadPostList false, paging state, the post list and the tabs are
                        // all left untouched.
                        if (isLoadPostList) {
                            hasMore = isHasNext
                            (directTrans ?: "").also {
                                this@ForumPersonCenterViewModel.trans = it
                            }
                            if (list.isNotEmpty()) {
                                this@ForumPersonCenterViewModel.lastId = list[list.size - 1].tid
                            }
                            postList.value = withContext(n0_2.a()) {
                                LogUtils.d(TAG, "dealServerResult:${Thread.currentThread().name}")
                                //4.处理发帖列表数据
                                val parseType = when (queryTab) {
                                    QueryTabType.LIKED.typeValue -> {
                                        9
                                    }
                                    QueryTabType.COLLECT.typeValue -> {
                                        10
                                    }
                                    else -> {
                                        3
                                    }
                                }
                                (memberData.threadAggregation?.let {
                                    PostItemListBuilder.buildList(parseType, it.list).filterIsInstance<PostViewState>()
                                } ?: emptyList()).apply {
                                    forEach {
                                        // Each item's visibility flag follows isMe.
                                        it.setVisible(isMe)
                                    }
                                }
                            }
                            // Tabs are updated only when threadAggregation is present and the post
                            // list was loaded.
                            tabList.value = memberData.tabList
                        }
                    }
                }
            }
            // Checked separately from isSuccess; the error is used only when hasError() is true.
            val error = response.error?.takeIf { response.hasError() }
            error?.apply {
                statusCode.value = code
                // The server-supplied toast text is shown only when it is present.
                toast?.let {
                    ForumExtend.showToast(null, it)
                }
            }
        }
    }

    companion object {
        /**
         * Tag for the thread-name log line written while the post list is built.
         */
        private val TAG = "ForumPersonCenterViewModel"
    }
}
