/*
 * Upload request callback that holds a reference to the receiver which created the request.
 */
package event.upload;

import tracker.sdk.core.buy.data.remote.EventUploadRequest;

public final class UploadReceiverBinding implements EventUploadRequest.Callback {

    public final EventUploadManager.UploadReceiver receiver;

    public UploadReceiverBinding(EventUploadManager.UploadReceiver receiver) {
        this.receiver = receiver;
    }
}
