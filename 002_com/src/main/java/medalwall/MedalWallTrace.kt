package medalwall

import app.dimen.ResourceUtils
import app.stats.VivoDataReportUtils
import com.vivo.space.forum.R

/**
 * Reports that a user opens their own medal wall from a comment, with the same event and button
 * label that the medal dialog's "my medals" button reports.
 */
object MedalWallTrace {

    @JvmStatic
    fun onOpenMedalWall() {
        VivoDataReportUtils.reportImmediateEvent(
            "00370|077",
            hashMapOf("button" to ResourceUtils.getString2(R.string.space_forum_member_medal_button))
        )
    }
}
