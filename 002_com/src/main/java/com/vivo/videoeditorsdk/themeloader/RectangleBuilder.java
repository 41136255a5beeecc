/*
 * Builds a Rectangle from texture, mask, bounds, color and renderitem attributes and passes itself
 * to its parent builder when finished. Texture and mask values are looked up at once among the
 * textures already registered with the host effect. Those texture elements therefore have to be
 * finished before the rectangle names them. renderitem stores only a name.
 */
package com.vivo.videoeditorsdk.themeloader;

import com.vivo.videoeditorsdk.theme.Rectangle;
import com.vivo.videoeditorsdk.theme.Texture;
import com.vivo.videoeditorsdk.theme.Vector4f;

public class RectangleBuilder extends EffectItemBuilder {
    Rectangle mRectangle;

    static final String boundsTAG = "bounds";
    static final String textureTAG = "texture";
    static final String colorTAG = "color";

    public RectangleBuilder(){
        mRectangle = new Rectangle();
    }

    @Override
    void buildFinish() {
        EffectItemBuilder parent = getParent();
        parent.addChild(this);
    }

    void setMask(String value){
        // The first character is dropped without being checked, so "@mask1" looks up "mask1".
        String textureID = value.substring(1);
        Texture maskTexture = getHostEffect().findTextureByID(textureID);
        mRectangle.setMaskTexture(maskTexture);
    }

    @Override
    void setAttribute(String key, String value) {
        switch (key){
            case textureTAG: {
                // A value without a leading '@' is ignored and leaves the texture unset.
                if(value.charAt(0) == '@') {
                    String textureID = value.substring(1);
                    Texture ret = getHostEffect().findTextureByID(textureID);
                    mRectangle.setTexture(ret);
                }
                break;
            }
            case boundsTAG: {
                String[] names = value.split(" ");
                // Bounds need exactly four numbers. "0 0 1 1" is applied, while "0 0 1" leaves the
                // bounds unchanged.
                if(names.length != 4){
                    break;
                }
                mRectangle.setBounds(Float.parseFloat(names[0]), Float.parseFloat(names[1]), Float.parseFloat(names[2]), Float.parseFloat(names[3]));
                break;
            }
            case colorTAG: {
                Vector4f vectorColor = getVectorColorByString(value);
                mRectangle.setColor(vectorColor);
                break;
            }
            case "renderitem": {
                // Only the name after '@' is stored; no lookup happens here.
                if(value.charAt(0) == '@'){
                    mRectangle.setRenderItemName(value.substring(1));
                }
                break;
            }
            case "mask":{
                setMask(value);
                break;
            }
        }
    }

    @Override
    Object getResult() {
        return mRectangle;
    }

    @Override
    protected void addChild(EffectItemBuilder child) {

    }

}
