/*
 * Holds one referral contact as mutable, serializable state and converts it to the API Referral
 * model; the local selected flag is dropped during that conversion.
 */
package com.dalbeza.drivstoff.appen.models

import com.dalbeza.drivstoff.appen.models.api.Referral

import java.io.Serializable

data class ReferralViewModel(
    var id: Int? = null,
    var userId: String? = null,
    var email: String? = null,
    var link: String? = null,
    var name: String? = null,
    var phone: String? = null,
    var selected: Boolean = false
): Serializable {
    fun toApiModel(): Referral {
        return Referral(
            id = this.id,
            userId = this.userId,
            email = this.email,
            link = this.link,
            name = this.name,
            phone = this.phone
        )
    }

    /**
     * Compares only name, email, phone and link, treating null as empty text, so null and "" count
     * as equal; id, userId and selected are ignored.
     */
    fun contentEquals(other: ReferralViewModel): Boolean =
        other.name ?: "" == this.name ?: "" &&
                other.email ?: "" == this.email ?: "" &&
                other.phone ?: "" == this.phone ?: "" &&
                other.link ?: "" == this.link ?: ""
}
