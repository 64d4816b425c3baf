/* Accessors of the logs screen's and the contact-support screen's texts. */
package resources

object SupportMessages {
    val logsTitle get() = stringResource("logsTitle")
    val supportEmail get() = stringResource("supportEmail")
    val supportMobile get() = stringResource("supportMobile")
    val supportMessage get() = stringResource("supportMessage")
    val supportSend get() = stringResource("supportSend")
}
