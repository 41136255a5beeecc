/*
 * Reads a file's XMP packet and decides whether the file is a motion photo with an embedded video.
 * parseMotionPhotoMeta reads the XMP and turns it into a string. parseXmpMeta then walks that
 * string with a pull parser, reading attributes from rdf:Description and item lists from Container
 * or GContainer directories. It returns a MotionPhotoDescription, and parseMotionPhotoMeta builds
 * the final metadata from it and the file length. Failures along the way are logged and turn into
 * a null result instead of being thrown.
 */
package app.bratavio;

import android.util.Log;

import com.vivo.media.common.bratavio.MotionPhotoMetadata;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;

import effect.EffectPackageChecker;

import bradevo.MotionPhotoDescription;

import mediautil.IoUtil2;
import com.vivo.space.lib.utils.LogUtils;
import util.XmlTagHelper;
import mediautil.XmpUtil;

import com.adobe.xmp.XMPMeta;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class MotionPhotoXmpParser {
    /**
     * Names that mean the same thing are tried in array order, and the first attribute present
     * wins.
     */
    public static final String[] MOTION_PHOTO_TAGS = {"Camera:MotionPhoto", "GCamera:MotionPhoto", "Camera:MicroVideo", "GCamera:MicroVideo"};
    public static final String[] PRESENTATION_TIMESTAMP_TAGS = {"Camera:MotionPhotoPresentationTimestampUs", "GCamera:MotionPhotoPresentationTimestampUs", "Camera:MicroVideoPresentationTimestampUs", "GCamera:MicroVideoPresentationTimestampUs"};
    public static final String[] MICRO_VIDEO_OFFSET_TAGS = {"Camera:MicroVideoOffset", "GCamera:MicroVideoOffset"};
    public static final String[] MOTION_PHOTO_VERSION_TAGS = {"VCamera:VBrataVioVersion"};
    public static final String[] MOTION_PHOTO_SOURCE_TAGS = {"VCamera:VBrataVioSource"};
    public static final String[] MEDIA_KIT_VERSION_TAGS = {"VCamera:VMediaKitVersion"};

    /**
     * Returns null if the path is null or rejected, if there is no XMP, if the length is zero, or
     * if no container items are found. The built metadata is returned only when its motionPhoto flag is set.
     */
    public static MotionPhotoMetadata parseMotionPhotoMeta(String fileName) {
        // Stays null unless every stage succeeds and the result is flagged as a motion photo.
        MotionPhotoMetadata motionPhotoMetadata = null;
        if (fileName != null && EffectPackageChecker.isValidPath(fileName)) {
            // File.length() returns 0 for a missing file, which the length check below rejects;
            // the value is also passed to buildMetadata.
            long fileLength = new File(fileName).length();
            LogUtils.info("MotionPhotoXmpParser", "parserMotionPhotoMeta path:" + fileName + " length:" + fileLength);
            byte[] header = XmpUtil.XMP_HEADER;
            XMPMeta xmpMeta;
            FileInputStream stream = null;
            try {
                // The stream is closed in finally, whether extraction succeeds or the open fails.
                stream = new FileInputStream(fileName);
                xmpMeta = XmpUtil.extractXmpMeta(stream);
            } catch (FileNotFoundException e) {
                Log.e("_V_".concat("XmpUtil"), "Could not read file: ".concat(fileName), e);
                xmpMeta = null;
            } finally {
                IoUtil2.closeQuietly(stream);
            }
            MotionPhotoMetadata parsedMetadata;
            // Checks run in order: missing XMP first, then a non-positive file length, then
            // conversion and parsing.
            if (xmpMeta == null) {
                LogUtils.error("MotionPhotoXmpParser", "parserMotionPhotoMetaInternal xmpMeta is null.");
                parsedMetadata = null;
            } else if (fileLength <= 0) {
                LogUtils.error("MotionPhotoXmpParser", "parserMotionPhotoMetaInternal length is invalid.");
                parsedMetadata = null;
            } else {
                try {
                    String xmpString = XmpUtil.xmpToString(xmpMeta);
                    if (LogUtils.debugEnabled) {
                        LogUtils.debug("MotionPhotoXmpParser", "parserMotionPhotoMeta xmpString:" + xmpString);
                    }
                    if (xmpString == null) {
                        LogUtils.error("MotionPhotoXmpParser", "parserMotionPhotoMetaInternal xmpString is null.");
                        parsedMetadata = null;
                    } else {
                        MotionPhotoDescription description;
                        // A parse error, including a NumberFormatException from a numeric
                        // attribute, is logged and treated as no motion photo data.
                        try {
                            description = parseXmpMeta(xmpString);
                        } catch (Exception e) {
                            Log.w("_V_".concat("MotionPhotoXmpParser"), "Ignoring unexpected XMP metadata e:" + e);
                            description = null;
                        }
                        if (description != null) {
                            parsedMetadata = description.buildMetadata(fileLength);
                            LogUtils.info("MotionPhotoXmpParser", "parserMotionPhotoMeta version:1.0.0.4-thirdparty motionPhotoMeta:" + parsedMetadata);
                        } else {
                            LogUtils.debug("MotionPhotoXmpParser", "parserMotionPhotoMeta not found motion photo meta");
                            parsedMetadata = null;
                        }
                    }
                } catch (Exception e) {
                    LogUtils.error("MotionPhotoXmpParser", "parserMotionPhotoMeta failed, e:" + e);
                    parsedMetadata = null;
                }
            }
            // A description can be built with the flag false (for example a MotionPhoto attribute
            // of 0), and that result is dropped here.
            if (parsedMetadata != null && parsedMetadata.motionPhoto) {
                motionPhotoMetadata = parsedMetadata;
            }
        } else {
            LogUtils.error("MotionPhotoXmpParser", "parserMotionPhotoMeta path is invalid.");
        }
        return motionPhotoMetadata;
    }

    /**
     * The parser must be on the directory's start tag. It moves forward until that directory's end
     * tag or the end of the document, and each prefix:Item start tag becomes one ContainerItem.
     * Example: prefixes Container and Item read Container:Item tags with Item:Mime, Item:Semantic,
     * Item:Length and Item:Padding attributes.
     */
    public static ArrayList parseContainerItems(XmlPullParser xmlPullParser, String directoryPrefix, String itemPrefix) throws IOException, XmlPullParserException {
        ArrayList containerItems = new ArrayList();
        String itemTag = directoryPrefix.concat(":Item");
        String directoryTag = directoryPrefix.concat(":Directory");
        do {
            xmlPullParser.next();
            if (XmlTagHelper.isStartTag(xmlPullParser, itemTag)) {
                String mimeAttribute = itemPrefix.concat(":Mime");
                String semanticAttribute = itemPrefix.concat(":Semantic");
                String lengthAttribute = itemPrefix.concat(":Length");
                String paddingAttribute = itemPrefix.concat(":Padding");
                String mime = XmlTagHelper.getAttributeValue(xmlPullParser, mimeAttribute);
                String semantic = XmlTagHelper.getAttributeValue(xmlPullParser, semanticAttribute);
                String length = XmlTagHelper.getAttributeValue(xmlPullParser, lengthAttribute);
                String padding = XmlTagHelper.getAttributeValue(xmlPullParser, paddingAttribute);
                // An item without mime or semantic ends the scan early, and the items read so far
                // are returned.
                if (mime == null || semantic == null) {
                    return containerItems;
                }
                // A missing length or padding counts as 0; a non-numeric one throws
                // NumberFormatException to the caller.
                containerItems.add(new MotionPhotoDescription.ContainerItem(mime, semantic, length != null ? Long.parseLong(length) : 0L, padding != null ? Long.parseLong(padding) : 0L));
            }
            // 3 = END_TAG, 1 = END_DOCUMENT
        } while ((xmlPullParser.getEventType() != 3 || !xmlPullParser.getName().equals(directoryTag)) && xmlPullParser.getEventType() != 1);
        return containerItems;
    }

    /**
     * The first element must be x:xmpmeta or an IOException is thrown. The loop then reads events
     * to the end, and containerItems carries the current item list from one step to the next.
     * Returns null when no items remain at the end.
     */
    public static MotionPhotoDescription parseXmpMeta(String xmp) throws IOException, XmlPullParserException {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(new StringReader(xmp));
        parser.next();
        if (!XmlTagHelper.isStartTag(parser, "x:xmpmeta")) {
            throw new IOException("Couldn't find xmp metadata");
        }
        ArrayList containerItems = new ArrayList();
        // Sentinel for no presentation timestamp; an explicit -1 in the XMP is mapped to it too.
        long presentationTimestampUs = -9223372036854775807L;
        String mediaKitVersion = null;
        // Starts true and can only be switched off, so one rdf:Description without a flag or with
        // a value other than 1 keeps it false.
        boolean isMotionPhoto = true;
        int source = -1;
        int version = -1;
        while (true) {
            parser.next();
            ArrayList newContainerItems;
            if (XmlTagHelper.isStartTag(parser, "rdf:Description")) {
                int i = 0;
                while (true) {
                    if (i >= 4) {
                        isMotionPhoto = false;
                        break;
                    }
                    String motionPhotoFlag = XmlTagHelper.getAttributeValue(parser, MOTION_PHOTO_TAGS[i]);
                    if (motionPhotoFlag != null) {
                        if (Integer.parseInt(motionPhotoFlag) != 1) {
                            isMotionPhoto = false;
                        }
                        break;
                    } else {
                        i++;
                    }
                }
                // Timestamp, version, source and media kit version are reset for each
                // rdf:Description, so the last one read wins.
                presentationTimestampUs = -9223372036854775807L;
                for (int i2 = 0; i2 < 4; i2++) {
                    String timestamp = XmlTagHelper.getAttributeValue(parser, PRESENTATION_TIMESTAMP_TAGS[i2]);
                    if (timestamp != null) {
                        presentationTimestampUs = Long.parseLong(timestamp);
                        if (presentationTimestampUs == -1) {
                            presentationTimestampUs = -9223372036854775807L;
                        }
                        break;
                    }
                }
                // A Description always replaces the item list. With a MicroVideoOffset it becomes
                // a primary JPEG plus a video item whose length is the offset; without one it
                // becomes empty.
                newContainerItems = new ArrayList();
                for (int i3 = 0; i3 < 2; i3++) {
                    String videoOffset = XmlTagHelper.getAttributeValue(parser, MICRO_VIDEO_OFFSET_TAGS[i3]);
                    if (videoOffset != null) {
                        long offset = Long.parseLong(videoOffset);
                        newContainerItems.add(new MotionPhotoDescription.ContainerItem("image/jpeg", "Primary", 0L, 0L));
                        newContainerItems.add(new MotionPhotoDescription.ContainerItem("video/mp4", "MotionPhoto", offset, 0L));
                        break;
                    }
                }
                String versionValue = XmlTagHelper.getAttributeValue(parser, MOTION_PHOTO_VERSION_TAGS[0]);
                if (versionValue != null) {
                    // An unparsable version or source becomes -1 instead of failing the whole
                    // parse.
                    try {
                        version = Integer.parseInt(versionValue);
                    } catch (NumberFormatException e) {
                        version = -1;
                    }
                } else {
                    version = -1;
                }
                String sourceValue = XmlTagHelper.getAttributeValue(parser, MOTION_PHOTO_SOURCE_TAGS[0]);
                if (sourceValue != null) {
                    try {
                        source = Integer.parseInt(sourceValue);
                    } catch (NumberFormatException e2) {
                        source = -1;
                    }
                } else {
                    source = -1;
                }
                mediaKitVersion = XmlTagHelper.getAttributeValue(parser, MEDIA_KIT_VERSION_TAGS[0]);
            } else if (XmlTagHelper.isStartTag(parser, "Container:Directory")) {
                newContainerItems = parseContainerItems(parser, "Container", "Item");
                if (newContainerItems.size() < 2 || !hasMotionPhotoVideo(newContainerItems)) {
                    String message = "parseInternal rarely happens, containerItems:" + containerItems + " newContainerItems:" + newContainerItems;
                    boolean logEnabled = LogUtils.debugEnabled;
                    Log.w("_V_".concat("MotionPhotoXmpParser"), message);
                    newContainerItems = containerItems;
                }
            } else if (XmlTagHelper.isStartTag(parser, "GContainer:Directory")) {
                newContainerItems = parseContainerItems(parser, "GContainer", "GContainerItem");
                if (newContainerItems.size() < 2 || !hasMotionPhotoVideo(newContainerItems)) {
                    String message = "parseInternal legacy rarely happens, containerItems:" + containerItems + " newContainerItems:" + newContainerItems;
                    boolean logEnabled = LogUtils.debugEnabled;
                    Log.w("_V_".concat("MotionPhotoXmpParser"), message);
                    newContainerItems = containerItems;
                }
            } else {
                newContainerItems = containerItems;
            }
            // 3 = END_TAG, 1 = END_DOCUMENT
            if ((parser.getEventType() == 3 && parser.getName().equals("x:xmpmeta")) || parser.getEventType() == 1) {
                if (newContainerItems.isEmpty()) {
                    return null;
                }
                return new MotionPhotoDescription(presentationTimestampUs, isMotionPhoto, newContainerItems, version, source, mediaKitVersion);
            }
            containerItems = newContainerItems;
        }
    }

    /**
     * True when some item has mime video/mp4, a semantic contained in the string MotionPhoto, and
     * a positive length.
     */
    public static boolean hasMotionPhotoVideo(ArrayList arrayList) {
        if (arrayList.isEmpty()) {
            return false;
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            MotionPhotoDescription.ContainerItem containerItem = (MotionPhotoDescription.ContainerItem) it.next();
            if ("video/mp4".equals(containerItem.mime) && "MotionPhoto".contains(containerItem.semantic) && containerItem.length > 0) {
                return true;
            }
        }
        return false;
    }
}
