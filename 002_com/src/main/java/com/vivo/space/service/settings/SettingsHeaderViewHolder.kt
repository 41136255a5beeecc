/*
 * Binds the header row of a settings list. For a signed-in user it loads the avatar, shows the
 * user name and level badge, and builds one info line from gender, signature, age, nickname and
 * location. A signed-out user gets a default avatar, a sign-in prompt and hidden detail views.
 * bindData stores the item's context in ctx, which onClick and setUserInfoText2 later read, so a
 * bind must happen before any click. Clicks on the avatar, name or tip go to jumpToAccountMain,
 * clicks on gender, info or location go to jumpToAccountPersonal, and most clicks are reported
 * through reportClickEvent.
 */
package com.vivo.space.service.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ImageSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.amap.api.col._2sl.e5_2
import com.vivo.space.lib.R.color
import com.vivo.space.lib.R.dimen
import com.vivo.space.service.R
import com.vivo.space.service.databinding.SpaceServiceSettingsHeaderLayoutBinding
import com.vivo.space.service.utils.imageloader.ServiceGlideOption

import kotlin.math.max
import kotlin.math.min

import collection.CollectionUtils
import account2.LoginHelper as LoginStateUtils
import config.ConfigUtils
import delegate.AbstractDelegate
import com.vivo.space.lib.utils.AppUtils
import imageloader.ImageLoader
import settingsitem.SettingsHeaderItem
import app.stats.VivoDataReportUtils
import app.dimen.ResourceUtils
import account2.UserInfoManager as AccountManager
import account2.UserInfoManager

class SettingsHeaderViewHolder : AbstractDelegate<SettingsHeaderItem>(), View.OnClickListener {

