/*
 * Plain data holder that pairs an event's id and name with a count.
 */
package event.upload;

public class EventPayload {
    public String eventId;

    public String eventName;

    public int eventCount;
}
