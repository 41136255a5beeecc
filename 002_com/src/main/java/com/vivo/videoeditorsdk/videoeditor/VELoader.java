/*
 * Static helpers that build and tear down the objects the editor runs on. One builds an off-screen
 * EGL holder whose pbuffer surface is made current on the calling thread; another creates Element
 * instances chosen by an integer type code. The release methods pair with the load methods.
 * setEGLHolderContext stores a shared EGL context that holders created on other threads can use.
 */
package com.vivo.videoeditorsdk.videoeditor;

import android.opengl.EGLContext;

import androidx.core.graphics.a0_2;

import com.vivo.videoeditorsdk.base.Element;
import com.vivo.videoeditorsdk.element.MediaConverter;
import com.vivo.videoeditorsdk.element.VEMonitor;
import com.vivo.videoeditorsdk.render.EGLHolder;
import com.vivo.videoeditorsdk.utils.Logger;

/**
 * <p>
 * Element实例的加载器，同时提供EGLHolder的创建、释放以及eglcontext配置接口
 */
public final class VELoader {


    private static final String mName = "VELoader";

    /**
     * 根据显示的宽度和高度生成一个PbufferSurface的EGLHolder，需要运行在一个已经生成好的
     * eglcontext 线程中
     * 如果在创建pbuffersurface 和 eglcontext线程之外，适用，需要
     * 先调用{@link #setEGLHolderContext(EGLContext)}接口设置context
     *
     * @param width        像素宽度，
     * @param height       像素高度
     * @return EGLHolder 实例，创建失败时返回null
     */
    public static EGLHolder loadEGLHolder(int width, int height) {

        // Declared outside the try so the catch block can release whatever part of the holder was
        // built before the failure.
        EGLHolder holder = null;

        try {
            holder = EGLHolder.createEGLHolder();
            holder.createPBufferSurface(width, height);
            holder.makeCurrent(holder.getPBufferSurface());
        } catch (Exception e) {
            a0_2.d("EGL context create failed ", mName, e);
            // Frees a holder whose surface creation or makeCurrent failed; if createEGLHolder
            // itself threw, holder is still null and releaseEGLHolder skips it.
            releaseEGLHolder(holder);
            return null;
        }

        Logger.i(mName, "Load holder" + holder);
        return holder;
    }


    /**
     * 根据元素类型创建对应的Element实例
     *
     * @param type    Element的类型，24为MediaConverter，25为MediaCapture
     * @param context 传给Element构造函数的参数
     * @return Element实例，类型不支持时返回null
     */
    public static Element loadElement(int type, int context) {

        Element element = null;
        VEMonitor.start();
        // Only codes 24 and 25 map to an element; any other code leaves element null, which is
        // logged as null and returned to the caller.
        if (type == 24) {
            element = new MediaConverter(context);
        } else if (type == 25) {
            element = new MediaCapture(context);
        }

        Logger.i(mName, "Load element" + (element != null ? element.name() : null));

        return element;
    }


    /**
     * 释放EGLHolder持有的资源
     *
     * @param holder 单例全局环境持有者
     */
    public static void releaseEGLHolder(EGLHolder holder) {
        if (holder != null) {
            holder.release();
            Logger.i(mName, "Release holder" + holder);
        }
    }


    /**
     * 记录Element的释放
     *
     * @param element 资源持有者
     */
    public static void releaseElement(Element element) {
        // Calls name() on element, so a null element throws NullPointerException here.
        Logger.i(mName, "Release element" + element.name());
    }


    /**
     * 配置global context环境当前显示使用的eglcontext，这个适用于多线程下创建
     * eglcontext，主要被在别的线程中创建的eglHolder使用
     *
     * @param context 当前显示环境的egl-context
     */
    public static void setEGLHolderContext(EGLContext context) {
        EGLHolder.setEGLContext(context);
    }
}
