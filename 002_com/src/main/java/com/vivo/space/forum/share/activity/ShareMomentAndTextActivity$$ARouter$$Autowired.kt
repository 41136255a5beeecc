/*
 * Copies the extras of the intent that opened a ShareMomentAndTextActivity into its five
 * @Autowired fields. Each field keeps its current value when the intent, its extras or that key is
 * missing, so the activity's defaults of null, false or empty string survive.
 */
package com.vivo.space.forum.share.activity

import androidx.constraintlayout.motion.widget.a_2
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.vivo.space.forum.share.fragment.ShareMomentFragment
import com.vivo.space.forum.share.fragment.ShareTextFragment

class `ShareMomentAndTextActivity$$ARouter$$Autowired` : ISyringe {
	private var serializationService: SerializationService? = null

	/**
	 * Any target other than ShareMomentAndTextActivity, null included, throws
	 * IllegalStateException before a field of the target is touched.
	 */
	override fun inject(target: Any?) {
		serializationService = a_2.a(SerializationService::class.java) as SerializationService?
		val substitute = target as? ShareMomentAndTextActivity
				?: throw IllegalStateException(
					"The target that needs to be injected must be ShareMomentAndTextActivity, please check\n" +
							"            your code!"
				)
		substitute.textUIBean = substitute.intent?.getParcelableExtra<ShareTextFragment.ShareTextUIBean>("textUIBean") ?: substitute.textUIBean
		substitute.momentUIBean = substitute.intent?.getParcelableExtra<ShareMomentFragment.ShareMomentUIBean>("momentUIBean") ?: substitute.momentUIBean
		// The extra key here is isTopicDirectJump, not the field's own name.
		substitute.topicDirectJump = substitute.intent?.extras?.getBoolean("isTopicDirectJump", substitute.topicDirectJump) ?: substitute.topicDirectJump
		substitute.shareType = substitute.intent?.extras?.getString("shareType", substitute.shareType) ?: substitute.shareType
		substitute.imgPathFromShare = substitute.intent?.extras?.getString("imgPathFromShare", substitute.imgPathFromShare) ?: substitute.imgPathFromShare
	}
}
