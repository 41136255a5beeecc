/*
 * Keeps, for each template type, the last lifecycle event of a template: its status, hash,
 * creation source and time. Each event is held both in an in-memory map and in a private
 * SharedPreferences file as one underscore-joined string. recordTime decides whether a new event
 * may overwrite the previous one, and getRecord parses the stored string back. One shared instance
 * is reached through InstanceHolder, and the map is a plain HashMap with no locking.
 */
package com.vivo.turbo.core.template;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;

import app.util3.H5Logger;

import pelvazo.RenreNiaConfig;

final class WebTemplateTimeRecord {

    /**
     * The last record per type starts empty in each process, so the first event per type always
     * overwrites whatever is stored.
     */
    private final HashMap<String, Record> records = new HashMap<>();
    /**
     * Created with the instance, so RenreNiaConfig's app must be set before InstanceHolder is
     * first touched.
     */
    private SharedPreferences preferences = RenreNiaConfig.getInstance().app.getSharedPreferences("com.vivo.turbo.template.timerecord", Context.MODE_PRIVATE);

    /**
     * get record from sp
     * @param type type of WebTemplate
     * @return the stored record, or null
     */
    public final Record getRecord(String type){
        if (this.preferences != null) {
            // Reads only the stored string, not the in-memory map. For example, "2_123_1_5000"
            // splits into status 2, hash 123, from 1 and time 5000.
            String value = this.preferences.getString(type, "");
            try {
                if (!TextUtils.isEmpty(value)) {
                    if (value.contains("_")) {
                        String[] subs = value.split("_");
                        if (subs.length == 4) {
                            Record trio = new Record();
                            String status = subs[0];
                            String hashCode = subs[1];
                            String from = subs[2];
                            String time = subs[3];

                            trio.status = status;
                            trio.hashCodeText = hashCode;
                            trio.time = time;
                            trio.from = from;

                            return trio;
                        }
                    }
                }
            }catch (Exception e){
                H5Logger.logExceptionError("WebTemplateTimeRecord", e);
            }
            // Missing, empty or malformed values, meaning those without exactly four parts, and
            // parse errors all return null.
            return null;
        }else{
            throw new RuntimeException("SharedPreferences is not init",new Throwable());
        }
    }

    /**
     * record time for template status
     *      the webTemplate type[String] ->> status_hashCode_from_time
     *
     * @param template webTemplate
     * @param status status of webTemplate
     */
    public final void recordTime(WebTemplate<?> template, Status status) {
        if (template == null) {
            return;
        }

        String type = template.getTemplateType();
        final String split = "_";
        // The last in-memory record for this type decides whether the new event is written.
        Record last = records.get(type);

        WebTemplate.CreatFrom from = template.getCreateFrom();
        final long time = System.currentTimeMillis();

        final Record now = new Record();
        now.status = "";
        now.hashCodeText = "";
        now.time = "";
        now.from = "";

        now.status = status.value;
        now.hashCodeText = String.valueOf(template.hashCode());
        now.time = String.valueOf(time);
        now.from = from.getValue();

        // The stored format is status_hash_from_time, the same order getRecord reads back.
        final String target = now.status + split + now.hashCodeText + split + now.from + split + now.time;

        // The same template always overwrites. A different template overwrites unless the last
        // record is READY. For example, if the last record is READY from hash 10, a REMOVE from
        // hash 20 writes nothing, so a ready record stays until that same template records again.
        if (last != null) {
            String hashCode = "" + template.hashCode();
            if (last.hashCodeText.equals(hashCode)){
                records.put(type, now);
                SharedPreferences.Editor editor = this.preferences.edit();
                editor.putString(type, target);
                editor.apply();
                H5Logger.logWarn("WebTemplateTimeRecord","recordTemplateTime same template " + type +  " ---> " + now);
            }else{
                if (Status.READY.value.equals(last.status)){
                    H5Logger.logWarn("WebTemplateTimeRecord","recordTemplateTime last template ready, not record " + type +  " ---> " + now);
                }else{
                    records.put(type, now);
                    SharedPreferences.Editor editor = this.preferences.edit();
                    editor.putString(type, target);
                    editor.apply();
                    H5Logger.logWarn("WebTemplateTimeRecord","recordTemplateTime diff template " + type +  " ---> " + now);
                }
            }

        } else {
            records.put(type, now);
            SharedPreferences.Editor editor = this.preferences.edit();
            editor.putString(type, target);
            editor.apply();
            H5Logger.logWarn("WebTemplateTimeRecord","recordTemplateTime empty " + type +  " ---> " + now);
        }
    }

    /**
     * The instance, including its preferences lookup, is created on first access to
     * InstanceHolder. Class initialization ensures it is created only once.
     */
    static final class InstanceHolder {
        static final WebTemplateTimeRecord instance = new WebTemplateTimeRecord();
    }

    /**
     * Fields are strings in the stored order and appear through toString in the log lines.
     */
    public static final class Record {
        String status;
        String hashCodeText;
        String time;
        String from;

        @Override
        public final String toString() {
            return "Record{" + "mStatus='" + status + '\'' + ", mHashCode='" + hashCodeText + '\'' + ", mFrom='" + from + '\'' + ", mTime='" + time + '\'' + '}';
        }
    }

    /**
     * Each value is the digit string written into the status part of a record; getRecord compares
     * against READY's value.
     */
    public enum Status{
        //初始态
        INIT("1"),
        //就绪态
        READY("2"),
        //移除
        REMOVE("3"),
        //依赖使用
        USED("4");

        private final String value;

        Status(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
