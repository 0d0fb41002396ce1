/*
 * Holds one concept row: its name, description text and drawable.
 */
package su.galsalix.humanevolution

class Concept(val name: String, val description: String, val icon: Int)
