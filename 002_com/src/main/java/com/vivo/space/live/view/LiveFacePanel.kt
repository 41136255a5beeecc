/*
 * Face panel whose page list always starts with a LiveMemberFaceCategoryPage, followed by one
 * FaceCategoryPage for each package from getFaceManagerPackages, in that package order. When extra
 * packages exist, every page, the member page included, receives the face callback through setTab
 * and is refreshed.
 */
package com.vivo.space.live.view

import android.content.Context
import androidx.constraintlayout.widget.LogPrinter
import com.vivo.space.component.widget.input.face.FaceCategoryPage
import com.vivo.space.component.widget.input.face.FacePanelHost
import com.vivo.space.component.widget.input.face.FaceViewPanel
import app.logging.LogHelper

/**
 * 包括成员表情跟小黄脸
 */
class LiveFacePanel(context: Context, private val coverageView: LivePageCoverageCustomView) :
    FaceViewPanel(context, null, 0) {

    override suspend fun getLoadFacePackages(): List<FacePanelHost> {

        val basePkgs = mutableListOf<FacePanelHost>(LiveMemberFaceCategoryPage(context, coverageView))
        val pkgs = getFaceManagerPackages()
        // With a null or empty package list, only the member page is returned, and it skips the
        // setTab and refresh calls below.
        if (pkgs.isNullOrEmpty()) {
            return basePkgs
        }
        LogPrinter.logInt(pkgs.size, "FacePackage pkgs =", "FaceViewPanel")
        val customPkgs = pkgs.map { pkg ->
            FaceCategoryPage(context).apply {
                bindCategory(pkg)
            }
        }
        basePkgs.addAll(customPkgs)
        // setTab and refresh run on the member page too, not only on the newly built category
        // pages.
        basePkgs.forEach { facePanelHost ->
            facePanelHost.setTab(getFaceCallback())
            facePanelHost.refresh()
        }
        LogHelper.logWithPrefix(basePkgs.size, "getLoadFacePackages ", "FaceViewPanel")
        return basePkgs
    }

}
