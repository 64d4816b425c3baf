/* String keys of the start-up, login and settings texts. */
package resources

object MessageKeyDomain {
    /** The settings page's texts, read through LayerMessages and FeatureMessages. */
    val keys get() = this
}

val MessageKeyDomain.initMessage get() = stringResource("initMessage")
val MessageKeyDomain.loginMobileNumber get() = stringResource("loginMobileNumber")
val MessageKeyDomain.loginSendCode get() = stringResource("loginSendCode")
val MessageKeyDomain.loginCode get() = stringResource("loginCode")
val MessageKeyDomain.loginVerify get() = stringResource("loginVerify")
val MessageKeyDomain.loginCodeSent get() = stringResource("loginCodeSent")
val MessageKeyDomain.loginInvalidPhoneNumber get() = stringResource("loginInvalidPhoneNumber")
val MessageKeyDomain.loginSmsServiceFailed get() = stringResource("loginSmsServiceFailed")
val MessageKeyDomain.loginInvalidCode get() = stringResource("loginInvalidCode")
val MessageKeyDomain.loginUnknownPhoneNumber get() = stringResource("loginUnknownPhoneNumber")
val MessageKeyDomain.loginMissingOrg get() = stringResource("loginMissingOrg")
val MessageKeyDomain.loginUnknownError get() = stringResource("loginUnknownError")

/** The main menu's texts, read through FeatureMessages and LayerMessages. */
val MessageKeyDomain.default get() = this
