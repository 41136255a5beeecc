/*
 * Splits question HTML into a list of FaqHtmlData pieces: type 0 for a block of markup and type 1
 * for a standalone image. parse maps every heading level to h6 and tidies the markup into
 * well-formed XML with TagSoup. It then walks that XML with a pull parser while tagStack records
 * the open elements. At the first image that needs its own piece, splitAtImage closes the open
 * tags on the text before it, emits that text and the image, replaces html with the rest and calls
 * parseHtml again, so each such image adds one level of recursion. The parser, tag stack, current
 * html and result list are instance state shared across that recursion.
 */
package question.parser;

import com.vivo.space.lib.R;
import android.text.TextUtils;
import android.util.Xml;

import androidx.fragment.app.x_2;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.jsonparser.data.FaqHtmlData;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.ccil.cowan.tagsoup.HTMLSchema;
import org.ccil.cowan.tagsoup.Parser;
import org.ccil.cowan.tagsoup.XMLWriter;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class QuestionHtmlTagParser
{
    private XmlPullParser parser;
    private Stack<String> tagStack;
    /**
     * Type of the event before the current one; an image without a usable size is split only when
     * this is not TEXT.
     */
    private int lastEventType;
    /**
     * Results of the current parse call, recreated at the start of each call.
     */
    private ArrayList<FaqHtmlData> items;
    /**
     * Markup still to be scanned; splitAtImage shortens it to the part after each split image.
     */
    private String html;
    /**
     * Static and overwritten by each new instance; it is the height given to images whose size is
     * missing or unreadable.
     */
    private static int maxImageSize;
    public QuestionHtmlTagParser(BaseApplication context)
    {
        parser = Xml.newPullParser();
        tagStack = new Stack<>();
        maxImageSize = context.getResources().getDimensionPixelSize(
                R.dimen.dp200);
    }

    /**
     * Runs TagSoup with its HTML schema over the input and writes the result out through
     * XMLWriter, giving markup the pull parser can read; failures propagate to parse.
     */
    private static String tidyHtml(String html) throws IOException,
            SAXException
    {
        StringWriter writer = new StringWriter();
        StringReader reader = new StringReader(html);
        InputSource source = new InputSource(reader);
        Parser tagSoupParser = new Parser();
        tagSoupParser.setProperty("http://www.ccil.org/~cowan/tagsoup/properties/schema", new HTMLSchema());

        XMLWriter handler = new XMLWriter(writer);
        tagSoupParser.setContentHandler(handler);
        tagSoupParser.parse(source);
        return writer.toString();
    }

    public final List<FaqHtmlData> parse(String htmlStr)
    {
        if (parser == null)
        {
            return null;
        }

        // Empty or null content yields null rather than an empty list.
        if (TextUtils.isEmpty(htmlStr))
        {
            return null;
        }

        items = new ArrayList<>();
        // Opening and closing heading tags both become h6; for example "<h2 class=x>" becomes
        // "<h6 class=x>" and "</h2>" becomes "</h6>".
        htmlStr = htmlStr.replaceAll("<h[1-6]", "<h6");
        htmlStr = htmlStr.replaceAll("</h[1-6]", "</h6");
        try
        {
            html = tidyHtml(htmlStr);
        }catch (Exception e)
        {
            // If tidying fails, the raw text is used instead, wrapped in an html element unless it
            // already contains one, so the pull parser still gets a single root.
            if(!htmlStr.contains("<html"))
            {
                html = "<html>" + htmlStr + "</html>";
            }
            else
            {
                html = htmlStr;
            }
        }
        try
        {
            // An error here is only logged; items then holds whatever pieces were added before it.
            parseHtml();
        } catch (Exception e)
        {
            LogUtils.errorWithThrowable(TAG, "Get an error when parse html!", e);
        }
        return items;
    }

    private static final String TAG = "QuestionHtmlTagParser";

    /**
     * At the first image that needs splitting, splitAtImage emits the content before it and the
     * image, then parses the rest itself. breakFlag stops this loop, and only an unsplit pass, or a
     * split whose img cannot be found again, adds the remaining html as one item.
     */
    private void parseHtml() throws XmlPullParserException
    {

        StringReader reader = new StringReader(html);
        parser.setInput(reader);
        int eventType = parser.getEventType();
        lastEventType = eventType;
        boolean breakFlag = false;

        while (eventType != XmlPullParser.END_DOCUMENT)
        {
            Stack<String> tagStack = this.tagStack;

            switch (eventType)
            {
                case XmlPullParser.START_TAG:
                    String tag = parser.getName();
                    // Every start tag is pushed, img included, so splitAtImage can pop the img
                    // first and then close the remaining ancestors.
                    tagStack.push(tag);
                    if("img".equalsIgnoreCase(tag))
                    {
                        String widthAttr = parser.getAttributeValue(null,"width");
                        String heightAttr = parser.getAttributeValue(null,"height");
                        if(widthAttr != null && heightAttr != null){
                            try {
                                int imgWidth = Integer.parseInt(widthAttr.trim());
                                int imgHeight = Integer.parseInt(heightAttr.trim());
                                // The limit is compared with the raw attribute numbers: width 300
                                // and height 150 split with those values, while 120 by 80 stays
                                // inside the surrounding block.
                                if(imgHeight > 200 || imgWidth > 200)
                                {
                                    splitAtImage(imgWidth,imgHeight);
                                    breakFlag = true;
                                }
                            } catch (NumberFormatException e) {
                                LogUtils.errorWithThrowable(TAG, "Get an error when parse width&height of the image!", e);
                                // An unreadable size such as width "auto" is handled like a
                                // missing one: the image is split with width -1 and height
                                // maxImageSize, unless it directly follows text.
                                if(lastEventType != XmlPullParser.TEXT)
                                {
                                    splitAtImage(-1,maxImageSize);
                                    breakFlag = true;
                                }
                            }
                        } else if (lastEventType != XmlPullParser.TEXT){//width 或 height 为空时，若上一个事件不是文本，则使用默认高度 maxImageSize
                            splitAtImage(-1,maxImageSize);
                            breakFlag = true;
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    // Calling pop on an empty Stack would throw EmptyStackException, so an end tag
                    // with nothing recorded is ignored.
                    if (tagStack.size() > 0)
                    {
                        tagStack.pop();
                    }
                    break;
            }

            // After a split, the recursive call has already handled the rest of the document, so
            // this pass must stop here.
            if (breakFlag)
            {
                break;
            }
            lastEventType = eventType;
            try
            {
                eventType = parser.next();
            } catch (Exception e)
            {
                LogUtils.errorWithThrowable(TAG, " startParse next error ", e);
                // A read failure drops the recorded tags and falls through to adding the whole
                // html as one block.
                tagStack.clear();
                break;
            }
        }
        // Only a pass that ended without splitting adds its remaining html, as a single type 0
        // piece.
        if(!breakFlag)
        {
            items.add(new FaqHtmlData(0, html));
        }
    }

    /**
     * Called while the parser sits on the img start tag, so that tag's attributes are still
     * readable.
     */
    private void splitAtImage(int imgWidth,int imgHeight) throws XmlPullParserException
    {
        String beforeHtml = "";
        String afterPrefix = "";
        Stack<String> tagStack = this.tagStack;
        // Removes the img itself, which was pushed just before the call.
        tagStack.pop();

        int times = tagStack.size();
        // With html, body and p left after the img is removed, beforeHtml becomes
        // "</p></body></html>", and afterPrefix is built from the same tags through x_2.b. The
        // stack ends empty, so the next pass starts without stale tags.
        for (int i = 0; i < times; i++)
        {
            String poppedTag = tagStack.pop();
            // 关闭图片前仍未结束的标签
            beforeHtml += "</" + poppedTag + ">";
            // 在图片后的内容前重新打开这些标签
            afterPrefix = x_2.b("<", poppedTag, ">", afterPrefix);
        }

        // 将第一张图片前面的内容提取到List中
        String imgUrl = parser.getAttributeValue(null, "src");
        String imgPattern;
        if (!TextUtils.isEmpty(imgUrl))
        {
            // The pull parser returns the attribute with entities decoded, so these characters are
            // re-encoded to match src as written in the markup text. The & is replaced first so
            // the & of the new entities is not encoded again.
            imgPattern = imgUrl.replaceAll("&", "&amp;")
                    .replaceAll("<", "&lt;")
                    .replaceAll(">", "&gt;")
                    .replaceAll("'", "&apos;")
                    .replaceAll("\"", "&quot;");
        }
        else
        {
            imgPattern = imgUrl;
        }

        // The backslash is listed first so backslashes added for later characters are not escaped
        // a second time; a.png becomes a\.png.
        String[] specialArr = new String[]{"\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|"};
        // 正则表达式匹配特殊字符处理
        if (!TextUtils.isEmpty(imgPattern))
        {
            for (String key : specialArr)
            {
                if (imgPattern.contains(key))
                {
                    String replace = "\\" + key;
                    imgPattern = imgPattern.replace(key, replace);
                }
            }
        }

        // Matches an img tag whose src is written in double quotes and equals the escaped URL;
        // find takes the first such tag in html.
        Pattern p = Pattern.compile("<img[^>]*src=\"" + imgPattern + "\"[^>]*>");
        Matcher m = p.matcher(html);

        String imgFaq = "";
        if (m.find())
        {
            imgFaq = m.group(0);
        }

        // Without a match nothing can be cut, and the calling pass has already set breakFlag, so
        // this is the only place this html is added.
        if (TextUtils.isEmpty(imgFaq))
        {
            LogUtils.error(TAG, "Can't match the <img>. Is the pattern right?");
            items.add(new FaqHtmlData(0, html));
            return;
        }

        int index = html.indexOf(imgFaq);
        String befImgFaq = html.substring(0, index);
        String aftImgFaq = html.substring(index + imgFaq.length());

        String before = befImgFaq + beforeHtml;
        // Paragraphs holding only spaces or newlines are dropped, and when nothing is left no text
        // piece goes in before the image.
        before = before.replaceAll("<p>[ \n]+</p>", "");
        if (!TextUtils.isEmpty(before))
        {
            items.add(new FaqHtmlData(0, before));
        }

        // 把第一张图片提取并单独写入到List中
        items.add(new FaqHtmlData(1, imgUrl,imgWidth,imgHeight));

        // The next pass reads the rest of the document with afterPrefix in front of it.
        html = afterPrefix + aftImgFaq;
        // The recursive pass starts with an empty tagStack and adds its pieces after the image
        // piece.
        parseHtml();
    }

}
