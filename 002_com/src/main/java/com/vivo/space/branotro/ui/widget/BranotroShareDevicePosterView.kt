/*
 * Builds a share poster showing the user's avatar, nickname, member flag and badge icons, a device
 * picture, name and spec, a background and a message text. The constructor inflates the layout and
 * caches every child view. refreshPoster fills the views from an EwDeviceShareData, and
 * updateChildView resizes them all by a scale ratio. Member icons load asynchronously through
 * MemberIconCallback, which sizes each icon to its bitmap's aspect ratio and writes the measured
 * width back into flagWidth or badgeWidth. Later updateChildView calls then scale that width.
 * Calling updateChildView after refreshPoster replaces the fixed margins refreshPoster sets for
 * the "wzry" case with the ratio-scaled defaults.
 */
package com.vivo.space.branotro.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.d_2
import androidx.constraintlayout.widget.ConstraintLayout
import app.dimen.ResourceUtils
import app.display.FontSizeUtil
import app.image.LoadCallback
import app.image3.DownloadOption
import app.image3.NetImageLoader
import app.util.AppUtils
import logging.LogHelper
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.vivo.space.component.BaseActivity
import com.vivo.space.component.share.component.ui.ShareBasePosterView
import com.vivo.space.component.share.deviceshare.EwDeviceShareData
import com.vivo.space.component.widget.roundview.RadiusImageView
import com.vivo.space.branotro.R
import com.vivo.space.ewarranty.utils.BranotroCommonUtil
import com.vivo.space.lib.R.color
import com.vivo.space.lib.R.dimen
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.lib.widget.torviria.SpaceTextView

/**
 * Poster view whose children are all found once in init. Their sizes are driven either by
 * updateChildView's ratio or by the fixed values refreshPoster applies, depending on which ran
 * last.
 */
class BranotroShareDevicePosterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ShareBasePosterView(context, attrs, defStyleAttr) {

    /**
     * The child views are nullable because findViewById can return null, so every later access
     * goes through a safe call and silently skips a view missing from the layout.
     */
    private var bgImage: SpaceImageView?
    private var contentText: SpaceTextView?
    private var deviceText: SpaceTextView?
    private var specText: SpaceTextView?
    private var contentLayout: View?
    private var phoneIcon: SpaceImageView?
    private var shopMallIcon: SpaceImageView?
    private var symbolIcon: SpaceImageView?
    private var kingsNumText: SpaceTextView?
    private var vivoIcon: SpaceImageView?
    private var sharePathText: SpaceTextView?
    private var headImage: RadiusImageView?
    private var vivoFlagIcon: SpaceImageView?
    private var vivoBadgeIcon: SpaceImageView?
    private var username: SpaceTextView?
    private var usernameNoLogin: SpaceTextView?

    private var flagWidth = 154
    /**
     * flagWidth above and badgeWidth are widths in raw pixels, not dimension resources. They start
     * at 154 and are overwritten by MemberIconCallback with the width computed from the loaded
     * bitmap. updateChildView multiplies whichever value is current by the ratio.
     */
    private var badgeWidth = 154

    /**
     * Inflates the layout with attachToRoot true, so its views become children of this view and
     * findViewById below resolves them. The night-mode helper is applied with 0 to the root, the
     * content layout and the background image only.
     */
    init {
        LayoutInflater.from(this.context).inflate(R.layout.space_branotro_dialog_share_device, this, true)
        LibExtendHelper.setViewNightMode(0, this)
        contentLayout = findViewById(R.id.share_device_content_layout)
        contentLayout?.let { LibExtendHelper.setViewNightMode(0, it) }
        bgImage = findViewById(R.id.iv_share_device_bg)
        bgImage?.let { LibExtendHelper.setViewNightMode(0, it) }
        specText = findViewById(R.id.tv_spec)
        deviceText = findViewById(R.id.tv_device)
        phoneIcon = findViewById(R.id.iv_share_phone_icon)
        shopMallIcon = findViewById(R.id.iv_share_phone_icon_shop_mall)
        contentText = findViewById(R.id.tv_content)
        symbolIcon = findViewById(R.id.iv_symbol)
        kingsNumText = findViewById(R.id.honor_of_king_num)
        vivoIcon = findViewById(R.id.iv_vivo_icon)
        sharePathText = findViewById(R.id.tv_share_path)
        headImage = findViewById(R.id.share_device_head)
        vivoFlagIcon = findViewById(R.id.share_device_vivo_flag)
        vivoBadgeIcon = findViewById(R.id.share_device_vivo_badge)
        username = findViewById(R.id.share_device_username)
        usernameNoLogin = findViewById(R.id.share_device_username_no_login)
    }

