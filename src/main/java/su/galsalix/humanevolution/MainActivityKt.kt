package su.galsalix.humanevolution

/**
 * Name of the private preferences file that holds the "language" choice, read by every activity.
 */
const val PREFERENCE_FILE_KEY = "su.galsalix.humanevolution.PREFERENCE_FILE_KEY"
