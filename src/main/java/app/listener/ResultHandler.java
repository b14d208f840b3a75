/*
 * Callback contract that receives a single LoadResult through onLoadResult.
 */
package app.listener;

import app.result.LoadResult;

public interface ResultHandler {
    void onLoadResult(LoadResult result);
}
