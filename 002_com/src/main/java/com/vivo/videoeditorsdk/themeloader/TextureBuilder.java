/*
 * Builds one texture from an element's attributes and registers it in the host effect under its
 * id. setAttributes first scans all keys to choose a kind of texture. A "video" key selects a
 * video texture, a "text" key a text texture, type "sequence" a numbered image sequence, and
 * anything else an image texture. The base class's setAttributes then runs, with setAttribute
 * keeping "id" and forwarding every other key to the chosen strategy. getResult and buildFinish
 * both read the strategy's texture.
 */
package com.vivo.videoeditorsdk.themeloader;

import androidx.constraintlayout.core.motion.utils.a_2;

import com.vivo.videoeditorsdk.theme.ImageTexture;
import com.vivo.videoeditorsdk.theme.SequenceFrameTexture;
import com.vivo.videoeditorsdk.theme.TextTexture;
import com.vivo.videoeditorsdk.theme.Texture;
import com.vivo.videoeditorsdk.theme.VideoTexture;
import com.vivo.videoeditorsdk.utils.Logger;

public class TextureBuilder extends EffectItemBuilder {

    /**
     * One implementation per texture kind: it takes the element's attributes and supplies the
     * resulting Texture.
     */
    interface SetTextureAttribute {
        void setAttribute(String key, String value);
        Texture getTexture();
    }

    static final String srcTAG = "src";
    static final String animatedTAG = "animated";
    static final String idTAG = "id";
    static final String videoTAG = "video";
    static String TAG = "TextureBuilder";

    /**
     * Chosen in setAttributes; setAttribute, getResult and buildFinish dereference it, so they
     * depend on setAttributes having run first.
     */
    SetTextureAttribute mSetTextureAttribute;
    /**
     * Key under which buildFinish registers the texture, taken from the "id" attribute.
     */
    String mTextureID;

    class ImageTextureSetAttribute implements SetTextureAttribute{

        ImageTexture mImageTexture;

        ImageTextureSetAttribute(){
            mImageTexture = new ImageTexture();
        }

        @Override
        public void setAttribute(String key, String value) {
            Logger.v(TAG, "SetTextureAttribute key " + key + " value " + value);
            switch (key) {
                case srcTAG: {
                    // The host effect's texture loader is attached together with the source, so an
                    // image texture without a "src" attribute gets no loader.
                    mImageTexture.setImageSource(value);

                    mImageTexture.setTextureLoader(getHostEffect().getTextureLoader());

                    break;
                }
                case animatedTAG: {
                    // The value is "rows cols count"; "4 4 15" gives row 4, col 4, count 15. Fewer
                    // than three numbers throw ArrayIndexOutOfBoundsException, and non-integers
                    // throw NumberFormatException.
                    String[] names = value.split(" ");
                    int row = Integer.parseInt(names[0]);
                    int col = Integer.parseInt(names[1]);
                    int count = Integer.parseInt(names[2]);
                    mImageTexture.setTextureLayout(row, col, count);
                    break;
                }
            }
        }

        @Override
        public Texture getTexture() {
            return mImageTexture;
        }
    }

    class VideoTextureSetAttribute implements SetTextureAttribute{

        VideoTexture mVideoTexture;

        @Override
        public void setAttribute(String key, String value) {
            switch (key){
                case videoTAG: {
                    // No texture is created here. "1" and "2" select one of the host effect's two
                    // video textures, and any other value leaves the texture null.
                    if(value.equals("1")){
                        mVideoTexture = getHostEffect().getVideoTexture1();
                    }else if(value.equals("2")){
                        mVideoTexture = getHostEffect().getVideoTexture2();
                    }
                    break;
                }
            }
        }

        @Override
        public Texture getTexture() {
            return mVideoTexture;
        }
    }

    class TextTextureSetAttribute implements SetTextureAttribute{

        TextTexture mTextTexture;

        TextTextureSetAttribute(){
            mTextTexture = new TextTexture();
        }

