/*
 * Holds one question and its answer as two strings; nothing here checks for missing text, so a
 * null or empty que or ans has to be handled by whoever reads it.
 */
package io.jallelin.seller.faq;

import java.io.Serializable;

/**
 * One FAQ entry; entries missing either text are not shown.
 */
public class FaqItem implements Serializable {

    /**
     * The question.
     */
    private String que;

    /**
     * The answer.
     */
    private String ans;

    public String getQue() {
        return que;
    }

    public void setQue(String que) {
        this.que = que;
    }

    public String getAns() {
        return ans;
    }

    public void setAns(String ans) {
        this.ans = ans;
    }
}
