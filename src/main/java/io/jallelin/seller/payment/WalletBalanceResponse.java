/*
 * Holds a wallet balance as two double amounts, credit and redeemable, plus a rate kept as text,
 * each read and written through a plain getter and setter; implementing Serializable lets
 * instances pass through Java serialization.
 */
package io.jallelin.seller.payment;

import java.io.Serializable;

public class WalletBalanceResponse implements Serializable {
    private double credit;
    private double redeemable;
    private String rate;

    public double getCredit() {
        return credit;
    }

    public void setCredit(double credit) {
        this.credit = credit;
    }

    public double getRedeemable() {
        return redeemable;
    }

    public void setRedeemable(double redeemable) {
        this.redeemable = redeemable;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
