/*
 * Weex component that shows its tel property as text in a TextView with size 20 and red color, and
 * turns phone numbers in that text into tappable links.
 */
package com.vivo.space.weex.extend.component;

import android.content.Context;
import android.graphics.Color;
import android.text.util.Linkify;
import android.widget.TextView;

import androidx.annotation.NonNull;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.ui.action.BasicComponentData;
import org.apache.weex.ui.component.WXComponent;
import org.apache.weex.ui.component.WXComponentProp;
import org.apache.weex.ui.component.WXVContainer;

public class RichText extends WXComponent<TextView> {


    @Override
    protected TextView initComponentHostView(@NonNull Context context) {
        TextView textView = new TextView(context);
        textView.setTextSize(20);
        textView.setTextColor(Color.RED);
        // Because the mask holds only phone numbers, URLs or email addresses in the text stay
        // plain.
        textView.setAutoLinkMask(Linkify.PHONE_NUMBERS);

        return textView;

    }

    public RichText(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);


    }


    @WXComponentProp(name = "tel")
    public void setTel(String tel) {
        // Each tel update replaces the whole text of the host view, which is the TextView built in
        // initComponentHostView.
        getHostView().setText(tel);
    }


}
