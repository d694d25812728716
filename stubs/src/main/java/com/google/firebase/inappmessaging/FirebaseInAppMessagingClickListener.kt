// Stand-in for firebase-inappmessaging's FirebaseInAppMessagingClickListener (not served by any
// registry): told when the action of an in-app message is clicked.
package com.google.firebase.inappmessaging

import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.InAppMessage

interface FirebaseInAppMessagingClickListener {
    fun messageClicked(message: InAppMessage, action: Action)
}
