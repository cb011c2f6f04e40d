/*
 * Callback reporting whether a buy-channel write committed, with teldeVex passed on success.
 */
package buy.callback;

public interface UploadCallback {
    void onSuccess(String teldeVex);

    void onFailure();
}
