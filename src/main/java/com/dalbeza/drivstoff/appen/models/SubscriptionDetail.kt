/*
 * Groups integer title, subtitle, icon and colour values with an icon-recolour flag that defaults
 * to true.
 */
package com.dalbeza.drivstoff.appen.models

import java.io.Serializable

class SubscriptionDetail(
    var title: Int,
    var subtitle: Int,
    var iconRes: Int,
    var colorRes: Int,
    var replaceIconColor: Boolean = true,
) : Serializable
