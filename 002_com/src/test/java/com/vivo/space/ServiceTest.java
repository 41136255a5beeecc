package com.vivo.space;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.space.service.faq.FaqHomeActivity;
import com.vivo.space.ui.VivoSpaceTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

    @Test
    public void scratch() throws Exception {
        App.launch();
        App.press(android.app.Dialog.BUTTON_POSITIVE);
        android.content.Intent i = org.robolectric.Shadows.shadowOf(App.app()).getNextStartedActivity();
        i.putExtra("tabIndex", "4");
        VivoSpaceTabActivity tab = org.robolectric.Robolectric.buildActivity(VivoSpaceTabActivity.class, i).setup().get();
        try {
            App.idleUntil(() -> text(tab, "Help and FAQ") != null);
        } catch (AssertionError e) {
            System.out.println("REQ " + App.server().requests());
            androidx.recyclerview.widget.RecyclerView rv = tab.findViewById(com.vivo.space.service.R.id.service_recyclerview);
            System.out.println("RV " + rv + " count=" + rv.getAdapter().getItemCount() + " children=" + rv.getChildCount() + " h=" + rv.getHeight() + " shown=" + rv.isShown());
            for (View v = rv; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                System.out.println("UP " + v + " lp=" + v.getLayoutParams().height + " measured=" + v.getMeasuredHeight());
            }
            View nav = tab.findViewById(R.id.bottom_tab);
            System.out.println("NAV " + nav + " " + nav.getMeasuredHeight());
            throw e;
        }
        System.out.println("REQ " + App.server().requests());
        ((View) text(tab, "Help and FAQ").getParent()).performClick();
        App.idle();
        FaqHomeActivity faq = App.next(FaqHomeActivity.class);
        try {
            App.idleUntil(() -> text(faq, "How do I apply for a repair?") != null);
        } finally {
            System.out.println("REQ " + App.server().requests());
        }
        ((View) text(faq, "How do I apply for a repair?").getParent()).performClick();
        com.vivo.space.service.faq.QuestionDetailActivity detail = App.next(com.vivo.space.service.faq.QuestionDetailActivity.class);
        try {
            App.idleUntil(() -> text(detail, "Useful") != null);
        } finally {
            System.out.println("REQ " + App.server().requests());
        }
        text(detail, "Useful").performClick();
        App.idleUntil(() -> area().evaluations("101", 0) == 1);
    }

    private static stubs.server.space.ServiceArea area() {
        try {
            return App.server().area(stubs.server.space.ServiceArea.class);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static TextView text(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int n = 0; n < group.getChildCount(); n++) {
                TextView found = find(group.getChildAt(n), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
