// Stand-in for RxImagePicker's ShadowActivity (not served by any registry): asks the system for
// an image with ACTION_GET_CONTENT and hands the picked files to RxImagePicker.
package com.esafirm.rximagepicker

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.MimeTypeMap
import com.esafirm.imagepicker.model.Image
import java.io.File

/**
 * Has no view of its own: it starts the system's picker once and finishes on its result. A
 * content:// image is copied into the cache directory, so every Image is a plain file.
 */
class ShadowActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the picker started before is still open.
        if (savedInstanceState == null) {
            val pick = Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !intent.getBooleanExtra(EXTRA_SINGLE, true))
            startActivityForResult(pick, REQUEST_PICK)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_PICK) return

        val uris = mutableListOf<Uri>()
        if (resultCode == RESULT_OK && data != null) {
            val clip = data.clipData
            if (clip != null) {
                for (i in 0 until clip.itemCount) clip.getItemAt(i).uri?.let { uris.add(it) }
            } else {
                data.data?.let { uris.add(it) }
            }
        }
        RxImagePicker.getInstance().onPicked(uris.mapNotNull { pathOf(it) }.map { Image(it) })
        finish()
    }

    private fun pathOf(uri: Uri): String? {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        val input = contentResolver.openInputStream(uri) ?: return null
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri))
        val file = File.createTempFile("picked_image", extension?.let { ".$it" }, cacheDir)
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file.absolutePath
    }

    companion object {
        internal const val EXTRA_SINGLE = "com.esafirm.rximagepicker.single"
        private const val REQUEST_PICK = 1
    }
}
