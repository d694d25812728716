/*
 * Enumerates four time frames, from Total down to Daily, without codes.
 */
package com.dalbeza.drivstoff.appen.enums

import java.io.Serializable

enum class TimeFrameType : Serializable {
    Total,
    Monthly,
    Weekly,
    Daily
}
