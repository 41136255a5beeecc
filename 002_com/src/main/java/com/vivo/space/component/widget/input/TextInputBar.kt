/*
 * Builds the bottom input bar from space_component_input_panel_view: a face button; image, video,
 * contact, link and vote icons; a commit button with a loading view and finish text; and an input
 * area, all looked up once in init. Each setXxxEnabled stores clickability in the view's
 * isClickable and sets alpha, and all but setFaceEnabled also rebuild the button's look.
 * refreshTheme replays the icon and commit setters from the stored isClickable and recolours
 * texts, so init and onConfigurationChanged keep the bar in step with night mode. showLinkDialog
 * builds its dialog lazily. Save is enabled only for a web URL or whitelisted deep link together
 * with non-empty alt text, and it passes both texts to onSubmitListener.
 */
package com.vivo.space.component.widget.input

import android.content.Context
import android.content.res.Configuration
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import com.torviria.widget.dialog.u_2
import com.vivo.space.component.R
import com.vivo.space.lib.R.color
import com.vivo.space.lib.R.dimen
import com.vivo.space.lib.R.drawable
import com.vivo.space.lib.R.integer
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.ComCompleteTextView
import com.vivo.space.lib.widget.loadingview.CommonLoadingCircle
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.lib.widget.torviria.SpaceVButton
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder
import app.device.SystemInfoUtils
import prefs2.ComponentPrefs
import app.dimen.ResourceUtils
import app.symbol.DrawableBuilder
import app.symbol.VectorUtils

/**
 * space_component_input_panel_view 对应的输入栏 View
 */
class TextInputBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), InputBar {

    /**
     * Handles to children of the inflated layout, assigned once in init; their isClickable doubles
     * as the enabled state that refreshTheme reads back.
     */
    private var selectVideoIv: ImageView
    private var selectContactIv: ImageView
    private var voteIv: ImageView
    private var publishLinkIv: ImageView
    private var selectImageIv: ImageView
    private var commitButton: ComCompleteTextView
    private var inputArea: ComCompleteTextView
    private var publishLoadingView: CommonLoadingCircle
    private var finishTv: SpaceTextView

    // 表情按钮统一处理
    lateinit var faceIv: ImageView

    /**
     * Receives (alt text, address) from the link dialog's save button, in that order.
     */
    private var onSubmitListener: ((text: String, address: String) -> Unit)? = null

    /**
     * Inflating into this FrameLayout must come before any findViewById; the listed buttons are
     * marked clickable before refreshTheme so its setters start from the enabled state.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.space_component_input_panel_view, this)
        faceIv = findViewById(R.id.face_but)
        selectImageIv = findViewById(R.id.select_image)
        selectVideoIv = findViewById(R.id.select_video)
        selectContactIv = findViewById(R.id.select_contact)
        publishLinkIv = findViewById(R.id.publish_link)
        voteIv = findViewById(R.id.vote)
        inputArea = findViewById(R.id.input_area)
        commitButton = findViewById(R.id.commit_button_tv)
        publishLoadingView = findViewById(R.id.publish_loading_view)
        finishTv = findViewById(R.id.finish_tv)
        setBackgroundResource(R.drawable.space_component_input_bar_layout_bg)
        getFaceButton().isClickable = true
        selectImageIv.isClickable = true
        selectVideoIv.isClickable = true
        publishLinkIv.isClickable = true
        commitButton.isClickable = true
        selectContactIv.isClickable = true
        LibExtendHelper.setViewNightMode(0, getFaceButton())
        LibExtendHelper.setViewNightMode(0, selectImageIv)
        LibExtendHelper.setViewNightMode(0, selectVideoIv)
        LibExtendHelper.setViewNightMode(0, publishLinkIv)
        LibExtendHelper.setViewNightMode(0, commitButton)
        LibExtendHelper.setViewNightMode(0, selectContactIv)
        LibExtendHelper.setViewNightMode(0, voteIv)
        getFaceButton().contentDescription = context.getString(R.string.space_component_icon_face)
        selectImageIv.contentDescription = context.getString(R.string.space_component_icon_album)
        selectContactIv.contentDescription = context.getString(R.string.space_component_icon_aite)
        refreshTheme()
    }

    /**
     * Link dialog pieces, all null until showLinkDialog first builds the dialog, then kept so
     * later calls reuse the same views.
     */
    private var linkDialog: u_2? = null // 链接编辑弹框
    private var addressEditText: EditText? = null
    private var altEditText: EditText? = null
    private var cancelButton: SpaceVButton? = null
    private var saveButton: SpaceVButton? = null
    /**
     * Save needs both the address and the alt text non-empty; the watcher and the dialog setup
     * both combine this with the address check.
     */
    private fun hasBothTexts(): Boolean {
        return (addressEditText?.text.toString().isNotEmpty() && altEditText?.text.toString()
            .isNotEmpty())
    }

