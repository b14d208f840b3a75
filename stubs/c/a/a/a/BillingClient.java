package c.a.a.a;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.listener.CompletionListener;
import app.listener.ResponseListener;
import app.listener.ResultHandler;
import app.result.LoadResult;
import vendor.sdk.client.core.Outcome;
import vendor.sdk.client.core.Response;
import vendor.sdk.client.core.ResultData;

/**
 * Stand-in for the billing library's client; the billing service is not served here and is not
 * rebuilt. It answers unpaid: no product is owned and every purchase ends with an error Outcome.
 * Only a test's own call to recordOwned or letNextPurchaseGoThrough changes that; nothing in the
 * app, a setting or a start calls them.
 */
public class BillingClient {
    static final String UNPAID = "The store did not take the payment: nothing was bought.";

    private final ResultHandler receiver;
    private final Set<String> owned = new LinkedHashSet<>();
    private boolean nextPurchaseGoesThrough;

    /** The receiver gets the result of each purchase that goes through. */
    public BillingClient(Context context, ResultHandler receiver) {
        this.receiver = receiver;
    }

    /** For tests only: the account owns this product. */
    public void recordOwned(String productId) {
        owned.add(productId);
    }

    /** For tests only: the next purchase is paid. */
    public void letNextPurchaseGoThrough() {
        nextPurchaseGoesThrough = true;
    }

    /** Buys a product: the listener hears the outcome, the receiver the purchase that went through. */
    public void a(Activity activity, int requestCode, String productId, t type, String payload,
                  CompletionListener listener) {
        if (!nextPurchaseGoesThrough) {
            listener.onResult(new Outcome(UNPAID));
            return;
        }
        nextPurchaseGoesThrough = false;
        owned.add(productId);
        listener.onSuccess();
        receiver.onLoadResult(new LoadResult(new ResultData(orderId(productId), productId), null));
    }

    /** Lists the products owned. */
    public void a(t type, ResponseListener listener) {
        List<ResultData> purchases = new ArrayList<>();
        for (String productId : owned) {
            purchases.add(new ResultData(orderId(productId), productId));
        }
        listener.onResponse(new Response(purchases));
    }

    private static String orderId(String productId) {
        return "order." + productId;
    }
}
