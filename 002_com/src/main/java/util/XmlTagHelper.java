package util;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Small checks on the current event of an XmlPullParser. Names are compared as the parser gives
 * them, prefix included (e.g. "Camera:MicroVideoOffset") when namespaces are not processed.
 */
public final class XmlTagHelper {
    private XmlTagHelper() {
    }

    /**
     * True when the parser stands on the start tag with that name.
     */
    public static boolean isStartTag(XmlPullParser parser, String name) throws XmlPullParserException {
        return parser.getEventType() == XmlPullParser.START_TAG && name.equals(parser.getName());
    }

    /**
     * The value of the attribute with that name on the current start tag, or null when it has
     * none.
     */
    public static String getAttributeValue(XmlPullParser parser, String name) {
        int count = parser.getAttributeCount();
        for (int i = 0; i < count; i++) {
            if (name.equals(parser.getAttributeName(i))) {
                return parser.getAttributeValue(i);
            }
        }
        return null;
    }
}
