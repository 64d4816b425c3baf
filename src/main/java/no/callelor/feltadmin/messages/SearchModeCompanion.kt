/*
 * Maps a wire number from 0 to 3 onto its SearchMode constant and returns null for any other
 * number.
 */
package no.callelor.feltadmin.messages

import kotlin.jvm.JvmStatic

public object SearchModeCompanion {
  @JvmStatic
  public fun fromValue(value: Int): SearchMode? = when (value) {
    0 -> SearchMode.Contractor
    1 -> SearchMode.ContractorWithJobs
    2 -> SearchMode.PlantStorage
    3 -> SearchMode.ContractorTeam
    else -> null
  }
}
