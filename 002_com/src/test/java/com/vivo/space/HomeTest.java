package com.vivo.space;

import static org.junit.Assert.assertNotNull;

import com.vivo.space.ui.VivoSpaceTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void agreeLeadsToTheTabs() throws Exception {
        VivoSpaceTabActivity tabs = App.start();
        assertNotNull(tabs);
    }
}
