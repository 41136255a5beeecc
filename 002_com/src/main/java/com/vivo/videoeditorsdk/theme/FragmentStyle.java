/*
 * Applies a list of render-state commands around the drawing of a decorator's children. Each
 * setter call appends one Command to mCommnadList. renderFrame stores the current LayerRender and
 * timing in mRenderInfo and runs every command's execute in list order. It then draws the children
 * unless the resulting alpha is zero or less, and finally runs undo from the last command back to
 * the first. The inner commands reach the renderer only through mRenderInfo, so their execute and
 * undo must run inside renderFrame, after it has been set for the current frame.
 */
package com.vivo.videoeditorsdk.theme;

import android.opengl.GLES20;

import com.vivo.videoeditorsdk.render.BlendMode;
import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.utils.Command;
import com.vivo.videoeditorsdk.utils.Logger;

import java.util.Iterator;
import java.util.Vector;

public class FragmentStyle
extends Decorator {
    public static String TAG = "FragmentStyle";
    boolean bRenderChildren;
    /**
     * Commands are kept in the order the setters were called, and duplicates are kept too: calling
     * a setter twice adds two commands, and each of them is executed and undone.
     */
    Vector<Command> mCommnadList = new Vector();
    RenderInfo mRenderInfo = new RenderInfo();

    @Override
    public void renderFrame(LayerRender layerRender, int n, int n2) {
        // This must come first because the commands read the renderer from mRenderInfo; otherwise
        // they would use the previous frame's renderer, or null on the first frame.
        this.mRenderInfo.set(layerRender, n, n2);
        Iterator<Command> iterator = this.mCommnadList.iterator();
        while (iterator.hasNext()) {
            iterator.next().execute();
        }
        // This is checked after the commands have run, so an alpha of 0 set by a SetAlphaCommand
        // skips the children. The undo loop still runs either way.
        if (layerRender.getColorEffect().getAlpha() > 0.0f) {
            this.renderChildren(layerRender, n, n2);
        }
        // undo in reverse order of execution
        for (n = this.mCommnadList.size() - 1; n >= 0; --n) {
            this.mCommnadList.get(n).undo();
        }
    }

    public void setAlpha(Vector4f vector4f) {
        this.mCommnadList.add(new SetAlphaCommand(vector4f));
    }

    public void setAnimframe(AnimatedValue animatedValue) {
        this.mCommnadList.add(new SetAnimFrameCommand(animatedValue));
    }

    public void setBrightNess(float f) {
        this.mCommnadList.add(new SetBrightnessCommand(f));
    }

    public void setBrightNess(Vector4f vector4f) {
        this.mCommnadList.add(new SetBrightnessCommand(vector4f));
    }

    public void setColorMask(boolean bl, boolean bl2, boolean bl3, boolean bl4) {
        this.mCommnadList.add(new SetColorMaskCommand(bl, bl2, bl3, bl4));
    }

    public void setCompmode(String string) {
        this.mCommnadList.add(new SetCompmodeCommand(string));
    }

    public void setContrast(float f) {
        this.mCommnadList.add(new SetContastCommand(f));
    }

    public void setContrast(Vector4f vector4f) {
        this.mCommnadList.add(new SetContastCommand(vector4f));
    }

    public void setDest(String string) {
        this.mCommnadList.add(new SetRenderDestCommand(string));
    }

    public void setRendertest(String string) {
        this.mCommnadList.add(new SetRenderTestCommand(string));
    }

    public void setSaturation(float f) {
        this.mCommnadList.add(new SetSaturationCommand(f));
    }

    public void setSaturation(Vector4f vector4f) {
        this.mCommnadList.add(new SetSaturationCommand(vector4f));
    }

    /**
     * Per-frame context shared by the inner commands and overwritten on each renderFrame call;
     * ptsMs and durationMs hold the frame time and length passed in.
     */
    class RenderInfo {
        int durationMs;
        int ptsMs;
        LayerRender render;

        RenderInfo() {
        }

        void set(LayerRender layerRender, int n, int n2) {
            this.render = layerRender;
            this.ptsMs = n;
            this.durationMs = n2;
        }
    }

    class SetAlphaCommand
    implements Command {
        Vector4f mAlpha;

        SetAlphaCommand(Vector4f vector4f) {
            this.mAlpha = vector4f;
            if (vector4f == null) {
                Logger.e(FragmentStyle.TAG, "SetAlphaCommand null alpha value!");
            }
        }

        @Override
        public void execute() {
            // The push happens even when mAlpha is null, so undo's popColorEffect always has a
            // matching push and the color-effect stack stays balanced.
            FragmentStyle.this.mRenderInfo.render.pushColorEffect();
            if (this.mAlpha == null) {
                return;
            }
            // Only the first component of the vector is used as the alpha.
            float f = this.mAlpha.getFloatValue(0);
            FragmentStyle.this.mRenderInfo.render.getColorEffect().setAlpha(f);
        }

        @Override
        public void undo() {
            FragmentStyle.this.mRenderInfo.render.popColorEffect();
        }
    }

    class SetAnimFrameCommand
    implements Command {
        AnimatedValue mAnimatedValue;

        SetAnimFrameCommand(AnimatedValue animatedValue) {
            this.mAnimatedValue = animatedValue;
        }

        @Override
        public void execute() {
            // Gives every Leaf in RenderAbleList the same animated value; renderables of other
            // kinds are skipped.
            Iterator<Renderable> iterator = RenderAbleList.iterator();
            while (iterator.hasNext()) {
                Renderable.Leaf leaf;
                Renderable renderable = iterator.next();
                if (!(renderable instanceof Renderable.Leaf)) continue;
                leaf = (Renderable.Leaf)renderable;
                leaf.setTextureAnimation(this.mAnimatedValue);
            }
            return;
        }

        @Override
        public void undo() {
            // Undo clears the texture animation with null rather than restoring an earlier value,
            // so any animation a leaf had before execute is lost.
            Iterator<Renderable> iterator = RenderAbleList.iterator();
            while (iterator.hasNext()) {
                Renderable.Leaf leaf;
                Renderable renderable = iterator.next();
                if (!(renderable instanceof Renderable.Leaf)) continue;
                leaf = (Renderable.Leaf)renderable;
                leaf.setTextureAnimation(null);
            }
            return;
        }
    }

    class SetBrightnessCommand
    implements Command {
        Vector4f mBrightness;

        SetBrightnessCommand(float f) {
            // A constant is wrapped in a FixedVector4f so the float and vector constructors share
            // one execute path.
            this.mBrightness = new FixedVector4f(f);
        }

        SetBrightnessCommand(Vector4f vector4f) {
            this.mBrightness = vector4f;
        }

        @Override
        public void execute() {
            if (this.mBrightness != null) {
                FragmentStyle.this.mRenderInfo.render.getColorEffect().setBirghtness(this.mBrightness.getFloatValue(0));
            }
        }

        @Override
        public void undo() {
            if (this.mBrightness != null) {
                // Undo passes the negated first component: a brightness of 0.2 is undone by
                // calling setBirghtness(-0.2). A null vector makes both execute and undo do
                // nothing.
                FragmentStyle.this.mRenderInfo.render.getColorEffect().setBirghtness(- this.mBrightness.getFloatValue(0));
            }
        }
    }

    static class SetColorMaskCommand
    implements Command {
        boolean bAlpha;
        boolean bBlue;
        boolean bGreen;
        boolean bRed;

        SetColorMaskCommand(boolean bl, boolean bl2, boolean bl3, boolean bl4) {
            this.bRed = bl;
            this.bGreen = bl2;
            this.bBlue = bl3;
            this.bAlpha = bl4;
        }

        @Override
        public void execute() {
            // Sets the GL channel write mask directly, which affects all later drawing until undo
            // runs.
            GLES20.glColorMask(this.bRed, this.bGreen, this.bBlue, this.bAlpha);
        }

        @Override
        public void undo() {
            // Undo enables all four channels rather than restoring whatever mask was in effect
            // before execute.
            GLES20.glColorMask(true, true, true, true);
        }
    }

    class SetCompmodeCommand
    implements Command {
        String mMode;
        int nBlendModID;

        SetCompmodeCommand(String string) {
            this.mMode = string;
            // A result of 0 marks an unknown mode name. The error is logged once here, and execute
            // and undo both skip, so blendStart and blendEnd stay paired.
            this.nBlendModID = BlendMode.getBlendModeID(string);
            if (this.nBlendModID == 0) {
                Logger.e(FragmentStyle.TAG, "Unsupported compound mode " + string);
            }
        }

        @Override
        public void execute() {
            if (this.nBlendModID != 0) {
                FragmentStyle.this.mRenderInfo.render.blendStart(this.nBlendModID);
            }
        }

        @Override
        public void undo() {
            if (this.nBlendModID != 0) {
                FragmentStyle.this.mRenderInfo.render.blendEnd();
            }
        }
    }

    class SetContastCommand
    implements Command {
        Vector4f mContrast;

        SetContastCommand(float f) {
            this.mContrast = new FixedVector4f(f);
        }

        SetContastCommand(Vector4f vector4f) {
            this.mContrast = vector4f;
        }

        @Override
        public void execute() {
            if (this.mContrast != null) {
                FragmentStyle.this.mRenderInfo.render.getColorEffect().setContrast(this.mContrast.getFloatValue(0));
            }
        }

        @Override
        public void undo() {
            if (this.mContrast != null) {
                // As with brightness, undo passes the negated first component, and a null vector
                // turns off both calls.
                FragmentStyle.this.mRenderInfo.render.getColorEffect().setContrast(- this.mContrast.getFloatValue(0));
            }
        }
    }

    class SetRenderDestCommand
    implements Command {
        String mRenderDest;

        SetRenderDestCommand(String string) {
            this.mRenderDest = string;
        }

        @Override
        public void execute() {
            // Only "stencil" and "mask" start stencil drawing; any other string makes execute and
            // undo do nothing. The string must be non-null because equals is called on it.
            if (this.mRenderDest.equals("stencil") || this.mRenderDest.equals("mask")) {
                FragmentStyle.this.mRenderInfo.render.drawStencilStart();
            }
        }

        @Override
        public void undo() {
            if (this.mRenderDest.equals("stencil") || this.mRenderDest.equals("mask")) {
                FragmentStyle.this.mRenderInfo.render.drawStencilEnd();
            }
        }
    }

    class SetRenderTestCommand
    implements Command {
        String mRenderTest;

        SetRenderTestCommand(String string) {
            this.mRenderTest = string;
        }

        @Override
        public void execute() {
            // "stencil" and "mask" call useStencil(), and "stencilinvert" calls useStencil(true);
            // any other string does nothing.
            if (this.mRenderTest.equals("stencil") || this.mRenderTest.equals("mask")) {
                FragmentStyle.this.mRenderInfo.render.useStencil();
            } else if (this.mRenderTest.equals("stencilinvert")) {
                FragmentStyle.this.mRenderInfo.render.useStencil(true);
            }
        }

        @Override
        public void undo() {
            // Those same three strings end the test with stencilEnd(false), so each execute that
            // started a stencil test is matched by exactly one end.
            if (!this.mRenderTest.equals("stencil") && !this.mRenderTest.equals("mask") && !this.mRenderTest.equals("stencilinvert")) {
                return;
            }
            FragmentStyle.this.mRenderInfo.render.stencilEnd(false);
        }
    }

    class SetSaturationCommand
    implements Command {
        Vector4f mSaturation;

        SetSaturationCommand(float f) {
            this.mSaturation = new FixedVector4f(f);
        }

        SetSaturationCommand(Vector4f vector4f) {
            this.mSaturation = vector4f;
        }

        @Override
        public void execute() {
            if (this.mSaturation != null) {
                FragmentStyle.this.mRenderInfo.render.getColorEffect().setSaturation(this.mSaturation.getFloatValue(0));
            }
        }

        @Override
        public void undo() {
            if (this.mSaturation != null) {
                // Undo negates the first component, so a saturation of 0.5 is undone with -0.5.
                FragmentStyle.this.mRenderInfo.render.getColorEffect().setSaturation(- this.mSaturation.getFloatValue(0));
            }
        }
    }
}
