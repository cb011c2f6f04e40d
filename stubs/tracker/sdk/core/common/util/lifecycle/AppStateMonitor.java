// Stand-in for the tracker SDK's app foreground monitor: the same monitor as
// ads.debug.lifecycle.AppLifecycleMonitor, under the name ForegroundTracker uses.
package tracker.sdk.core.common.util.lifecycle;

import ads.debug.lifecycle.AppLifecycleMonitor;

public class AppStateMonitor extends AppLifecycleMonitor {
}
