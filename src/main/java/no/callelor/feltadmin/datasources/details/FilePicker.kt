/*
 * The file picker of a form's upload button, in place of FileKit's: a plain Swing file chooser.
 * [choose] is what asks; a test puts its own answer there.
 */
package no.callelor.feltadmin.datasources.details

import java.io.File
import javax.swing.JFileChooser
import javax.swing.SwingUtilities

object FilePicker {
    var choose: () -> File? = {
        var picked: File? = null
        SwingUtilities.invokeAndWait {
            val chooser = JFileChooser()
            if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) picked = chooser.selectedFile
        }
        picked
    }

    /** The chosen file, or null when the person cancels. */
    fun pickFile(): File? = choose()
}
