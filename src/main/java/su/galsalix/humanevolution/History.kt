/*
 * Holds one history era row: its name, time span text and drawable.
 */
package su.galsalix.humanevolution

class History(val name: String, val time: String, val icon: Int)
