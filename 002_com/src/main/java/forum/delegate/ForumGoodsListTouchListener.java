package forum.delegate;

import android.view.MotionEvent;
import android.view.View;

import com.vivo.space.forum.layout.ForumPostDetailGoodsListLayout;

/* 商品列表布局的触摸监听器：手指抬起时转发为点击 */
public final class ForumGoodsListTouchListener implements View.OnTouchListener {
    public final ForumPostDetailGoodsListLayout layout;

    public ForumGoodsListTouchListener(ForumPostDetailGoodsListLayout layout) {
        this.layout = layout;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event != null && event.getAction() == 1) {
            layout.performClick();
        }
        return false;
    }
}
