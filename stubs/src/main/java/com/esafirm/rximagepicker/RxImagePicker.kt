// Stand-in for RxImagePicker (com.esafirm.rximagepicker, not served by any registry): runs an
// ImagePicker request through the system's picker and hands the result on as an Observable.
package com.esafirm.rximagepicker

import android.content.Context
import android.content.Intent
import com.esafirm.imagepicker.features.ImagePicker
import com.esafirm.imagepicker.model.Image
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * One instance per process; a new start replaces the request still waiting for its result.
 */
class RxImagePicker private constructor() {

    private var pending: PublishSubject<List<Image>>? = null

    /**
     * Opens ShadowActivity, which asks the system for an image. The Observable emits the picked
     * images once and completes, or completes without an item when nothing was picked. Without a
     * context the picker's fragment starts it.
     */
    fun start(context: Context?, picker: ImagePicker): Observable<List<Image>> {
        val subject = PublishSubject.create<List<Image>>()
        pending = subject
        val starter = context ?: picker.fragment.requireContext()
        starter.startActivity(Intent(starter, ShadowActivity::class.java)
            .putExtra(ShadowActivity.EXTRA_SINGLE, picker.isSingle))
        return subject
    }

    internal fun onPicked(images: List<Image>) {
        val subject = pending ?: return
        pending = null
        if (images.isNotEmpty()) {
            subject.onNext(images)
        }
        subject.onComplete()
    }

    companion object {
        private val instance = RxImagePicker()

        @JvmStatic
        fun getInstance(): RxImagePicker = instance
    }
}
