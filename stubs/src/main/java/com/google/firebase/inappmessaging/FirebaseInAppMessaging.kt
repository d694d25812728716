// Stand-in for firebase-inappmessaging's FirebaseInAppMessaging (not served by any registry):
// holds the click listeners of in-app messages.
package com.google.firebase.inappmessaging

/**
 * One instance per process, holding the listeners to tell when a message's action is clicked.
 */
class FirebaseInAppMessaging private constructor() {

    /**
     * Listeners are stored but never called, unlike the library.
     */
    private val clickListeners = LinkedHashSet<FirebaseInAppMessagingClickListener>()

    fun addClickListener(listener: FirebaseInAppMessagingClickListener) {
        clickListeners.add(listener)
    }

    fun removeAllListeners() {
        clickListeners.clear()
    }

    companion object {
        private val instance = FirebaseInAppMessaging()

        @JvmStatic
        fun getInstance(): FirebaseInAppMessaging = instance
    }
}
