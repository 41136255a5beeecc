/*
 * Plain in-memory holder for what a question panel shows: history and pending lists, title,
 * session id, separator, a guide config, short-card items, hot and related question lists, related
 * and common question items, banner answers, and a node id. It is filled through setters and read
 * through getters. The only logic is two defaults: getNodeId gives "-1" when no node id is set,
 * and getSeparator gives "" for an empty separator. The class has no Gson annotations, so its
 * values are set from code.
 */
package com.vivo.space.service.jsonparser.customservice;

import android.text.TextUtils;

import app.service2.ServiceConfigResponse.ServiceConfig;

import java.util.ArrayList;
import java.util.List;

public final class QuestionPanelData {
    /**
     * Both lists are raw ArrayLists that start empty, so their getters return an empty list until
     * replaced. They are returned as List<String> through an unchecked conversion, so an element
     * of another type fails only when it is read as a String.
     */
    private ArrayList historyList = new ArrayList();
    private ArrayList pendingList = new ArrayList();
    private String title;
    private String sessionId;
    /**
     * Starts as a single space. Setting it to null or "" makes getSeparator return "".
     */
    private String separator = " ";
    private ServiceConfig.OnlineSwitchConfig guide;
    private List<ServiceConfig.ShortCardItem> items;
    private ArrayList<String> hotQuestions;
    private ArrayList<String> relatedQuestions;
    private CtsRelativeQuestionItem relativeQuestion;
    private CtsCommonQuestionsItem commonQuestion;
    private List<ServiceConfig.BannerItem> answers;
    private String nodeId;

    public List<ServiceConfig.BannerItem> getAnswers() {
        return answers;
    }

    public CtsCommonQuestionsItem getCommonQuestion() {
        return commonQuestion;
    }

    public ArrayList<String> getRelatedQuestions() {
        return relatedQuestions;
    }

    public String getNodeId() {
        // A node id that is unset or empty comes back as "-1", so callers always receive a
        // non-empty string.
        return TextUtils.isEmpty(nodeId) ? "-1" : nodeId;
    }

    public CtsRelativeQuestionItem getRelativeQuestion() {
        return relativeQuestion;
    }

    public List<ServiceConfig.ShortCardItem> getItems() {
        return items;
    }

    public ArrayList<String> getHotQuestions() {
        return hotQuestions;
    }

    public List<String> getHistoryList() {
        return historyList;
    }

    public List<String> getPendingList() {
        return pendingList;
    }

    public String getTitle() {
        return title;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSeparator() {
        return TextUtils.isEmpty(separator) ? "" : separator;
    }

    public ServiceConfig.OnlineSwitchConfig getGuide() {
        return guide;
    }

    public void setAnswers(List<ServiceConfig.BannerItem> answers) {
        this.answers = answers;
    }

    public void setCommonQuestion(CtsCommonQuestionsItem commonQuestion) {
        this.commonQuestion = commonQuestion;
    }

    public void setRelatedQuestions(ArrayList<String> relatedQuestions) {
        this.relatedQuestions = relatedQuestions;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public void setRelativeQuestion(CtsRelativeQuestionItem relativeQuestion) {
        this.relativeQuestion = relativeQuestion;
    }

    public void setItems(List<ServiceConfig.ShortCardItem> items) {
        this.items = items;
    }

    public void setHotQuestions(ArrayList<String> hotQuestions) {
        this.hotQuestions = hotQuestions;
    }

    /**
     * Stores the given list itself and makes no copy. A null argument makes getHistoryList return
     * null; the same holds for setPendingList.
     */
    public void setHistoryList(ArrayList list) {
        this.historyList = list;
    }

    public void setPendingList(ArrayList list) {
        this.pendingList = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }

    public void setGuide(ServiceConfig.OnlineSwitchConfig guide) {
        this.guide = guide;
    }
}
