/*
 * Shows an admin menu whose two buttons open station editing and chat search, each hidden or shown
 * by the signed-in user's admin rank from AppSession. onCreate inflates the layout, binds the
 * views and hides buttons by rank, attaches the click handlers, then sets up the toolbar. Last, it
 * closes the screen for users ranked below StationManager.
 */
package com.dalbeza.drivstoff.appen.activities.admin

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.activities.bases.BaseDarkActivity
import com.dalbeza.drivstoff.appen.enums.AdminType
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.dalbeza.drivstoff.appen.utils.ViewUtils
import com.dalbeza.drivstoff.appen.utils.setOnSingleClickListener

class AdminOptionsActivity : BaseDarkActivity() {

    private lateinit var toolbar: Toolbar
    private lateinit var stationEditButton: Button
    private lateinit var chatsButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin_options)

        initView()
        initListeners()
        setupToolbar()

        // The rank check runs after the views are built and the listeners are set, so this setup
        // still happens before a user who lacks the rank is sent out.
        if (AppSession.isUserAdminLowerThan(AdminType.StationManager)) finish()
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar's up arrow acts exactly like the system back button, returning to the
        // previous screen.
        onBackPressed()
        return true
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.title = getString(R.string.admin_features_title)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(ViewUtils.getDrawableWithTint(this, R.drawable.ic_arrow_back, R.color.colorWhite))
    }

    private fun initView() {
        toolbar = findViewById(R.id.admin_options_toolbar)
        stationEditButton = findViewById(R.id.admin_options_stations_edit_button)
        chatsButton = findViewById(R.id.admin_options_chats_button)

        // gjem alternativene basert på rollen til brukeren
        if (AppSession.isUserAdminLowerThan(AdminType.StationManager)) stationEditButton.visibility = View.GONE
        // Chats need God rank, which is the same check ChatsSearchActivity makes when it starts.
        if (AppSession.isUserAdminLowerThan(AdminType.God)) chatsButton.visibility = View.GONE
    }

    /**
     * Init listeners
     */
    private fun initListeners() {
        // Both buttons only start the next screen; the rank check is repeated inside each target
        // activity.
        stationEditButton.setOnSingleClickListener {
            ViewUtils.moveToActivity(this, StationsSearchActivity::class.java)
        }
        chatsButton.setOnSingleClickListener {
            ViewUtils.moveToActivity(this, ChatsSearchActivity::class.java)
        }
    }

}
