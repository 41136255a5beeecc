/*
 * Final popup dialog that only passes a NoticeBaseActivity or FragmentActivity host on to the
 * TipsPopupWindow constructor and adds no behaviour.
 */
package app.anim;

import androidx.fragment.app.FragmentActivity;

import app.tips.TipsPopupWindow;
import com.vivo.space.component.NoticeBaseActivity;

/**
 * 可由 NoticeBaseActivity 或 FragmentActivity 创建的弹窗
 */
public final class NoticeActivityDialog extends TipsPopupWindow {

    public NoticeActivityDialog(NoticeBaseActivity context) {
        super(context);
    }

    public NoticeActivityDialog(FragmentActivity context) {
        super(context);
    }
}
