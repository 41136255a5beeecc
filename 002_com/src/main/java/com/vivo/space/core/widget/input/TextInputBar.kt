/*
 * Provides a bottom input bar for composing posts: it inflates a row of action buttons (face,
 * image, video, contact, link, vote) plus a commit button, and exposes setters that toggle each
 * button's clickability, look and visibility. Each enable setter picks drawables and alpha from
 * the current night-mode state, and refreshAllStates replays all of them from the buttons' own
 * clickable or enabled flags, so a configuration change restyles the bar without losing state. The
 * link button opens a lazily built dialog whose address field is checked against web-URL syntax or
 * a stored deep-link prefix whitelist before the confirm button enables. Confirming passes the
 * link text and address to the registered submit listener, then clears both fields.
 */
package com.vivo.space.core.widget.input

import android.content.Context
import android.content.res.Configuration
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.vivo.space.core.R
import com.vivo.space.core.sp.CoreSp
import com.vivo.space.forum.activity.LinkSubmitCallback
import com.vivo.space.lib.widget.ComCompleteTextView
import dialog.LinkInputDialog
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.ThemeUtils

/**
 * Every lateinit view is bound in init, so the setters and getters below may be called any time
 * after construction.
 */
class TextInputBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private lateinit var faceButton: ImageView
    private lateinit var selectImageButton: ImageView
    private lateinit var selectVideoButton: ImageView
    private lateinit var selectContactButton: ImageView
    private lateinit var commitButton: ComCompleteTextView
    private lateinit var inputArea: TextView
    private lateinit var publishLinkButton: ImageView
    private lateinit var voteButton: ImageView
    /**
     * Called as (alt text, address) when the dialog's confirm button is pressed; when null, a
     * confirm still clears and dismisses the dialog.
     */
    private var linkSubmitListener: ((String, String) -> Unit)? = null

    /**
     * These four dialog views stay null until linkInputDialog is first accessed, which builds the
     * dialog and assigns them.
     */
    private var linkAltEdit: EditText? = null
    private var linkAddressEdit: EditText? = null
    private var cancelView: TextView? = null
    private var sureView: TextView? = null

    /**
     * Built on first access from the link button or fillLinkInputs; NONE mode skips locking, so
     * access is expected on the UI thread only.
     */
    private val linkInputDialog by lazy(LazyThreadSafetyMode.NONE) {
        val dialog = LinkInputDialog(context, null)
        val layout = dialog.layoutInflater.inflate(R.layout.space_core_inputbar_link_dialog, null, false)
        // Touches outside the dialog don't dismiss it, so the cancel and confirm handlers are
        // where the fields get cleared.
        dialog.setCanceledOnTouchOutside(false)
        linkAddressEdit = layout.findViewById<View>(R.id.linkAddress) as EditText?
        linkAddressEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            // Runs on every edit of the address field, including the programmatic clears below. An
            // empty address matches neither check, because whitelist entries are never empty, so
            // clearing leaves the confirm button disabled and dimmed to 0.3.
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    sureView?.let {
                        // sureView is assigned after this watcher is registered, but the watcher
                        // only fires on later edits, by which time it is set.
                        it.isEnabled = Patterns.WEB_URL.matcher(editable.toString()).matches()
                                || DeepLinkWhitelist.isDeepLinkAllowed(editable.toString())
                    }

                    if (Patterns.WEB_URL.matcher(editable.toString()).matches()
                            || DeepLinkWhitelist.isDeepLinkAllowed(editable.toString())
                    ) {
                        sureView?.alpha = 1f
                    } else {
                        sureView?.alpha = 0.3f
                    }
                }
            }
        })

        linkAltEdit = layout.findViewById<View>(R.id.linkAlt) as EditText?
        cancelView = layout.findViewById<View>(R.id.cancel) as TextView?
        sureView = layout.findViewById<View>(R.id.sure) as TextView?

        sureView?.setOnClickListener {
            // The listener runs before the fields are cleared, so it receives the entered values.
            linkSubmitListener?.let { listener -> listener.invoke(linkAltEdit?.text.toString(), linkAddressEdit?.text.toString()) }
            linkAltEdit?.setText("")
            linkAddressEdit?.setText("")
            dialog.dismiss()
        }
        cancelView?.setOnClickListener {
            linkAltEdit?.setText("")
            linkAddressEdit?.setText("")
            dialog.dismiss()
        }

        // The inflated layout is attached to the dialog before the dialog is returned, so the
        // first show already has its content.
        with(dialog) {
            setCustomView(layout)
            applyStyle()
            setOffset(0)
            build()
        }
        dialog
    }

    /**
     * Prefix whitelist for non-web links typed into the dialog's address field.
     */
    class DeepLinkWhitelist {

        companion object {

            // Checks the link against the comma-separated whitelist stored in preferences
            @JvmStatic
            fun isDeepLinkAllowed(deepLink: String): Boolean {
                var isAllow = false
                val sp = CoreSp.instance.getString("deepLinkWhiteList", "space://vivo.com/")
                LogUtils.log("CoreSp", "putForumDeepLinkConfig:${sp} ")
                val set = HashSet<String>()
                // When nothing different from the default is stored, the set holds only that
                // default prefix.
                if (sp != "space://vivo.com/") {
                    val list = ArrayList<String?>()
                    val deepLinks = sp.split(",")
                    for (i in deepLinks) {
                        if (i != "") list.add(i)
                    }
                    list.forEach {
                        set.add(it!!)
                    }
                } else {
                    set.add("space://vivo.com/")
                }

                LogUtils.log("CoreSp", "putForumDeepLinkConfig:${set} ")
                // A match is prefix-only: any input starting with an entry passes, whatever
                // follows it.
                for (path in set) {
                    if (deepLink.startsWith(path)) {
                        isAllow = true
                        break
                    }
                }
                return isAllow
            }
        }

    }

    /**
     * Inflates the panel into this FrameLayout, binds the views, then marks every button except
     * vote as clickable so refreshAllStates applies the enabled look to them.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.space_core_input_panel_view, this)
        faceButton = findViewById<ImageView>(R.id.face_but)
        selectImageButton = findViewById<ImageView>(R.id.select_image)
        selectVideoButton = findViewById<ImageView>(R.id.select_video)
        selectContactButton = findViewById<ImageView>(R.id.select_contact)
        val editText: EditText? = findViewById(R.id.face_et)
        publishLinkButton = findViewById<ImageView>(R.id.publish_link)
        voteButton = findViewById<ImageView>(R.id.vote)
        // This handler opens the dialog and focuses the address field; setPublishLinkClickListener
        // replaces it.
        publishLinkButton.setOnClickListener {
            linkInputDialog.show()
            linkAddressEdit?.requestFocus()
        }
        inputArea = findViewById(R.id.input_area)
        commitButton = findViewById(R.id.commit_button_tv)
        this.setBackgroundResource(R.drawable.space_core_input_bar_layout_bg)
        faceButton.isClickable = true
        selectImageButton.isClickable = true
        selectVideoButton.isClickable = true
        publishLinkButton.isClickable = true
        commitButton.isClickable = true
        selectContactButton.isClickable = true
        ThemeUtils.setViewNightMode(0, faceButton)
        ThemeUtils.setViewNightMode(0, selectImageButton)
        ThemeUtils.setViewNightMode(0, selectVideoButton)
        ThemeUtils.setViewNightMode(0, publishLinkButton)
        ThemeUtils.setViewNightMode(0, commitButton)
        ThemeUtils.setViewNightMode(0, selectContactButton)
        // The vote button keeps whatever clickable state the layout gives it, and refreshAllStates
        // styles it from that.
        ThemeUtils.setViewNightMode(0, voteButton)
        refreshAllStates()
    }

    /**
     * Reapplies each button's look from its current flag, so it changes appearance only, not which
     * buttons are enabled. Commit uses isEnabled, not isClickable.
     */
    private fun refreshAllStates() {
        setFaceButtonEnabled(faceButton.isClickable)
        setSelectContactEnabled(selectContactButton.isClickable)
        setPublishLinkEnabled(publishLinkButton.isClickable)
        setSelectImageEnabled(selectImageButton.isClickable)
        setSelectVideoEnabled(selectVideoButton.isClickable)
        setVoteEnabled(voteButton.isClickable)
        setCommitButtonEnabled(commitButton.isEnabled)
    }

    /**
     * In night mode a single drawable is dimmed to 0.3 alpha when disabled. In day mode a separate
     * disabled drawable is used and alpha is reset to 1 in case night mode dimmed it earlier. The
     * other enable setters follow the same pattern.
     */
    fun setPublishLinkEnabled(isEnable: Boolean) {
        publishLinkButton.isClickable = isEnable
        // isInEditMode is true in the layout preview, where ThemeUtils is skipped and day styling
        // is used.
        val isNightMode = if (isInEditMode) false else ThemeUtils.isNightMode(context)
        if (isNightMode) {
            publishLinkButton.setImageResource(R.drawable.space_core_publish_link_btn_night)
            publishLinkButton.alpha = if (isEnable) 1f else 0.3f
        } else {
            publishLinkButton.alpha = 1f
            if (isEnable) {
                publishLinkButton.setImageResource(R.drawable.space_core_publish_link_btn)
            } else {
                publishLinkButton.setImageResource(R.drawable.space_core_publish_link_btn_disable)
            }
        }
    }

    fun setSelectImageEnabled(isEnable: Boolean) {
        selectImageButton.isClickable = isEnable
        val isNightMode = if (isInEditMode) false else ThemeUtils.isNightMode(context)
        if (isNightMode) {
            selectImageButton.setImageResource(R.drawable.space_core_select_image_btn_night)
            selectImageButton.alpha = if (isEnable) 1f else 0.3f
        } else {
            selectImageButton.alpha = 1f
            if (isEnable) {
                selectImageButton.setImageResource(R.drawable.space_core_select_image_btn)
            } else {
                selectImageButton.setImageResource(R.drawable.space_core_select_image_btn_disable)
            }
        }
    }

    /**
     * GONE removes the button from layout rather than leaving a blank space.
     */
    fun setSelectImageVisible(isVisible: Boolean) {
        if (isVisible) {
            selectImageButton.visibility = VISIBLE
        } else {
            selectImageButton.visibility = GONE
        }
    }

    fun setSelectVideoEnabled(isEnable: Boolean) {
        selectVideoButton.isClickable = isEnable
        val isNightMode = if (isInEditMode) false else ThemeUtils.isNightMode(context)
        if (isNightMode) {
            selectVideoButton.setImageResource(R.drawable.space_core_select_video_btn_night)
            selectVideoButton.alpha = if (isEnable) 1f else 0.3f
        } else {
            selectVideoButton.alpha = 1f
            if (isEnable) {
                selectVideoButton.setImageResource(R.drawable.space_core_select_video_btn)
            } else {
                selectVideoButton.setImageResource(R.drawable.space_core_select_video_btn_disable)
            }
        }
    }

    fun setSelectVideoVisible(isVisible: Boolean) {
        if (isVisible) {
            selectVideoButton.visibility = VISIBLE
        } else {
            selectVideoButton.visibility = GONE
        }
    }

    fun setVoteEnabled(isEnable: Boolean) {
        voteButton.isClickable = isEnable
        val isNightMode = if (isInEditMode) false else ThemeUtils.isNightMode(context)
        if (isNightMode) {
            voteButton.setImageResource(R.drawable.space_core_vote_night)
            voteButton.alpha = if (isEnable) 1f else 0.3f
        } else {
            voteButton.alpha = 1f
            if (isEnable) {
                voteButton.setImageResource(R.drawable.space_core_vote)
            } else {
                voteButton.setImageResource(R.drawable.space_core_vote_disable)
            }
        }
    }

    /**
     * Showing the dialog first forces its lazy build, so the edit fields exist before text is
     * written. A null argument leaves that field unchanged. Setting the address runs the watcher,
     * so a valid address enables the confirm button at once.
     */
    fun fillLinkInputs(linkAddress: String?, linkAlt: String?) {
        linkInputDialog.show()
        if (linkAddress != null) {
            linkAddressEdit?.setText(linkAddress)
        }
        if (linkAlt != null) {
            linkAltEdit?.setText(linkAlt)
        }
    }

    /**
     * Night mode can change without recreating the view, so every button is restyled from its
     * saved flag here.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        refreshAllStates()
    }

    fun setSelectContactEnabled(isEnable: Boolean) {
        selectContactButton.isClickable = isEnable
        val isNightMode = if (isInEditMode) false else ThemeUtils.isNightMode(context)
        if (isNightMode) {
            selectContactButton.setImageResource(R.drawable.space_core_select_contact_night)
            selectContactButton.alpha = if (isEnable) 1f else 0.3f
        } else {
            selectContactButton.alpha = 1f
            if (isEnable) {
                selectContactButton.setImageResource(R.drawable.space_core_select_contact)
            } else {
                selectContactButton.setImageResource(R.drawable.space_core_select_contact_disable)
            }
        }
    }

    /**
     * Text colour is reset to white on every call. Night mode keeps the normal background and dims
     * to 0.3 when disabled, while day mode switches to the not-clickable background.
     */
    fun setCommitButtonEnabled(isEnable: Boolean) {
        commitButton.isEnabled = isEnable
        commitButton.setTextColor(this.resources.getColor(com.vivo.space.lib.R.color.white))
        val isNightMode = if (isInEditMode) false else ThemeUtils.isNightMode(context)
        if (isNightMode) {
            commitButton.background = this.resources.getDrawable(com.vivo.space.lib.R.drawable.space_lib_anim_button_background)
            commitButton.alpha = if (isEnable) 1f else 0.3f
        } else {
            commitButton.alpha = 1f
            if (isEnable) {
                commitButton.background = this.resources.getDrawable(com.vivo.space.lib.R.drawable.space_lib_anim_button_background)
            } else {
                commitButton.background = this.resources.getDrawable(com.vivo.space.lib.R.drawable.space_lib_anim_button_not_click_background)
            }
        }
    }

    /**
     * Sets the commit button's label, not inputArea. Null or empty text keeps the current label,
     * while visibility is always applied.
     */
    fun setInputAreaText(text: String?, isVisible: Boolean) {
        if (!TextUtils.isEmpty(text)) {
            commitButton.text = text
        }
        if (isVisible) {
            commitButton.visibility = VISIBLE
        } else {
            commitButton.visibility = GONE
        }
    }

    fun setFaceButtonEnabled(isEnable: Boolean) {
        faceButton.isClickable = isEnable
        val isNightMode = if (isInEditMode) false else ThemeUtils.isNightMode(context)
        if (isNightMode) {
            faceButton.setImageResource(R.drawable.space_core_input_face_btn_night)
            faceButton.alpha = if (isEnable) 1f else 0.3f
        } else {
            faceButton.alpha = 1f
            if (isEnable) {
                faceButton.setImageResource(R.drawable.space_core_input_face_btn)
            } else {
                faceButton.setImageResource(R.drawable.space_core_input_face_btn_disable)
            }
        }
    }

    fun setPublishLinkVisible(isVisible: Boolean) {
        if (isVisible) {
            publishLinkButton.visibility = VISIBLE
        } else {
            publishLinkButton.visibility = GONE
        }
    }

    /**
     * Replaces the built-in handler, so the link dialog no longer opens on click unless the new
     * listener opens it, for example through fillLinkInputs.
     */
    fun setPublishLinkClickListener(listener: View.OnClickListener) {
        publishLinkButton.setOnClickListener(listener)
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setLinkSubmitListener(listener: LinkSubmitCallback) {
        linkSubmitListener = listener
    }

    /**
     * Only shows the button; visibility is not reset elsewhere in this class, and setVoteEnabled
     * controls its look.
     */
    fun showVoteButton() {
        voteButton.visibility = VISIBLE
    }

    /**
     * Direct access to the commit button, so callers can attach click handlers.
     */
    fun getCommitButton(): ComCompleteTextView {
        return commitButton
    }

    fun getFaceButton(): ImageView {
        return faceButton
    }

    fun getSelectImageButton(): ImageView {
        return selectImageButton
    }

    fun getInputArea(): TextView {
        return inputArea
    }

    fun getPublishLinkButton(): ImageView {
        return publishLinkButton
    }

    /**
     * Returns the current submit listener, or null if none has been set.
     */
    fun getLinkSubmitListener(): ((String, String) -> Unit)? {
        return linkSubmitListener
    }

    fun getSelectContactButton(): ImageView {
        return selectContactButton
    }

    fun getSelectVideoButton(): ImageView {
        return selectVideoButton
    }

    fun getVoteButton(): ImageView {
        return voteButton
    }

    /**
     * Only makes the button visible; its look comes from setSelectContactEnabled.
     */
    fun showSelectContactButton() {
        selectContactButton.visibility = View.VISIBLE
    }
}
