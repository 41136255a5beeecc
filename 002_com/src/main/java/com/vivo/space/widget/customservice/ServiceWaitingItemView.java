/*
 * Shows a customer-service queue message in a chat list, and for one item type makes the last word
 * a tappable link. The constructor loads three strings, a highlight colour and a text size once.
 * onFinishInflate looks up the message view, so it must run before bindItem. bindItem picks the
 * text by view type: 1015 puts a count between two fixed strings, 1016 shows a plain waiting
 * string, and 1022 stores the item and builds its text with buildMessageText. The nested span
 * writes to the stored item when tapped and rebuilds the same text.
 */
package com.vivo.space.widget.customservice;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.space.R;
import app.customservice.CenteredTextSpan;
import com.vivo.space.jsonparser.customservice.CtsDataItem;
import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.widget.itemview.ItemView;

public class ServiceWaitingItemView extends ItemView {

    private String prefixText;
    private String suffixText;
    private String waitingText;
    private int highlightColor;
    private int textSize;
    /**
     * Package-visible so ClickableTextSpan can reset its text after a tap.
     */
    TextView messageView;
    private Context context;
    /**
     * Set only when a type 1022 item is bound; other types leave the previous value in place, and
     * both buildMessageText and the span read it.
     */
    CtsDataItem ctsItem;
    private LinearLayout container;

    public ServiceWaitingItemView(Context context) {
        this(context, null);
    }

    public ServiceWaitingItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ServiceWaitingItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        prefixText = context.getString(R.string.kf_ahead_of_you);
        suffixText = context.getString(R.string.kf_msg_distribution);
        waitingText = context.getString(R.string.kf_msg_waiting);
        // Resolved once and used both as the highlight span colour and as the link colour in
        // buildMessageText.
        highlightColor = context.getResources().getColor(2131034204);
        textSize = context.getResources().getDimensionPixelSize(R.dimen.cs_message_text_size);
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onFinishInflate() {
        messageView = (TextView) findViewById(R.id.cs_content_msg);
        // Without LinkMovementMethod, taps would not reach the ClickableTextSpan added in
        // buildMessageText.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        container = (LinearLayout) findViewById(2131231322);
        super.onFinishInflate();
    }

    @Override
    public final void bindItem(Item item, int position, boolean isScrolling) {
        // Any other item type returns early, so a recycled view keeps the text of its previous
        // item.
        if (!(item instanceof CtsDataItem)) {
            return;
        }
        if (item.getItemViewType() == 1015) {
            CtsDataItem ctsDataItem = (CtsDataItem) item;
            String count = ctsDataItem.getMsgInfo();
            SpannableString queueMessage = buildCountText(textSize, highlightColor,
                count, prefixText, suffixText);
            messageView.setText(queueMessage);
        } else if (item.getItemViewType() == 1016) {
            messageView.setText(waitingText);
        } else if (item.getItemViewType() == 1022) {
            // Stored rather than passed on, because the click span later needs the same item to
            // update it and rebuild the text.
            ctsItem = (CtsDataItem) item;
            messageView.setText(buildMessageText());
        }
    }

    /**
     * Joins prefix, count and suffix with single spaces and highlights the count with its two
     * spaces. For prefix "A", count "150" and suffix "B", the count becomes "99+", the text is "A
     * 99+ B", start is 1 and end is 1 + 2 + 3 = 6, which covers " 99+ ". A count that does not
     * parse as an int is printed as given.
     */
    public static SpannableString buildCountText(int textSize, int highlightColor,
        String count, String prefixMessage, String suffixMessage) {
        try {
            int msgCount = Integer.parseInt(count);
            if (msgCount > 99) {
                count = "99+";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringBuilder stringBuilder = new StringBuilder(prefixMessage);
        stringBuilder.append(" ").append(count).append(" ").append(suffixMessage);
        int start = prefixMessage.length();
        int end = start + 2 + count.length();
        SpannableString spannableString = new SpannableString(stringBuilder);
        CenteredTextSpan styleSpan = new CenteredTextSpan(textSize,
            highlightColor);
        spannableString.setSpan(styleSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Builds "you are now, count, person ahead, queue word" with single spaces and highlights the
     * count in the same way as buildCountText. Returns an empty text when no type 1022 item has
     * been bound.
     */
    final SpannableString buildMessageText() {
        if (ctsItem == null) {
            return new SpannableString("");
        }
        StringBuilder stringBuilder = new StringBuilder();
        String now = ctsItem.getMsgInfo();
        try {
            int msgCount = Integer.parseInt(now);
            if (msgCount > 99) {
                now = "99+";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String preWord = this.context.getString(R.string.kf_you_are_now);
        String backWord = this.context.getString(R.string.kf_queuing);

        stringBuilder.append(preWord).append(" ")
            .append(now).append(" ");
        stringBuilder.append(this.context.getString(R.string.kf_person_ahead_of_you)).append(" ").append(backWord);

        //设置突出字体
        int start = preWord.length();
        int end = start + 2 + now.length();
        SpannableString spannableString = new SpannableString(stringBuilder);
        CenteredTextSpan styleSpan = new CenteredTextSpan(textSize, highlightColor);
        spannableString.setSpan(styleSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Only an unevaluated item (value 0) gets the link. A tap sets the value to 2, so the
        // rebuilt text has none. The link covers the last backWord.length() characters; for
        // example, a 20-char text with a 2-char queue word gets the range 18 to 20.
        if(ctsItem.getEvaluationValue() == 0) {
            int prevEnd = stringBuilder.length() - backWord.length();
            int evalEnd = stringBuilder.length();
            spannableString.setSpan(new ClickableTextSpan(this, highlightColor), prevEnd, evalEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public final LinearLayout getContainer() {
        return container;
    }

    /**
     * The queue word at the end of the waiting text: drawn in the highlight colour without
     * underline. A tap marks the item as queued (evaluation value 2), so the word is no longer a
     * link, and hands the shown count to the item's listener as click type 15.
     */
    static final class ClickableTextSpan extends ClickableSpan {
        private final ServiceWaitingItemView view;
        private final int color;

        ClickableTextSpan(ServiceWaitingItemView view, int color) {
            this.view = view;
            this.color = color;
        }

        @Override
        public final void updateDrawState(TextPaint ds) {
            // super sets the default link colour and underline first, so the two lines below must
            // come after it to override them.
            super.updateDrawState(ds);
            ds.setColor(color);
            ds.setUnderlineText(false);
        }

        @Override
        public final void onClick(View widget) {
            // Reads the item at tap time rather than at span creation, so a rebound view acts on
            // its current item.
            CtsDataItem item = view.ctsItem;
            if (item == null) {
                return;
            }
            item.setEvaluationValue(2);
            // Rebuilt at once so the link disappears before the listener is told.
            view.messageView.setText(view.buildMessageText());
            if (item.getGetItemClickListener() != null) {
                item.getGetItemClickListener().onItemClick(15, item.getMsgInfo(), false, item);
            }
        }
    }
}
