package app.userinfo.store.request;

/**
 * The tracker's common request data under the name BuyTracker uses.
 */
public class EventDataSource extends tracker.sdk.core.buy.data.remote.EventDataSource {
}
