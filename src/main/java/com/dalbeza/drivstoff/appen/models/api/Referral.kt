/*
 * Holds one referral under the keys of its SerializedName annotations, which Gson reads and
 * writes, and passes it to the UI by copying each field into a ReferralViewModel.
 */
package com.dalbeza.drivstoff.appen.models.api

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.dalbeza.drivstoff.appen.models.ReferralViewModel
import java.io.Serializable

/**
 * A person a user has invited, with the invitation link sent to them.
 */
data class Referral(
        @SerializedName("id") var id: Int? = null,
        @SerializedName("userId") var userId: String? = null,
        @SerializedName("email") var email: String? = null,
        @SerializedName("link") var link: String? = null,
        @SerializedName("name") var name: String? = null,
        @SerializedName("phone") var phone: String? = null
) : Serializable {

    /**
     * Gson output makes log lines show the wire keys; by default Gson leaves out null fields.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }

    /**
     * The view model's selected flag starts false.
     */
    fun toViewModel(): ReferralViewModel {
        // Named arguments, so the field order in ReferralViewModel does not matter here.
        return ReferralViewModel(
                id = this.id,
                userId = this.userId,
                email = this.email,
                link = this.link,
                name = this.name,
                phone = this.phone
        )
    }
}
