/*
 * Base for activities whose theme follows the session's station type, using the dark status bar
 * style: the boats theme for Boats and the default app theme for Cars.
 */
package com.dalbeza.drivstoff.appen.activities.bases

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.enums.StationType
import com.dalbeza.drivstoff.appen.utils.AppSession

open class BaseDarkActivity: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Subclasses that call super.onCreate first get the theme set before they inflate their
        // own layout.
        super.onCreate(savedInstanceState)

        when(AppSession.stationType) {
            StationType.Boats -> setTheme(R.style.BoatsAppTheme_DarkStatusBar)
            StationType.Cars -> setTheme(R.style.AppTheme_DarkStatusBar)
        }
    }
}
