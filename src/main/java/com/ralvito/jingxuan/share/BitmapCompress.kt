/*
 * Encodes a bitmap as PNG, switching to JPEG at falling quality while the bytes exceed a positive
 * maxBytes.
 */
package com.ralvito.jingxuan.share

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

fun compressBitmap(bitmap: Bitmap, maxBytes: Int = 0, recycle: Boolean = false): ByteArray {
    val outputStream = ByteArrayOutputStream()
    var quality = 100
    bitmap.compress(Bitmap.CompressFormat.PNG, quality, outputStream)
    if (maxBytes > 0) { //压缩
        while (outputStream.toByteArray().size > maxBytes) {
            // Tries JPEG at 100, 90 … 20, then stops at 10, so the result may still exceed
            // maxBytes.
            if (quality == 10) break
            outputStream.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
            quality -= 10
        }
        // Recycling happens only when maxBytes is positive.
        if (recycle) {
            bitmap.recycle()
        }
    }

    return outputStream.toByteArray()
}

// 缩略图限制为32K
fun compressThumb(bitmap: Bitmap, recycle: Boolean = false): ByteArray {
    return compressBitmap(bitmap, 32 * 1024, recycle)
}
