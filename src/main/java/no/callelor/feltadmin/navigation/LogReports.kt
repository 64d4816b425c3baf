package no.callelor.feltadmin.navigation

/**
 * Route to the LogReports Screen
 */
data object LogReports : PlantStorageAction() {
  /**
   * Overrides the data-object toString, which would otherwise return LogReports.
   */
  override fun toString() = "FeltLogReports"
}
