package app.util

import java.io.File

object FileUtils {

    /** Copies src over dst and returns dst. */
    fun copy(src: File, dst: File): File = src.copyTo(dst, overwrite = true)

}
