/*
 * Splits an article's HTML into a list of BaseItem rows for display. Runs of rich text become
 * Spanned HtmlData items, and each qualifying img, custom font element and custom goods element
 * becomes an item of its own. parseHtml converts the input first, then parseHtmlEvents walks it
 * with an XmlPullParser while mTagStack tracks the open tags. When parseStartTag meets an element
 * to lift out, the text before it is closed with end tags and emitted, the element's item is
 * added, and mCurrentParseHtml becomes the reopened tags plus the rest, which is parsed again.
 * Image URLs, goods state and the goods counter live on the instance and are read through the
 * getters after parseHtml returns.
 */
package com.vivo.space.ui.vpick.dataparser;

import android.content.Context;
import android.support.v4.media.k_2;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Xml;

import androidx.compose.material.b;
import androidx.constraintlayout.core.state.d;

import com.amap.api.col._2sl.p1;
import com.vivo.space.core.jsonparser.data.BaseItem;
import com.vivo.space.core.jsonparser.data.HtmlData;
import com.vivo.space.core.jsonparser.data.ImageData;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.ui.vpick.detail.ArticleGoodsData;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xml.sax.InputSource;
import org.xmlpull.v1.XmlPullParser;

import pl.f_2;
import pl.h_2;

public class VPickDetailHtmlTagParser {
    private static final String TAG = "VPickDetailHtmlTagParser";
    /**
     * Holds the first goods item produced, chosen through mIsFirst; it stays null when the article
     * has no goods element.
     */
    private ArticleGoodsData mArticleGoodsData;
    private String mArticleId;
    private Context mContext;
    private String mCurrentParseHtml;
    private int mDefaultImgHeight;
    /**
     * Width passed to handleBigImage when neither the attributes nor the src name give a size, so
     * such images carry -1 as their width.
     */
    private int mDefaultImgWidth = -1;
    private boolean mIsHasGoods;
    private ArrayList<ImageData> mImageList;
    /**
     * Type of the event before the one being handled, so at a START_TAG it tells whether text came
     * directly before the tag.
     */
    private int mLastEvent;
    private XmlPullParser mPullParser;
    private ArrayList<BaseItem> mParseResult;
    /**
     * Names of the currently open elements, innermost on top; parseStartTag pushes and END_TAG
     * events pop.
     */
    private Stack<String> mTagStack;
    private static final String MATCH_IMAGE_SIZE = "_w(\\d+)_h(\\d+)";
    /**
     * Reads a size embedded in an image URL, for example "pic_w750_h420.jpg" gives width 750 and
     * height 420.
     */
    private static Pattern mImagePattern = Pattern.compile(MATCH_IMAGE_SIZE);
    /**
     * Non-greedy, so it finds the first custom element only. Compiled with DOTALL so it can span a
     * line break. Earlier custom tags have already been cut away, so the first match is the one
     * being parsed.
     */
    private static final String MATCH_CUSTOM_TAG = "<custom.*?</custom>";
    private static Pattern mCustomPattern = Pattern.compile(MATCH_CUSTOM_TAG, Pattern.DOTALL);
    /**
     * Goods items get inner positions 0, 1, 2 in document order; mIsFirst lets only the first one
     * be kept in mArticleGoodsData.
     */
    private int mGoodsIndex = 0;
    private boolean mIsFirst = true;

    /**
     * Only the image list, tag stack and pull parser are created here; mParseResult is created on
     * each parseHtml call.
     */
    public VPickDetailHtmlTagParser(BaseApplication baseApplication) {
        this.mIsHasGoods = false;
        this.mContext = baseApplication;
        this.mTagStack = new Stack<>();
        this.mPullParser = Xml.newPullParser();
        this.mImageList = new ArrayList<>();
        // default image height dimension resource
        this.mDefaultImgHeight = this.mContext.getResources().getDimensionPixelSize(2131165771);
    }

