/*
 * Result callback that also receives an SDK Response object through onResponse.
 */
package app.listener;

import vendor.sdk.client.core.Response;

public interface ResponseListener extends ResultListener {
    void onResponse(Response callback);
}
