package com.vivo.space;

import static org.junit.Assert.assertNotNull;

import com.vivo.space.message.MessageSessionListActivity;
import com.vivo.space.ui.VivoSpaceTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Test
    public void scratch() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        App.launch();
        App.press(android.app.Dialog.BUTTON_POSITIVE);
        MessageSessionListActivity list = org.robolectric.Robolectric.buildActivity(MessageSessionListActivity.class).setup().get();
        long end = System.currentTimeMillis() + 3000;
        App.idleUntil(() -> System.currentTimeMillis() > end);
        for (String r : App.server().requests()) System.out.println("REQ " + r);
        for (String n : new String[]{"messageCenterViewModel$delegate"}) {
            java.lang.reflect.Field f = MessageSessionListActivity.class.getDeclaredField(n);
            f.setAccessible(true);
            Object vm = ((kotlin.Lazy) f.get(list)).getValue();
            for (java.lang.reflect.Field g : vm.getClass().getDeclaredFields()) { g.setAccessible(true); System.out.println("VM " + g.getName() + " = " + g.get(vm)); }
        }
        HomeTest.dump(list.getWindow().getDecorView(), "");
        assertNotNull(list);
    }
}
