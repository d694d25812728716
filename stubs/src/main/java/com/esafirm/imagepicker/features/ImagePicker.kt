// Stand-in for the esafirm image picker's ImagePicker (not served by any registry): a request
// for images, made from a fragment and run by RxImagePicker.
package com.esafirm.imagepicker.features

import androidx.fragment.app.Fragment

/**
 * Several images may be picked unless single() is asked for.
 */
class ImagePicker private constructor(internal val fragment: Fragment) {

    internal var isSingle = false
        private set

    fun single(): ImagePicker {
        isSingle = true
        return this
    }

    companion object {
        @JvmStatic
        fun create(fragment: Fragment): ImagePicker = ImagePicker(fragment)
    }
}
