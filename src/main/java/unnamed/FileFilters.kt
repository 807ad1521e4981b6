package unnamed

import java.io.File
import java.io.FileFilter

/** Which files in the saved-drawings folder are drawings. */
object FileFilters {
    @JvmField
    val SAVED_FILES = FileFilter { file: File -> file.isFile && file.name.endsWith(".png", true) }
}
