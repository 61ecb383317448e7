/*
 * Provides helpers for app storage: checking for a folder, logging disk and asset trees, deleting
 * folders recursively, and copying a bundled asset folder into a target directory. The copy path
 * starts in copyFolder, which walks the asset listing and recurses into entries without an
 * extension. Every other entry is streamed through copyFile into a matching folder under filesDir.
 * The helpers keep no shared state, and each call works only from its arguments.
 */
package org.cocos2dx.cpp.utils

import android.content.Context
import android.content.res.AssetManager
import android.os.Environment
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object FileUtils {



    fun folderExistsInInternalStorage(folderName: String, context: Context): Boolean {
        val directory = File(context.filesDir, folderName)
        return directory.exists() && directory.isDirectory
    }

    fun displayFilesRecursively(path: String) {
        // listFiles gives null for a missing path or a plain file, so nothing is logged and that
        // branch of the recursion ends.
        val files = File(path).listFiles()
        if (files != null) {
            for (file in files) {
                Log.d("file", file.path)
                if (file.isDirectory) {
                    displayFilesRecursively(file.path)
                }
            }
        }
    }

    /**
     * Each path is handled on its own: a missing folder is logged and skipped, and a failed delete
     * is only logged.
     */
    fun deleteFolders(folders: List<String>) {
        folders.forEach { path ->
            val folder = File(path)

            if (!folder.exists()) {
                Log.d("FileUtils", "no folder $path found when tried to delete")
                return@forEach

            }
            // deleteRecursively runs inside the message, so the logged status is its real result,
            // which is false if anything was left.
            Log.d(
                "FileUtils",
                "deleting status: ${folder.deleteRecursively()} on folder $path"
            )
        }
    }

    fun displayAssetsFiles(mgr: AssetManager, path: String) {
        try {
            val list = mgr.list(path)
            if (list != null) {
                for (i in list.indices) {
                    Log.d("Assets:", "$path/${list[i]}")
                    displayAssetsFiles(mgr, "$path/${list[i]}")
                }
            }
        } catch (e: IOException) {
            Log.d("List error:", "can't list$path")
        }
    }

    /**
     * Runs only when external storage is mounted read-write; for example, asset folder fonts
     * holding main.ttf and extra yields filesDir/fonts/main.ttf, and the recursive call copies
     * fonts/extra.
     */
    fun copyFolder(name: String, assetManager: AssetManager, filesDir: String) {
        val state = Environment.getExternalStorageState()
        if (Environment.MEDIA_MOUNTED == state) {
            var filenames: Array<String>? = null
            try {
                filenames = assetManager.list(name)
                Log.i("Creating folder ", "$filesDir/$name")
                // mkdir makes one level only; nested names still work because the recursion for
                // name/sub runs after the parent folder exists.
                Log.i(
                    "Creating folder ",
                    File(filesDir + "/" + name).mkdir().toString()
                )
            } catch (e: IOException) {
                Log.e("ERROR", "Failed to get asset file list.", e)
            }
            for (filename in filenames!!) {
                // Entries without an extension are treated as folders
                if (filename.indexOf(".") == -1) {
                    Log.i("Found folder ", filename)
                    copyFolder("$name/$filename", assetManager, filesDir)
                } else {
                    val file = File(filesDir + "/" + name)
                    if (file.exists() || file.mkdir()) {
                        var `in`: InputStream? = null
                        var out: OutputStream? = null
                        try {
                            Log.i("Trying to create input ", "$name/$filename")
                            Log.i(
                                "Trying to create out ",
                                filesDir + "/" + name + "/" + filename
                            )
                            `in` = assetManager.open("$name/$filename")
                            out = FileOutputStream(filesDir + "/" + name + "/" + filename)

                            Log.i("COPYING", "$filesDir/$name/$filename")
                            copyFile(`in`, out)
                            // Closing and nulling on success keeps finally from closing the
                            // streams twice; after an exception they are still set, and finally
                            // closes them.
                            `in`.close()
                            `in` = null
                            out.flush()
                            out.close()
                            out = null
                        } catch (e: IOException) {
                            Log.e("ERROR", "Failed to copy asset file: $filename", e)
                        } finally {
                            if (`in` != null) {
                                `in`.close()
                            }
                            if (out != null) {
                                out.flush()
                                out.close()
                            }
                        }
                    }
                }
            }
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY == state) {
            // Read-only storage: nothing is copied
        }
    }

    @Throws(IOException::class)
    private fun copyFile(input: InputStream, out: OutputStream) {
        // Writes only the byte count each read returned, so the final short chunk is not padded; a
        // return of -1 marks the end of the stream.
        val buffer = ByteArray(1024)
        var read: Int
        while (input.read(buffer).also { read = it } != -1) {
            out.write(buffer, 0, read)
        }
    }
}
