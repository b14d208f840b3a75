/*
 * Base callback contract that hands an SDK Outcome to onResult; the other listener interfaces
 * extend it.
 */
package app.listener;

import vendor.sdk.client.core.Outcome;

public interface ResultListener {
    void onResult(Outcome result);
}
