/*
 * Turns the moment-sharing screen's view actions into updates of the shared bean LiveData. Initial
 * data goes to initBeanIfAbsent, a picked topic copies its id and name from the returned intent,
 * and a picked zone is applied through ForumShareFunction1.
 */
package com.vivo.space.forum.share.viewmodel

import app.dimen.ResourceUtils
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumShareFunction1
import com.vivo.space.forum.share.activity.ShareMomentActivity.ShareMomentUIBean
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.activitystack.SafeIntent
import com.vivo.space.lib.extend.updateValue

class MomentShareViewModel : ShareViewModel<ShareMomentUIBean>() {

    /**
     * dispatch action for a [ShareMomentUIBean].
     */
    fun dispatchViewAction(viewAction: ViewAction) {
        ForumExtend.handleVideoRoute("dispatch viewAction :$viewAction", "MomentShareViewModel")
        when (viewAction) {
            is ViewAction.InitData -> initBeanIfAbsent(viewAction.shareMomentUIBean)
            is ViewAction.PickedShareTopic -> {
                val intent = viewAction.intent
                beanLiveData.apply {
                    // If the bean is still null, nothing is changed and the value stays null;
                    // otherwise the same object is mutated and reassigned so observers are
                    // notified.
                    value = value?.apply {
                        // A missing topic id becomes an empty string.
                        topicId = intent.getStringExtra("KEY_TOPIC_ID") ?: ""
                        intent.getStringExtra("KEY_TOPIC_NAME")
                        // A null or empty name both fall back to the choose-topic placeholder, so
                        // the label is never blank.
                        topicName = intent.getStringExtra("KEY_TOPIC_NAME")?.let {
                            it.ifEmpty {
                                ResourceUtils.getString2(R.string.space_forum_choose_topic)
                            }
                        } ?: ResourceUtils.getString2(R.string.space_forum_choose_topic)
                    }
                }
            }

            is ViewAction.PickedShareZone -> {
                val intent = viewAction.intent
                // ForumShareFunction1 mode 3 fills the zone id, name and inner-board type from the
                // zone list's result.
                beanLiveData.updateValue {
                    ForumShareFunction1(intent, 3).invoke(this) as ShareMomentUIBean?
                }
            }
        }
    }

    /**
     * Each subclass needs its own branch in dispatchViewAction's when to have any effect.
     */
    sealed class ViewAction {
        data class PickedShareZone(val intent: SafeIntent) : ViewAction()
        data class PickedShareTopic(val intent: SafeIntent) : ViewAction()
        data class InitData(val shareMomentUIBean: ShareMomentUIBean) : ViewAction()
    }
}
