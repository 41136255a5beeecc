/*
 * Renders a card of common questions for one service, with a block of explanation texts below it
 * that is chosen by service type. bindData rebuilds the question rows from scratch on every bind.
 * It creates up to ten expandable item views, expands only the first, and registers this holder as
 * each item's toggle listener. onToggle collapses the row at the remembered index and then records
 * the new index, so it relies on bindData having filled mCommonList and reset mSelectedPostion
 * first. The nested CommonQuestionData carries the bind input; the tab holder builds it.
 */
package com.vivo.space.branotro.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.branotro.R;
import com.vivo.space.branotro.customview.BranotroRenewCommonQuestionItem;
import com.vivo.space.branotro.data.BranotroQuestions;

import java.util.List;

/**
 * VHolder即ViewHolder
 * 展示常见问题列表
 */
public class BranotroCommonQuestionViewHolder extends SmartRecyclerViewBaseViewHolder
        implements BranotroRenewCommonQuestionItem.ToggleListener {

    /**
     * Pairs this holder class with its layout and with CommonQuestionData; the detail tab holder
     * adds this factory to its adapter's list.
     */
    public static final SmartRecyclerViewBaseViewHolder.ViewHolderFactory FACTORY =
            new SmartRecyclerViewBaseViewHolder.DefaultViewHolderFactory(
                    BranotroCommonQuestionViewHolder.class, R.layout.space_branotro_child_common_question_service_explain,
                    CommonQuestionData.class);
    private Context mContext;
    private LinearLayout mCommonList;
    /**
     * Number of question rows built by the last bind, never more than ten.
     */
    private int mItemCount;
    /**
     * Index within mCommonList of the row treated as open; bindData sets it to 0 and onToggle
     * replaces it.
     */
    private int mSelectedPostion;
    private LinearLayout mServiceExplain3Child;
    private LinearLayout mServiceExplainVivoCare;
    /**
     * Nine text views filled from one of three string sets in bindData; service types outside
     * those three leave their text unchanged.
     */
    private TextView mTextOne, mTextTwo, mTextThree, mTextFour,
            mTextFive, mTextSix, mTextSeven, mTextEight,
            mTextNine;
    /**
     * Spacer whose visibility follows CommonQuestionData.isDividerVisible on each bind.
     */
    private Space mDivide;

    public BranotroCommonQuestionViewHolder(View itemView) {
        super(itemView);

        mContext = itemView.getContext();
        mCommonList = itemView.findViewById(R.id.common_list);
        mServiceExplain3Child = itemView.findViewById(R.id.three_children_service_explain);
        mServiceExplainVivoCare = itemView.findViewById(R.id.vivo_care_service_explain);

        mTextOne = itemView.findViewById(R.id.text_one);
        mTextTwo = itemView.findViewById(R.id.text_two);
        mTextThree = itemView.findViewById(R.id.text_three);
        mTextFour = itemView.findViewById(R.id.text_four);
        mTextFive = itemView.findViewById(R.id.text_five);
        mTextSix = itemView.findViewById(R.id.text_six);
        mTextSeven = itemView.findViewById(R.id.text_seven);
        mTextEight = itemView.findViewById(R.id.text_eight);
        mTextNine = itemView.findViewById(R.id.text_nine);

        //分割线
        mDivide = itemView.findViewById(R.id.divide);

    }

    /**
     * Closes the row at the old index by hiding its answer and resetting its arrow to the down
     * drawable, then stores the new index. The lookup assumes the old index is still a child of
     * mCommonList, which holds because bindData sets the rows and the index together.
     */
    @Override
    public void onToggle(int selectedPostion) {
        //收起上一个展开的item
        mCommonList.getChildAt(mSelectedPostion).findViewById(R.id.answer).setVisibility(View.GONE);
        ImageView icon = mCommonList.getChildAt(mSelectedPostion).findViewById(R.id.question_detail_arrow);
        icon.setImageDrawable(mContext.getResources().getDrawable(
                R.drawable.space_branotro_renew_common_question_arrow_down));
        // The newly toggled row's own state is not changed here; only its index is kept so the
        // next toggle knows which row to close.
        mSelectedPostion = selectedPostion;
    }

    /**
     * A null question list or a service type of 0 returns before anything is cleared, so a reused
     * holder keeps showing the rows, texts and divider from its previous bind.
     */
    @Override
    public void bindData(Object item, int position) {
        CommonQuestionData data = (CommonQuestionData) item;

        List<BranotroQuestions.PurchaseInfo.PurchaseItem> questions = data.getQuestions();
        if (questions == null) {
            return;
        }

        int serviceType = data.getServiceType();
        if (serviceType == 0) {
            return;
        }

        int len = questions.size();
        // Caps the rows at ten: a list of 14 builds 10 rows and a list of 3 builds 3; an empty
        // list builds none but still clears the list and updates the divider and texts.
        mItemCount = Math.min(10, len);
        // Holders are reused, so without this the new rows would be appended after those of an
        // earlier bind.
        mCommonList.removeAllViews();

        for (int i = 0; i < mItemCount; i++) {
            BranotroRenewCommonQuestionItem questionItem =
                    new BranotroRenewCommonQuestionItem(mContext, i, data.getServiceId(),
                            data.getServiceType());
            // Routes each row's toggle back to onToggle above.
            questionItem.listener = this;

            // Copies only question and answer into a fresh PurchaseItem, so the row view sees no
            // other fields of the source entry.
            BranotroQuestions.PurchaseInfo.PurchaseItem item1
                    = new BranotroQuestions.PurchaseInfo.PurchaseItem();
            item1.setQuestion(questions.get(i).getQuestion());
            item1.setAnswer(questions.get(i).getAnswer());

            questionItem.bindData(item1);

            // The first row starts open and the index is reset to match, so the first toggle
            // closes row 0.
            if (i == 0) {
                questionItem.expand();
                mSelectedPostion = 0;
            } else {
                questionItem.collapse();
            }
            // Only the last row hides its divider; with 3 rows, rows 0 and 1 show theirs and row 2
            // does not.
            if (i == mItemCount - 1) {
                questionItem.hideDivider();
            } else {
                questionItem.showDivider();
            }

            mCommonList.addView(questionItem);
        }

        // Divider visibility is applied on every bind, so a reused holder cannot keep a stale
        // state.
        if (data.isDividerVisible()) {
            mDivide.setVisibility(View.VISIBLE);
        } else {
            mDivide.setVisibility(View.GONE);
        }

        // Types 10001, 10002 and 10003 show the nine-text block with their own string set and hide
        // the other block. Type 20002 shows the other block instead and leaves the nine texts as
        // they were. Any other type changes neither block, so both keep the visibility from the
        // layout or a previous bind.
        switch (serviceType) {
            case 10001:
                mServiceExplain3Child.setVisibility(View.VISIBLE);
                mServiceExplainVivoCare.setVisibility(View.GONE);
                mTextOne.setText(
                        mContext.getResources().getString(R.string.space_branotro_screen_service_explain_text1));
                mTextTwo.setText(
                        mContext.getResources().getString(R.string.space_branotro_screen_service_explain_text2));
                mTextThree.setText(
                        mContext.getResources().getString(R.string.space_branotro_screen_service_explain_text3));
                mTextFour.setText(
                        mContext.getResources().getString(R.string.space_branotro_screen_service_explain_text4));
                mTextFive.setText(
                        mContext.getResources().getString(R.string.space_branotro_screen_service_explain_text5));
                mTextSix.setText(
                        mContext.getResources().getString(R.string.space_branotro_screen_service_explain_text6));
                mTextSeven.setText(
                        mContext.getResources().getString(R.string.space_branotro_screen_service_explain_text7));
                mTextEight.setText(
                        mContext.getResources().getString(R.string.space_branotro_screen_service_explain_text8));
                mTextNine.setText(
                        mContext.getResources().getString(R.string.space_branotro_screen_service_explain_text9));
                break;
            case 10002:
                mServiceExplain3Child.setVisibility(View.VISIBLE);
                mServiceExplainVivoCare.setVisibility(View.GONE);
                mTextOne.setText(mContext.getResources()
                        .getString(R.string.space_branotro_delay_service_explain_text1));
                mTextTwo.setText(mContext.getResources()
                        .getString(R.string.space_branotro_delay_service_explain_text2));
                mTextThree.setText(mContext.getResources()
                        .getString(R.string.space_branotro_delay_service_explain_text3));
                mTextFour.setText(mContext.getResources()
                        .getString(R.string.space_branotro_delay_service_explain_text4));
                mTextFive.setText(mContext.getResources()
                        .getString(R.string.space_branotro_delay_service_explain_text5));
                mTextSix.setText(mContext.getResources()
                        .getString(R.string.space_branotro_delay_service_explain_text6));
                mTextSeven.setText(mContext.getResources()
                        .getString(R.string.space_branotro_delay_service_explain_text7));
                mTextEight.setText(mContext.getResources()
                        .getString(R.string.space_branotro_delay_service_explain_text8));
                mTextNine.setText(mContext.getResources()
                        .getString(R.string.space_branotro_delay_service_explain_text9));
                break;
            case 10003:
                mServiceExplain3Child.setVisibility(View.VISIBLE);
                mServiceExplainVivoCare.setVisibility(View.GONE);
                mTextOne.setText(mContext.getResources()
                        .getString(R.string.space_branotro_back_screen_service_explain_text1));
                mTextTwo.setText(mContext.getResources()
                        .getString(R.string.space_branotro_back_screen_service_explain_text2));
                mTextThree.setText(mContext.getResources()
                        .getString(R.string.space_branotro_back_screen_service_explain_text3));
                mTextFour.setText(mContext.getResources()
                        .getString(R.string.space_branotro_back_screen_service_explain_text4));
                mTextFive.setText(mContext.getResources()
                        .getString(R.string.space_branotro_back_screen_service_explain_text5));
                mTextSix.setText(mContext.getResources()
                        .getString(R.string.space_branotro_back_screen_service_explain_text6));
                mTextSeven.setText(mContext.getResources()
                        .getString(R.string.space_branotro_back_screen_service_explain_text7));
                mTextEight.setText(mContext.getResources()
                        .getString(R.string.space_branotro_back_screen_service_explain_text8));
                mTextNine.setText(mContext.getResources()
                        .getString(R.string.space_branotro_back_screen_service_explain_text9));
                break;
            case 20002:
                mServiceExplain3Child.setVisibility(View.GONE);
                mServiceExplainVivoCare.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }

    /**
     * Plain carrier of the bind input; bindData reads every field, and the service type must be
     * non-zero and the list non-null for anything to render.
     */
    public static class CommonQuestionData {

        private int serviceType;
        private List<BranotroQuestions.PurchaseInfo.PurchaseItem> questions;
        private boolean isDividerVisible;
        private int serviceId;

        public boolean isDividerVisible() {
            return isDividerVisible;
        }

        public int getServiceType() {
            return serviceType;
        }

        public List<BranotroQuestions.PurchaseInfo.PurchaseItem> getQuestions() {
            return questions;
        }

        public int getServiceId() {
            return serviceId;
        }

        public void setDividerVisible(boolean dividerVisible) {
            isDividerVisible = dividerVisible;
        }

        public void setServiceType(int serviceType) {
            this.serviceType = serviceType;
        }

        public void setQuestions(List<BranotroQuestions.PurchaseInfo.PurchaseItem> questions) {
            this.questions = questions;
        }

        public void setServiceId(int serviceId) {
            this.serviceId = serviceId;
        }
    }
}
