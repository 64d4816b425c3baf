/*
 * Action asking for a report image to be opened: its shown name and the image's bytes.
 */
package no.callelor.feltadmin.report.document

import okio.ByteString

data class ImageIntent(
    val name: String,
    val image: ByteString,
) : Action() {
    /** The name only, so logging this action never prints the image. */
    override fun toString(): String = "ImageIntent($name)"
}
