package app.service.adapter;

/**
 * What ItemAdapter hands each row along with its item. Rows cast it to the listener type their
 * page defines, e.g. QuestionDetailActivity.ReasonSelectListener.
 */
public interface ItemActionListener {
}
