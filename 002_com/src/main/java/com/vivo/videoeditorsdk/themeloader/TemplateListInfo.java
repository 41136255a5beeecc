/*
 * Holds a parsed template list with intro, loop and outro entries and list-wide defaults such as
 * background music, default LUT and durations. getTemplate picks the entry for an image index. The
 * last images take outro entries, the first take intro entries, and the rest cycle through the
 * loop list. setEffectPackage pushes the package down to every item so that item resource paths
 * can be resolved.
 */
package com.vivo.videoeditorsdk.themeloader;

import com.vivo.videoeditorsdk.theme.Template;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is used for accessing templates, including intro/loop/outtro templates.
 */

public class TemplateListInfo {

    List<TemplateItem> template_intro;
    List<TemplateItem> template_loop;
    List<TemplateItem> template_outro;
    String template_name;
    String template_desc;
    String template_bgm;
    String template_mode;
    String iconPath;
    String template_version;
    float template_bgm_volume;
    String template_default_lut;
    int template_default_image_duration;
    int template_min_duration;
    String template_default_effect;
    String template_default_effect_scale;

    String mID;
    EffectPackage mEffectPackage;

    static String TAG = "TemplateList";

    public TemplateListInfo() {
    }

    public int getDefaultImageDuration(){
        return template_default_image_duration;
    }

    public String getID() {
        return mID;
    }

    public List<Template> getIntroTemplates() {
        List<Template> ret = new ArrayList<>();
        // Intro and loop lists are iterated without a null check, so these getters need both lists
        // present, unlike the outro getter.
        for(TemplateItem item: template_intro){
            ret.add(item);
        }
        return ret;
    }

    public List<Template> getLoopTemplates() {
        List<Template> ret = new ArrayList<>();
        for(TemplateItem item: template_loop){
            ret.add(item);
        }
        return ret;
    }

    public String getMode() {
        return template_mode;
    }

    public List<Template> getOuttroTemplates() {
        List<Template> ret = new ArrayList<>();
        if(template_outro != null) {
            for (TemplateItem item : template_outro) {
                ret.add(item);
            }
        }
        return ret;
    }

    public Template getTemplateByTime(int nTime, int nDuartion) {
        return null;
    }

    /**
     * nIndex is 0-based among nTotalImageCount images. Outro entries win and are counted from the
     * end: with 10 images and 2 outro entries, index 9 gives outro[0] and index 8 gives outro[1].
     * Next come the intro entries by index, then the loop entries by modulo: with 2 intro and 3
     * loop entries, index 6 gives loop[(6-2)%3] = loop[1].
     */
    public Template getTemplate(int nIndex, int nTotalImageCount) {
        if(template_outro != null){
            if(nTotalImageCount - nIndex <= template_outro.size()){
                return template_outro.get(nTotalImageCount - nIndex - 1);
            }
        }

        if(nIndex < template_intro.size()){
            return template_intro.get(nIndex);
        }

        if(template_loop.size() > 0){
            int nLoopIndex = (nIndex - template_intro.size()) % template_loop.size();
            return template_loop.get(nLoopIndex);
        }

        // Reached only when the index is outside the outro range, past the intro list, and the
        // loop list is empty.
        return null;
    }

    public String getTemplateDefaultLUTID() {
        return template_default_lut;
    }


    public String getTemplatebgm() {
        return template_bgm;
    }

    public String getThumbnailImagePath() {
        return iconPath;
    }

    /**
     * Missing lists are skipped; every item in the present lists gets the same package reference.
     */
    public void setEffectPackage(EffectPackage effectPackage){
        mEffectPackage = effectPackage;

        if(template_intro != null) {
            for (TemplateItem item : template_intro) {
                item.setEffectPackage(mEffectPackage);
            }
        }

        if(template_loop != null) {
            for (TemplateItem item : template_loop) {
                item.setEffectPackage(mEffectPackage);
            }
        }

        if(template_outro != null) {
            for (TemplateItem item : template_outro) {
                item.setEffectPackage(mEffectPackage);
            }
        }
    }

    public void setID(String ID) {
        this.mID = ID;
    }

    public void setThumbnailImagePath(String thumbnailImagePath) {
        iconPath = thumbnailImagePath;
    }
}
