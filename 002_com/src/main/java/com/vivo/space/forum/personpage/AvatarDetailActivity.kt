/*
 * Shows a user's avatar full screen. After the routed extras are injected, the image is loaded
 * from avatarUrl into the view, and the GIF hint is hidden when showGifHint is false.
 */
package com.vivo.space.forum.personpage

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.vivo.space.forum.ForumBaseActivity
import com.vivo.space.forum.databinding.SpaceForumActivityAvatarDetailBinding
import com.vivo.space.forum.share.activity.MultiActionClickListener
import com.vivo.space.forum.utils.ForumExtend.loadAvatar
import app.device.StatusBarUtils
import route.RouterHelper
import kotlin.jvm.JvmField

@Route(path = "/forum/person/avatar")
class AvatarDetailActivity : ForumBaseActivity() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    @Autowired(name = "avatarUrl")
    @JvmField
    var avatarUrl: String? = ""

    @Autowired(name = "showGifHint")
    @JvmField
    var showGifHint: Boolean = true

    private lateinit var binding: SpaceForumActivityAvatarDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setImmersionStatusBar2(this, true)
        // Injection happens before avatarUrl and showGifHint are read below; until then both hold
        // their declared defaults.
        RouterHelper.inject(this)
        binding = SpaceForumActivityAvatarDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A null URL skips loading, but an empty string is still passed to loadAvatar.
        avatarUrl?.let {
            loadAvatar(url = it, context = this, imageView = binding.avatarImage)
        }
        binding.backIcon.setOnClickListener(MultiActionClickListener(this, 4))
        if (!showGifHint) {
            binding.hintText.setVisibility(View.GONE)
        }
    }

    /**
     * Reports false to the base activity, while onCreate sets the status bar style directly
     * through StatusBarUtils.
     */
    override fun isUseImmersionStatusBar(): Boolean {
        return false
    }
}
