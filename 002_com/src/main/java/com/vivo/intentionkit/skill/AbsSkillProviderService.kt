/*
 * Android bound service that runs the subclass's initSkills once in onCreate and returns the same
 * Binder stub from every onBind. The lifecycle methods are final, so subclasses only supply
 * initSkills and getSkillProvider. The stub's onInvoke calls getSkillProvider.
 */
package com.vivo.intentionkit.skill

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import gptlink.ButtonHelperBase
import gptlink.CircularTrackDelegate
import gptlink.HoverCallback
import vivo.util.VLog

/**
 * 用于包装app生命周期相关逻辑
 */
abstract class AbsSkillProviderService : Service() {
    /**
     * A single stub is created with the service and handed to every client that binds.
     */
    private val skillStub: SkillServiceStub = SkillServiceStub()

    /**
     * initSkills runs only after super.onCreate has finished.
     */
    final override fun onCreate() {
        super.onCreate()
        getApplicationContext()
        initSkills()
        VLog.d(TAG, "onCreate..")
        VLog.i(TAG, "SkillProviderService onCreate(),INTENT_KIT_VERSION_NAME=2.4.0.0624,INTENT_KIT_VERSION_BUILD_ID=260624_82321f08")
    }

    final override fun onBind(intent: Intent?): IBinder? {
        return skillStub
    }

    final override fun onUnbind(intent: Intent?): Boolean {
        VLog.d(TAG, "onUnbind: intent=$intent, skillServiceMonitor=null")
        return super.onUnbind(intent)
    }

    protected abstract fun getSkillProvider(): ButtonHelperBase?

    protected abstract fun initSkills()

    /**
     * IGptLinkService 的 Binder 实现
     */
    private inner class SkillServiceStub : CircularTrackDelegate() {

        init {
            // Registering the descriptor lets an in-process queryLocalInterface call return this
            // object directly.
            this.attachInterface(this, "com.vivo.ai.gptlinksdk.IGptLinkService")
        }

        override fun onInvoke(
            skillId: String, paramsStr: String, params: Bundle?, callback: HoverCallback?
        ) {
            getApplicationContext()
            getSkillProvider()
        }
    }

    companion object {
        private const val TAG = "OpenSkill-SkillProviderService"
    }
}
