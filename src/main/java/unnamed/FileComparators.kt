package unnamed

import java.io.File

/** The order in which saved drawings are listed. */
object FileComparators {
    /** Newest first. */
    @JvmField
    val SAVED_FILES = Comparator<File> { a, b -> b.lastModified().compareTo(a.lastModified()) }
}
