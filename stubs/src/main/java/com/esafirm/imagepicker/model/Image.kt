// Stand-in for the esafirm image picker's Image (not served by any registry): a picked image as
// a file on this device.
package com.esafirm.imagepicker.model

/**
 * The path is the absolute path of the image's file.
 */
class Image(val path: String)
