/*
 * Applies a patch file to an old APK to produce a new APK by handing the paths to native code in
 * the patcherV2 library, which the static initializer loads when the class is first initialized.
 * patch passes only the three paths. patchWithChannel picks the V1 or V2 native entry from the
 * channel mode and passes the offsets and lengths held in the channel info. Each int returned
 * comes straight from the native call.
 */
package com.vivo.patcher.v2;

import com.vivo.ic.channelunit.item.ChannalInfo;
import com.vivo.ic.channelunit.item.V1ChannelComment;
import com.vivo.ic.channelunit.item.V2ChannelBlock;

public class PatcherV2 {
    public static int patch(String oldApkPath, String newApkPath, String patchPath){

        return applyPatch(oldApkPath, newApkPath, patchPath);
    }

    /**
     * Mode 1 casts to V1ChannelComment and mode 2 to V2ChannelBlock; a channel info that is not
     * right, or whose mode is any other value, falls through to the exception.
     */
    public static int patchWithChannel(String oldApkPath, String newApkPath, String patchPath, ChannalInfo channalInfo) throws UnsupportedChannelException {
        if(channalInfo.isRight()){
            if(1 == channalInfo.getMode()) {
                V1ChannelComment v1ChannelComment = (V1ChannelComment) channalInfo;
                return applyPatchForV1(oldApkPath, newApkPath, patchPath, v1ChannelComment.mCommentAreaOffset, v1ChannelComment.mOriginCommentLen);
            } else if(2 == channalInfo.getMode()){
                V2ChannelBlock v2ChannelBlock = (V2ChannelBlock) channalInfo;
                return applyPatchForV2(oldApkPath, newApkPath, patchPath, v2ChannelBlock.mChannelBlockOffset, v2ChannelBlock.mChannelBlockLen, v2ChannelBlock.mV2SchemeOffset,
                        v2ChannelBlock.mV2BlockLen, v2ChannelBlock.mCentralDirOffsetFix, v2ChannelBlock.mEocdCentralOffset);

            }
        }
        throw new UnsupportedChannelException("channelInfo is not Right please check");
    }

    private native static int applyPatchForV1(String oldApkPath, String newApkPath, String patchPath, long commentAreaOffset, int originCommentLen);

    private static native int applyPatchForV2(String oldApkPath, String newApkPath, String patchPath, long channelBlockOffset,long channelBlockLen, long v2SchemeOffset, long v2BlockLen, int centralDirOffsetFix, long eocdCentralOffset);

    private static native int applyPatch(String oldApkPath, String newApkPath, String patchPath);

    static {
        try {
            System.loadLibrary("patcherV2");
        } catch (Exception e) {

        }
    }
}
