/*
 * Puts images into views and loads bitmaps from content URIs. setImageForCell picks the source
 * from the cell's imageTypeToSave: a file path goes through Glide, a resource key maps to a
 * drawable id through the app's resource map, and anything else clears the view. getBitmap decodes
 * a URI in two passes, bounds first and pixels second. rotateImageIfRequired then reads the EXIF
 * orientation from a third stream and rotates the bitmap to match.
 */
package com.galritor.commboards.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.galritor.commboards.BoardsApp
import com.galritor.commboards.lib.Constants
import com.galritor.commboards.models.Cell
import java.io.File
import java.io.IOException

object ImageViewUtils {
    fun loadFile(image: ImageView, imageUri: String?) {
        // A null or blank path leaves the view's current image in place.
        if (imageUri != null && !imageUri.isBlank()) {
            val uri = Uri.fromFile(File(imageUri))
            Glide.with(image.context).load(uri).into(image)
        }

    }

    fun setImageForCell(imageView: ImageView, cell: Cell?) {

        if (cell != null && cell.imageTypeToSave == Constants.URI) {
            loadFile(imageView, cell.getImageUri())
        } else if (cell != null && cell.imageTypeToSave == Constants.RES_ID) {
            // Requires the view's context to be an Activity whose application is BoardsApp, with a
            // non-null resource map; otherwise a cast or null error is thrown.
            val resourcesMap = ((imageView.context as Activity).application as BoardsApp).getResourcesMap()!!
            val resorceImageId = resourcesMap.get(cell.resourceKey)
            // A resourceKey of zero or below, or one missing from the map, clears the image with
            // resource id 0.
            if (cell.resourceKey > 0 && resorceImageId != null) {
                imageView.setImageResource(resorceImageId)
            } else {
                imageView.setImageResource(0)
            }

        } else {
            imageView.setImageResource(0)
        }
    }

    @Throws(IOException::class)
    fun getBitmap(context: Context, data: Uri): Bitmap? {
        val stream = context.contentResolver.openInputStream(data)
        val boundsOptions = BitmapFactory.Options()
        boundsOptions.inJustDecodeBounds = true
        boundsOptions.inDither = true
        boundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888
        BitmapFactory.decodeStream(stream, null, boundsOptions)
        stream?.close()

        // A -1 dimension means the bounds pass could not decode the stream, so null is returned.
        if (boundsOptions.outWidth == -1 || boundsOptions.outHeight == -1)
            return null
        val ratio = 1.0

        val bitmapDecodeOptions = BitmapFactory.Options()
        // With ratio 1.0 the helper returns 1, so the image is decoded at full size.
        bitmapDecodeOptions.inSampleSize = getPowerOfTwoForSampleRatio(ratio)
        bitmapDecodeOptions.inDither = true
        bitmapDecodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888

        // The first stream was consumed by the bounds pass, so a new one is opened for the real
        // decode.
        val stream2 = context.contentResolver.openInputStream(data)
        val bitmap = BitmapFactory.decodeStream(stream2, null, bitmapDecodeOptions)
        stream2?.close()

        return rotateImageIfRequired(context, bitmap!!, data)
    }

    @Throws(IOException::class)
    private fun rotateImageIfRequired(context: Context, img: Bitmap, selectedImage: Uri): Bitmap {
        val stream = context.contentResolver.openInputStream(selectedImage)
        var exif: ExifInterface? = null
        if (stream != null) {
            exif = ExifInterface(stream)
        }
        val orientation: Int? = exif?.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL)
        stream?.close()
        var rotatedImg = img
        if (orientation != null) {
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 ->
                    rotatedImg = rotateImage(rotatedImg, 90)
                ExifInterface.ORIENTATION_ROTATE_180 ->
                    rotatedImg = rotateImage(rotatedImg, 180)
                ExifInterface.ORIENTATION_ROTATE_270 ->
                    rotatedImg = rotateImage(rotatedImg, 270)
                ExifInterface.ORIENTATION_NORMAL -> {
                }
                else -> {
                }
            }
        }
        return rotatedImg
    }

    fun rotateImage(img: Bitmap, degree: Int): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degree.toFloat())
        val rotatedImg = Bitmap.createBitmap(img, 0, 0, img.width, img.height, matrix, true)
        // The input bitmap is recycled, so callers must use only the returned one afterwards.
        img.recycle()
        return rotatedImg
    }

    private fun getPowerOfTwoForSampleRatio(ratio: Double): Int {
        // Floors the ratio and keeps its highest set bit: 5.7 becomes 5, then 4. A ratio under 1
        // gives 0, which is raised to 1.
        val k = Integer.highestOneBit(Math.floor(ratio).toInt())
        return if (k == 0) 1 else k
    }
}
