/*
 * Landscape face panel that gives the tab strip a dark background, installs a window-insets
 * listener and offers a single member face page built from the coverage view.
 */
package com.vivo.space.live.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.vivo.space.R
import com.vivo.space.component.widget.input.face.FacePanelHost
import com.vivo.space.component.widget.input.face.FaceViewPanel
import app.dimen.ResourceUtils

class LiveLandScapeFacePanel : FaceViewPanel {

    companion object {
        @JvmField
        val DEFAULT_TYPE = 0
    }

    private val coverageView: LivePageCoverageCustomView

    constructor(
        context: Context, coverageView: LivePageCoverageCustomView
    ) : super(
        context, null, 0
    ) {
        this.coverageView = coverageView
        tabLayout.setBackgroundColor(
            ResourceUtils.getColor2(R.color.lib_component_color_141414)
        )
        ViewCompat.setOnApplyWindowInsetsListener(
            this,
            FacePanelInsetsListener(context, this)
        )
    }

    /**
     * Returns exactly one page, whose tab receives the face callback this panel holds at the
     * moment of loading.
     */
    override suspend fun getLoadFacePackages(): List<FacePanelHost> {
        return mutableListOf(
            LiveLandScapeMemberFaceCategoryPage(
                context,
                coverageView
            ).apply {
                setTab(this@LiveLandScapeFacePanel.getFaceCallback())
            }
        )
    }

    /**
     * Inflated with attachToRoot false; the caller adds the returned view to parent.
     */
    override fun createTabView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.face_text_catetory, parent, false)
    }

}
