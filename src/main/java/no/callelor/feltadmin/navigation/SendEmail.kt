package no.callelor.feltadmin.navigation

/**
 * Only files must be given; addCalleLorEmail is off unless set.
 */
data class SendEmail(
  val files: List<String>,
  val subject: String = "",
  val info: String = "",
  val addCalleLorEmail: Boolean = false,
) : NavigationAction()