    /**
     * Set on every bind and shared by all rows this delegate binds, so it holds the context of the
     * most recent bind. Reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ctx: Context

    override fun bindData(holder: RecyclerView.ViewHolder, data: SettingsHeaderItem?) {
        val viewHolder = holder as ViewHolder
        ctx = viewHolder.itemView.context

        // Outside the new-version mode the tip starts hidden, and the signed-out branch shows it
        // again only when ConfigUtils.isUnloginTipSupported() is true.
        if (!AppUtils.isNewVersion()) {
            viewHolder.unloginTips.visibility = View.GONE
        }

        // Every child view routes to the same onClick, which tells them apart by view id.
        viewHolder.settingsAvatar.setOnClickListener(this)
        viewHolder.userName.setOnClickListener(this)
        viewHolder.genderIcon.setOnClickListener(this)
        viewHolder.userInfo.setOnClickListener(this)
        viewHolder.userLocation.setOnClickListener(this)
        viewHolder.levelIcon.setOnClickListener(this)
        viewHolder.unloginTips.setOnClickListener(this)

        val defaultValue = R.string.space_service_user_info_default

        // Each text starts as the placeholder string, so any field the user has not filled in
        // keeps the placeholder, which is stripped from the info line further down.
        if (AccountManager.getInstance().isLogin()) {
            var gentherStr = ResourceUtils.getString2(defaultValue)
            val ageStr: String?
            var nicknameStr = ResourceUtils.getString2(defaultValue)
            var locationfStr = ResourceUtils.getString2(defaultValue)
            var userSignString = ResourceUtils.getString2(defaultValue)
            var iconResourceId = R.drawable.space_service_settings_gender_male
            val userInfo = UserInfoManager.getInstance().getUserInfo()
            if (userInfo != null) {
                // The avatar is loaded only when both sign-in checks pass and a URL exists;
                // otherwise the image view keeps whatever it showed before.
                if (LoginStateUtils.isLoggedIn()) {
                    val avatarUrl = UserInfoManager.getInstance().getAvatarUrl()
                    if (avatarUrl != null) {
                        ImageLoader.getInstance().loadImage(viewHolder.itemView?.context, avatarUrl, viewHolder.settingsAvatar, ServiceGlideOption.OPTION.SERVICE_OPTION_MANAGE_AVATAR)
                    }
                }
                // A gender other than 1 or 2 keeps the placeholder text and the male icon set
                // above.
                val gender = userInfo.getGender()
                if (gender == 1) {
                    gentherStr = ResourceUtils.getString2(R.string.space_service_man)
                    iconResourceId = R.drawable.space_service_settings_gender_male
                } else if (gender == 2) {
                    gentherStr = ResourceUtils.getString2(R.string.space_service_women)
                    iconResourceId = R.drawable.space_service_settings_gender_female
                }
                // A negative age counts as unknown; otherwise the plural resource is chosen by the
                // age and the age is also its format argument.
                if (userInfo.getAge() < 0) {
                    ageStr = ResourceUtils.getString2(defaultValue)
                } else {
                    ageStr = viewHolder.itemView.context.resources.getQuantityString(R.plurals.space_service_user_age, userInfo.getAge(), userInfo.getAge())
                }
                if (!TextUtils.isEmpty(userInfo.getNickname())) {
                    nicknameStr = userInfo.getNickname()
                }
                if (!TextUtils.isEmpty(userInfo.getLocation())) {
                    locationfStr = userInfo.getLocation()
                    // Only the first two space-separated parts are kept, joined by a dash: "A B C"
                    // becomes "A-B", while a single word stays as it is.
                    val locations: List<String> = userInfo.getLocation().split(" ")
                    if (!CollectionUtils.isEmpty(locations) && locations.size >= 2) {
                        locationfStr = locations[0] + "-" + locations[1]
                    }
                }
                if (!TextUtils.isEmpty(userInfo.getSignature())) {
                    userSignString = userInfo.getSignature()
                }

                // The name view shows getUserName, not the nickname; the nickname appears only
                // inside the info line.
                viewHolder.userName.text = userInfo.getUserName()
                viewHolder.userName.setTextSize(TypedValue.COMPLEX_UNIT_PX, ctx.resources.getDimension(dimen.sp17))
                viewHolder.userName.setTextColor(ctx.resources.getColor(color.color_000000))
                if (AppUtils.isNewVersion()) {
                    val level = UserInfoManager.getInstance().getUserLevel()
                    // Clamps the level into 1..3 and then picks index 0..2 of the icon array;
                    // level 0 gives index 0 and level 5 gives index 2.
                    val levelMax = max(min(level, 3), 1)
                    val iconArr = viewHolder.itemView.context.resources.obtainTypedArray(R.array.space_service_new_user_level)
                    viewHolder.levelIcon.setBackgroundResource(iconArr.getResourceId(levelMax - 1, 0))
                    // The TypedArray must be recycled once its resource id has been read.
                    iconArr.recycle()
                }

                viewHolder.unloginTips.visibility = View.GONE

                viewHolder.genderIcon.setImageResource(iconResourceId)

                val context = viewHolder.itemView.context
                val infoView = viewHolder.userInfo
                val locationView = viewHolder.userLocation
                var personalInfo = String.format(context.resources.getString(R.string.space_service_personal_info),
                    gentherStr, userSignString, ageStr, nicknameStr, locationfStr)
                // Removing "@" plus the placeholder drops every field that was left at its
                // default, together with the "@" before it.
                val emptyItem = "@" + ResourceUtils.getString2(defaultValue)
                if (personalInfo.contains(emptyItem)) {
                    personalInfo = personalInfo.replace(emptyItem, "")
                }
                // With five or more "@"-separated pieces, everything from the last "@" on is cut
                // off, so "A@B@C@D@E" becomes "A@B@C@D".
                if (personalInfo.contains("@") && personalInfo.split("@").size > 4) {
                    personalInfo = personalInfo.substring(0, personalInfo.lastIndexOf("@"))
                }
                val marginStart = context.resources.getDimensionPixelSize(dimen.dp103)
                val marginEnd = context.resources.getDimensionPixelSize(dimen.dp16)
                // Width available to the info text: the screen width minus the start and end
                // margins taken from dp103 and dp16.
                val remainWidth = AppUtils.getScreenWidth(context) - marginStart - marginEnd
                e5_2.a(TAG, "setUserInfo() remainWidth=$remainWidth")
                e5_2.a(TAG, "setUserInfo() textSize=" + infoView.textSize)
                val textSize = infoView.textSize
                // Only the text size is copied into this paint, so the measured width accounts for
                // the view's size but for no other text style it has.
                val paint: Paint = TextPaint()
                paint.textSize = textSize
                val textWidth = paint.measureText(personalInfo)
                e5_2.a(TAG, "setUserInfo() textWidth$textWidth")
                //一行放不下时，地区单独显示
                if (textWidth < remainWidth) {
                    setUserInfoText2(infoView, personalInfo)
                    locationView.visibility = View.GONE
                } else {
                    // The same format is used without the location, because the location moves
                    // to its own view below.
                    var infoWithoutLocation = String.format(context.resources.getString(R.string.space_service_personal_info),
                        gentherStr, userSignString, ageStr, nicknameStr, ResourceUtils.getString2(defaultValue))
                    // Unlike the first pass there is no contains check, since replace leaves the
                    // string unchanged when the placeholder segment is absent.
                    infoWithoutLocation = infoWithoutLocation.replace(emptyItem, "")
                    if (infoWithoutLocation.contains("@") && infoWithoutLocation.split("@").size > 4) {
                        infoWithoutLocation = infoWithoutLocation.substring(0, infoWithoutLocation.lastIndexOf("@"))
                    }
                    setUserInfoText2(infoView, infoWithoutLocation)
                    locationView.visibility = View.VISIBLE
                    locationView.text = locationfStr
                }
            }
            // These run whether or not userInfo was null; in that case the views keep their
            // contents from the previous bind.
            viewHolder.userInfo.visibility = View.VISIBLE
            if (AppUtils.isNewVersion()) {
                viewHolder.levelIcon.visibility = View.VISIBLE
            }
            viewHolder.genderIcon.visibility = View.VISIBLE
        } else {
            // The signed-out branch resets each view the signed-in branch may have shown, since a
            // recycled row can still hold the previous state.
            viewHolder.settingsAvatar.setImageResource(R.drawable.space_service_not_login_avatar)
            viewHolder.userName.text = ResourceUtils.getString2(R.string.space_service_service_login)

            viewHolder.userName.setTextSize(TypedValue.COMPLEX_UNIT_PX, ctx.resources.getDimension(dimen.sp18))
            viewHolder.userName.setTextColor(ctx.resources.getColor(color.color_333333))
            if (AppUtils.isNewVersion() || ConfigUtils.isUnloginTipSupported()) {
                viewHolder.unloginTips.visibility = View.VISIBLE
                viewHolder.unloginTips.text = ResourceUtils.getString2(R.string.space_service_service_unlogin_tip)
            }

            viewHolder.userInfo.visibility = View.GONE
            viewHolder.levelIcon.visibility = View.GONE
            viewHolder.genderIcon.visibility = View.GONE
            viewHolder.userLocation.visibility = View.GONE
        }
    }

    /**
     * The layout is inflated without a parent; ViewHolder expects its root to be a
     * ConstraintLayout.
     */
    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = SpaceServiceSettingsHeaderLayoutBinding.inflate(layoutInflater)
        return ViewHolder(binding.root)
    }

    /**
     * Requires the context to be a SettingsActivity, because both the launch and the fallback cast
     * it. When signed in but not in new-version mode, nothing happens.
     */
    private fun jumpToAccountMain(view: Context) {
        if (LoginStateUtils.isLoggedIn()) {
            if (AppUtils.isNewVersion()) {
                try {
                    val intent = Intent()
                    // The intent is limited to one package; if no activity there handles it,
                    // startActivityForResult throws and the catch opens the personal center
                    // instead. Results return with request code 1.
                    intent.data = Uri.parse("exampleaccount://account.example/accountMain")
                    intent.setPackage("com.evmerel.account")
                    (view as SettingsActivity).startActivityForResult(intent, 1)
                } catch (e: Exception) {
                    e5_2.d(TAG, "jumpAccountMain e=", e)
                    //打开失败时，进入自定义个人中心界面
                    AccountManager.getInstance().openPersonalCenter(view as SettingsActivity)
                }
            }
        } else {
            // When signed out, any tap that reaches here starts sign-in, with this delegate passed
            // as the second argument.
            AccountManager.getInstance().login(view, this, "")
        }
    }

    /**
     * Same flow as jumpToAccountMain but with request code 2, and it always reports "info"
     * afterwards, whether or not it is signed in.
     */
    private fun jumpToAccountPersonal(view: Context) {
        if (LoginStateUtils.isLoggedIn()) {
            if (AppUtils.isNewVersion()) {
                try {
                    val intent = Intent()
                    intent.data = Uri.parse("exampleaccount://account.example/accountPersonalCenter")
                    intent.setPackage("com.evmerel.account")
                    (view as SettingsActivity).startActivityForResult(intent, 2)
                } catch (e: Exception) {
                    e5_2.d(TAG, "jumpAccountPersonal e=", e)
                    //打开失败时，进入自定义个人中心界面
                    AccountManager.getInstance().openPersonalCenter(view as SettingsActivity)
                }
            }
        } else {
            AccountManager.getInstance().login(view, this, "")
        }
        //点击上报
        reportClickEvent("info")
    }

    /**
     * 上报点击事件
     */
    private fun reportClickEvent(method: String) {
        // The map has a single entry whose value is "profile", "info" or "class", depending on
        // which view was tapped.
        val map: MutableMap<String, String> = HashMap()
        map["button_in_setup"] = method
        VivoDataReportUtils.reportEvent("097|001|01|077", 1, map, null, false)
    }

    /**
     * Each "@" in the text gets an ImageSpan that draws the divider drawable over that one
     * character, so the separators show as images. count always equals the loop index i.
     */
    private fun setUserInfoText2(tv: TextView, text: String) {

        e5_2.a(TAG, "setUserInfoText() text=$text")

        val ssb = SpannableStringBuilder(text)
        var c: Char
        var count = 0
        for (i in 0 until ssb.length) {
            c = ssb[i]
            if ("@" == c.toString()) {
                e5_2.a(TAG, "setUserInfoText() begin=" + count + ", length=" + ssb.length)
                // Each span covers exactly one character, from count to count + 1.
                if (count >= 0 && count + 1 <= ssb.length) {
                    val span = ImageSpan(ctx, R.drawable.space_service_settings_personal_info_divider)
                    ssb.setSpan(span, count, count + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
            count++
        }
        tv.text = ssb
    }


    /**
     * Each lookup uses !!, so a layout that lacks one of these ids throws a NullPointerException
     * when the holder is created.
     */
    class ViewHolder(layout: ConstraintLayout) : RecyclerView.ViewHolder(layout) {
        val settingsAvatar = layout.findViewById<ImageView>(R.id.settings_avatar)!!
        val userName: TextView = layout.findViewById<TextView>(R.id.user_name)!!
        val unloginTips: TextView = layout.findViewById<TextView>(R.id.unlogin_tips)!!
        val genderIcon: ImageView = layout.findViewById<ImageView>(R.id.user_gender_icon)!!
        val userInfo: TextView = layout.findViewById<TextView>(R.id.user_info)!!
        val userLocation: TextView = layout.findViewById<TextView>(R.id.user_location)!!
        val levelIcon: ImageView = layout.findViewById<ImageView>(R.id.user_level)!!
    }

    /**
     * 点击事件
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.settings_avatar -> {
                // The avatar and the name both lead to the account main page and both report
                // "profile"; the sign-in tip leads to the same page but reports nothing.
                jumpToAccountMain(ctx)
                reportClickEvent("profile")
            }
            R.id.user_name -> {
                jumpToAccountMain(ctx)
                reportClickEvent("profile")
            }
            R.id.unlogin_tips -> {
                jumpToAccountMain(ctx)
            }
            R.id.user_gender_icon -> {
                jumpToAccountPersonal(ctx)
            }
            R.id.user_info -> {
                jumpToAccountPersonal(ctx)
            }
            R.id.user_location -> {
                jumpToAccountPersonal(ctx)
            }
            R.id.user_level -> {
                // The level badge reports "class" and, only in new-version mode with an Activity
                // context, ends the activity with result code 257 for its caller to handle.
                val context = ctx
                reportClickEvent("class")
                if (AppUtils.isNewVersion() && context is Activity) {
                    e5_2.a(TAG, "gotoMemberCenter() finish")
                    val activity: Activity = context
                    activity.setResult(257)
                    activity.finish()
                }
            }
            else -> {
                // Reached for a null view or for any id not listed above.
                e5_2.e(TAG, "onClick err")
            }
        }
    }

    companion object {
        private const val TAG = "SettingsActivity"
    }
}
