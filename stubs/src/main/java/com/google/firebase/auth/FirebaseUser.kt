// Stand-in for firebase-auth's FirebaseUser (not served by any registry): the profile of an
// account kept by the FirebaseAuth stand-in.
package com.google.firebase.auth

import android.net.Uri

/**
 * A signed-in account. The uid is generated when the account is created and never changes.
 */
class FirebaseUser internal constructor(
    val uid: String,
    val email: String?,
    val displayName: String?,
    val photoUrl: Uri?,
    val phoneNumber: String?
)
