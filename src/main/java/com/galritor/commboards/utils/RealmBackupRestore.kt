package com.galritor.commboards.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import io.realm.Realm
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

/**
 * Handles Realm database backup and restore operations using Android's SAF
 * (Storage Access Framework).
 */
class RealmBackupRestore(private val context: Context) {

    private var realm: Realm = Realm.getDefaultInstance()

    companion object {
        /**
         * Creates an Intent for selecting where to save the backup.
         */
        fun createBackupIntent(fileName: String = "realm_backup.zip"): Intent {
            return Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "application/zip"
                putExtra(Intent.EXTRA_TITLE, fileName)
            }
        }

        /**
         * Creates an Intent for selecting a backup file to restore.
         */
        fun createRestoreIntent(): Intent {
            return Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "application/zip"
            }
        }
    }

    /**
     * Backs up the Realm database to the specified URI.
     * @return true if successful, false otherwise.
     */
    fun createBackup(uri: Uri): Boolean {
        return try {
            // The database is closed before its file is copied byte for byte.
            realm.close()

            val realmFile = File(realm.path)

            // If the resolver returns no stream, nothing is written and the method still returns
            // true.
            context.contentResolver.openOutputStream(uri)?.use { outputStream ->
                ZipOutputStream(outputStream).use { zipOut ->
                    FileInputStream(realmFile).use { fis ->
                        zipOut.putNextEntry(ZipEntry(realmFile.name))
                        fis.copyTo(zipOut)
                    }
                }
            }

            // Reopens the default instance after the copy.
            realm = Realm.getDefaultInstance()
            true
        } catch (e: Exception) {
            // Any failure is printed and reported as false rather than thrown.
            e.printStackTrace()
            false
        }
    }

    /**
     * Restores the Realm database from the specified URI.
     * @return true if successful, false otherwise.
     */
    fun restoreBackup(uri: Uri): Boolean {
        return try {
            realm.close()

            val realmFile = File(realm.path)

            // A document that cannot be opened, or holds no zip entry, fails before anything is
            // deleted.
            context.contentResolver.openInputStream(uri)!!.use { inputStream ->
                ZipInputStream(inputStream).use { zipIn ->
                    zipIn.nextEntry!!
                    // The existing database file is deleted before the copy, so the restore
                    // replaces it rather than merging.
                    realmFile.delete()
                    FileOutputStream(realmFile).use { fos ->
                        zipIn.copyTo(fos)
                    }
                }
            }

            realm = Realm.getDefaultInstance()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
