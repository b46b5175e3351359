// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here serves.
// It answers "unpaid": no purchase is ever made unless a test itself calls StandInBilling.answerWith.
package com.android.billingclient.api;

/**
 * Not part of Play Billing: the switch of this stand-in. By default a billing flow ends as if the user
 * cancelled it (unpaid). Only a test may call answerWith, e.g. answerWith(Purchase.PurchaseState.PENDING)
 * or answerWith(Purchase.PurchaseState.PURCHASED), to make the next flows answer with a purchase in that
 * state; reset() returns to unpaid.
 */
public final class StandInBilling {
    private static volatile int answer = Purchase.PurchaseState.UNSPECIFIED_STATE;

    private StandInBilling() {
    }

    public static void answerWith(int purchaseState) {
        answer = purchaseState;
    }

    public static void reset() {
        answer = Purchase.PurchaseState.UNSPECIFIED_STATE;
    }

    static int answer() {
        return answer;
    }
}
