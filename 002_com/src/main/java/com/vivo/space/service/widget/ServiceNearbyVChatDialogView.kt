/*
 * Inflates the nearby chat dialog layout into this frame and keeps references to its child views.
 * It exposes them through read-only properties and getters so callers can fill in the QR code,
 * name, phone number and address. adjustDialogSize sets the card width, the square QR background,
 * the message list's side padding and a max height on the scroll view, working from the current
 * screen type and height. The init block and onConfigurationChanged run the same steps: resize,
 * then reapply the night-mode setting and the card background, so every size is recomputed when
 * the configuration changes.
 */
package com.vivo.space.service.widget

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.NestedScrollView
import com.vivo.space.lib.R.dimen
import com.vivo.space.lib.R.drawable
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.service.R
import app.dimen.ResourceUtils
import app.screen.ScreenSizeUtil

class ServiceNearbyVChatDialogView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {
    private var scrollView: NestedScrollView? = null
    private var layoutContainer: SpaceConstraintLayout? = null
    private var vchatLayout: ConstraintLayout? = null
    var qrImage: SpaceImageView? = null
        private set
    private var qrBackground: ConstraintLayout? = null

    var nameView: SpaceTextView? = null
        private set
    private var phoneLayout: LinearLayout? = null

    private var phoneNumberLayout: LinearLayout? = null

    var phoneNumberView: SpaceTextView? = null
        private set
    var addressView: SpaceTextView? = null
        private set
    private var messageList: ConstraintLayout? = null
    private var viewIdOne: ConstraintLayout? = null
    private var viewIdTwo: ConstraintLayout? = null
    private var viewIdThree: ConstraintLayout? = null
    private var viewIdFour: ConstraintLayout? = null

    /**
     * Height cap in dp; adjustDialogSize converts it to pixels and uses it as the scroll view's
     * max height when the screen is at least that tall.
     */
    private val dialogNormalHeight = 527

    /**
     * Every lookup must come after the inflate, and adjustDialogSize after the lookups, because it
     * writes layout params of the looked-up views; a view missing from the layout stays null and
     * the safe calls skip it.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.space_service_nearby_vchat_dialog_view, this)
        layoutContainer = findViewById(R.id.layout_container)
        scrollView = findViewById(R.id.layout_sv)


        vchatLayout = findViewById(R.id.layout_vchat)
        qrBackground = findViewById(R.id.qr_background)
        qrImage = findViewById(R.id.qr)
        nameView = findViewById(R.id.name)
        phoneLayout = findViewById(R.id.phone_layout)
        phoneNumberLayout = findViewById(R.id.phone_number_layout)
        phoneNumberView = findViewById(R.id.phone_number)
        addressView = findViewById(R.id.address)
        messageList = findViewById(R.id.message_list)
        viewIdOne = findViewById(R.id.view_id_one)
        viewIdTwo = findViewById(R.id.view_id_two)
        viewIdThree = findViewById(R.id.view_id_three)
        viewIdFour = findViewById(R.id.view_id_four)
        adjustDialogSize()
        LibExtendHelper.setViewNightMode(0, this)
        // Picks the dark or white card drawable from the context's night mode and passes it to the
        // container's setCornerRadius.
        val id: Int =
            if (LibExtendHelper.isContextNightMode(getContext())) drawable.space_lib_card_282828_30_bg
            else drawable.space_lib_card_white_30_bg
        layoutContainer?.setCornerRadius(id)
    }

    private fun adjustDialogSize() {
        val screenType: Int = ScreenSizeUtil.getScreenTypeOrSmall(context, true)

        // Type 0 fills the real screen width less a dp20 margin on each side; any other type uses
        // a fixed dp300. For example, a 1080 px screen where dp20 resolves to 60 px gives 1080 -
        // 120 = 960 px.
        val dialogViewWidth =
            if (screenType == 0) ScreenSizeUtil.getRealScreenWidth(context) - context.resources.getDimensionPixelSize(
                dimen.dp20
            ) * 2
            else context.resources.getDimensionPixelSize(dimen.dp300)
        // On type 0 the QR side keeps a 202/300 share of the card width, so 960 px gives 960 * 202
        // / 300 = 646 px after integer division; other types use the fixed dp202.
        val qrSize =
            if (screenType == 0) dialogViewWidth * 202 / 300
            else context.resources.getDimensionPixelSize(dimen.dp202)

        vchatLayout?.layoutParams?.width = dialogViewWidth
        qrBackground?.layoutParams?.width = qrSize
        qrBackground?.layoutParams?.height = qrSize
        // Types 1 and above get the wider side padding; the existing top and bottom padding are
        // kept.
        val padding =
            if (screenType >= 1) context.resources.getDimensionPixelSize(
                dimen.dp18
            )
            else context.resources.getDimensionPixelSize(dimen.dp8)
        messageList?.setPadding(padding, messageList?.paddingTop ?: 0, padding, messageList?.paddingBottom ?: 0)


        // The max height is set through a ConstraintSet cloned from the scroll view's parent, so
        // nothing in this block runs when that parent is not a ConstraintLayout.
        val container: ConstraintLayout? = scrollView?.getParent() as? ConstraintLayout
        if (container != null) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(container)
            val dialogNormalHeightPx =
                ResourceUtils.dpToPx(dialogNormalHeight, context)
            val screenHeight = ScreenSizeUtil.getCurrentScreenHeight(context)
            // When the screen is shorter than the normal height, the cap drops to 60% of the
            // screen height; for example, a 1500 px screen caps the scroll view at 900 px.
            scrollView?.let { safeScrollView ->
                if (screenHeight >= dialogNormalHeightPx) {
                    constraintSet.constrainMaxHeight(safeScrollView.id, dialogNormalHeightPx)
                } else {
                    constraintSet.constrainMaxHeight(safeScrollView.id, (screenHeight * 0.6f).toInt())
                }
            }
            LogUtils.d(
                "ServiceNearbyVChatDialogView",
                "adjustDialogSize screenHeight = $screenHeight dialogNormalHeightPx = $dialogNormalHeightPx"
            )
            // Writes the cloned constraints, including the new max height, back onto the
            // container.
            constraintSet.applyTo(container)
        }
    }

    fun getVchatLayout(): ConstraintLayout? {
        return vchatLayout
    }

    fun getViewIdFour(): ConstraintLayout? {
        return viewIdFour
    }

    fun getViewIdOne(): ConstraintLayout? {
        return viewIdOne
    }

    fun getViewIdThree(): ConstraintLayout? {
        return viewIdThree
    }

    fun getViewIdTwo(): ConstraintLayout? {
        return viewIdTwo
    }

    fun getPhoneLayout(): LinearLayout? {
        return phoneLayout
    }

    fun getPhoneNumberLayout(): LinearLayout? {
        return phoneNumberLayout
    }

    /**
     * Repeats the init sizing and theming so the dialog follows the new screen size and night
     * mode.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)

        adjustDialogSize()
        LibExtendHelper.setViewNightMode(0, this)
        val id: Int =
            if (LibExtendHelper.isContextNightMode(getContext())) drawable.space_lib_card_282828_30_bg
            else drawable.space_lib_card_white_30_bg
        layoutContainer?.setCornerRadius(id)
    }
}
