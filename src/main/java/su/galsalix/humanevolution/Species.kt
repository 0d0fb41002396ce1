/*
 * Data for one species row: name, time text and icon drawable id.
 */
package su.galsalix.humanevolution

class Species(val name: String, val time: String, val icon: Int)
