// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here serves.
// It answers "unpaid": no purchase is ever made unless a test itself calls StandInBilling.answerWith.
package com.android.billingclient.api;

public final class ProductDetails {
    private final String productId;

    ProductDetails(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