    /**
     * Preloads rather than displays the image. The bitmap only reaches the view through
     * MemberIconCallback.onBitmapLoaded, which also sets the view's height to expectHeight and
     * derives its width. A null imageView makes the !! throw inside the try, so nothing loads and
     * only an error is logged.
     */
    private fun loadMemberIcon(
        context: Context,
        imageView: ImageView?,
        imageUrl: String?,
        expectHeight: Int,
        isFlag: Boolean
    ) {
        try {
            val downloadOption = DownloadOption()

            // Glide's CENTER_OUTSIDE downsampling is chosen for the preload. The callback then
            // sizes the view from the bitmap's aspect ratio, and that ratio is what matters for
            // the computed width.
            downloadOption.setClipStyle(DownsampleStrategy.CENTER_OUTSIDE)
            downloadOption.setFailImage(-200)
            downloadOption.setLoadingImage(-200)

            NetImageLoader.preload(context, imageUrl, downloadOption,
                MemberIconCallback(imageView!!, expectHeight, isFlag, this), null)
        } catch (exception: Exception) {
            LogUtils.error(TAG, "setMemberIcon is error")
        }
    }

    /**
     * Rescales each child by ratio: every dimension resource is read in pixels, multiplied and
     * truncated with toInt. For example, a 28dp resource at 3x density is 84 px, and with ratio
     * 0.5 it becomes 42 px.
     */
    override fun updateChildView(ratio: Float) {
        super.updateChildView(ratio)
        d_2.d("updateChildView() ratio=", ratio, TAG)
        // The base class still receives the ratio first. Only this view's own resizing is skipped
        // for zero or negative ratios, which would collapse or invert every size.
        if (ratio <= 0) {
            LogUtils.debug(TAG, "updateChildView() ratio error")
            return
        }

        val headParams = headImage?.layoutParams as? ConstraintLayout.LayoutParams
        // Avatar width and height both use the 28dp resource, so the avatar stays square at any
        // ratio.
        headParams?.height = (ratio * ResourceUtils.getDimensionPixelSize(dimen.dp28, context)).toInt()
        headParams?.width = (ratio * ResourceUtils.getDimensionPixelSize(dimen.dp28, context)).toInt()
        headParams?.topMargin = (ratio * ResourceUtils.getDimensionPixelSize(dimen.dp16, context)).toInt()
        headParams?.leftMargin = (ratio * ResourceUtils.getDimensionPixelSize(dimen.dp16, context)).toInt()
        headImage?.layoutParams = headParams

        //设置字体边距与尺寸
        username?.setTextSize(TypedValue.COMPLEX_UNIT_PX, ratio * ResourceUtils.getDimensionPixelSize(dimen.sp11, context))
        // The font restriction runs after each setTextSize call here, so it acts on the
        // already-scaled size.
        FontSizeUtil.restrictViewFontSize(username, 3)
        val usernameParams = username?.layoutParams as? ConstraintLayout.LayoutParams
        // Both username views get identical size and margins. refreshPoster shows only one of them
        // at a time, and the shown one must line up in the same place.
        usernameParams?.width = (ratio * ResourceUtils.getDimensionPixelSize(dimen.dp176, context)).toInt()
        usernameParams?.leftMargin = (ratio * ResourceUtils.getDimensionPixelSize(dimen.dp4, context)).toInt()
        usernameParams?.rightMargin = (ratio * ResourceUtils.getDimensionPixelSize(dimen.dp16, context)).toInt()
        username?.layoutParams = usernameParams

        usernameNoLogin?.setTextSize(TypedValue.COMPLEX_UNIT_PX, ratio * ResourceUtils.getDimensionPixelSize(dimen.sp11, context))
        FontSizeUtil.restrictViewFontSize(usernameNoLogin, 3)
        val usernameNoLoginParams = usernameNoLogin?.layoutParams as? ConstraintLayout.LayoutParams
        usernameNoLoginParams?.width = (ratio * ResourceUtils.getDimensionPixelSize(dimen.dp176, context)).toInt()
        usernameNoLoginParams?.leftMargin = (ratio * ResourceUtils.getDimensionPixelSize(dimen.dp4, context)).toInt()
        usernameNoLoginParams?.rightMargin = (ratio * ResourceUtils.getDimensionPixelSize(dimen.dp16, context)).toInt()
        usernameNoLogin?.layoutParams = usernameNoLoginParams

        val flagParams = vivoFlagIcon?.layoutParams as? ConstraintLayout.LayoutParams
        flagParams?.height = (ratio * ResourceUtils.getDimensionPixelSize(dimen.dp15, context)).toInt()
        // Uses the measured flagWidth instead of a resource. If this runs before the flag image
        // loads, the default 154 px is scaled. It also replaces the width and height the load
        // callback set, so the icon's final size is whatever the last of the two wrote.
        flagParams?.width = (ratio * flagWidth).toInt()
        flagParams?.leftMargin = (ratio * ResourceUtils.getDimensionPixelSize(dimen.dp5, context)).toInt()
        flagParams?.topMargin = (ratio * ResourceUtils.getDimensionPixelSize(dimen.dp1, context)).toInt()
        vivoFlagIcon?.layoutParams = flagParams

        val badgeParams = vivoBadgeIcon?.layoutParams as? ConstraintLayout.LayoutParams
        badgeParams?.height = (ratio * ResourceUtils.getDimensionPixelSize(dimen.dp15, context)).toInt()
        badgeParams?.width = (ratio * badgeWidth).toInt()
        badgeParams?.leftMargin = (ratio * ResourceUtils.getDimensionPixelSize(dimen.dp8, context)).toInt()
        vivoBadgeIcon?.layoutParams = badgeParams

        // Cast is not needed here because only width and height change, which plain
        // ViewGroup.LayoutParams supports.
        val contentLayoutParams = contentLayout?.layoutParams
        contentLayoutParams?.height = (ratio * ResourceUtils.getDimensionPixelSize(dimen.dp384, context)).toInt()
        contentLayoutParams?.width = (ratio * ResourceUtils.getDimensionPixelSize(dimen.dp240, context)).toInt()
        contentLayout?.layoutParams = contentLayoutParams

        val symbolParams = symbolIcon?.layoutParams as? ConstraintLayout.LayoutParams
        symbolParams?.height = (ratio * ResourceUtils.getDimensionPixelSize(dimen.dp18_5, context)).toInt()
        symbolParams?.width = (ratio * ResourceUtils.getDimensionPixelSize(dimen.dp14_5, context)).toInt()
        symbolParams?.topMargin = (ratio * ResourceUtils.getDimensionPixelSize(dimen.dp70, context)).toInt()
        symbolParams?.rightMargin = (ratio * ResourceUtils.getDimensionPixelSize(dimen.dp27, context)).toInt()
        symbolIcon?.layoutParams = symbolParams

        val phoneParams = phoneIcon?.layoutParams as? ConstraintLayout.LayoutParams
        // The phone icon is 136dp square and the shop-mall icon 173dp square. Which one shows
        // depends on imgOrigin in refreshPoster.
        phoneParams?.height = (ratio * ResourceUtils.getDimensionPixelSize(dimen.dp136, context)).toInt()
        phoneParams?.width = (ratio * ResourceUtils.getDimensionPixelSize(dimen.dp136, context)).toInt()
        phoneParams?.bottomMargin = (ratio * ResourceUtils.getDimensionPixelSize(dimen.dp111, context)).toInt()
        phoneIcon?.layoutParams = phoneParams

        val shopMallParams = shopMallIcon?.layoutParams as? ConstraintLayout.LayoutParams
        shopMallParams?.height = (ratio * ResourceUtils.getDimensionPixelSize(dimen.dp173, context)).toInt()
        shopMallParams?.width = (ratio * ResourceUtils.getDimensionPixelSize(dimen.dp173, context)).toInt()
        shopMallParams?.bottomMargin = (ratio * ResourceUtils.getDimensionPixelSize(dimen.dp91, context)).toInt()
        shopMallIcon?.layoutParams = shopMallParams

        deviceText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, ratio * ResourceUtils.getDimensionPixelSize(dimen.sp14, context))
        FontSizeUtil.restrictViewFontSize(deviceText, 3)
        val deviceParams = deviceText?.layoutParams as? ConstraintLayout.LayoutParams
        deviceParams?.bottomMargin = (ratio * ResourceUtils.getDimensionPixelSize(dimen.dp86, context)).toInt()
        // maxWidth is set on the TextView itself, not on its layout params. Only deviceParams is
        // assigned back below.
        deviceText?.maxWidth = (ratio * ResourceUtils.getDimensionPixelSize(dimen.dp200, context)).toInt()
        deviceText?.layoutParams = deviceParams

