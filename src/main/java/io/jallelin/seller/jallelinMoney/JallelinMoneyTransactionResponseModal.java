/*
 * Holds one page of wallet transactions and the last page number; the list accessors are named for
 * transactions while the field keeps the reply's key.
 */
package io.jallelin.seller.jallelinMoney;

import java.io.Serializable;
import java.util.List;

/**
 * One page of Jallelin money (wallet) transactions (GET referral/redeems).
 */
public class JallelinMoneyTransactionResponseModal implements Serializable {

    /**
     * The transactions of this page. The field is named data to match the reply.
     */
    private List<TransactionInfo> data;

    /**
     * Number of the last page.
     */
    private int last_page;

    public List<TransactionInfo> getTransactionInfo() {
        return data;
    }

    /**
     * Stores the given list itself; passing null leaves the page without a list.
     */
    public void setTransactionInfo(List<TransactionInfo> data) {
        this.data = data;
    }

    public int getLast_page() {
        return last_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }
}
