/*
 * Immutable pairing of SDK ResultData with an optional Outcome callback. At construction it
 * records whether the callback was absent.
 */
package app.result;

import vendor.sdk.client.core.Outcome;
import vendor.sdk.client.core.ResultData;

public class LoadResult {
    private final ResultData data;
    private final Outcome callback;
    private final boolean missingCallback;

    public LoadResult(ResultData data, Outcome callback) {
        this.data = data;
        this.callback = callback;
        // Computed once from the constructor argument; because callback is final, the flag cannot
        // go stale.
        missingCallback = this.callback == null;
    }

    public ResultData getData() {
        return data;
    }

    public boolean isMissingCallback() {
        return missingCallback;
    }
}
