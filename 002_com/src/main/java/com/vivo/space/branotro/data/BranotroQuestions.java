/*
 * Plain serializable beans: an outer holder, a PurchaseInfo that carries a list of PurchaseItem,
 * and each item a question text with its answer text, all read and written through getters and
 * setters with no checks.
 */
package com.vivo.space.branotro.data;

import java.io.Serializable;
import java.util.List;

/**
 * 常见问题: the questions and answers a service page lists under its purchase information.
 */
public class BranotroQuestions implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Each nested class declares its own serialVersionUID, since Java serialization compares it
     * class by class.
     */
    public static class PurchaseInfo implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Stays null until setPurchaseItems is called; the getter returns this same list, so
         * callers share it and can change it.
         */
        private List<PurchaseItem> purchaseItems;

        public List<PurchaseItem> getPurchaseItems() {
            return purchaseItems;
        }

        public void setPurchaseItems(List<PurchaseItem> purchaseItems) {
            this.purchaseItems = purchaseItems;
        }

        public static class PurchaseItem implements Serializable {

            private static final long serialVersionUID = 1L;

            private String question;
            private String answer;

            public String getQuestion() {
                return question;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }
        }
    }
}
