/*
 * Keeps two constructor strings, read back by a() and b().
 */
package vendor.sdk.client.core;

/**
 * Stand-in for the vendor SDK's purchase record (the SDK is not served here): one purchase, with
 * its order id and its product id.
 */
public class ResultData {
    private final String orderId;
    private final String productId;

    public ResultData(String orderId, String productId) {
        this.orderId = orderId;
        this.productId = productId;
    }

    /** The order id. */
    public String a() {
        return orderId;
    }

    /** The product id. */
    public String b() {
        return productId;
    }
}
