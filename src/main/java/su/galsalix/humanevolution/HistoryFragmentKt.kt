@file:JvmName("HistoryFragmentKt")

package su.galsalix.humanevolution

/**
 * Intent extra key for the tapped history row index, shared by sender and receiver.
 */
const val HISTORY = "su.galsalix.human_evolution.HISTORY"
