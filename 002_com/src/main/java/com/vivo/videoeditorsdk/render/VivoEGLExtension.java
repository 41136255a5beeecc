/*
 * Maps named colour-space choices to fixed integer codes, which callers read through getVal.
 */
package com.vivo.videoeditorsdk.render;

public class VivoEGLExtension {
    public enum ColorSpace {
        COLORSPACE_KHR(0x309D),
        COLORSPACE_DEFAULT(0),
        COLORSPACE_BT2020_PQ_EXT(0x3340),
        COLORSPACE_BT2020_LINEAR_EXT(0x333F),
        COLORSPACE_DISPLAY_P3(0x3490);
        private int val;

        ColorSpace(int val) {
            this.val = val;
        }

        public int getVal() {
            return val;
        }
    }
}
