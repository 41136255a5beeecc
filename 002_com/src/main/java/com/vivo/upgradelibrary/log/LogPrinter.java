/*
 * Debug output switched on only when a system property equals "yes", a check made once when the
 * class loads. A single object goes to standard output, printing a marker line for null. Varargs
 * calls are joined with spaces and logged at info level under the tag "icupgrade".
 */
package com.vivo.upgradelibrary.log;

import android.util.Log;

import com.torviria.core.utils.VSystemPropertiesUtils;

public class LogPrinter {   
    
    /**
     * Read once at class initialization; a later property change is not seen unless this public
     * field is reassigned.
     */
    public static boolean sLog = VSystemPropertiesUtils.get("persist.sys.log.ctrl", "no").equals("yes");
    
    public static int RESERVED_CHAR_NUM = 20;
    
    /**
     * 打印Object类型数据，如果为null打印----null---
     */
    public static void print(Object obj) {
        if(!sLog){
            return;
        }
        if (obj == null) {
            System.out.println("----null---");
        }else{          
            System.out.println(obj);
        }
    }
    
    /**
     * 打印调用线程栈信息
     */
    public static void printStack() {
        if(!sLog){
            return;
        }
        // Each frame of the calling thread's stack goes through print(Object) and so to standard
        // output.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        for (StackTraceElement stackTraceElement : stackTrace) {
            print(stackTraceElement);
        }
    }
    
    /**
     * 打印Object[]中的所有元素
     */
    public static void print(Object... objs) {
        // A call with a single argument resolves to print(Object), not to this overload; only two
        // or more arguments reach the log.
        if(!sLog){
            return;
        }
        if(objs == null){
            System.out.println("----null[]---");
        }else{
            // Reserves about RESERVED_CHAR_NUM characters per element; this only sizes the buffer.
            StringBuilder builder = new StringBuilder(RESERVED_CHAR_NUM * objs.length);
            for (Object obj : objs) {
                // Null elements append as "null", and the result keeps a trailing space.
                builder.append(obj);
                builder.append(" ");
            }
            Log.i("icupgrade", builder.toString());
        }
    }
}