    /**
     * Converts one HTML fragment to a Spanned and appends it as a text item, unless it is empty
     * once the edges are trimmed.
     */
    private void addHtmlData(String str) {
        CharSequence spannedFromHtml = Html.fromHtml(str);
        p1.c(TAG, "addHtmlData: spanned = " + ((Object) spannedFromHtml));
        if (TextUtils.isEmpty(spannedFromHtml)) {
            return;
        }
        // Strips trailing newlines and spaces one character at a time, so "Hi\n\n " becomes "Hi";
        // a result that is only whitespace shrinks to length zero and is dropped below.
        while (true) {
            if (!spannedFromHtml.toString().endsWith("\n") && !spannedFromHtml.toString().endsWith(" ")) {
                break;
            } else {
                spannedFromHtml = spannedFromHtml.subSequence(0, spannedFromHtml.length() - 1);
            }
        }
        // Only newlines are stripped at the start, so leading spaces are kept.
        while (spannedFromHtml.toString().startsWith("\n")) {
            spannedFromHtml = spannedFromHtml.subSequence(1, spannedFromHtml.length());
        }
        // subSequence of a Spanned from Html.fromHtml is itself Spanned, so the cast holds after
        // trimming.
        Spanned spanned = (Spanned) spannedFromHtml;
        if (spanned.length() > 0) {
            HtmlData htmlData = new HtmlData(spanned);
            htmlData.setItemViewType(801);
            this.mParseResult.add(htmlData);
        }
    }

    /**
     * Tries the size encoded in the img src; true means the image has already been split out
     * through handleBigImage.
     */
    private boolean dealImageSize() {
        String attributeValue = this.mPullParser.getAttributeValue(null, "src");
        if (attributeValue == null) {
            return false;
        }
        Matcher matcher = mImagePattern.matcher(attributeValue);
        try {
            if (matcher.find()) {
                int i = Integer.parseInt(matcher.group(1));
                int i2 = Integer.parseInt(matcher.group(2));
                p1.c(TAG, "dealImageSize ：realWidth = " + i + "    realHeight" + i2);
                // The size is rejected only when both numbers are zero; a value too long for an
                // int throws and is logged, giving false.
                if (i2 <= 0 && i <= 0) {
                    return false;
                }
                handleBigImage(i, i2);
                return true;
            }
            return false;
        } catch (Exception e) {
            p1.g(TAG, "ex", e);
            return false;
        }
    }

    /**
     * Cuts the current img out of mCurrentParseHtml by exact text match, emits the text before it
     * and an image item, then parses the rest again; i and i2 are the width and height stored on
     * the item.
     */
    private void handleBigImage(int i, int i2) {
        // Removes the img pushed by parseStartTag; the loop below then empties the stack, matching
        // the fresh string that begins with the reopened tags.
        this.mTagStack.pop();
        int size = this.mTagStack.size();
        // str closes the still-open tags before the image, str2 reopens them after it
        String str = "";
        String str2 = str;
        for (int i3 = 0; i3 < size; i3++) {
            String tag = this.mTagStack.pop();
            str = str + "</" + tag + ">";
            str2 = b.b("<", tag, ">", str2);
        }
        String attributeValue = this.mPullParser.getAttributeValue(null, "src");
        StringBuilder sb = new StringBuilder("<img[^>]*src=\"");
        // escape the src as an attribute value, then quote regex metacharacters
        String src;
        if (!TextUtils.isEmpty(attributeValue)) {
            // The src is matched against the serialized markup, so it is entity-escaped first,
            // with & replaced before the others so the new entities are not escaped again.
            src = attributeValue.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;")
                    .replaceAll("'", "&apos;").replaceAll("\"", "&quot;");
        } else {
            src = attributeValue;
        }
        if (!TextUtils.isEmpty(src)) {
            // The backslash comes first in the list so that backslashes added for later characters
            // are not doubled; for example "a.jpg?x=1" becomes "a\.jpg\?x=1".
            for (String str3 : new String[]{"\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|"}) {
                if (src.contains(str3)) {
                    src = src.replace(str3, "\\" + str3);
                }
            }
        }
        // Matches the whole img tag with any attributes around src, taking the first such tag in
        // the current markup.
        Matcher matcher = Pattern.compile(sb.append(src).append("\"[^>]*>").toString()).matcher(this.mCurrentParseHtml);
        String group = matcher.find() ? matcher.group(0) : null;
        // With no match nothing more is added, and since parseStartTag still returns true,
        // parseHtmlEvents stops for this pass.
        if (TextUtils.isEmpty(group)) {
            p1.f(TAG, "Can't match the <img>. Is the pattern right?");
            return;
        }
        d.a("handleBigImage: imgTag = ", group, TAG);
        int index = this.mCurrentParseHtml.indexOf(group);
        String before = this.mCurrentParseHtml.substring(0, index);
        String after = this.mCurrentParseHtml.substring(group.length() + index);
        // Drops paragraphs that hold only spaces or newlines so they don't become blank text rows;
        // an empty "<p></p>" is not matched by this pattern.
        String textHtml = (before + str).replaceAll("<p>[ \n]+</p>", "");
        if (!TextUtils.isEmpty(textHtml)) {
            addHtmlData(textHtml);
        }
        BaseItem imageData = new HtmlData(1, attributeValue, i, i2);
        imageData.setItemViewType(800);
        // Every split image is also collected, in order, for getImageList.
        this.mImageList.add(new ImageData(attributeValue, 0));
        this.mParseResult.add(imageData);
        // The remainder starts with the reopened tags so the following text keeps the formatting
        // it had around the image.
        this.mCurrentParseHtml = str2 + after;
        StringBuilder sb2 = new StringBuilder("handleBigImage: mCurrentParseHtml = ");
        androidx.constraintlayout.core.state.b.a(sb2, this.mCurrentParseHtml, TAG);
        // Each split element nests one more parseHtmlEvents call, so call depth grows with the
        // number of elements lifted out.
        parseHtmlEvents();
    }

