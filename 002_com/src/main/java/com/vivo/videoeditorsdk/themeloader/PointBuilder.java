/*
 * Builds a Point vertex from location, color and texcoord attributes and passes itself to its
 * parent builder when finished. Location and color go through the base builder's string parsers. A
 * texcoord is either a reference to an animated value held by the host effect or a literal list of
 * floats.
 */
package com.vivo.videoeditorsdk.themeloader;

import com.vivo.videoeditorsdk.theme.FixedVector4f;
import com.vivo.videoeditorsdk.theme.Point;
import com.vivo.videoeditorsdk.theme.Vector4f;

public class PointBuilder extends EffectItemBuilder {

    Point mPoint;


    public PointBuilder(){
        mPoint = new Point();
    }
    @Override
    void setAttribute(String key, String value) {
        switch (key){
            case "location":{
                setLocation(value);
                break;
            }
            case "color":{
                setColor(value);
                break;
            }
            case "texcoord":{
                setTextureCoordinate(value);
                break;
            }
        }
    }

    void setLocation(String value){
        Vector4f locationFormula = getLocationByString(value);
        mPoint.setLocation(locationFormula);
    }

    void setColor(String value){
        Vector4f vectorColor = getVectorColorByString(value);
        mPoint.setColor(vectorColor);
    }

    void setTextureCoordinate(String value){
        Vector4f textureCoordinate;
        if(value.charAt(0) == '@'){
            String animateID;
            animateID = value.substring(1);
            textureCoordinate = getHostEffect().findAnimatedValueByID(animateID);
        }else {
            FixedVector4f vector = new FixedVector4f();
            String[] names = value.split(" ");
            // Each space-separated number fills the component at its own position;
            // Float.parseFloat throws on a token that is not a number.
            for(int i=0; i<names.length; i++){
                vector.setValue(i, Float.parseFloat(names[i]));
            }
            textureCoordinate = vector;
        }
        mPoint.setTexcoordinate(textureCoordinate);
    }

    @Override
    Object getResult() {
        return mPoint;
    }

    @Override
    void buildFinish() {
        // The point reaches its parent only through this call, so the parent's addChild decides
        // what it does with the point.
        EffectItemBuilder parent = getParent();
        parent.addChild(this);
    }

    @Override
    protected void addChild(EffectItemBuilder child) {
        //point has no children.
    }
}
