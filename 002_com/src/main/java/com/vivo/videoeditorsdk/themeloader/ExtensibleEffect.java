/*
 * Builds and renders an effect described by XML. The static parse methods turn raw bytes or an XML
 * string into an ExtensibleEffect, which the add methods fill with textures, animated values,
 * dynamic values, user fields and renderables, each kept in a map keyed by id. buildDone then
 * copies the in, out and cycle times into every animated value. At render time the input frames
 * are set on the two video textures, every animated value is moved to the current frame, and the
 * root container draws the added renderables. Texture names are resolved through mTextureLoader,
 * which adds the image path and defers to the loader passed to setResourceLoader.
 */
package com.vivo.videoeditorsdk.themeloader;

import androidx.core.graphics.a0_2;

import com.google.android.exoplayer2.h3_2;
import com.vivo.videoeditorsdk.effect.UserTextInfo;
import com.vivo.videoeditorsdk.layer.MixEffect;
import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.render.RenderData;
import com.vivo.videoeditorsdk.render.RenderMatrix;
import com.vivo.videoeditorsdk.theme.AnimatedValue;
import com.vivo.videoeditorsdk.theme.Container;
import com.vivo.videoeditorsdk.theme.EffectResourceLoader;
import com.vivo.videoeditorsdk.theme.Renderable;
import com.vivo.videoeditorsdk.theme.TextTexture;
import com.vivo.videoeditorsdk.theme.Texture;
import com.vivo.videoeditorsdk.theme.TextureLoader;
import com.vivo.videoeditorsdk.theme.Vector4f;
import com.vivo.videoeditorsdk.theme.VideoTexture;
import com.vivo.videoeditorsdk.utils.Logger;

