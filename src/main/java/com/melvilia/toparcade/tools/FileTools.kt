/*
 * Turns a content or file Uri into a java.io.File the app can read directly. uriToFileCache copies
 * the stream into a tmp folder under the app's data directory, naming the file through
 * getUriFileName. uriToFileQ returns file-scheme paths as they are and copies content-scheme data
 * into the cache folder under a timestamp name.
 */
package com.melvilia.toparcade.tools

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.FileUtils
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object FileTools {

    /**
     * Get context and return custom file by given the `uri`.
     * 获得Uri对应的自定义文件
     */
    @Throws(IOException::class)
    fun uriToFileCache(context: Context, uri: Uri): File? {
        // Before API 24, the folder is built from the parent path of filesDir.
        val tmpDir = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File("${context.dataDir}/tmp")
        } else File("${context.filesDir.path.substring(0, context.filesDir.path.lastIndexOf("/"))}/tmp")
        val file = File(tmpDir, getUriFileName(uri, context))
        // A display name such as "../x" would resolve outside tmp, so the canonical path must
        // start with the tmp path plus a separator, or the call throws.
        if (!file.canonicalPath.startsWith(tmpDir.canonicalPath + File.separator)) {
            throw IOException("Invalid file name")
        }

        // An existing file of the same name is returned as is, without reading the Uri again.
        if (!file.exists()) {
            file.parentFile.mkdirs()
            val ins = context.contentResolver.openInputStream(uri)
            val out = FileOutputStream(file)
            try {
                var len: Int? = 0
                val buf = ByteArray(1024)
                // Each read stores its byte count in len, and the loop ends at -1; a null stream
                // gives -1 at once and leaves an empty file.
                while (ins?.read(buf).also { if (it != null) len = it } ?: -1 != -1) {
                    out.write(buf, 0, len!!)
                }
                out.flush()
            } catch (e: IOException) {
                // On a copy failure, the partial file is deleted before the exception is rethrown,
                // so the next call copies again.
                out.close()
                file.delete()
                throw e
            } finally {
                out.close()
                ins?.close()
            }
        }
        return file
    }

    @SuppressLint("Range")
    fun getUriFileName(uri: Uri, context: Context): String {
        // The name comes from the first row of the query; for non-content schemes, or when no name
        // is found, a timestamp plus the extension mapped from the MIME type is used.
        var displayName: String?
        displayName = if (uri.scheme == "content") {
            //Content Provider
            val fileCursor = context.contentResolver.query(uri, null, null, null, null, null)
            fileCursor?.moveToFirst()
            fileCursor?.getString(fileCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                .also { fileCursor?.close() }
        } else null
        displayName = displayName ?: ("${System.currentTimeMillis()}." + MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uri)))
        return displayName
    }

    /**
     * Get context and return custom file by given the `uri`.
     * 适配Android Q
     */
    fun uriToFileQ(context: Context, uri: Uri): File? {
        val contentResolver = context.contentResolver
        var uriFile: File? = null
        // A file Uri becomes a File on its path with no copy; schemes other than file and content
        // leave the result null.
        if (uri.scheme == ContentResolver.SCHEME_FILE) uriFile = File(requireNotNull(uri.path)) else if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            //把文件保存到沙盒
            val displayName: String = "${System.currentTimeMillis()}." + MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri))
            // Any exception while opening or copying is swallowed, so a content Uri that fails
            // yields null.
            try {
                val ins = contentResolver.openInputStream(uri)
                if (ins != null) {
                    val file = File(context.cacheDir.absolutePath + "/$displayName")
                    val fos = FileOutputStream(file)
                    try {
                        FileUtils.copy(ins, fos)
                    } finally {
                        fos.close()
                        ins.close()
                    }
                    uriFile = file
                }
            } catch (e: Exception) {
            }
        }
        return uriFile
    }
}
