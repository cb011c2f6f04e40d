/*
 * Empty abstract base type that AsyncRunner.Slot extends; it has no state or behavior.
 */
package app.thread;

public abstract class Marker {

}
