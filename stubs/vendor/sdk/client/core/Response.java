/*
 * Returns from a() the purchase list given at construction.
 */
package vendor.sdk.client.core;

import java.util.List;

/**
 * Stand-in for the vendor SDK's answer to a purchases query (the SDK is not served here): the
 * purchases that the account owns.
 */
public class Response {
    private final List<ResultData> purchases;

    public Response(List<ResultData> purchases) {
        this.purchases = purchases;
    }

    /** The purchases owned. */
    public List<ResultData> a() {
        return purchases;
    }
}
