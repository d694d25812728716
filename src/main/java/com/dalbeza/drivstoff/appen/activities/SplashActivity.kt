package com.dalbeza.drivstoff.appen.activities

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import com.jaeger.library.StatusBarUtil
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.activities.bases.BaseDarkActivity
import com.dalbeza.drivstoff.appen.enums.StationType
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.dalbeza.drivstoff.appen.utils.AuthUtils
import com.dalbeza.drivstoff.appen.utils.ViewUtils

/**
 * Launcher. Shows the logo of the current station type and sends the user on: a signed-in user to
 * the loader, anyone else to authentication. It is also the restart target after a station type
 * switch.
 */
class SplashActivity : BaseDarkActivity() {

    private lateinit var logoImage: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // The status bar is made transparent for this screen.
        StatusBarUtil.setTransparent(this)

        initView()
        setupByStationType()
        moveToNextScreen()
    }

    private fun initView() {
        logoImage = findViewById(R.id.splash_logo_image_view)
    }

    private fun setupByStationType() {
        when (AppSession.stationType) {
            StationType.Cars -> logoImage.setImageResource(R.drawable.img_logo)
            StationType.Boats -> logoImage.setImageResource(R.drawable.img_logo_boats)
        }
    }

    /**
     * AuthenticationActivity signs out on create, so it is opened only when no user id is stored.
     * It is also the only screen that reads a referral link, so the link this activity was started
     * with goes on with it.
     */
    private fun moveToNextScreen() {
        // A blank stored id counts as signed out.
        if (!AuthUtils.getCurrentUserId(this).isNullOrBlank()) {
            ViewUtils.moveToActivityFinishingCurrent(this, LoaderActivity::class.java)
        } else {
            val authIntent = Intent(this, AuthenticationActivity::class.java)
            // Only the data URI is carried over; a launch without one opens authentication with no
            // link.
            intent?.data?.let { authIntent.data = it }
            ViewUtils.moveToActivityFinishingCurrent(this, authIntent)
        }
    }
}
