// Stand-in for firebase-inappmessaging's Action (not served by any registry): the action of an
// in-app message, with the URL it opens.
package com.google.firebase.inappmessaging.model

/**
 * The URL is null for an action that only dismisses the message.
 */
class Action(val actionUrl: String?)