        @Override
        public void setAttribute(String key, String value) {
            switch (key){
                case "srcfield": {
                    mTextTexture.setSrcfield(value);
                    break;
                }
                case "text": {
                    mTextTexture.setText(value);
                    break;
                }
                case "textsize": {
                    // The numeric keys textsize, width and height use Integer.parseInt and throw
                    // on values that are not integers.
                    mTextTexture.setTextSize(Integer.parseInt(value));
                    break;
                }
                case "width": {
                    mTextTexture.setTextureWidth(Integer.parseInt(value));
                    break;
                }
                case "height":{
                    mTextTexture.setTextureHeight(Integer.parseInt(value));
                    break;
                }
                case "textalign":{
                    mTextTexture.setTextAlign(value);
                    break;
                }
                case "textvalign":{
                    mTextTexture.setTextVAlign(value);
                    break;
                }
            }
        }

        @Override
        public Texture getTexture() {
            return mTextTexture;
        }
    }

    /**
     * Collects the sequence settings and builds the texture lazily on the first getTexture call,
     * so every attribute is already set when the frame names are generated.
     */
    class SequeceFrameTextureAttribute implements SetTextureAttribute{

        SequenceFrameTexture mSequenceFrameTexture;

        String mTimebase;
        String mFirstImageSrc;
        int nFrameCount = 1;

        /**
         * Requires mTimebase and mFirstImageSrc to be set, since both are dereferenced without a
         * null check.
         */
        void buildSequeceTexture(){
            mSequenceFrameTexture = new SequenceFrameTexture();
            mSequenceFrameTexture.setTextureLoader(getHostEffect().getTextureLoader());

            // A timebase of "1/30" gives setTimeBase(1, 30); any other shape is skipped and the
            // time base stays unset.
            String[] names = mTimebase.split("/");
            if(names.length == 2){
                int a = Integer.valueOf(names[0]);
                int b = Integer.valueOf(names[1]);
                mSequenceFrameTexture.setTimeBase(a, b);
            }

            mSequenceFrameTexture.setFrameCount(nFrameCount);
            mSequenceFrameTexture.setRepeatMode(mIsRepeat);

            int imageCountLength = 0;
            // start: index just after the last '_' (0 if there is none)
            int start;
            // Scans every '_' to find the last one; for "frame_007.png" the underscore is at 5, so
            // start is 6.
            int underscore = -1;
            do {
                start = underscore + 1;
                underscore = mFirstImageSrc.indexOf("_", start);
            }while (underscore >= 0 );

            // end: index of the last '.' (-1 if there is none)
            int end = -1;
            // For "frame_007.png" the last '.' is at 9, so end is 9 and the number field is 9 - 6
            // = 3 characters wide.
            int dot = mFirstImageSrc.indexOf(".", end + 1);
            while(dot >= 0){
                end = dot;
                dot = mFirstImageSrc.indexOf(".", end + 1);
            }

            imageCountLength = end - start;

            // start stays 0 only when there is no '_'. end - start below 1 means no '.' after the
            // number, or no digits between them. The texture is then returned with loader, time
            // base and count but no frame images.
            if(start < 1 || (end - start)< 1){
                Logger.e(TAG, "invalid SequeceFrame start " + start + " end " + end );
                return;
            }

            // For "frame_007.png" this gives prefix "frame_", number "007" and suffix ".png".
            String prefix = mFirstImageSrc.substring(0, start);
            String countString = mFirstImageSrc.substring(start, end);
            String suffix = mFirstImageSrc.substring(end);

            Logger.v(TAG, "sequencestring split to : " + prefix + " + " + countString +
                     " + " + suffix + " imageCountLength: " + imageCountLength );

            // Integer.valueOf turns "007" into 7 and throws NumberFormatException if the field
            // holds non-digits.
            int frist = Integer.valueOf(countString);
            // Names keep the width of the first one: "frame_007.png" with count 3 gives frame_007,
            // frame_008 and frame_009. Width 1 adds no padding, so "img_9.png" goes on to img_10.
            // Any width of 4 or more is padded to 4 digits.
            for(int i=0; i<nFrameCount; i++){
                int current = frist + i;
                String currentImage = null;
                if(imageCountLength == 1){
                    currentImage = String.format("%s%d%s", prefix, current, suffix);
                }else if(imageCountLength == 2) {
                    currentImage = String.format("%s%02d%s", prefix, current, suffix);
                }else if(imageCountLength == 3) {
                    currentImage = String.format("%s%03d%s", prefix, current, suffix);
                }else{
                    currentImage = String.format("%s%04d%s", prefix, current, suffix);
                }

                mSequenceFrameTexture.addFrameImage(currentImage);
            }
        }

