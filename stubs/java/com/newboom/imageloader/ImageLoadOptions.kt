// Stand-in for the app maker's ImageLoadOptions (com.newboom.imageloader), not published: the options a view offers its image loader.
package com.newboom.imageloader

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.RequestListener

/** Kotlin, because implementers override these as properties. */
interface ImageLoadOptions {
    var round: Int
    var placeholder: Int
    var error: Int
    var isSkipMemoryCache: Boolean
    var transformation: Transformation<Bitmap>?
    var borderWidth: Int
    var borderColor: Int
    var listener: RequestListener<Drawable>?
    var errorColor: Int
    var placeholderColor: Int
    var isSkipDiskCache: Boolean
    var resize: IntArray?
    var circle: Boolean
    var circlePlaceholder: CirclePlaceholder?
    var circlePlaceholderColor: CirclePlaceholderColor?
    var roundPlaceholder: RoundPlaceholder?
    var roundPlaceholderColor: RoundPlaceholderColor?

    /** A drawable shown in a circle while loading. */
    class CirclePlaceholder(val drawableRes: Int)

    /** A colour shown in a circle while loading. */
    class CirclePlaceholderColor(val color: Int)

    /** A drawable shown with rounded corners while loading. */
    class RoundPlaceholder(val drawableRes: Int, val radius: Int)

    /** A colour shown with rounded corners while loading. */
    class RoundPlaceholderColor(val color: Int, val radius: Int)
}
