/*
 * Single shared AttributionCallback: each onNotify call posts a new Placeholder object to the
 * default EventBus, which reaches the subscribers registered for that event type.
 */
package app.core;

import app.attribution.AttributionCallback;

import app.misc.Placeholder;

import org.greenrobot.eventbus.EventBus;

public final class EventPoster implements AttributionCallback {

  public static final EventPoster INSTANCE = new EventPoster();


  @Override
  public final void onNotify() {
    Placeholder placeholder = new Placeholder();
    EventBus.getDefault().post(placeholder);
  }
}