    /**
     * Returns true when the element was lifted out, which has already parsed the rest of the
     * markup, so the caller's loop must stop.
     */
    private boolean parseStartTag() {
        String name = this.mPullParser.getName();
        this.mTagStack.push(name);
        if ("img".equalsIgnoreCase(name)) {
            String attributeValue = this.mPullParser.getAttributeValue(null, "width");
            String attributeValue2 = this.mPullParser.getAttributeValue(null, "height");
            // mLastEvent 4 is XmlPullParser.TEXT
            if (attributeValue != null && attributeValue2 != null) {
                try {
                    int i = Integer.parseInt(attributeValue.trim());
                    int i2 = Integer.parseInt(attributeValue2.trim());
                    // Both sizes must be zero or below to fall back; for example width="0"
                    // height="300" still uses 0 by 300.
                    if (i2 <= 0 && i <= 0) {
                        if (dealImageSize()) {
                            return true;
                        }
                        // When text came right before the tag and no size is known, the method
                        // falls through to false and the image stays inside the surrounding text
                        // item.
                        if (this.mLastEvent != 4) {
                            handleBigImage(this.mDefaultImgWidth, this.mDefaultImgHeight);
                            return true;
                        }
                    } else {
                        handleBigImage(i, i2);
                        return true;
                    }
                } catch (NumberFormatException e) {
                    p1.g(TAG, "Get an error when parse width&height of the image!", e);
                    if (this.mLastEvent != 4) {
                        handleBigImage(this.mDefaultImgWidth, this.mDefaultImgHeight);
                        return true;
                    }
                }
            } else {
                if (dealImageSize()) {
                    return true;
                }
                if (this.mLastEvent != 4) {
                    handleBigImage(this.mDefaultImgWidth, this.mDefaultImgHeight);
                    return true;
                }
            }
        } else if ("custom".equalsIgnoreCase(name)) {
            String attributeValue3 = this.mPullParser.getAttributeValue(null, "font_type");
            String attributeValue4 = this.mPullParser.getAttributeValue(null, "good_type");
            String attributeValue5 = this.mPullParser.getAttributeValue(null, "text");
            p1.c(TAG, "handleCustomFontTag  fontType= " + attributeValue3 + "  goodStype" + attributeValue4 + "   text =" + attributeValue5);
            if (!TextUtils.isEmpty(attributeValue3) && !TextUtils.isEmpty(attributeValue3)) {
                String closeTags = "";
                // A non-numeric font_type throws out to the catch in parseHtmlEvents, which ends
                // the pass without emitting the remaining markup.
                int i3 = Integer.parseInt(attributeValue3.trim());
                this.mTagStack.pop();
                int size = this.mTagStack.size();
                String str = "";
                for (int i4 = 0; i4 < size; i4++) {
                    String tag = this.mTagStack.pop();
                    closeTags = closeTags + "</" + tag + ">";
                    str = b.b("<", tag, ">", str);
                }
                Matcher matcher = mCustomPattern.matcher(this.mCurrentParseHtml);
                String group = matcher.find() ? matcher.group(0) : null;
                if (TextUtils.isEmpty(group)) {
                    p1.f(TAG, "Can't match the <custom>. Is the pattern right?");
                } else {
                    d.a("handleCustomFontTag: customTag = ", group, TAG);
                    int index = this.mCurrentParseHtml.indexOf(group);
                    String before = this.mCurrentParseHtml.substring(0, index);
                    String after = this.mCurrentParseHtml.substring(group.length() + index);
                    String textHtml = (before + closeTags).replaceAll("<p>[ \n]+</p>", "");
                    if (!TextUtils.isEmpty(textHtml)) {
                        addHtmlData(textHtml);
                    }
                    BaseItem htmlData = new HtmlData(0, attributeValue5);
                    // font_type 1 picks one text view type and any other number picks the other;
                    // the item's text comes from the text attribute.
                    if (i3 == 1) {
                        htmlData.setItemViewType(802);
                    } else {
                        htmlData.setItemViewType(803);
                    }
                    this.mParseResult.add(htmlData);
                    this.mCurrentParseHtml = str + after;
                    StringBuilder sb = new StringBuilder("handleCustomFontTag: mCurrentParseHtml = ");
                    androidx.constraintlayout.core.state.b.a(sb, this.mCurrentParseHtml, TAG);
                    parseHtmlEvents();
                }
                return true;
            }
            // Same split as the font branch: close the open tags, emit the preceding text, add the
            // goods item, reopen the tags and parse the rest.
            if (!TextUtils.isEmpty(attributeValue4)) {
                this.mTagStack.pop();
                int size2 = this.mTagStack.size();
                String str2 = "";
                String str3 = str2;
                for (int i5 = 0; i5 < size2; i5++) {
                    String tag = this.mTagStack.pop();
                    str2 = str2 + "</" + tag + ">";
                    str3 = b.b("<", tag, ">", str3);
                }
                Matcher matcher2 = mCustomPattern.matcher(this.mCurrentParseHtml);
                String group2 = matcher2.find() ? matcher2.group(0) : null;
                if (TextUtils.isEmpty(group2)) {
                    p1.f(TAG, "Can't match the <custom>. Is the pattern right?");
                } else {
                    d.a("handleCustomGoodsTag: customTag = ", group2, TAG);
                    int index2 = this.mCurrentParseHtml.indexOf(group2);
                    String before2 = this.mCurrentParseHtml.substring(0, index2);
                    String after2 = this.mCurrentParseHtml.substring(group2.length() + index2);
                    String textHtml2 = (before2 + str2).replaceAll("<p>[ \n]+</p>", "");
                    if (!TextUtils.isEmpty(textHtml2)) {
                        addHtmlData(textHtml2);
                    }
                    // Attributes are read from the pull parser, which is still positioned on this
                    // custom start tag.
                    String attributeValue6 = this.mPullParser.getAttributeValue(null, "skuid");
                    String attributeValue7 = this.mPullParser.getAttributeValue(null, "name");
                    String attributeValue8 = this.mPullParser.getAttributeValue(null, "picture");
                    String attributeValue9 = this.mPullParser.getAttributeValue(null, "brief");
                    String attributeValue10 = this.mPullParser.getAttributeValue(null, "price");
                    String attributeValue11 = this.mPullParser.getAttributeValue(null, "link");
                    ArticleGoodsData articleGoodsData = new ArticleGoodsData(attributeValue6, attributeValue7, attributeValue8, attributeValue9, attributeValue10, attributeValue11);
                    articleGoodsData.setItemViewType(804);
                    // Post-increment, so the first goods element gets position 0.
                    int i6 = this.mGoodsIndex;
                    this.mGoodsIndex = i6 + 1;
                    articleGoodsData.setInnerPosition(i6);
                    // Uses whatever setArticleId stored before parseHtml; if it was never called,
                    // this is null.
                    articleGoodsData.setArticleId(this.mArticleId);
                    this.mParseResult.add(articleGoodsData);
                    if (this.mIsFirst) {
                        this.mArticleGoodsData = articleGoodsData;
                        this.mIsFirst = false;
                    }
                    this.mIsHasGoods = true;
                    this.mCurrentParseHtml = androidx.compose.ui.text.font.d.a(str3, after2);
                    StringBuilder sb2 = new StringBuilder("handleCustomGoodsTag: mCurrentParseHtml = ");
                    androidx.constraintlayout.core.state.b.a(sb2, this.mCurrentParseHtml, TAG);
                    parseHtmlEvents();
                }
                return true;
            }
        }
        // False lets parseHtmlEvents keep reading events from the same parser.
        return false;
    }

