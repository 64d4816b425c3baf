/* String keys of the start-up and settings texts. */
package resources

object MessageKeyDomain

val MessageKeyDomain.initMessage get() = stringResource("initMessage")