        /**
         * Repeat is on unless "isrepeat" is given; Boolean.parseBoolean returns true only for
         * "true" in any case, so any other value turns it off.
         */
        boolean mIsRepeat = true;

        @Override
        public void setAttribute(String key, String value) {
            switch (key){
                case "id":{
                    mTextureID = new String(value);
                    break;
                }
                case "src": {
                    mFirstImageSrc = new String(value);
                    break;
                }
                case "count":{
                    nFrameCount = Integer.valueOf(value);
                    break;
                }
                case "timebase":{
                    mTimebase = new String(value);
                    break;
                }
                case "isrepeat":{
                    mIsRepeat = Boolean.parseBoolean(value);
                    break;
                }
            }
        }

        @Override
        public Texture getTexture() {
            // Built once and then reused, so later attribute changes do not reach an already built
            // texture.
            if(mSequenceFrameTexture == null) {
                buildSequeceTexture();
            }
            return mSequenceFrameTexture;
        }
    }

    @Override
    public void setAttributes(String[] allkeys, String[] allvalues){
        Logger.v(TAG, "setAttributes");

        boolean isVideo = false;
        boolean isText = false;
        boolean isTupSequeceFrame = false;
        // All keys are scanned before any is forwarded, because the strategy must exist first.
        // Video wins over text, and text wins over sequence: keys "video" and "text" together give
        // a video texture.
        for(int i = 0; i<allkeys.length; i++){
            a_2.b(new StringBuilder("setAttributes key: ").append(allkeys[i]).append(" value: "), allvalues[i], TAG);
            if(allkeys[i].equals(videoTAG)){
                isVideo = true;
            }else if(allkeys[i].equals("text")){
                isText = true;
                mSetTextureAttribute = new TextTextureSetAttribute();
            }
            if(allkeys[i].equals("type")){
                if(allvalues[i].equals("sequence")){
                    isTupSequeceFrame = true;
                }
            }
        }

        if(isVideo){
            mSetTextureAttribute = new VideoTextureSetAttribute();
        }else if(isText){
            mSetTextureAttribute = new TextTextureSetAttribute();
        }else if(isTupSequeceFrame){
            mSetTextureAttribute = new SequeceFrameTextureAttribute();
        }else{
            mSetTextureAttribute = new ImageTextureSetAttribute();
        }

        // The attributes are applied only now that the strategy exists.
        super.setAttributes(allkeys, allvalues);
    }

    @Override
    void setAttribute(String key, String value) {
        // "id" is always kept by the builder itself, so no strategy receives it.
        switch (key){
            case idTAG:{
                mTextureID = new String(value);
                break;
            }
            default: {
                mSetTextureAttribute.setAttribute(key, value);
            }
        }
    }

    @Override
    Object getResult() {
        // For sequence textures this call triggers the lazy build.
        return mSetTextureAttribute.getTexture();
    }

    @Override
    void buildFinish() {
        // Unlike point and rectangle builders, this builder does not call a parent's addChild.
        // Other builders reach the texture by looking up this ID in the host effect.
        getHostEffect().addTexture(mTextureID, mSetTextureAttribute.getTexture());
    }

    @Override
    protected void addChild(EffectItemBuilder child) {

    }

}