    /**
     * Registered on both dialog fields, so typing in either one re-evaluates the save button.
     */
    private val linkTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            if (s == null) return
            saveButton?.let {
                // Reads the address field whichever field changed, since s may be the alt text.
                val temp = addressEditText?.text.toString()
                val matcher = Patterns.WEB_URL.matcher(temp)
                // Example: an address matching Patterns.WEB_URL with an empty alt keeps save
                // disabled; filling in the alt enables it.
                it.isEnabled = (matcher.matches() || DeepLinkChecker.isDeepLinkWhitelisted(temp))
                        && hasBothTexts()
            }
        }
    }

    /**
     * 主题适配
     */
    private fun refreshTheme() {
        // Re-running the setters with each view's current isClickable keeps its enabled state but
        // rebuilds alpha and drawables for the current theme.
        setSelectContactEnabled(selectContactIv.isClickable)
        setPublishLinkEnabled(publishLinkIv.isClickable)
        setSelectImageEnabled(selectImageIv.isClickable)
        setSelectVideoEnabled(selectVideoIv.isClickable)
        setVoteEnabled(voteIv.isClickable)
        setCommitButtonEnabled(commitButton.isClickable)
        // saveButton and cancelButton are null until the dialog exists, so these ?. calls do
        // nothing before the first showLinkDialog, which colours them itself at creation.
        val nightMode = LibExtendHelper.isContextNightMode(context)
        if (nightMode) {
            inputArea.setTextColor(ResourceUtils.getColor2(color.color_80ffffff))
            // The isIqoo branch picks a different accent colour for finishTv and saveButton in
            // each theme.
            if (SystemInfoUtils.isIqoo()) {
                finishTv.setTextColor(ResourceUtils.getColor2(color.color_F1BB30))
                saveButton?.M(ResourceUtils.getColor2(color.color_F1BB30))
                saveButton?.O(ResourceUtils.getColor2(color.color_F1BB30))
            } else {
                finishTv.setTextColor(ResourceUtils.getColor2(color.color_546fff))
                saveButton?.M(ResourceUtils.getColor2(color.color_546fff))
                saveButton?.O(ResourceUtils.getColor2(color.color_546fff))
            }
            cancelButton?.O(ResourceUtils.getColor2(color.color_e6ffffff))
        } else {
            inputArea.setTextColor(ResourceUtils.getColor2(color.color_33000000))
            if (SystemInfoUtils.isIqoo()) {
                finishTv.setTextColor(ResourceUtils.getColor2(color.color_F0B419))
                saveButton?.M(ResourceUtils.getColor2(color.color_F0B419))
                saveButton?.O(ResourceUtils.getColor2(color.color_F0B419))
            } else {
                finishTv.setTextColor(ResourceUtils.getColor2(color.color_415fff))
                saveButton?.M(ResourceUtils.getColor2(color.color_415fff))
                saveButton?.O(ResourceUtils.getColor2(color.color_415fff))
            }
            cancelButton?.O(ResourceUtils.getColor2(color.color_333333))
        }
    }

    /**
     * 设置视频按钮是否可以点击
     * @param clickable
     */
    fun setSelectVideoEnabled(clickable: Boolean) {
        selectVideoIv.isClickable = clickable
        // isInEditMode is true in a layout editor preview, where the light branch is taken instead
        // of querying the context.
        val nightMode = if (isInEditMode) false else LibExtendHelper.isContextNightMode(context)
        if (nightMode) {
            // Alpha is 1 when clickable and 0.3 when not, the same in both themes.
            selectVideoIv.alpha = if (clickable) 1f else 0.3f
        } else {
            selectVideoIv.alpha = if (clickable) 1f else 0.3f
        }
        // The icon drawable is rebuilt on every call with separate light and dark alpha integers
        // from resources, so one call serves either theme.
        val builder = DrawableBuilder()
        builder.setResId(R.drawable.space_component_select_video_btn_vector)
        val res = BaseApplication.getInstance().resources
        builder.setLightAlpha(res.getInteger(integer.space_lib_symbol_alpha_20))
        builder.setDarkAlpha(res.getInteger(integer.space_lib_symbol_alpha_40))
        selectVideoIv.setImageDrawable(
            VectorUtils.getVectorDrawableFromConfig(
                context,
                builder
            )
        )
    }

    /**
     * GONE rather than INVISIBLE, so the icon frees its space in the bar.
     */
    fun setSelectVideoVisible(visible: Boolean) {
        if (visible) {
            selectVideoIv.visibility = VISIBLE
        } else {
            selectVideoIv.visibility = GONE
        }
    }

    /**
     * 设置投票按钮是否可以点击
     * @param clickable
     */
    fun setVoteEnabled(clickable: Boolean) {
        // Same steps as setSelectVideoEnabled, applied to the vote vector.
        voteIv.isClickable = clickable
        val nightMode = if (isInEditMode) false else LibExtendHelper.isContextNightMode(context)
        if (nightMode) {
            voteIv.alpha = if (clickable) 1f else 0.3f
        } else {
            voteIv.alpha = if (clickable) 1f else 0.3f
        }
        val builder = DrawableBuilder()
        builder.setResId(R.drawable.space_component_vote_vector)
        val res = BaseApplication.getInstance().resources
        builder.setLightAlpha(res.getInteger(integer.space_lib_symbol_alpha_20))
        builder.setDarkAlpha(res.getInteger(integer.space_lib_symbol_alpha_40))
        voteIv.setImageDrawable(
            VectorUtils.getVectorDrawableFromConfig(
                context,
                builder
            )
        )
    }

    fun showVoteIcon() {
        voteIv.visibility = VISIBLE
    }

    /**
     * 链接输入弹框
     */
    fun showLinkDialog(address: String? = null, alt: String? = null) {
        // Nothing is rebuilt or re-shown while the dialog is already on screen, but the address
        // and alt arguments below are still applied.
        if (linkDialog == null || linkDialog?.isShowing == false) {
            if (linkDialog == null) {
                val builder =
                    SpaceVDialogBuilder(context, -2)
                // Inflated with no parent and attachToRoot false, then handed to builder.Y below.
                val dialogContentView = LayoutInflater.from(builder.d())
                    .inflate(R.layout.space_component_inputbar_link_dialog, null, false)
                addressEditText = dialogContentView.findViewById(R.id.linkAddress)
                addressEditText?.addTextChangedListener(linkTextWatcher)
                altEditText = dialogContentView.findViewById(R.id.linkAlt)
                altEditText?.addTextChangedListener(linkTextWatcher)
                saveButton = dialogContentView.findViewById(R.id.save_btn)
                saveButton?.apply {
                    O(
                        if (SystemInfoUtils.isIqoo())
                            dialogContentView.context.resources.getColor(color.color_F0B419)
                        else dialogContentView.context.resources.getColor(color.color_415fff)
                    )
                    M(
                        if (SystemInfoUtils.isIqoo())
                            dialogContentView.context.resources.getColor(color.color_F0B419)
                        else dialogContentView.context.resources.getColor(color.color_415fff)
                    )
                    // Sets the initial enabled state the same way linkTextWatcher does, so the
                    // button matches the fields before any typing.
                    val temp = addressEditText?.text.toString()
                    val matcher = Patterns.WEB_URL.matcher(temp)
                    isEnabled = (matcher.matches() || DeepLinkChecker.isDeepLinkWhitelisted(temp))
                            && hasBothTexts()
                    // Save passes the alt text first and the address second, then clears both
                    // fields so the next open starts empty; clearing fires the watcher, which
                    // disables save again.
                    setOnClickListener {
                        onSubmitListener?.invoke(
                            altEditText?.text.toString(),
                            addressEditText?.text.toString()
                        )
                        altEditText?.setText("")
                        addressEditText?.setText("")
                        linkDialog?.dismiss()
                    }
                }
                cancelButton = dialogContentView.findViewById(R.id.cancel_btn)
                cancelButton?.O(
                    ResourceUtils.getColor2(
                        if (LibExtendHelper.isContextNightMode(BaseApplication.getInstance()))
                            color.color_e6ffffff else color.color_333333
                    )
                )
                // Cancel clears both fields the same way but never calls onSubmitListener.
                cancelButton?.setOnClickListener {
                    altEditText?.setText("")
                    addressEditText?.setText("")
                    linkDialog?.dismiss()
                }
                builder.Y(dialogContentView)
                builder.W(R.string.space_component_input_link)
                // Built once and kept in linkDialog; later calls skip this whole block.
                linkDialog = builder.G_2()
            }
            linkDialog?.apply {
                setCanceledOnTouchOutside(false)
                // The window attributes are applied on every show, not only at creation: full
                // width, y offset 0, and a height of the dp400 and dp30 pixel sizes added
                // together.
                val window = window
                if (window != null) {
                    val lp = window.attributes
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT
                    lp.y = 0
                    lp.height =
                        window.context.resources.getDimensionPixelSize(dimen.dp400) + window.context.resources.getDimensionPixelSize(
                            dimen.dp30
                        )
                    window.attributes = lp
                }
                show()
                addressEditText?.postDelayed({
                    addressEditText?.requestFocus()
                }, 100)
            }
        }
        // Prefill runs after creation and show, so a caller can reopen the dialog with an existing
        // link's values; each setText runs linkTextWatcher, which updates save. Null leaves the
        // current text, which only save or cancel empties.
        if (address != null) {
            addressEditText?.setText(address)
        }

        if (alt != null) {
            altEditText?.setText(alt)
        }
    }

    /**
     * The bar itself is the content view handed to InputBar callers.
     */
    override fun getContentView(): View = this

    /**
     * The face icon's state is delegated to InputBar.InputBarHelper with this bar and both flags.
     */
    override fun updateButtonState(panelVisible: Boolean, panelAllowed: Boolean) {
        InputBar.InputBarHelper.updateFaceButtonIcon(this, panelVisible, panelAllowed)
    }

    override fun getFaceButton(): ImageView {
        return faceIv
    }

    /**
     * 设置选择图片图标的显示状态
     * @param show
     */
    fun setSelectImageVisible(show: Boolean) {
        if (show) {
            selectImageIv.visibility = VISIBLE
        } else {
            selectImageIv.visibility = GONE
        }
    }

    fun showSelectContact() {
        selectContactIv.visibility = VISIBLE
    }

    fun getLoadingView(): CommonLoadingCircle {
        return publishLoadingView
    }

    fun getCommitButton(): ComCompleteTextView {
        return commitButton
    }

    fun getFinishTv(): SpaceTextView {
        return finishTv
    }

    fun getSelectImageIv(): ImageView {
        return selectImageIv
    }

    /**
     * The placeholder text the bar shows where the input goes, and whether it shows.
     */
    fun setHintText(text: String, visible: Boolean) {
        // Sets inputArea's text, not a hint attribute; GONE removes the area from the layout.
        inputArea.text = text
        inputArea.visibility = if (visible) VISIBLE else GONE
    }

    fun getInputArea(): ComCompleteTextView {
        return inputArea
    }

    fun getPublishLinkIv(): ImageView {
        return publishLinkIv
    }

    fun getSelectContactIv(): ImageView {
        return selectContactIv
    }

    fun getSelectVideoIv(): ImageView {
        return selectVideoIv
    }

    fun getVoteIv(): ImageView {
        return voteIv
    }

    /**
     * 配置改变时重新适配主题
     * @param newConfig
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // A night-mode switch arrives here, so refreshTheme reapplies colours and icon drawables.
        super.onConfigurationChanged(newConfig)
        refreshTheme()
    }

    fun setSelectContactEnabled(clickable: Boolean) {
        selectContactIv.isClickable = clickable
        val nightMode = if (isInEditMode) false else LibExtendHelper.isContextNightMode(context)
        if (nightMode) {
            selectContactIv.alpha = if (clickable) 1f else 0.3f
        } else {
            selectContactIv.alpha = if (clickable) 1f else 0.3f
        }
        val builder = DrawableBuilder()
        builder.setResId(R.drawable.space_component_select_contact_vector)
        val res = BaseApplication.getInstance().resources
        builder.setLightAlpha(res.getInteger(integer.space_lib_symbol_alpha_20))
        builder.setDarkAlpha(res.getInteger(integer.space_lib_symbol_alpha_40))
        selectContactIv.setImageDrawable(
            VectorUtils.getVectorDrawableFromConfig(
                context,
                builder
            )
        )
    }

    fun setCommitButtonEnabled(clickable: Boolean) {
        commitButton.isClickable = clickable
        // Text stays white in every state; only the background and alpha show whether the button
        // is enabled.
        commitButton.setTextColor(context.resources.getColor(color.white))
        val nightMode = if (isInEditMode) false else LibExtendHelper.isContextNightMode(context)
        // In night mode the enabled background stays and a disabled button is shown by 0.3 alpha;
        // in light mode alpha stays 1 and a separate not-click background is used instead.
        if (nightMode) {
            if (SystemInfoUtils.isIqoo()) {
                commitButton.background =
                    context.resources.getDrawable(drawable.space_lib_iqoo_anim_button_background)
            } else {
                commitButton.background =
                    context.resources.getDrawable(drawable.space_lib_anim_button_background)
            }
            commitButton.alpha = if (clickable) 1f else 0.3F
        } else {
            commitButton.alpha = 1f
            if (clickable) {
                if (SystemInfoUtils.isIqoo()) {
                    commitButton.background =
                        context.resources.getDrawable(drawable.space_lib_iqoo_anim_button_background)
                } else {
                    commitButton.background =
                        context.resources.getDrawable(drawable.space_lib_anim_button_background)
                }
            } else {
                if (SystemInfoUtils.isIqoo()) {
                    commitButton.background =
                        context.resources.getDrawable(drawable.space_lib_iqoo_anim_button_not_click_background)
                } else {
                    commitButton.background =
                        context.resources.getDrawable(drawable.space_lib_anim_button_not_click_background)
                }
            }
        }
    }

    fun setCommitButtonText(text: String, visibility: Boolean) {
        // An empty text keeps the current label, so a caller can change only the visibility.
        if (!TextUtils.isEmpty(text)) {
            commitButton.text = text
        }
        if (visibility) {
            commitButton.visibility = VISIBLE
        } else {
            commitButton.visibility = GONE
        }
    }

    /**
     * Changes only clickability and alpha; refreshTheme doesn't call it, and the face icon itself
     * is set through updateButtonState.
     */
    fun setFaceEnabled(clickable: Boolean) {
        getFaceButton().isClickable = clickable
        val nightMode = if (isInEditMode) false else LibExtendHelper.isContextNightMode(context)
        if (nightMode) {
            getFaceButton().alpha = if (clickable) 1f else 0.3f
        } else {
            getFaceButton().alpha = if (clickable) 1f else 0.3f
        }
    }

    fun setPublishLinkVisible(visible: Boolean) {
        if (visible) {
            publishLinkIv.visibility = VISIBLE
        } else {
            publishLinkIv.visibility = GONE
        }
    }

    /**
     * Same steps as setSelectVideoEnabled, applied to the publish link vector.
     */
    fun setPublishLinkEnabled(clickable: Boolean) {
        publishLinkIv.isClickable = clickable
        val nightMode = if (isInEditMode) false else LibExtendHelper.isContextNightMode(context)
        if (nightMode) {
            publishLinkIv.alpha = if (clickable) 1f else 0.3f
        } else {
            publishLinkIv.alpha = if (clickable) 1f else 0.3f
        }
        val builder = DrawableBuilder()
        builder.setResId(R.drawable.space_component_publish_link_btn_vector)
        val res = BaseApplication.getInstance().resources
        builder.setLightAlpha(res.getInteger(integer.space_lib_symbol_alpha_20))
        builder.setDarkAlpha(res.getInteger(integer.space_lib_symbol_alpha_40))
        publishLinkIv.setImageDrawable(
            VectorUtils.getVectorDrawableFromConfig(
                context,
                builder
            )
        )
    }

    /**
     * This bar doesn't connect publishLinkIv to showLinkDialog; the caller's listener decides what
     * a tap does.
     */
    fun setPublishLinkClickListener(listener: OnClickListener?) {
        publishLinkIv.setOnClickListener(listener)
    }

    /**
     * Null clears the listener; save then only clears and closes the dialog.
     */
    fun setOnSubmitListener(listener: ((text: String, address: String) -> Unit)?) {
        onSubmitListener = listener
    }

    /**
     * Same steps as setSelectVideoEnabled, applied to the select image vector.
     */
    fun setSelectImageEnabled(clickable: Boolean) {
        selectImageIv.isClickable = clickable
        val nightMode = if (isInEditMode) false else LibExtendHelper.isContextNightMode(context)
        if (nightMode) {
            selectImageIv.alpha = if (clickable) 1f else 0.3f
        } else {
            selectImageIv.alpha = if (clickable) 1f else 0.3f
        }
        val builder = DrawableBuilder()
        builder.setResId(R.drawable.space_component_select_image_btn_vector)
        val res = BaseApplication.getInstance().resources
        builder.setLightAlpha(res.getInteger(integer.space_lib_symbol_alpha_20))
        builder.setDarkAlpha(res.getInteger(integer.space_lib_symbol_alpha_40))
        selectImageIv.setImageDrawable(
            VectorUtils.getVectorDrawableFromConfig(
                context,
                builder
            )
        )
    }

    /**
     * Reads the whitelist from ComponentPrefs on every call with no caching, so a changed
     * preference takes effect on the next check.
     */
    object DeepLinkChecker {

        /**
         * 检查DeepLink是否在白名单中
         * @param address 链接地址
         * @return 是否在白名单中
         */
        @JvmStatic
        fun isDeepLinkWhitelisted(address: String?): Boolean {
            // Null or empty addresses are never whitelisted.
            if (address.isNullOrEmpty()) return false
            val config = ComponentPrefs.getInstance().getString("deepLinkWhiteList", "app://host.example/")
            LogUtils.info("ComponentSp", "putForumDeepLinkConfig:$config ")
            val whiteList = HashSet<String>()
            // A stored value other than the default is split on commas with empty entries dropped;
            // for example "A,,B" gives the entries A and B, and an address passes if it starts
            // with either one.
            if (config != "app://host.example/") {
                config.split(",").filter { it != "" }.forEach { whiteList.add(it) }
            } else {
                whiteList.add("app://host.example/")
            }
            LogUtils.info("ComponentSp", "putForumDeepLinkConfig:$whiteList ")
            // 地址以白名单中任一前缀开头即视为允许
            return whiteList.firstOrNull { address.startsWith(it) } != null
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * A letter, then letters, digits, plus, dot or hyphen, then "://" and at least one more
         * character; matches() requires the whole text to fit.
         */
        private val schemeUrlRegex = Regex("^[a-zA-Z][a-zA-Z0-9+.-]*://.+")

        /**
         * True for an app link such as "updater://..." that an intent opens, false for http(s)
         * addresses and plain text.
         */
        @JvmStatic
        fun isUrlRegex(text: String?): Boolean {
            if (text.isNullOrEmpty() || !schemeUrlRegex.matches(text)) return false
            // The prefix check ignores case, so an upper-case HTTPS address also returns false;
            // text without "://" already failed the regex above.
            return !text.startsWith("http://", true) && !text.startsWith("https://", true)
        }

        /** The link dialog's cancel: both fields cleared, the dialog closed. */
        @JvmStatic
        fun clearAndDismiss(bar: TextInputBar) {
            // If no dialog has been built yet, the fields and dialog are null and every call here
            // does nothing.
            bar.altEditText?.setText("")
            bar.addressEditText?.setText("")
            bar.linkDialog?.dismiss()
        }

        /** The link dialog's save: the alt text and address handed on, then cleared and closed. */
        @JvmStatic
        fun submit(bar: TextInputBar) {
            // The alt text goes first, matching onSubmitListener's order, and clearing happens
            // only after the listener returns.
            bar.onSubmitListener?.invoke(bar.altEditText?.text.toString(), bar.addressEditText?.text.toString())
            clearAndDismiss(bar)
        }
    }
}
