/*
 * Bridge callback fired when a template page reports it has loaded. It marks the template ready,
 * then either completes a pending activation or records the idle ready state and reports it.
 */
package com.vivo.turbo.core.template;

import android.text.TextUtils;

import com.vivo.ic.multiwebview.CallBack2;

import app.util3.H5Logger;

import app.resources.ResHitRecordUtils;
import app.resources.TurboReporter;

final class TemplateLoadCallback implements CallBack2 {

    final WebTemplateManager manager;
    final WebTemplate mTemplate;
    final String mKey;
    final boolean mFirst;

    TemplateLoadCallback(WebTemplateManager manager, WebTemplate template, String key, boolean front) {
        this.manager = manager;
        mTemplate = template;
        mKey = key;
        mFirst = front;
    }

    /**
     * The two-argument form ignores its call; only the three-argument form acts.
     */
    @Override
    public void onCallBack(String funcName, String jsonStr) {

    }

    @Override
    public void onCallBack(String funcName, String jsonStr, String extra) {
        // Web预备完成后回调执行
        WebTemplate template = this.mTemplate;
        H5Logger.logDebug("WebTemplateManager", "templete " + template.hashCode() + " jsb onTemplateLoadSuccess " + template.getSourceUrl());

        // The template is marked ready first so that activate, which checks isReady, hands the
        // template to the manager instead of loading the url again.
        template.markReady();
        manager.cache.printCache();

        String url = template.getUrl();
        String backupKey = template.getBackupKey();
        String activeKey = template.getActiveKey();

        // url 非空说明模版已被激活
        if (!TextUtils.isEmpty(url)) {
            long time = System.currentTimeMillis();
            template.activate(url, activeKey, backupKey, String.valueOf(time));
        } else {
            ResHitRecordUtils.endRecord(template.getWebView(), template.getSourceUrl());
            WebTemplateTimeRecord.InstanceHolder.instance.recordTime(template, WebTemplateTimeRecord.Status.READY);

            String sourceUrl= template.getSourceUrl();
            String errorCodeUrl= template.getSourceUrl();
            // Otherwise the template stays idle. A READY time record is written and a status event
            // with the fixed values 5 and -10087 is reported, using the source url in both url
            // fields.
            TurboReporter.reportEventWithData(WebTemplateManager.buildStatusJson(5, mKey,sourceUrl,errorCodeUrl, mFirst, -10087));
        }
    }
}
