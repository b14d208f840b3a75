/*
 * Callback contract that adds a success notification on top of the general result callback.
 */
package app.listener;

public interface CompletionListener extends ResultListener {
    void onSuccess();
}