        specText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, ratio * ResourceUtils.getDimensionPixelSize(dimen.sp10, context))
        FontSizeUtil.restrictViewFontSize(specText, 3)
        val specParams = specText?.layoutParams as? ConstraintLayout.LayoutParams
        specParams?.topMargin = (ratio * ResourceUtils.getDimensionPixelSize(dimen.dp2, context)).toInt()
        specText?.layoutParams = specParams

        val vivoIconParams = vivoIcon?.layoutParams as? ConstraintLayout.LayoutParams
        vivoIconParams?.height = (ratio * ResourceUtils.getDimensionPixelSize(dimen.dp40, context)).toInt()
        vivoIconParams?.width = (ratio * ResourceUtils.getDimensionPixelSize(dimen.dp40, context)).toInt()
        vivoIconParams?.rightMargin = (ratio * ResourceUtils.getDimensionPixelSize(dimen.dp16, context)).toInt()
        vivoIconParams?.bottomMargin = (ratio * ResourceUtils.getDimensionPixelSize(dimen.dp13, context)).toInt()
        vivoIcon?.layoutParams = vivoIconParams

        sharePathText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, ratio * ResourceUtils.getDimensionPixelSize(dimen.sp10, context))
        FontSizeUtil.restrictViewFontSize(sharePathText, 3)
        val sharePathParams = sharePathText?.layoutParams as? ConstraintLayout.LayoutParams
        sharePathParams?.leftMargin = (ratio * ResourceUtils.getDimensionPixelSize(dimen.dp16, context)).toInt()
        sharePathText?.layoutParams = sharePathParams

        contentText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, ratio * ResourceUtils.getDimensionPixelSize(dimen.sp18, context))
        FontSizeUtil.restrictViewFontSize(contentText, 3)
        val contentParams = contentText?.layoutParams as? ConstraintLayout.LayoutParams
        contentParams?.leftMargin = (ratio * ResourceUtils.getDimensionPixelSize(dimen.dp27, context)).toInt()
        contentParams?.rightMargin = (ratio * ResourceUtils.getDimensionPixelSize(dimen.dp8, context)).toInt()
        contentParams?.topMargin = (ratio * ResourceUtils.getDimensionPixelSize(dimen.dp68, context)).toInt()
        contentText?.layoutParams = contentParams
    }

    /**
     * A null data does nothing beyond the debug log. Network images go through
     * NetImageLoader.displayWithCallback with the activity, while the member icons use the view
     * context through loadMemberIcon.
     */
    fun refreshPoster(data: EwDeviceShareData?, activity: BaseActivity) {
        LogUtils.debug(TAG, "refreshPoster")
        data?.run {
            // With no avatar URL the not-login avatar is set directly. When a URL is present, the
            // same avatar, in its night or day variant, is used as the fail image.
            if (TextUtils.isEmpty(smallAvatar)) {
                headImage?.setImageResource(if (LibExtendHelper.isContextNightMode(context)) R.drawable.space_branotro_not_login_avatar_dark else R.drawable.space_branotro_not_login_avatar)
            } else {
                val downloadOption = DownloadOption()
                downloadOption.setFailImage(if (LibExtendHelper.isContextNightMode(context)) R.drawable.space_branotro_not_login_avatar_dark else R.drawable.space_branotro_not_login_avatar)
                NetImageLoader.displayWithCallback(activity, smallAvatar,
                    headImage, downloadOption)
            }
            // The flag icon is hidden for an empty URL and otherwise made visible before its
            // asynchronous load starts.
            if (TextUtils.isEmpty(iconWithTextUrl)) {
                vivoFlagIcon?.visibility = View.GONE
            } else {
                vivoFlagIcon?.visibility = View.VISIBLE
                // expectHeight is the unscaled 15dp size in pixels. The ratio is applied only when
                // updateChildView later resizes the icon.
                loadMemberIcon(context, vivoFlagIcon, iconWithTextUrl, context.resources.getDimensionPixelOffset(dimen.dp15), true)
            }
            if (TextUtils.isEmpty(medalIconUrl)) {
                vivoBadgeIcon?.visibility = View.GONE
            } else {
                vivoBadgeIcon?.visibility = View.VISIBLE
                loadMemberIcon(context, vivoBadgeIcon, medalIconUrl, context.resources.getDimensionPixelOffset(dimen.dp15), false)
            }
            // Reads the visibility just set above, before any load finishes. The username view is
            // shown when at least one member icon URL exists, and the no-login variant only when
            // both are empty. A later load failure hides the icon but does not switch the username
            // views back.
            if (vivoFlagIcon?.visibility == View.GONE && vivoBadgeIcon?.visibility == View.GONE) {
                username?.visibility = View.GONE
                usernameNoLogin?.visibility = View.VISIBLE
            } else {
                username?.visibility = View.VISIBLE
                usernameNoLogin?.visibility = View.GONE
            }
            // A null or empty nickName both fall back to the default share user name string. Any
            // non-empty nickName is shown unchanged.
            val text = if (nickName != null) {
                if (nickName?.length == 0) {
                    context.resources.getString(R.string.space_branotro_share_user_name)
                } else {
                    nickName
                }
            } else {
                context.resources.getString(R.string.space_branotro_share_user_name)
            }
            username?.text = text
            usernameNoLogin?.text = text
            // Inside run, this.mText is the data field, not the local name text declared above.
            contentText?.text = this.mText
            symbolIcon?.visibility = if (TextUtils.isEmpty(this.mText)) View.INVISIBLE else View.VISIBLE
            // Without a model picture, the phone icon shows the default image chosen from
            // nonLocalDeviceType and isLocalDevice. The same default also serves as the fail image
            // when a picture URL exists.
            if (TextUtils.isEmpty(mModelPic)) {
                phoneIcon?.visibility = View.VISIBLE
                shopMallIcon?.visibility = View.GONE
                phoneIcon?.setImageResource(AppUtils.getMultiDeviceDefaultImg(nonLocalDeviceType,
                    isLocalDevice))
            } else {
                val downloadOption = DownloadOption()
                downloadOption.setFailImage(AppUtils.getMultiDeviceDefaultImg(nonLocalDeviceType,
                    isLocalDevice))
                // imgOrigin 0 routes the picture to the larger shop-mall view. Any other value
                // uses the phone view. Exactly one of the two is left visible in each branch.
                if (imgOrigin == 0) {
                    //商城机型图片
                    phoneIcon?.visibility = View.GONE
                    shopMallIcon?.visibility = View.VISIBLE
                    NetImageLoader.displayWithCallback(activity, mModelPic,
                        shopMallIcon, downloadOption)
                } else {
                    phoneIcon?.visibility = View.VISIBLE
                    shopMallIcon?.visibility = View.GONE
                    NetImageLoader.displayWithCallback(activity, mModelPic, phoneIcon,
                        downloadOption)
                }
            }

            if (!TextUtils.isEmpty(mDeviceName)) {
                deviceText?.visibility = View.VISIBLE
                deviceText?.text = mDeviceName
            } else {
                deviceText?.visibility = View.GONE
            }
            // Earphone or watch devices hide the spec line entirely. Otherwise, the storage
            // description is used only when the spec is null or empty and the device is local. A
            // non-local device with an empty spec shows that empty value.
            if (isEarOrWatchType) {
                specText?.visibility = View.GONE
            } else {
                specText?.visibility = View.VISIBLE
                specText?.text = if (mDeviceSpec.isNullOrEmpty() && isLocalDevice) {
                    BranotroCommonUtil.getStorageDescription()
                } else {
                    mDeviceSpec
                }
            }

            // Order of checks matters: an empty mBgImage always gives the default background, even
            // for "wzry" data. The fixed background for "wzry" is used only when mBgImage is
            // non-empty and bizData is non-empty, and it skips loading mBgImage.
            if (TextUtils.isEmpty(mBgImage)) {
                bgImage?.setImageResource(R.drawable.space_branotro_share_device_default_bg)
                bgImage?.visibility = View.VISIBLE
            } else if (bizType == "wzry" && !TextUtils.isEmpty(bizData)) {
                bgImage?.setImageResource(R.drawable.space_branotro_share_device_kings_bg)
                bgImage?.visibility = View.VISIBLE
                sharePathText?.setTextColor(ResourceUtils.getColor2(color.color_999999))
            } else {
                bgImage?.visibility = View.VISIBLE
                val downloadOption = DownloadOption()
                downloadOption.setFailImage(R.drawable.space_branotro_share_device_default_bg)
                NetImageLoader.displayWithCallback(activity, mBgImage,
                    bgImage, downloadOption)
            }
            LogHelper.joinAndLog("refreshPoster it.bizType = ", bizType, "  it.bizData = ", bizData, TAG)
            // Uses the same "wzry" plus non-empty bizData test as the background choice, but
            // applies even when mBgImage was empty. The symbol icon is replaced by the bizData
            // number text.
            if (bizType == "wzry" && !TextUtils.isEmpty(bizData)) {
                symbolIcon?.visibility = View.GONE
                kingsNumText?.text = bizData
                kingsNumText?.visibility = View.VISIBLE

                val deviceParams = deviceText?.layoutParams as? ConstraintLayout.LayoutParams
                // These margins and the text size use fixed, unscaled resources. A later
                // updateChildView call overwrites them with its ratio-scaled defaults, such as
                // 86dp instead of 112dp for the device text.
                deviceParams?.bottomMargin = ResourceUtils.getDimensionPixelSize(dimen.dp112, context)
                deviceText?.layoutParams = deviceParams

                val contentParams = contentText?.layoutParams as? ConstraintLayout.LayoutParams
                contentParams?.leftMargin = ResourceUtils.getDimensionPixelSize(dimen.dp33, context)
                contentText?.layoutParams = contentParams
                // The content text size is taken from the 16dp dimension in pixels rather than the
                // 18sp size updateChildView uses.
                contentText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(dimen.dp16, context).toFloat())

                val shopMallParams = shopMallIcon?.layoutParams as? ConstraintLayout.LayoutParams
                shopMallParams?.bottomMargin = ResourceUtils.getDimensionPixelSize(dimen.dp115, context)
                shopMallIcon?.layoutParams = shopMallParams

                val phoneParams = phoneIcon?.layoutParams as? ConstraintLayout.LayoutParams
                phoneParams?.bottomMargin = ResourceUtils.getDimensionPixelSize(dimen.dp132, context)
                phoneIcon?.layoutParams = phoneParams
            } else {
                // For non-"wzry" data only the visibilities are switched back. The margins and
                // sizes are left as the previous call left them.
                symbolIcon?.visibility = View.VISIBLE
                kingsNumText?.visibility = View.GONE
            }
        }
    }

    // Scales the loaded member icon to the expected height and records the resulting width
    class MemberIconCallback(
        private val imageView: ImageView,
        private val expectHeight: Int,
        private val isFlag: Boolean,
        private val ownerView: BranotroShareDevicePosterView
    ) : LoadCallback {
        override fun onLoadStarted() {
            LogUtils.error(TAG, "mMemberLevelIv load is cancel")
        }

        override fun onLoadCleared() {
        }

        /**
         * Sets the bitmap, then keeps the bitmap's aspect ratio at the requested height. The 0.1
         * factors cancel in the division. For example, a 300x60 bitmap gives 30/6 = 5, and with
         * expectHeight 45 the width becomes 225.
         */
        override fun onBitmapLoaded(bitmap: Bitmap) {
            try {
                imageView.setImageBitmap(bitmap)
                val width = bitmap.width * 0.1
                val height = bitmap.height * 0.1
                val ratio = width / height
                val computeWidth = (expectHeight * ratio).toInt()

                // If the view has no layout params yet, the null access throws, lands in the outer
                // catch, and the icon is hidden.
                val layoutParams = imageView.layoutParams
                layoutParams.height = expectHeight
                layoutParams.width = computeWidth
                imageView.layoutParams = layoutParams
                LogUtils.debug(TAG, "mMemberLevelIv load expectHeight: $expectHeight, computeWidth: $computeWidth")
                try {
                    if (isFlag) {
                        // Stores the width on the owning poster so the next updateChildView scales
                        // the measured width instead of the 154 px default. The callback keeps a
                        // reference to the poster until the load ends.
                        ownerView.flagWidth = computeWidth
                    } else {
                        ownerView.badgeWidth = computeWidth
                    }
                } catch (exception: Exception) {
                    LogUtils.error(TAG, "mMemberLevelIv load is error")
                    imageView.visibility = View.GONE
                }
            } catch (exception: Exception) {
                LogUtils.error(TAG, "mMemberLevelIv load is error")
                imageView.visibility = View.GONE
            }
        }

        /**
         * Only the icon is hidden. The username and no-login views keep the visibility
         * refreshPoster chose before the load.
         */
        override fun onLoadFailed() {
            imageView.visibility = View.GONE
            LogUtils.error(TAG, "mMemberLevelIv load is failed")
        }

    }
}

/**
 * Top-level private constant, so the poster and its nested callback class log under the same tag.
 */
private const val TAG = "BranotroShareDevicePosterView"
