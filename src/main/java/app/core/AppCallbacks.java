/*
 * Single shared AttributionListener instance that declares no members of its own.
 */
package app.core;

import app.attribution.AttributionListener;

public final class AppCallbacks implements AttributionListener {

  public static final AppCallbacks INSTANCE = new AppCallbacks();
}
