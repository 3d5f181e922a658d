package com.ralvito.jingxuan.share

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.ralvevel.tools.image.compressToBytes
import java.io.File

/**
 * Builds the system share intent (ACTION_SEND) for a picture with a text.
 */
object ShareHelper {

    /**
     * A picture file and the text that goes with it; either may be missing.
     */
    class ShareContent private constructor(val imagePath: String?, val text: String?) {

        /**
         * Fields left unset stay null, so build works with neither one set.
         */
        class Builder {
            private var imagePath: String? = null
            private var text: String? = null

            fun setImagePath(imagePath: String?): Builder {
                this.imagePath = imagePath
                return this
            }

            fun setText(text: String?): Builder {
                this.text = text
                return this
            }

            fun build(): ShareContent = ShareContent(imagePath, text)
        }
    }

    /**
     * A picture share when there is a picture, a plain text share otherwise.
     */
    fun buildIntent(content: ShareContent): Intent {
        val intent = Intent(Intent.ACTION_SEND)
        val imagePath = content.imagePath
        // An empty path counts as no picture and gives a text-only share.
        if (imagePath.isNullOrEmpty()) {
            intent.type = "text/plain"
        } else {
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(File(imagePath)))
        }
        // Empty text adds no extra, so the receiver gets no caption.
        if (!content.text.isNullOrEmpty()) {
            intent.putExtra(Intent.EXTRA_TEXT, content.text)
        }
        return intent
    }

    /**
     * Lets the receiving app read the shared file and start in its own task.
     */
    fun prepareIntent(intent: Intent): Intent {
        // NEW_TASK is needed when the intent is started from a context that is not an activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }
}

/**
 * The picture as bytes for a WeChat message thumbnail, which WeChat takes only up to 32 KB.
 */
fun Bitmap.bmpToByteArray(): ByteArray = compressToBytes(false)
