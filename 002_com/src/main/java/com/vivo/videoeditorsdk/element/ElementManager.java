/*
 * Picks and constructs the pipeline element for a role and config, testing role flags first and
 * then flags of the input format stored under key 22. Depending on the branch it returns an
 * extractor, a decoder, an encoder, a raw-format element, a muxer, or a movie or camera effect.
 * The muxer and the effect reuse an existing child of the parent when one is found. Some branches
 * create a decoder only when dataFormatEqual finds that the input and output formats differ. It
 * returns null when no rule matches.
 */
package com.vivo.videoeditorsdk.element;

import com.vivo.videoeditorsdk.base.Element;
import com.vivo.videoeditorsdk.base.KVSet;
import com.vivo.videoeditorsdk.base.VE;

public final class ElementManager {

    /**
     * Role 0 can yield only an extractor. Later branches test role flags in order, so a role that
     * matches several flags takes the first matching branch.
     */
    public static Element createElement(Element parent, int owenerID, int role, KVSet config) {
        int inFormat = config.get(22, 0);
        if(role == 0){
            if(VE.formatIs(inFormat, Integer.MIN_VALUE))
                return createExtractor(owenerID);
        }else if(!VE.formatIs(role, Integer.MIN_VALUE) && !VE.formatContain(role, 524288)){
            if(VE.formatContain(role, 1082130432)){
                if(VE.formatIs(inFormat, Integer.MIN_VALUE))
                    return createExtractor(owenerID);
                if(VE.formatContain(inFormat, 4194304))
                    return createDecoder(owenerID, inFormat);
                if(VE.formatContain(inFormat, 1048576))
                    return new RawFormat(owenerID);
            }else if(!VE.formatContain(role, 545259520) && !VE.formatContain(role, 1048576)){
                if(VE.formatContain(role, 4194304)){
                    if(VE.formatIs(inFormat, Integer.MIN_VALUE))
                        return createExtractor(owenerID);
                    if(VE.formatContain(inFormat, 4194304)){
                        KVSet oconfig = (KVSet) config.get(VE.paramIo(1, 6));
                        // Without an output-side config the input config stands in, so the formats
                        // compare equal, no decoder is made, and the method falls through to null.
                        if(oconfig==null)
                            oconfig = config;
                        if(!dataFormatEqual(config, oconfig))
                            return createDecoder(owenerID, inFormat);
                    }else if(VE.formatContain(inFormat, 8388608) || VE.formatContain(inFormat, 1048576)){
                        return createEncoder(owenerID, inFormat);
                    }
                }
            }else{
                if(VE.formatIs(inFormat, Integer.MIN_VALUE))
                    return createExtractor(owenerID);
                if(VE.formatContain(inFormat, 4194304))
                    return createDecoder(owenerID, inFormat);
                // The effect is built only for owner flag 19 with specific input and role formats.
                // An existing "movie" child of the parent is reused; otherwise owner flag 20 picks
                // CameraEffect over MovieEffect.
                if(VE.flagIsOn(owenerID, 19) &&
                        (VE.formatIs(inFormat, 1082130432) || VE.formatIs(inFormat, 1073872896))
                        && VE.formatIs(role, 1074790400)){
                    Element element = parent.findSub("movie");
                    if(element==null) {
                        if (VE.flagIsOn(owenerID, 20))
                            element = new CameraEffect(owenerID);
                        else
                            element = new MovieEffect(owenerID);
                    }
                    return element;
                }
            }
        }else{
            if(VE.formatIs(inFormat, Integer.MIN_VALUE))
                return createExtractor(owenerID);
            if(VE.formatContain(inFormat, 4194304)){
                KVSet oconfig = (KVSet) config.get(VE.paramIo(1, 6));
                if(oconfig==null)
                    oconfig = config;
                // If the formats differ, a decoder comes first. Otherwise the parent's child found
                // by findSub(5) is reused as the muxer, or a new one is made.
                if(!dataFormatEqual(config, oconfig))
                    return createDecoder(owenerID, inFormat);
                Element element = parent.findSub(5);
                return element==null ? createMuxer(owenerID) : element;
            }
            if(VE.formatContain(inFormat, 8388608) || VE.formatContain(inFormat, 1048576))
                return createEncoder(owenerID, inFormat);
        }
        return null;
    }

    /**
     * Formats are equal when the main format and type match. In addition, domain 6 must match
     * width, height and frame rate, and domain 5 must match sample rate and channels. Output keys
     * default to the input values, so an absent key never causes a mismatch. For example, input
     * 1920x1080 at 30 with an output that sets only width 1280 gives false.
     */
    private static boolean dataFormatEqual(KVSet iconfig, KVSet oconfig) {
        Integer fmt0 = iconfig.get(22, 0);
        Integer fmt1 = oconfig.get(22, 0);
        if (VE.formatMain(fmt0) == VE.formatMain(fmt1) && VE.formatType(fmt0) == VE.formatType(fmt1)) {
            int domain = VE.formatDomain(fmt0);
            if (domain == 6) {
                int w0 = iconfig.get(8, 0);
                int h0 = iconfig.get(9, 0);
                int f0 = iconfig.get(21, 0);
                int w1 = oconfig.get(8, w0);
                int h1 = oconfig.get(9, h0);
                int f1 = oconfig.get(21, f0);
                if (w0 != w1 || h0 != h1 || f0 != f1)
                    return false;
            } else if (domain == 5) {
                int s0 = iconfig.get(19, 0);
                int c0 = iconfig.get(20, 0);
                int s1 = oconfig.get(19, s0);
                int c1 = oconfig.get(20, c0);
                if (s0 != s1 || c0 != c1)
                    return false;
            }
            return true;
        }
        return false;
    }

    private static Element createExtractor(int owenerID) {
        return new AVExtractor(owenerID);
    }

    private static Element createMuxer(int owenerID) {
        return new AVMuxer(owenerID);
    }

    /**
     * Returns null when the format has neither flag.
     */
    private static Element createDecoder(int owenerID, int inFormat) {
        Element acell = null;
        if(VE.formatContain(inFormat, 1073741824)){
            acell = new AndroidVideoDecoder(owenerID);
        }else if(VE.formatContain(inFormat, 536870912)){
            acell = new AndroidAudioDecoder(owenerID);
        }
        return acell;
    }


    private static Element createEncoder(int owenerID, int format) {
        return new AndroidEncoder(owenerID, format);
    }
}
