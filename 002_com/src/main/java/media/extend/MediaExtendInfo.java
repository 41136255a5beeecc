/*
 * Writes and reads a trailer of extra camera metadata stored after the image data. The trailer is
 * a JSON object framed as a 4-byte prefix, the JSON, a 4-byte big-endian JSON length and
 * "cameralbum!", optionally followed by a fixed-size binary block (31-byte joint block or 47-byte
 * live-photo block) that ends in a shared check tag whose last byte names the block type.
 * encodeExtendInfo and the two build methods make the pieces that MediaExtendInfoForPic writes.
 * readExtendInfos parses them back into a map, and getExtendInfoLength measures how many trailing
 * bytes they occupy so they can be cut off. Both readers work backwards from the file end through
 * a RandomAccessFileReader.
 */
package media.extend;

import android.util.Log;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaExtendInfo {

    /**
     * Evaluated once at class load; true only when the property reads "yes", and a failed
     * reflective call yields null, which gives false. When true, the 10240-byte limits are lifted.
     */
    protected static boolean extendDebug = "yes".equals(getStaticValue("android.os.SystemProperties", "get",
            new Object[] { "debug.camera.extendinfo", "no" }));

    /**
     *  make byte array from json, the way is:
     *  [vivo, jpeg parameters in json format, 4byte parameters length, "cameralbum!" char array]
     */
    protected static byte[] encodeExtendInfo(JSONObject jObject) {
        // Uses the default charset, so jsonLength counts bytes, not characters.
        byte[] jsonBytes = jObject.toString().getBytes();
        int jsonLength = jsonBytes.length;
        // 19 = 4-byte prefix + 4-byte length + 11-byte tag; e.g. 100 JSON bytes give a 119-byte
        // array.
        byte[] dstBytes = new byte[jsonLength + 19];
        int index = 0;
        dstBytes[index++] = 'v';
        dstBytes[index++] = 'i';
        dstBytes[index++] = 'v';
        dstBytes[index++] = 'o';
        // Copies the JSON into offsets 4 to jsonLength+3.
        while (index < jsonLength + 4) {
            dstBytes[index] = jsonBytes[index - 4];
            index++;
        }
        // Big-endian length; e.g. 300 is stored as 0, 0, 1, 44.
        dstBytes[index++] = (byte) ((jsonLength & 0xFF000000) >> 24);
        dstBytes[index++] = (byte) ((jsonLength & 0x00FF0000) >> 16);
        dstBytes[index++] = (byte) ((jsonLength & 0x0000FF00) >> 8);
        dstBytes[index++] = (byte) ((jsonLength & 0x000000FF));
        dstBytes[index++] = 'c';
        dstBytes[index++] = 'a';
        dstBytes[index++] = 'm';
        dstBytes[index++] = 'e';
        dstBytes[index++] = 'r';
        dstBytes[index++] = 'a';
        dstBytes[index++] = 'l';
        dstBytes[index++] = 'b';
        dstBytes[index++] = 'u';
        dstBytes[index++] = 'm';
        dstBytes[index] = '!';
        return dstBytes;
    }

    /**
     * Builds the 31-byte joint info block: motion capture flag, block length, fullview
     * orientation index, group id, end mark and check tag with builder type 0xB1.
     */
    protected static byte[] buildJointInfoBlock(int orientation, int groupId,int cinfo4,boolean isFullview){
        // Layout: bytes 0-3 flag (cinfo4 in byte 3, low 8 bits only), 4-7 length, 8-11 orientation
        // index, 12-15 group id big-endian, 16-19 end mark, 20-30 check tag. As the last 31 of the
        // file's final 47 bytes, these offsets appear 16 higher in readExtendInfos.
        byte[] block = new byte[31];
        int i = 0;
        //motion capture flag
        block[i++] = 0;
        block[i++] = 0;
        block[i++] = 0;
        block[i++] = (byte)cinfo4;
        //block length (31)
        block[i++] = 0;
        block[i++] =0;
        block[i++] =0;
        block[i++] =31;
        //fullview orientation index
        block[i++] = 0;
        block[i++] =0;
        block[i++] =0;
        // Integer division: orientation 0 gives 1, 90 gives 2, 270 gives 4; a block that is not
        // fullview stores 0.
        block[i++] = (byte)(isFullview?(orientation+90)/90:0);
        //group id
        block[i++] = (byte)((groupId>>24)&0xff);
        block[i++] = (byte)((groupId>>16)&0xff);
        block[i++] = (byte)((groupId>>8)&0xff);
        block[i++] = (byte)(groupId&0xff);
        //Ending mark
        block[i++] = (byte)-1;
        block[i++] = (byte)-1;
        block[i++] = (byte)-1;
        block[i++] = (byte)-1;
        //----check tag----
        block[i++] = (byte)27;  //tag
        block[i++] = (byte)42;
        block[i++] = (byte)57;
        block[i++] = (byte)72;
        block[i++] = (byte)87;
        block[i++] = (byte)102;
        block[i++] = (byte)117;
        block[i++] = (byte)-124;
        block[i++] = (byte)-109;
        block[i++] = (byte)-94;  //marker
        block[i++] = (byte)-79;  //builder type
        return block;
    }

    /**
     * Builds the 47-byte live photo block: block length, up to 28 bytes of the hash code,
     * end mark and check tag with builder type 0xB3.
     */
    protected static byte[] buildLivePhotoBlock(String livePhotoHashcode){
        // The data area is offsets 4 to 31, i.e. 28 bytes, and the end mark follows at 32.
        int lengthWithoutEndMark = 32;
        byte[] block = new byte[47];
        byte[] livePhoto = livePhotoHashcode.getBytes();
        int index = 0;
        //block length (47)
        block[index++] = 0;
        block[index++] =0;
        block[index++] =0;
        block[index++] =(byte)47;
        //----data----
        while(index<lengthWithoutEndMark&&index<livePhoto.length+4){
            block[index] = livePhoto[index-4];
            index++;
        }
        // the end mark always starts at offset 32, also for short hash codes
        index = lengthWithoutEndMark;
        //Ending mark
        block[index++] = (byte)-1;
        block[index++] = (byte)-1;
        block[index++] = (byte)-1;
        block[index++] = (byte)-1;
        //----check tag----
        block[index++] = (byte)27;  //tag
        block[index++] = (byte)42;
        block[index++] = (byte)57;
        block[index++] = (byte)72;
        block[index++] = (byte)87;
        block[index++] = (byte)102;
        block[index++] = (byte)117;
        block[index++] = (byte)-124;
        block[index++] = (byte)-109;
        block[index++] = (byte)-94;  //marker
        block[index++] = (byte)-77;  //builder type
        return block;
    }

    /**
     * analysis extend Infos from the jpeg, the way is :
     * read the last 47 bytes to specify whether there are extend info. the reversed info format:
     * [jpeg parameters data body, 4 bytes length, "cameralbum!"]
     */
    protected static HashMap readExtendInfos(RandomAccessFileReader file) throws IOException, JSONException {
        HashMap infos = new HashMap();
        int lengthWithoutEndMark = 32;

        // read the last 47 bytes to check whether there are extend infos
        file.seek(file.length() - 47);
        byte[] lengthbuf = file.readBytes(47);
        //check the last 2 bytes and the info block format
        int len = 0;//extendInfoLength
        // A file ending in 0xFF 0xD9, the JPEG end-of-image marker, has nothing appended after the
        // image.
        if (((int)lengthbuf[45] & 0xFF) == 255 && ((int)lengthbuf[46] & 0xFF) == 217){
            len = -1; //end of image
        }else if( ((int)lengthbuf[36] & 0xFF) == 27 && ((int)lengthbuf[37] & 0xFF) == 42 && ((int)lengthbuf[38] & 0xFF) == 57 && ((int)lengthbuf[39] & 0xFF) == 72 &&
                ((int)lengthbuf[40] & 0xFF) == 87 && ((int)lengthbuf[41] & 0xFF) == 102 && ((int)lengthbuf[42] & 0xFF) == 117 && ((int)lengthbuf[43] & 0xFF) == 132
                && ((int)lengthbuf[44] & 0xFF) == 147 && ((int)lengthbuf[45] & 0xFF) == 162){
                // The tag at offsets 36-45 is compared unsigned, so the (byte)-124 written by the
                // builders matches 132. Offset 46 picks the block: 177 is the joint builder's -79,
                // 179 the live photo's -77, and 178 refocus, which nothing in this class builds.
                if(((int)lengthbuf[46] & 0xFF) == 177){//builder type joint.
                    // len tells the trailer search below how many block bytes to skip; the joint
                    // fields come from block offsets shifted by 16.
                    len = 31;
                    //joint info
                    //if joint is fullview
                    int isFullViewValue = (int)lengthbuf[27] & 0xFF;
                    //if joint is continueshoot
                    int isContinueShootValue = (int)lengthbuf[28] << 24 & 0xFFFFFFFF | (int)lengthbuf[29] << 16 & 0xFFFFFF | (int)lengthbuf[30] << 8 & 0xFFFF
                            | (int)lengthbuf[31] & 0xFF;  
                    //if joint is MotionCapture
                    int isMotionCaptureValue = (int)lengthbuf[19] & 0xFF;
                    // Reports true only for a stored index of 1, i.e. an orientation below 90 when
                    // built.
                    infos.put("com.android.camera.joint.fullview", isFullViewValue == 1 ?true : false);
                    infos.put("com.android.camera.joint.conshoot", isContinueShootValue);
                    infos.put("com.android.camera.joint.motioncapture",isMotionCaptureValue);
                }else if(((int)lengthbuf[46] & 0xFF) == 179){//builder type origin livephoto type.
                    // Always takes all 28 data bytes, so zero padding after a short hash stays in
                    // the string.
                    len = 47;
                    byte[] livePhotoHashcode  = new byte[lengthWithoutEndMark-4];
                    for(int i=0; i<lengthWithoutEndMark-4; i++) {
                        livePhotoHashcode[i] = lengthbuf[i+4];
                    }
                    infos.put("com.android.camera.livephoto",new String(livePhotoHashcode));
                }else if(((int)lengthbuf[46] & 0xFF) == 178){
                    // With len -1, the JSON trailer is not searched, and only the refocus value is
                    // returned.
                    len = -1;
                    //refocus
                    int isRefocusValue = (int)lengthbuf[28] << 24 & 0xFFFFFFFF | (int)lengthbuf[29] << 16 & 0xFFFFFF | (int)lengthbuf[30] << 8 & 0xFFFF
                            | (int)lengthbuf[31] & 0xFF;  
                    infos.put("com.android.camera.joint.refocus", isRefocusValue);
                }
        }
        Log.d("_V_MediaExtendInfo", "compatible infos = " + infos);

        if (len == -1) {
            Log.w("_V_MediaExtendInfo", "getExtendInfos no extend infos");
            return infos;
        }

        // get length
        long pos = file.length() - len - 4 - 11;
        file.seek(pos);
        byte[] reservebuf = file.readBytes(15);
        int infoLen = (int)reservebuf[0] << 24 & 0xFFFFFFFF | (int)reservebuf[1] << 16 & 0xFFFFFF | (int)reservebuf[2] << 8 & 0xFFFF
                | (int)reservebuf[3] & 0xFF;

        // check whether 0 <= length < 10K, and get extend infos
        if (infoLen < 0 || infoLen > pos) {
            Log.w("_V_MediaExtendInfo", "size " + infoLen + " is not a valid extend info length!");
            return infos;
        }
        if (infoLen > 10240 && !extendDebug) {
            Log.w("_V_MediaExtendInfo", "size " + infoLen + " over 10240 is not allowed to read!");
            return infos;
        }
        // The length is trusted only if the 11 bytes after it spell "cameralbum!".
        if (((int)reservebuf[4] & 0xFF) == 'c' && ((int)reservebuf[5] & 0xFF) == 'a' && ((int)reservebuf[6] & 0xFF) == 'm' && ((int)reservebuf[7] & 0xFF) == 'e' &&
            ((int)reservebuf[8] & 0xFF) == 'r' && ((int)reservebuf[9] & 0xFF) == 'a' && ((int)reservebuf[10] & 0xFF) == 'l' && ((int)reservebuf[11] & 0xFF) == 'b' &&
            ((int)reservebuf[12] & 0xFF) == 'u' && ((int)reservebuf[13] & 0xFF) == 'm' && ((int)reservebuf[14] & 0xFF) == '!') {
            // The JSON ends right before the length field; the 4-byte prefix in front of it is not
            // read.
            file.seek(pos - infoLen);
            byte[] infoBuf = file.readBytes(infoLen);
            String infoStr = new String(infoBuf);
            Log.i("_V_MediaExtendInfo", "getExtendInfos infoLen = " + infoLen + ", infos=" + infoStr);
            JSONObject jsonObject = new JSONObject(infoStr);
            Iterator it = jsonObject.keys();
            // JSON entries are added after the block values, so a key present in both keeps the
            // JSON value.
            while (it.hasNext()) {
                String key = (String)it.next();
                Object value = jsonObject.get(key);
                infos.put(key, value);
            }
        }
        return infos;
    }

    /**
     * get the whole extend info length
     */
    protected static int getExtendInfoLength(RandomAccessFileReader file, boolean isHeic) throws IOException{
        ByteBuffer.allocate(47);
       
        // read the last 47 bytes to check whether there are extend infos
        int len = 0;
        file.seek(file.length() - 47);
        byte[] lengthbuf = file.readBytes(47);
        if (((int)lengthbuf[45] & 0xFF) == 255 && ((int)lengthbuf[46] & 0xFF) == 217){
            len = -1; //end of image
        }else if( ((int)lengthbuf[36] & 0xFF) == 27 && ((int)lengthbuf[37] & 0xFF) == 42 && ((int)lengthbuf[38] & 0xFF) == 57 && ((int)lengthbuf[39] & 0xFF) == 72 &&
                ((int)lengthbuf[40] & 0xFF) == 87 && ((int)lengthbuf[41] & 0xFF) == 102 && ((int)lengthbuf[42] & 0xFF) == 117 && ((int)lengthbuf[43] & 0xFF) == 132
                && ((int)lengthbuf[44] & 0xFF) == 147 && ((int)lengthbuf[45] & 0xFF) == 162){
                if(((int)lengthbuf[46] & 0xFF) == 177){//builder type joint.
                    len = 31;
                }else if(((int)lengthbuf[46] & 0xFF) == 179){//builder type origin livephoto type.
                    len = 47;
                }else if(((int)lengthbuf[46] & 0xFF) == 178){
                    // Here refocus is counted as 59 block bytes.
                    len = 59;
                }
        }

        if (len == -1) {
            Log.w("_V_MediaExtendInfo", "getExtendInfos no extend infos");
            return 0;
        }
        // get length
        long pos = file.length() - len - 4 - 11;
        file.seek(pos);
        byte[] reservebuf = file.readBytes(15);
        if (((int)reservebuf[4] & 0xFF) == 'c' && ((int)reservebuf[5] & 0xFF) == 'a' && ((int)reservebuf[6] & 0xFF) == 'm' && ((int)reservebuf[7] & 0xFF) == 'e' &&
                ((int)reservebuf[8] & 0xFF) == 'r' && ((int)reservebuf[9] & 0xFF) == 'a' && ((int)reservebuf[10] & 0xFF) == 'l' && ((int)reservebuf[11] & 0xFF) == 'b' &&
                ((int)reservebuf[12] & 0xFF) == 'u' && ((int)reservebuf[13] & 0xFF) == 'm' && ((int)reservebuf[14] & 0xFF) == '!') {
            int infoLen = (int)reservebuf[0] << 24 & 0xFFFFFFFF | (int)reservebuf[1] << 16 & 0xFFFFFF | (int)reservebuf[2] << 8 & 0xFFFF
                    | (int)reservebuf[3] & 0xFF;
            // With a negative length, only the block bytes are counted.
            if (infoLen < 0) {
                Log.w("_V_MediaExtendInfo", "size " + infoLen + " is not a valid extend info length!");
                return len;
            }
            // An oversized trailer is only logged, still counted, so callers can still cut it off.
            if (infoLen > 10240 && !extendDebug) {
                Log.w("_V_MediaExtendInfo", "size " + infoLen + " over 10240 is not allowed to read!");
            }
            int extendInfoLength = 15 + infoLen;

            // for HEIC, check the box header in front of the info
            if (isHeic) {
                // Reads the 20 bytes ending 4 bytes before the JSON and checks them for
                // VideoBoxExtendWriter's two tag constants at offsets 0 and 4; a match adds 28
                // bytes instead of the 4-byte prefix.
                file.seek(pos - infoLen - 4 - 20);
                byte[] checkBytes = file.readBytes(20);
                if (MediaExtendStream.checkCode(VideoBoxExtendWriter.UUID_TAG, checkBytes, 0, "BOX format Check failure")
                        && MediaExtendStream.checkCode(VideoBoxExtendWriter.VIVO_EXT_TAG, checkBytes, 4, "BOX format Check failure")) {
                    extendInfoLength += 28;
                } else {
                    Log.i("_V_MediaExtendInfo", "box format uuid mismatch");
                    extendInfoLength += 4;
                }
            } else {
                extendInfoLength += 4;
            }
            return extendInfoLength+len;
        }else{
            Log.i("_V_MediaExtendInfo", "new MediaExtendInfo Check code mismatch");
            // The block size alone, which is 0 when no block was recognised either.
            return len;
        }
    }

    /**
     * className and methodName only appear in the log message; any exception gives null.
     */
    private static Object getStaticValue(String className, String methodName, Object... params) {
        Object result = null;
        try {
            result = invokeSystemProperty(params);
        } catch (Exception e) {
            Log.e("_V_MediaExtendInfo", "getStaticValue: className= " + className + ", methodName= " + methodName + ", e= " + e);
        }
        return result;
    }

    private static Object invokeSystemProperty(Object... params) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,InvocationTargetException {
        // Integer and Long map to the primitive types so getMethod finds int and long signatures;
        // other values use their runtime class, so two Strings resolve to get(String, String). A
        // null argument throws NullPointerException, which getStaticValue catches.
        Class classz = Class.forName("android.os.SystemProperties");
        Class[] parameterTypes = new Class[params.length];
        int i = 0;
        for (int len = params.length; i < len; i++) {
            if (params[i] instanceof Integer) {
                parameterTypes[i] = Integer.TYPE;
            }else if (params[i] instanceof Long){
                parameterTypes[i] = Long.TYPE;
            }else{
                parameterTypes[i] = params[i].getClass();
            }
        }
        Method m = classz.getMethod("get", parameterTypes);
        m.setAccessible(true);
        // The method is static, so the receiver is null.
        return m.invoke((Object)null, params);
    }
}
