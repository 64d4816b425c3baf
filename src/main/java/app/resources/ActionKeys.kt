/* String keys of the Skogsbruksplan tunnel's texts (accessors in package resources). */
package app.resources

object ActionKeys
