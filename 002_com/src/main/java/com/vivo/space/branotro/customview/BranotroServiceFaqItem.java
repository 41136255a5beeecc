/*
 * Inflates one FAQ row with a question, an answer that can be collapsed, an arrow icon and a
 * divider, and fills it from ServiceFaqData. bindData sets the texts, or hides the whole row when
 * there is no data. collapse and expand show or hide the answer and swap the arrow drawable to
 * match. Taps on the item layout go to a FaqItemClickListener that is given this view, so it can
 * read the package-visible answerView, positions and faqData.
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
import com.vivo.space.branotro.data.ServiceFaqData;

public class BranotroServiceFaqItem extends LinearLayout {
	private Context context;

	private TextView questionView;
	TextView answerView;
	private RelativeLayout itemLayout;
	private ImageView arrowView;
	private Space dividerView;

	int groupPosition;
	int childPosition;
	ServiceFaqData faqData;

	public int position;

	public interface OnFaqItemListener {
		void onFaqItemChanged(int groupPosition);
	}

	public OnFaqItemListener listener;

	/**
	 * The first int is stored in the public position field, while mgroupPosition and
	 * mchildPosition go to groupPosition and childPosition, so position and groupPosition can hold
	 * different values.
	 */
	public BranotroServiceFaqItem(Context context, int groupPosition, int mgroupPosition, int mchildPosition) {
		super(context, null, 0);
		this.context = context;
		this.position = groupPosition;

		LayoutInflater.from(context).inflate(R.layout.space_branotro_service_faq_list_item, this, true);
		questionView = (TextView) findViewById(R.id.question);
		answerView = (TextView) findViewById(R.id.answer);
		itemLayout = (RelativeLayout) findViewById(R.id.common_question_item);
		arrowView = (ImageView) findViewById(R.id.question_detail_arrow);
		dividerView = (Space) findViewById(R.id.divide);

		itemLayout.setOnClickListener(new FaqItemClickListener(this));

		this.groupPosition = mgroupPosition;
		this.childPosition = mchildPosition;
	}

	public void bindData(ServiceFaqData data) {
		// A null item hides the row with GONE but keeps the earlier faqData and texts, so a row
		// later bound to real data shows the new text.
		if (data == null) {
			setVisibility(View.GONE);
			return;
		}

		faqData = data;
		setVisibility(View.VISIBLE);
		questionView.setText(data.getQuestion());
		answerView.setText(data.getAnswer());
	}

	/**
	 * Only the answer is hidden here, so the question and arrow stay visible, and the arrow is
	 * switched to the down drawable.
	 */
	public void collapse() {
		answerView.setVisibility(View.GONE);
		arrowView.setImageDrawable(context.getResources().getDrawable(R.drawable.space_branotro_service_faq_arrow_down));
	}

	public void expand() {
		answerView.setVisibility(View.VISIBLE);
		arrowView.setImageDrawable(context.getResources().getDrawable(R.drawable.space_branotro_service_faq_arrow_up));
	}

	public void hideDivider() {
		dividerView.setVisibility(View.GONE);
	}

	public void showDivider() {
		dividerView.setVisibility(View.VISIBLE);
	}
}
