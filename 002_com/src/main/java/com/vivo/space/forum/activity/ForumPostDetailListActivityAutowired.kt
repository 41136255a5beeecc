/*
 * Fills a ForumPostDetailListActivity's fields from its launch intent. inject first checks the
 * target type, then copies each extra into the matching field. It passes the field's current value
 * as the default, so an absent key keeps whatever the activity already holds. A null intent or
 * null extras skips every field. Keys are matched by exact string, so a key under any other
 * spelling falls back to the current value.
 */
package com.vivo.space.forum.activity

import androidx.constraintlayout.motion.widget.a_2
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.vivo.space.forum.entity.ForumPostListBean

class `ForumPostDetailListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    /**
     * Throws IllegalStateException for a null or wrongly typed target before any field is touched;
     * serializationService is assigned first in either case.
     */
    override fun inject(
        target: Any?
    ) {
        serializationService = a_2.a(
            SerializationService::class.java
        ) as SerializationService?
        val substitute = target as? ForumPostDetailListActivity
            ?: throw IllegalStateException(
                "The target that needs to be injected must be ForumPostDetailListActivity, please check\n            your code!"
            )
        substitute.apply {
            // Each block reads intent?.extras again, so no field depends on another's read; a key
            // holding a different type yields the default under Bundle's typed getters.
            intent?.extras?.let { extras ->
                pageSource =
                    extras.getInt("pageSource", pageSource)
            }
            intent?.extras?.let { extras ->
                pageId =
                    extras.getString("pageId", pageId)
            }
            intent?.extras?.let { extras ->
                tid =
                    extras.getString("tid", tid)
            }
            intent?.extras?.let { extras ->
                postTypeDto =
                    extras.getInt("postTypeDto", postTypeDto)
            }
            intent?.extras?.let { extras ->
                doFollow =
                    extras.getString("doFollow", doFollow)
            }
            intent?.extras?.let { extras ->
                openDialog =
                    extras.getInt("openDialog", openDialog)
            }
            // Read without a default, so the containsKey guard keeps the field as it is when the
            // key is missing; without the guard, plain getInt would give 0.
            intent?.extras?.let { extras ->
                if (extras.containsKey("openModel")) {
                    openModel = extras.getInt("openModel")
                }
            }
            intent?.extras?.let { extras ->
                gotoThreadComment =
                    extras.getBoolean("gotoThreadComment", gotoThreadComment)
            }
            intent?.extras?.let { extras ->
                gotoCommentFromDL =
                    extras.getString("gotoCommentFromDL", gotoCommentFromDL)
            }
            intent?.extras?.let { extras ->
                locationCommentId =
                    extras.getString("locationCommentId", locationCommentId)
            }
            intent?.extras?.let { extras ->
                locationReplyId =
                    extras.getString("locationReplyId", locationReplyId)
            }
            intent?.extras?.let { extras ->
                needShowNotify =
                    extras.getBoolean("needShowNotify", needShowNotify)
            }
            intent?.extras?.let { extras ->
                needShowPersonUpgrade =
                    extras.getBoolean("needShowPersonUpgrade", needShowPersonUpgrade)
            }
            intent?.extras?.let { extras ->
                isMessageDetailJump =
                    extras.getBoolean("isMessageDetailJump", isMessageDetailJump)
            }
            intent?.extras?.let { extras ->
                fromFollowFragmentIndex =
                    extras.getInt("fromFollowFragmentIndex", fromFollowFragmentIndex)
            }
            intent?.extras?.let { extras ->
                isShowSnackbar =
                    extras.getBoolean("isShowSnackbar", isShowSnackbar)
            }
            // Read as a Parcelable; only a non-null result replaces postListBean, so a missing
            // extra keeps the existing bean.
            intent?.getParcelableExtra<ForumPostListBean>("postListBean")?.let {
                postListBean = it
            }
        }
    }
}
