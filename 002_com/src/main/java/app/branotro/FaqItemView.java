/*
 * Renders one question-and-answer row that opens and closes when its question area is tapped,
 * swapping the arrow icon to match. Taps reach onQuestionClicked through ClickDispatcher code 0.
 * An expanding tap first tells either the listener or the delegate which position opened, then
 * shows the answer, then sends a report with the product code, product name, type and question
 * text. bind fills in the texts, or hides the row when given null.
 */
package app.branotro;

import com.vivo.space.branotro.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.vivo.space.branotro.ui.delegate.ServiceFaqClauseDelegate;

import app.recycle.QaItem;
import app.stats.VivoDataReportUtils;

import java.util.HashMap;

public final class FaqItemView extends LinearLayout {
    /**
     * Told which row was just expanded, so it can close the one open before.
     */
    public interface FaqItemListener {
        void onItemExpanded(int position);
    }

    private TextView answer;
    private ImageView arrow;
    /**
     * Used only when listener is null; it is told the position that is about to expand.
     */
    public ServiceFaqClauseDelegate delegate;
    /**
     * Checked first; when it is set, the delegate is not told.
     */
    public FaqItemListener listener;
    private Context context;
    private Space divider;
    private TextView question;
    private RelativeLayout questionLayout;
    private QaItem item;
    /**
     * The index sent on expansion. It is public and not final, so it can be changed after
     * construction.
     */
    public int position;
    /**
     * Like productName and productCode, only copied into the report.
     */
    private final int type;
    private final String productName;
    private final int productCode;

    public FaqItemView(Context context, int position, int type, int productCode) {
        // Passes an empty product name, which the report sends unchanged.
        this(context, position, type, productCode, "");
    }

    public FaqItemView(Context context, int position, int type, int productCode, String productName) {
        super(context, null, 0);
        this.context = context;
        this.position = position;
        LayoutInflater.from(context).inflate(R.layout.space_branotro_service_faq_list_item, this, true);
        question = findViewById(R.id.question);
        answer = findViewById(R.id.answer);
        questionLayout = findViewById(R.id.common_question_item);
        arrow = findViewById(R.id.question_detail_arrow);
        divider = findViewById(R.id.divide);
        // Code 0 routes taps on the question area to onQuestionClicked, with this view as the
        // target.
        questionLayout.setOnClickListener(new ClickDispatcher(this, 0));
        this.type = type;
        this.productName = productName;
        this.productCode = productCode;
    }

    public static void onQuestionClicked(FaqItemView view) {
        // The answer's visibility is the only open or closed state, so collapse or expand called
        // from elsewhere keeps later taps in step.
        if (view.answer.getVisibility() == View.VISIBLE) {
            view.collapse();
        } else {
            // A listener or the delegate, and item, must be set before the first expanding tap, or
            // this throws. Only expanding is reported, never collapsing.
            if (view.listener != null) {
                view.listener.onItemExpanded(view.position);
            } else {
                view.delegate.collapseQuestion(view.position);
            }
            view.expand();
            HashMap map = new HashMap();
            map.put("product_code", String.valueOf(view.productCode));
            String str = view.productName;
            // A null or empty product name is sent as an empty string.
            map.put("product_name", TextUtils.isEmpty(str) ? "" : str);
            map.put("type", String.valueOf(view.type));
            // The question comes from the last bound QaItem, not from the text on screen.
            map.put("question", view.item.getQuestion());
            VivoDataReportUtils.reportTraceImmediateEvent(1, "024|006|01|077", map);
        }
    }

    public final void bind(QaItem qaItem) {
        // A null item hides the whole row but keeps any item bound earlier.
        if (qaItem == null) {
            setVisibility(View.GONE);
            return;
        }
        item = qaItem;
        setVisibility(View.VISIBLE);
        question.setText(qaItem.getQuestion());
        answer.setText(qaItem.getAnswer());
    }

    /**
     * The arrow drawable is loaded through the stored context on every call.
     */
    public final void collapse() {
        answer.setVisibility(View.GONE);
        arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.space_branotro_service_faq_arrow_down));
    }

    public final void expand() {
        answer.setVisibility(View.VISIBLE);
        arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.space_branotro_service_faq_arrow_up));
    }

    public final void hideDivider() {
        divider.setVisibility(View.GONE);
    }

    public final void showDivider() {
        divider.setVisibility(View.VISIBLE);
    }
}
