/*
 * Loads a forum member's profile and pages of their threads on a coroutine scope, and hands the
 * results to a PersonInfoView. getData fetches one page through getServerData; on page 1 it also
 * fills in profile defaults and builds a spannable info line on the IO dispatcher. It then
 * prepares the thread items on the Default dispatcher and reports them with the next cursor and a
 * has-more flag. getUersInfoForUpdateHeader reuses the page-1 request only to refresh the header.
 * Both loaders share one lazily created scope, which cancelScope ends for good.
 */
package com.vivo.space.forum.action

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import com.vivo.space.core.utils.login.UserInfoManager
import com.vivo.space.forum.api.KForumService
import com.vivo.space.forum.entity.ForumMemberInfoRequestBean
import com.vivo.space.forum.entity.ForumMemberInfoServerBean
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.widget.ForumListItem
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtil2
import com.vivo.vivospace_forum.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PersonInfoPresenter(private val personInfoView: PersonInfoView) {
    /**
     * Created on first use and shared by both loaders; once cancelScope runs, coroutines launched
     * on it are cancelled at once, so the presenter cannot be reused afterwards.
     */
    private val mainscope: CoroutineScope by lazy {
        MainScope()
    }

    fun cancelScope() {
        mainscope.cancel()
    }

    @Suppress("TooGenericExceptionCaught")
    fun getData(page: Int, lastId: String, otherOpenId: String) {
        // All view callbacks in this coroutine run on the main dispatcher; the heavy steps switch
        // context and return before the view is touched.
        mainscope.launch(Dispatchers.Main) {
            var data: ForumMemberInfoServerBean? = null
            try {
                data = getServerData(page, lastId, otherOpenId)
            } catch (e: Exception) {
                LogUtil2.e("PersonInfoPresenter", "method getData cause e:${e.message}")
                // Failure routing depends on the page: page 1 goes to onFirstPageFailed with false
                // as its second argument, and later pages go to showLoadFailed.
                if (page == 1) {
                    personInfoView.onFirstPageFailed(
                        BaseApplication.getApplication().getString(
                            R.string.space_forum_load_failed
                        ), false
                    )
                } else {
                    personInfoView.showLoadFailed(ForumExtend.getString(R.string.space_forum_load_failed))
                }
                return@launch
            }
            // Order matters: on page 1 the profile object goes in first and the thread items
            // follow it; on later pages only thread items are added.
            val resultList = arrayListOf<Any>()
            if (data != null) {
                if (data.code == 0) {
                    if (page == 1) {
                        val userMessage = data.data.getUserProfile()
                        // The profile's fields are filled and the span text is built off the main
                        // thread, and only the finished SpannableString is set back on the
                        // profile.
                        userMessage.setSpanStringForInfo(withContext(Dispatchers.IO) {
                            // Missing constellation, location, signature or age are replaced with
                            // the profile's own defaults before the text is built, so the profile
                            // shown later carries these values too.
                            if (TextUtils.isEmpty(userMessage.getConstellation())) {
                                userMessage.setConstellation(userMessage.getDefaultConstellation())
                            }
                            if (TextUtils.isEmpty(userMessage.getLocation())) {
                                userMessage.setLocation(userMessage.getDefaultLocation())
                            }
                            if (TextUtils.isEmpty(userMessage.getSignature())) {
                                userMessage.setSignature(userMessage.getDefaultSignature())
                            }
                            if (userMessage.getAge() == null) {
                                userMessage.setAge(userMessage.getDefaultAge())
                            }
                            val stringBuilder = StringBuilder()

                            // The space flag string separates each segment of the info line.
                            val space =
                                BaseApplication.getApplication().getString(R.string.space_forum_personal_space_flag)

                            // "dot" is a placeholder that is covered by the dot image span below
                            val locationStart: Int
                            val locationEnd: Int
                            // Example with a one-character space flag and an 8-character location:
                            // the builder holds 9 chars, so locationStart is 9 and "dot" makes
                            // locationEnd 12, then a trailing flag brings the length to 13.
                            if (!TextUtils.isEmpty(userMessage.getLocation())) {
                                stringBuilder.append("${userMessage.getLocation()}${space}")
                                locationStart = stringBuilder.length
                                stringBuilder.append("dot")
                                locationEnd = stringBuilder.length
                                stringBuilder.append(space)
                            } else {
                                locationStart = -1
                                locationEnd = -1
                            }

                            val constellationStart: Int
                            val constellationEnd: Int
                            // Continuing the example with a 3-character constellation: the length
                            // goes to 17, so constellationStart is 17 and constellationEnd is 20;
                            // no flag follows this dot.
                            if (!TextUtils.isEmpty(userMessage.getConstellation())) {
                                stringBuilder.append("${userMessage.getConstellation()}${space}")
                                constellationStart = stringBuilder.length
                                stringBuilder.append("dot")
                                constellationEnd = stringBuilder.length
                            } else {
                                constellationStart = -1
                                constellationEnd = -1
                            }

                            // The age is appended only when it is non-null and its Int value is
                            // not 0, so an age of 0 adds no text.
                            if (userMessage.getAge() != null) {
                                if (userMessage.getAge()
                                        ?.toInt() != 0
                                ) {
                                    stringBuilder.append(
                                        "${space}${userMessage.getAge()
                                            .toInt()}${
                                        BaseApplication.getApplication()
                                            .getString(R.string.space_forum_personal_space_age_flag)
                                        }"
                                    )
                                }
                            }

                            // the sex value is a placeholder that is covered by the sex icon span below
                            val sexStart: Int
                            val sexEnd: Int
                            // A sex of 0 adds no placeholder and no icon; any other value appends
                            // its digits as the text the icon span covers, for example 1 becomes a
                            // one-character range.
                            if (userMessage.getSex() != 0) {
                                sexStart = stringBuilder.length
                                stringBuilder.append("${userMessage.getSex()}")
                                sexEnd = stringBuilder.length
                            } else {
                                sexStart = -1
                                sexEnd = -1
                            }

                            val spannableString = SpannableString(stringBuilder)
                            val dotDrawable =
                                BaseApplication.getApplication().getDrawable(R.drawable.space_forum_dot)
                            // The dot is drawn at 1.2 times its intrinsic size: a 10 by 10 minimum
                            // gives bounds of 12 by 12.
                            dotDrawable.setBounds(
                                0,
                                0,
                                (dotDrawable.minimumWidth * 1.2F).toInt(),
                                (dotDrawable.minimumHeight * 1.2F).toInt()
                            )
                            // Two span objects are needed because a span object set a second time
                            // on the same Spannable is moved to the new range rather than copied.
                            val dotSpan =
                                com.vivo.space.core.widget.CustomImageSpan(
                                    dotDrawable,
                                    -100
                                )
                            val dotSpan2 =
                                com.vivo.space.core.widget.CustomImageSpan(
                                    dotDrawable,
                                    -100
                                )
                            // A start of -1 marks a segment that was left out, so no span is set
                            // for it.
                            if (locationStart != -1) {
                                spannableString.setSpan(
                                    dotSpan,
                                    locationStart,
                                    locationEnd,
                                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                                )
                            }
                            if (constellationStart != -1) {
                                spannableString.setSpan(
                                    dotSpan2,
                                    constellationStart,
                                    constellationEnd,
                                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                                )
                            }

                            // Only a sex value of 2 picks the women icon; every other non-zero
                            // value gets the man icon.
                            val sexDrawable = if (userMessage.getSex() == 2) {
                                BaseApplication.getApplication()
                                    .getDrawable(R.drawable.space_forum_women_icon)
                            } else {
                                BaseApplication.getApplication()
                                    .getDrawable(R.drawable.space_forum_man_icon)
                            }
                            // The sex icon is shrunk to 0.9 times its size: a 20 by 20 minimum
                            // gives bounds of 18 by 18.
                            sexDrawable.setBounds(
                                0,
                                0,
                                (sexDrawable.minimumWidth * 0.9F).toInt(),
                                (sexDrawable.minimumHeight * 0.9F).toInt()
                            )
                            val sexSpan =
                                com.vivo.space.core.widget.CustomImageSpan(
                                    sexDrawable,
                                    -100
                                )
                            if (sexStart != -1) {
                                spannableString.setSpan(
                                    sexSpan,
                                    sexStart,
                                    sexEnd,
                                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                                )
                            }
                            return@withContext spannableString
                        })
                        resultList.add(data.data.getUserProfile())
                    }
                } else {
                    // A non-zero code ends the load. On page 1 the toast text is preferred over
                    // msg, and the flag passed is true only when the code equals 20000.
                    if (page == 1) {
                        val tip = if (data.toast != null) data.toast else data.msg
                        personInfoView.onFirstPageFailed(tip, data.code == 20000)
                    } else {
                        personInfoView.showLoadFailed(data.msg)
                    }
                    return@launch
                }
            } else {
                // A null response always goes to showLoadFailed, even on page 1.
                personInfoView.showLoadFailed(
                    BaseApplication.getApplication().getString(R.string.space_forum_load_failed)
                )
                return@launch
            }
            // Building the thread items suspends on the Default dispatcher before the cursor is
            // read.
            resultList.addAll(dealServerResult(data))
            val threadAggregationBean = data.data.getThreadAggregation()
            // The next cursor is the tid of the last thread in this page, or an empty string when
            // the page has no threads; the caller passes it back as lastId.
            val lastId = if (threadAggregationBean.getList().isNotEmpty()) {
                threadAggregationBean.getList().last().tid
            } else {
                ""
            }
            personInfoView.onDataLoaded(
                resultList, lastId,
                threadAggregationBean.getHasMore()
            )
        }
    }

    /**
     * Runs on the Default dispatcher and logs the thread name it runs on, then marks every
     * produced item with whether the profile belongs to the current user.
     */
    private suspend fun dealServerResult(bean: ForumMemberInfoServerBean): List<ForumListItem> {
        return withContext(Dispatchers.Default) {
            LogUtil2.d(
                "PersonInfoPresenter",
                "dealServerResult:${Thread.currentThread().name}"
            )
            val threads =
                com.alibaba.android.arouter.d.c_2.Y0(
                    bean.data.getThreadAggregation().getList(),
                    0, 3, null, null, null, -1, false
                )
            // Each item's setMyself receives the same value from personInfoView.isMyself().
            for (threadItem in threads) {
                threadItem.setMyself(personInfoView.isMyself())
            }
            return@withContext threads
        }
    }

    /**
     * Builds the request from the caller's cursor and page plus the current user's open id. It
     * picks one of two service calls and returns its possibly null result; exceptions propagate to
     * the launching coroutine.
     */
    private suspend fun getServerData(
        page: Int,
        lastId: String, otherOpenId: String
    ): ForumMemberInfoServerBean? {
        val requestBean = ForumMemberInfoRequestBean()
        requestBean.setOpenId(UserInfoManager.getInstance().getOpenId())
        requestBean.setLastId(lastId)
        requestBean.page = page
        requestBean.setOtherOpenId(otherOpenId)
        requestBean.displayConfig = ForumListItem.DISPLAY_CONFIG
        // The page size is always sent as the string "20".
        requestBean.pageSize = "20"
        // Common parameters are filled only after the page fields have been set.
        requestBean.fillCommonParams()
        // The current user's own profile uses getMemberInfo; any other member's profile uses
        // getOtherMemberInfo.
        return if (personInfoView.isMyself()) {
            KForumService.getMemberInfo(requestBean)
        } else {
            KForumService.getOtherMemberInfo(requestBean)
        }
    }

    @Suppress("TooGenericExceptionCaught")
    fun getUersInfoForUpdateHeader(otherOpenId: String) {
        // Requests page 1 with an empty cursor only to refresh the header, without touching the
        // list or the failure callbacks.
        mainscope.launch(Dispatchers.Main) {
            var data: ForumMemberInfoServerBean? = null
            try {
                data = getServerData(1, "", otherOpenId)
            } catch (e: Exception) {
                LogUtil2.e("PersonInfoPresenter", "method getData cause e:${e.message}")
                // Errors and null responses are logged or dropped silently here, and the view
                // receives nothing.
                return@launch
            }
            if (data == null) {
                return@launch
            }
            // The header updates only for code 0 with non-null data and a non-null userProfile.
            if (data.code == 0) {
                data.data?.let {
                    it.userProfile?.let {
                        personInfoView.updateHeaderInfo(it)
                    }
                }
            }
        }
    }
}
