/*
 * Turns a tap on an in-app message action into navigation inside the app. The last path segment of
 * the action URL is split on "--". A "screen" type with a code that DynamicScreen knows posts a
 * DynamicScreenEvent on the EventBus.
 */
package com.dalbeza.drivstoff.appen.adapters

import com.google.firebase.inappmessaging.FirebaseInAppMessagingClickListener
import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.InAppMessage
import com.dalbeza.drivstoff.appen.enums.DynamicScreen
import com.dalbeza.drivstoff.appen.events.DynamicScreenEvent
import com.dalbeza.drivstoff.appen.events.EventBus

class FirebaseMessageClickListener: FirebaseInAppMessagingClickListener {
    override fun messageClicked(message: InAppMessage, action: Action) {
        if (action.actionUrl == null) { return }
        // For example, ".../screen--abc" gives type "screen" and data "abc". Any segment that does
        // not split into exactly two parts is ignored.
        val parts = action.actionUrl.substringAfterLast("/").split("--")

        if (parts.size == 2) {
            val type = parts[0]
            val data = parts[1]

            if (type == "screen") {
                DynamicScreen.getByCode(data)?.let { screen ->
                    EventBus.post(DynamicScreenEvent(screen))
                }
            }
        }
    }
}
