/* The key set that StringKeys' menu text is read under. */
package labels

object ResourceIds {
    val primary get() = this
}
