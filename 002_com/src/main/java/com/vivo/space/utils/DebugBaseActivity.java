/*
 * Shared in-memory debug log. appendLog adds a timestamped "tag:msg" entry only after debugEnabled
 * is set, and the first onCreate of any DebugBaseActivity sets it and writes a " DEBUG ON " header
 * once.
 */
package com.vivo.space.utils;

import android.os.Bundle;

import com.vivo.space.component.BaseActivity;

import java.text.SimpleDateFormat;

public class DebugBaseActivity extends BaseActivity {

    public static boolean debugEnabled;
    public static StringBuilder logBuffer = new StringBuilder();
    public static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static void appendLog(String tag, String msg) {
        if (debugEnabled) {
            logBuffer.append("\n");
            logBuffer.append(timeFormat.format(System.currentTimeMillis()));
            logBuffer.append("\n");
            logBuffer.append(tag);
            logBuffer.append(":");
            logBuffer.append(msg);
            logBuffer.append("\n");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both the flag and the buffer are static, so the header is written only once per process.
        if (!debugEnabled) {
            debugEnabled = true;
            logBuffer.append(" DEBUG ON ");
            logBuffer.append("\n");
        }
    }
}