    /**
     * Reads mCurrentParseHtml from its start; if no element is lifted out, the whole string
     * becomes one text item at the end.
     */
    private void parseHtmlEvents() {
        try {
            // setInput restarts the shared parser on the new string, which is why each split must
            // rebuild mCurrentParseHtml and reparse it.
            this.mPullParser.setInput(new StringReader(this.mCurrentParseHtml));
            int eventType = this.mPullParser.getEventType();
            this.mLastEvent = eventType;
            boolean handled = false;
            // 1: END_DOCUMENT, 2: START_TAG, 3: END_TAG
            while (eventType != 1) {
                if (eventType != 2) {
                    // The size check keeps an END_TAG from popping an already empty stack.
                    if (eventType == 3 && this.mTagStack.size() > 0) {
                        this.mTagStack.pop();
                    }
                } else {
                    handled = parseStartTag();
                }
                if (handled) {
                    return;
                }
                // Updated after handling, so parseStartTag sees the event before its own tag.
                this.mLastEvent = eventType;
                eventType = this.mPullParser.next();
            }
            // Reached only when no element was lifted out in this pass, so the whole remaining
            // markup becomes the final text item.
            addHtmlData(this.mCurrentParseHtml);
        } catch (Exception e) {
            // Any failure is logged, and the items added so far stay in mParseResult.
            p1.g(TAG, "Get an error when parse html!", e);
        }
    }