import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class ExtensibleEffect extends MixEffect {
    private static String TAG = "ExtensibleEffect";
    String mID;
    EffectResourceLoader mResourceLoader;
    String mImagePath; // 作为资源文件的路径前缀
    /**
     * Text textures are kept apart from the other textures: addTexture routes each texture by its
     * type, and findTextureByID checks this map last.
     */
    Map<String, TextTexture> mTextTextureMap = new HashMap<String, TextTexture>();
    Map<String, Vector4f> mDynamicValueMap = new HashMap<String, Vector4f>();
    /**
     * setUserText and getTextCount walk this map's values in HashMap iteration order, so text
     * indexes follow that order, not the order in which fields were added.
     */
    Map<String, Userfield> mUserFiledMap = new HashMap<String, Userfield>();
    boolean bRepeat = false;
    /**
     * The defaults here, or the values from the setters, are copied into the animated values only
     * by buildDone; a later setter call does not reach values that buildDone has already set.
     */
    int nCycleTime = 1000;
    int nIntime = 800;
    int nOutime = 800;
    Map<String,AnimatedValue> mAnimatedValueMap = new HashMap<String,AnimatedValue>();
    Map<String, Texture> mTextureMap = new HashMap<String, Texture>();
    protected Container mRootContainer = new Container();
    /**
     * mVideo1Texture takes the first render input and is returned for id video_out; mVideo2Texture
     * takes the second input and is returned for video_in.
     */
    protected VideoTexture mVideo1Texture = new VideoTexture();
    protected VideoTexture mVideo2Texture = new VideoTexture();
    /**
     * With image path img and name a.png, the resource loader is asked for img/a.png; with no
     * image path the name is passed unchanged. setResourceLoader must be called before any lookup.
     */
    TextureLoader mTextureLoader = new TextureLoader() {
        @Override
        public int getTextureByName(String textureName) {
            if (mImagePath != null) {
                String realName = mImagePath + File.separator + textureName;
                return mResourceLoader.getTextureByName(realName);
            }
            return mResourceLoader.getTextureByName(textureName);
        }
    };

    /**
     * Times and logs the native parse. Any result that is not an ExtensibleEffect, null included,
     * becomes null, so callers get either an effect or null.
     */
    public static Object parseEffectFromXML(byte[] zipData) {
        Object theme = null;
        long startTime = System.currentTimeMillis();
        Logger.v(TAG, "parseEffectFromXML start");
        theme = parseEffectXMLWithNative(zipData);

        long endTime = System.currentTimeMillis();
        long time = endTime-startTime;
        Logger.v(TAG, "parseEffectFromXML done time " + time);

        if (theme == null || !(theme instanceof ExtensibleEffect)) {
            theme = null;
        }

        return theme;
    }

    /**
     * Creates a new NativeXMLParser on each call and returns whatever its buildEffectFromXML gives
     * for the bytes.
     */
    public static Object parseEffectXMLWithNative(byte[] zipData) {

        NativeXMLParser parser = new NativeXMLParser();
        return parser.buildEffectFromXML(zipData);
    }

    /**
     * Parses the string with a fresh ThemeContentHandler and returns that handler's result. An
     * exception during setup or parsing is handed to a0_2.d with TAG, and null is returned.
     */
    public static Object parseXMLWithSAX(String xml) {

        Object result = null;
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            try {
                // keep external entities out of the parsed document
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (Exception featureException) {
                // the parser does not support these features; parse as before
            }
            SAXParser parser = factory.newSAXParser();
            XMLReader xmlReader = parser.getXMLReader();
            ThemeContentHandler handler = new ThemeContentHandler();
            xmlReader.setContentHandler(handler);

            StringReader sr = new StringReader(xml);
            InputSource is = new InputSource(sr);

            xmlReader.parse(is);

            result = handler.getResult();
        } catch (Exception e) {
            a0_2.d("parseXMLWithSAX exception ", TAG, e);
        }
        return result;
    }


    /**
     * An id that is already present replaces the earlier value, as it does in every map here.
     */
    public void addAnimatedValue(String id, AnimatedValue av)
    {
        mAnimatedValueMap.put(id, av);
    }

    public void addDynamicValue(String id, Vector4f dv)
    {
        mDynamicValueMap.put(id, dv);
    }

    public void addFunction()
    {

    }

    public void addRenderAble(Renderable re)
    {
        Logger.v(TAG, "addRenderAble");
        mRootContainer.addChild(re);
    }

    /**
     * A text texture is bound to this effect as its host before it is stored.
     */
    public void addTexture(String id, Texture texture)
    {
        if (texture instanceof TextTexture) {
            TextTexture textTexture = (TextTexture)texture;
            textTexture.setHostEffect(this);
            mTextTextureMap.put(id, textTexture);
        } else {
            mTextureMap.put(id, texture);
        }
    }

    public void addUserFiled(String id, Userfield field)
    {
        mUserFiledMap.put(id, field);
    }

    /**
     * Must run after every animated value has been added; a value added later keeps its own times.
     */
    public void buildDone() {

        for (AnimatedValue av : mAnimatedValueMap.values()) {
            av.setInTime(nIntime);
            av.setOutTime(nOutime);
            av.setCycleTime(nCycleTime);
        }
    }

    public AnimatedValue findAnimatedValueByID(String id)
    {
        AnimatedValue animatedValue = mAnimatedValueMap.get(id);
        if (animatedValue == null) {
            Logger.w(TAG, "findAnimatedValueByID failed id " + id);
        }
        return animatedValue;
    }

    /**
     * Searches in this order: regular textures, then the video_in and video_out aliases, then text
     * textures. A warning is logged for any id that is neither a regular texture nor a video
     * alias, even when the id is then found among the text textures.
     */
    public Texture findTextureByID(String id)
    {
        Texture texture = mTextureMap.get(id);
        if (texture == null) {
            if (id.equals("video_in")) {
                texture = mVideo2Texture;
            } else if(id.equals("video_out")) {
                texture = mVideo1Texture;
            } else {
                Logger.w(TAG, "findTextureByID failed id " + id);
            }
        }

        if (texture == null) {
            texture = mTextTextureMap.get(id);
        }

        return texture;
    }

    public Vector4f findFunction(String id)
    {
        return null;
    }

    public Vector4f findDynamicValue(String id)
    {
        return mDynamicValueMap.get(id);
    }

    public int getCycleTime()
    {
        return nCycleTime;
    }

    @Override
    public float getEffectAspect() {
        return 1f;
    }

    public String getText(String textId) {
        Userfield ui = mUserFiledMap.get(textId);
        if (ui != null) {
            return ui.getText();
        }
        return null;
    }

    /**
     * Counts only the fields whose type equals Userfield.TypeText, which is the same set that
     * setUserText indexes into.
     */
    @Override
    public int getTextCount() {
        int size = 0;
        for (Userfield ui : mUserFiledMap.values()) {
            if (ui.mType.equals(Userfield.TypeText)) {
                size++;
            }
        }
        return size;
    }

    /**
     * Builds a new list on each call, in map order; a null entry is logged but still added.
     */
    public List<TextTexture> getTextTextureList() {
        List<TextTexture> textTextureList = new ArrayList<TextTexture>();
        for (TextTexture tt : mTextTextureMap.values()) {
            if (tt == null) {
                Logger.e(TAG, "numm text texture");
            }
            textTextureList.add(tt);
        }
        return textTextureList;
    }

    public TextureLoader getTextureLoader()
    {
        return mTextureLoader;
    }



    /**
     * Before each text texture's info is listed, its map key is written in as the text id and auto
     * size is turned on.
     */
    @Override
    public List<UserTextInfo> getUserTextInfos() {
        List<UserTextInfo> textInfos = new ArrayList<UserTextInfo>();
        for (String key : mTextTextureMap.keySet()) {
            TextTexture tt = mTextTextureMap.get(key);
            UserTextInfo userTextInfo = tt.getUserTextInfo();
            userTextInfo.setUserTextID(key);
            userTextInfo.setAutoSize(true);
            textInfos.add(tt.getUserTextInfo());
        }

        return textInfos;
    }

    public VideoTexture getVideoTexture1() {
        return mVideo1Texture;
    }

    public VideoTexture getVideoTexture2() {
        return mVideo2Texture;
    }

    public boolean isRepeat() {
        return bRepeat;
    }

    @Override
    public void release() {

    }

    public void removeDynamicValue(String id)
    {
        mDynamicValueMap.remove(id);
    }

    /**
     * Only the first video texture gets new data; the second keeps whatever it was last given.
     * Always returns 0.
     */
    @Override
    public int renderFrame(LayerRender render, RenderData texture1, int frameIndex, int inPointFrame) {
        mVideo1Texture.setRederData(texture1);
        renderFrame(render, frameIndex, inPointFrame);
        return 0;
    }

    public void setCycleTime(int cycleTime) {
        nCycleTime = cycleTime;
    }

    public void setID(String id) {
        mID = id;
        h3_2.a("effect id: ", id, TAG);
    }

    public void setImagePath(String imagePath) {
        h3_2.a("setImagePath ", imagePath, TAG);
        mImagePath = imagePath;
    }

    public void setIntime(int inTime) {
        nIntime = inTime;
    }

    public void setOutime(int outTime) {
        nOutime = outTime;
    }

    /**
     * Passes the package straight to setResourceLoader, so the EffectPackage serves as the
     * resource loader.
     */
    @Deprecated
    public void setPackage(EffectPackage effectPackage)
    {
       setResourceLoader(effectPackage);
    }

    public void setRepeat(boolean needRepeat) {
        bRepeat = needRepeat;
    }

    public void setResourceLoader(EffectResourceLoader loader)
    {
        Logger.i(TAG, "setResourceLoader " + loader);
        mResourceLoader = loader;
    }

    /**
     * Sets each value to the mid part, then applies progress from the frame index and in point.
     */
    protected void setTimeToAnimatedValue(int frameIndex, int inPointFrame)
    {
        for (String key : mAnimatedValueMap.keySet()) {
            AnimatedValue av = mAnimatedValueMap.get(key);
            av.setPart("mid");
            av.setProgress(frameIndex, inPointFrame);
        }
    }

    /**
     * nIndex counts only text fields, in map iteration order. With fields met as text, image,
     * text, index 1 reaches the third field. Returns false when the index lies past the last text
     * field.
     */
    @Override
    public boolean setUserText(int nIndex, String content) {
        boolean bHited = false;
        int currentIndex = 0;

        for (String key : mUserFiledMap.keySet()) {
            Userfield userfield = mUserFiledMap.get(key);
            if (userfield.mType.equals(Userfield.TypeText)) {
                if (nIndex == currentIndex) {
                    userfield.setUserText(content);
                    bHited = true;
                    break;
                }
                currentIndex ++;
            }
        }

        return bHited;
    }

    /**
     * Only text textures are searched; an unknown id is logged and otherwise ignored.
     */
    @Override
    public void setUserTextRenderData(String textID, RenderData renderData) {
        h3_2.a("setUserTextRenderData ", textID, TAG);
        if (mTextTextureMap.containsKey(textID)) {
            TextTexture tt = mTextTextureMap.get(textID);
            tt.setRenderData(renderData);
        } else {
            Logger.e(TAG, "setUserTextRenderData failed texture not found" + textID);
        }
    }


    /**
     * Pushes the matrix, sets a frustum from -1 to 1 in x and y with near 3 and far 7, renders,
     * and pops the matrix so the caller's transforms are restored.
     */
    @Override
    public void renderFrame(LayerRender render, RenderData texture1, RenderData texture2, int frameIndex, int inPointFrame) {
        mVideo1Texture.setRederData(texture1);
        mVideo2Texture.setRederData(texture2);

        RenderMatrix renderMatrix = render.getRenderMatrix();
        renderMatrix.pushMatrix();

        renderMatrix.setProjectFrustum(-1f, 1f, -1f, 1f, 3, 7);

        //set effect time
        renderFrame(render, frameIndex, inPointFrame);
        renderMatrix.popMatrix();
    }

    /**
     * Animated values are advanced before the container draws, so every renderable reads values
     * for this frame.
     */
    @Override
    public int renderFrame(LayerRender render, int frameIndex, int inPointFrame) {

        setTimeToAnimatedValue(frameIndex, inPointFrame);
        mRootContainer.renderFrame(render, frameIndex, inPointFrame);

        return 0;
    }

}
