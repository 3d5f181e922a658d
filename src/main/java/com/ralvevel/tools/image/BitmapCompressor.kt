/*
 * Encodes a bitmap to bytes as lossless PNG first. If a positive size limit is exceeded, it
 * re-encodes as JPEG at falling quality until the result fits. The object exposes the same calls
 * as static methods.
 */
package com.ralvevel.tools.image

import android.graphics.Bitmap

import java.io.ByteArrayOutputStream

fun Bitmap.compressToBytes(maxSizeBytes: Int, recycleBitmap: Boolean): ByteArray {
    val stream = ByteArrayOutputStream()
    var quality = 100
    compress(Bitmap.CompressFormat.PNG, quality, stream)
    // With a limit of zero or less, the PNG bytes are returned and the bitmap is not recycled,
    // even when recycleBitmap is true.
    if (maxSizeBytes > 0) {
        // JPEG attempts run at quality 100, 90 and so on down to 20, then stop once quality
        // reaches 10. The final result can therefore still exceed maxSizeBytes.
        while (stream.toByteArray().size > maxSizeBytes && quality != 10) {
            stream.reset()
            compress(Bitmap.CompressFormat.JPEG, quality, stream)
            quality -= 10
        }
        if (recycleBitmap) {
            // After recycle the bitmap can no longer be drawn or compressed again.
            recycle()
        }
    }
    return stream.toByteArray()
}

fun Bitmap.compressToBytes(recycleBitmap: Boolean): ByteArray {
    return compressToBytes(32768, recycleBitmap)
}

/**
 * The same compression reached as BitmapCompressor.compressToBytes(bitmap, ...).
 */
object BitmapCompressor {

    @JvmStatic
    fun compressToBytes(bitmap: Bitmap, maxSizeBytes: Int, recycleBitmap: Boolean): ByteArray =
            bitmap.compressToBytes(maxSizeBytes, recycleBitmap)

    /**
     * Limits the result to 32 KB, the size WeChat accepts for a thumbnail.
     */
    @JvmStatic
    fun compressToBytes(bitmap: Bitmap, recycleBitmap: Boolean): ByteArray =
            bitmap.compressToBytes(recycleBitmap)
}