    /**
     * Returns null when the parser is missing or the input is empty. Otherwise it returns the
     * ordered items; image list, goods index and first-goods state are not reset, so they build up
     * over repeated calls on one instance.
     */
    public final ArrayList<BaseItem> parseHtml(String str) {
        if (this.mPullParser == null) {
            return null;
        }
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        this.mParseResult = new ArrayList<>();
        try {
            str = "<p></p>" + str;
            StringWriter stringWriter = new StringWriter();
            StringReader stringReader = new StringReader(str);
            InputSource inputSource = new InputSource(stringReader);
            h_2 htmlParser = new h_2();
            htmlParser.setProperty("http://www.ccil.org/~cowan/tagsoup/properties/schema", new f_2());
            htmlParser.setContentHandler(new qf.b(stringWriter));
            // Whatever the parse writes into stringWriter becomes the markup the pull parser will
            // walk.
            htmlParser.parse(inputSource);
            this.mCurrentParseHtml = stringWriter.toString();
        } catch (Exception e) {
            p1.g(TAG, "ex", e);
            // If conversion throws, the raw input, already prefixed with "<p></p>", is used,
            // wrapped in html tags unless it already contains "<html".
            this.mCurrentParseHtml = !str.contains("<html") ? k_2.a("<html>", str, "</html>") : str;
        }
        p1.m(TAG, "convertHtmlToXml: mCurrentParseHtml = " + this.mCurrentParseHtml);
        parseHtmlEvents();
        return this.mParseResult;
    }

    public final ArticleGoodsData getArticleGoodsData() {
        return this.mArticleGoodsData;
    }

    /**
     * Returns the instance's own list, filled with the image URLs of every parse so far.
     */
    public final ArrayList<ImageData> getImageList() {
        return this.mImageList;
    }

    public final boolean isHasGoods() {
        return this.mIsHasGoods;
    }

    /**
     * Must be called before parseHtml for the goods items to carry the article id.
     */
    public final void setArticleId(String str) {
        this.mArticleId = str;
    }
}
