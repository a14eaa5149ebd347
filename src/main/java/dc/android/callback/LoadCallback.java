/*
 * Callback for the three states of a load: in progress, succeeded, failed.
 */
package dc.android.callback;

public interface LoadCallback {

    void onLoading();

    void onSuccess();

    void onError();
}
