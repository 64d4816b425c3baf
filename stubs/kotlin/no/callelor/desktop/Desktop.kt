/* Stand-in for the maker's desktop set-up, run before the first window. */
package no.callelor.desktop

fun initDesktop() {
    System.setProperty("awt.useSystemAAFontSettings", "on")
}
