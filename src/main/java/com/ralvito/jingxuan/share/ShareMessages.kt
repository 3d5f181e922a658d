/*
 * Moves share payloads through Android intents: IntentCodec writes an ImageExtra into string-keyed
 * extras and reads image or webpage extras back, and the nested builders check fields before
 * handing out an object. The sender puts a ShareType under "shareType" so the receiving side can
 * pick which reader to call. Image bytes and URL travel under the thumbImgBytes and thumbImgUrl
 * keys, so the writer and reader must keep those key names in step. Readers fail fast: a missing
 * required string throws at its !! before build runs, and build then rejects empty values through
 * validate.
 */
package com.ralvito.jingxuan.share

import android.content.Intent

class ShareMessages {

    companion object IntentCodec {

        fun toImageIntent(imageExtra: ImageExtra): Intent {
            val intent = Intent()
            // Kotlin enums are java.io.Serializable, so ShareType goes in through the Serializable
            // putExtra overload and comes back with getSerializableExtra.
            intent.putExtra("shareType", ShareType.IMAGE)
            intent.putExtra("thumbImgBytes", imageExtra.imageBytes)
            intent.putExtra("thumbImgUrl", imageExtra.imageUrl)
            intent.putExtra("defaultText", imageExtra.defaultText)

            return intent
        }

        fun getShareType(intent: Intent): ShareType {
            // An intent without this extra yields null, and the cast to the non-null ShareType
            // then throws instead of returning a default.
            return intent.getSerializableExtra("shareType") as ShareType
        }

        /**
         * Every string except the thumbnail bytes is required: a missing one throws at its !!, and
         * an empty one fails validate inside build.
         */
        fun toWebpageExtra(intent: Intent): WebpageExtra {
            return WebpageExtra.WebpageExtraBuilder()
                    .title(intent.getStringExtra("title")!!)
                    .description(intent.getStringExtra("description")!!)
                    .webpageUrl(intent.getStringExtra("webpageUrl")!!)
                    .defaultText(intent.getStringExtra("defaultText")!!)
                    .thumbImgUrl(intent.getStringExtra("thumbImgUrl")!!)
                    .thumbImgBytes(intent.getByteArrayExtra("thumbImgBytes"))
                    .build()
        }

        /**
         * Only defaultText is forced non-null here; URL and bytes may both be absent from the
         * intent and are left for build to judge.
         */
        fun toImageExtra(intent: Intent): ImageExtra {
            return ImageExtra.ImageExtraBuilder()
                    .imageUrl(intent.getStringExtra("thumbImgUrl"))
                    .imageBytes(intent.getByteArrayExtra("thumbImgBytes"))
                    .defaultText(intent.getStringExtra("defaultText")!!)
                    .build()
        }

        /**
         * Rejects null for any type and the empty string for String; a blank string such as " "
         * passes, and non-String values like ByteArray get only the null check.
         */
        fun validate(o: Any?) {
            if (o == null) {
                throw IllegalArgumentException("\"arg\" can not be null")
            }

            if (o is String && o.isEmpty()) {
                throw IllegalArgumentException("arg length must be greater than 0")
            }
        }
    }

    class WebpageExtra private constructor() {
        var title: String? = null
        var description: String? = null
        var webpageUrl: String? = null
        var defaultText: String? = null
        var thumbImgUrl: String? = null
        var thumbImgBytes: ByteArray? = null


        class WebpageExtraBuilder {
            /**
             * The builder owns one instance made in init, and build returns that same object, so
             * setters called after build still change it.
             */
            private val extra: WebpageExtra

            init {
                extra = WebpageExtra()
            }

            fun title(title: String): WebpageExtra.WebpageExtraBuilder {
                extra.title = title
                return this
            }

            fun description(description: String): WebpageExtra.WebpageExtraBuilder {
                extra.description = description
                return this
            }

            fun webpageUrl(webpageUrl: String): WebpageExtra.WebpageExtraBuilder {
                extra.webpageUrl = webpageUrl
                return this
            }

            fun defaultText(defaultText: String): WebpageExtra.WebpageExtraBuilder {
                extra.defaultText = defaultText
                return this
            }

            fun thumbImgUrl(thumbImgUrl: String): WebpageExtra.WebpageExtraBuilder {
                extra.thumbImgUrl = thumbImgUrl
                return this
            }

            fun thumbImgBytes(thumbImgBytes: ByteArray?): WebpageExtra.WebpageExtraBuilder {
                extra.thumbImgBytes = thumbImgBytes
                return this
            }

            fun build(): WebpageExtra {
                IntentCodec.validate(extra.title)
                IntentCodec.validate(extra.description)
                IntentCodec.validate(extra.webpageUrl)
                IntentCodec.validate(extra.defaultText)
                IntentCodec.validate(extra.thumbImgUrl)
                return extra
            }
        }
    }

    /**
     * Built through ImageExtraBuilder only. build requires imageBytes or a non-empty imageUrl.
     */
    class ImageExtra private constructor() {
        var imageBytes: ByteArray? = null
        var imageUrl: String? = null
        var defaultText: String = ""

        class ImageExtraBuilder {
            private val extra: ImageExtra

            init {
                extra = ImageExtra()
            }

            fun imageBytes(imageBytes: ByteArray?): ImageExtraBuilder {
                extra.imageBytes = imageBytes
                return this
            }

            fun imageUrl(imageUrl: String?): ImageExtraBuilder {
                extra.imageUrl = imageUrl
                return this
            }

            fun defaultText(defaultText: String): ImageExtraBuilder {
                extra.defaultText = defaultText
                return this
            }

            fun build(): ImageExtra {
                // imageUrl is checked only when no imageBytes are given, so a byte-only image
                // with a null URL is accepted at build time.
                if (extra.imageBytes == null) {
                    IntentCodec.validate(extra.imageUrl)
                }
                return extra
            }

        }
    }
}
