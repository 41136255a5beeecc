/*
 * Uses the same dispatch as the register listener: the constructor's type picks a branch, and
 * target and data are cast to that branch's types. Type 0 calls the picture retry handler, type 1
 * the live click, and every other value the comment video preview.
 */
package clicklistener;

import android.view.View;

import com.vivo.space.forum.share.addPic.AbsAddPicDelegate;
import com.vivo.space.jsonparser.data.NewProductLiveData;
import com.vivo.space.shop.comment.view.CommentMediaPickAdapter;
import com.vivo.space.widget.newproduct.live.BaseNewProductLiveLayout;

public final class RouteClickListener implements View.OnClickListener {
    public final int type;

    public final Object target;

    public final Object data;

    public RouteClickListener(int type, Object target, Object data) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AbsAddPicDelegate.onRetryClicked((AbsAddPicDelegate) this.target, (AbsAddPicDelegate.ViewHolder) this.data);
                return;
            case 1:
                ((BaseNewProductLiveLayout) this.target).onLiveClick((NewProductLiveData) this.data);
                return;
            default:
                // Data is passed first and target second here, the reverse of the other branches,
                // because this handler takes the holder before the adapter.
                CommentMediaPickAdapter.onVideoPreviewClick((CommentMediaPickAdapter.ViewHolder) this.data, (CommentMediaPickAdapter) this.target);
                return;
        }
    }
}
