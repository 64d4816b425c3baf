/*
 * The app's name, storage folder and build flavour. app.beta=true marks a beta build, which keeps
 * its data apart from the released one; app.logging=true turns on Napier logging at start;
 * app.testing=true marks a test build, whose links go to the test hosts.
 */
package no.callelor.feltadmin

object FeltAdminEnvironment {
    fun appName(): String = "FeltAdmin"

    /** The environment the program runs in, as the sync library's credentials provider takes it. */
    fun current(): FeltAdminEnvironment = this

    fun isBeta(): Boolean = System.getProperty("app.beta").toBoolean()

    fun storage(): String = if (isBeta()) "feltadmin-beta" else "feltadmin"

    fun dataDirName(): String = storage()

    fun isLoggingEnabled(): Boolean = System.getProperty("app.logging").toBoolean()

    fun isTesting(): Boolean = System.getProperty("app.testing").toBoolean()
}
