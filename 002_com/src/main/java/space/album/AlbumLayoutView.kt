/*
 * Inflates a fixed layout resource with no parent, using the given AlbumActivity's inflater, and
 * keeps the view in inflatedView. Reading inflatedView before inflateView runs throws, because the
 * field is lateinit.
 */
package space.album

import android.view.LayoutInflater
import android.view.View
import app.list.AbstractLoadMoreListPage
import com.vivo.space.ui.album.AlbumActivity

class AlbumLayoutView(private val activity: AlbumActivity) : AbstractLoadMoreListPage() {

    lateinit var inflatedView: View

    init {
        activity.resources
    }

    override fun execute() {
        
    }

    override fun setupListView() {
        
    }

    fun inflateView(): View {
        val inflater = LayoutInflater.from(activity)
        val layoutResourceId = 2131493145
        val view = inflater.inflate(layoutResourceId, null)

        this.inflatedView = view
        return view
    }
}
