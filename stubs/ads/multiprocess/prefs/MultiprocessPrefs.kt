// Stand-in for the ad SDK's multi-process preferences init hook (ads.multiprocess.prefs): this app
// runs in one process, so there is nothing to set up.
package ads.multiprocess.prefs

object MultiprocessPrefs
