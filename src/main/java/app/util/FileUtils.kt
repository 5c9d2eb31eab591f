/*
 * Copies src onto dst and replaces dst if it already exists.
 */
package app.util

import java.io.File

object FileUtils {
    fun copy(src: File, dst: File) = src.copyTo(dst, overwrite = true)
}
