// Stand-in for firebase-inappmessaging's InAppMessage (not served by any registry): the message
// whose action was clicked; the app uses it as a type only.
package com.google.firebase.inappmessaging.model

class InAppMessage
