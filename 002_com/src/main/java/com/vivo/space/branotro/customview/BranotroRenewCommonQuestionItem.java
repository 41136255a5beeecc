/*
 * A collapsible question-and-answer row. The constructor inflates the row layout into this
 * LinearLayout, looks up its child views, and attaches a click listener to the item area that is
 * given this row. bindData fills the question and answer text, or hides the whole row when there
 * is no item. expand and collapse switch the answer's visibility and swap the arrow icon to match.
 * The row's position, group and child indexes are stored here for whoever handles the click.
 */
package com.vivo.space.branotro.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.vivo.space.branotro.R;
import com.vivo.space.branotro.data.BranotroQuestions;

public class BranotroRenewCommonQuestionItem extends LinearLayout {
    private Context context;

    private TextView questionView;
    TextView answerView;
    private RelativeLayout itemLayout;
    private ImageView arrowView;
    private Space dividerView; // 底部分隔线

    BranotroQuestions.PurchaseInfo.PurchaseItem item;

    /**
     * 当前item的位置
     */
    public int position;
    int groupPosition;
    int childPosition;

    public ToggleListener listener;

    public BranotroRenewCommonQuestionItem(final Context context, int position, int groupPosition, int childPosition) {
        super(context, null, 0);

        this.context = context;
        this.position = position;
        // The layout is attached to this view (attachToRoot true), so the findViewById lookups
        // below find its children. This inflate must come before those lookups.
        LayoutInflater.from(context).inflate(R.layout.space_branotro_common_question_list_item, this, true);
        questionView = findViewById(R.id.question);
        answerView = findViewById(R.id.answer);
        itemLayout = findViewById(R.id.common_question_item);
        arrowView = findViewById(R.id.question_detail_arrow);
        dividerView = findViewById(R.id.divide);
        itemLayout.setOnClickListener(new CommonQuestionItemClickListener(this));

        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    /**
     * Neither expand nor collapse records the open state, so the caller has to track which rows
     * are open.
     */
    public void expand() {
        answerView.setVisibility(View.VISIBLE);
        arrowView.setImageDrawable(context.getResources().getDrawable(R.drawable.space_branotro_renew_common_question_arrow_up));
    }

    public void collapse() {
        answerView.setVisibility(View.GONE);
        arrowView.setImageDrawable(context.getResources().getDrawable(R.drawable.space_branotro_renew_common_question_arrow_down));
    }

    /**
     * A null item hides the row and leaves the previously bound item and texts in place.
     */
    public void bindData(final BranotroQuestions.PurchaseInfo.PurchaseItem item) {
        if (item == null) {
            setVisibility(GONE);
            return;
        }
        this.item = item;
        setVisibility(VISIBLE);
        questionView.setText(item.getQuestion());
        answerView.setText(item.getAnswer());
    }

    public void showDivider() {
        dividerView.setVisibility(VISIBLE);
    }

    public void hideDivider() {
        dividerView.setVisibility(GONE);
    }

    public interface ToggleListener {
        void onToggle(int pos);
    }
}
