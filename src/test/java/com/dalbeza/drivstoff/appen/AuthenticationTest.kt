/*
 * Robolectric tests of sign-in, registration, password reset, referral confirmation, onboarding
 * and sign-out, driven through the screens with UserFlow helpers and the test environment's
 * Firebase Auth and backend. Each test starts the backend in setUp. Most reach the sign-in screen
 * by following the app from SplashActivity, then fill in the login or register fragment. They then
 * check the next started activity and its extras, the user id stored by AuthUtils, or the backend
 * user record read back by id. E-mails carry a random UUID, so accounts left by other runs don't
 * collide.
 */
package com.dalbeza.drivstoff.appen

import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import org.robolectric.RuntimeEnvironment
import com.dalbeza.drivstoff.appen.activities.AuthenticationActivity
import com.dalbeza.drivstoff.appen.activities.LoaderActivity
import com.dalbeza.drivstoff.appen.activities.MainActivity
import com.dalbeza.drivstoff.appen.activities.OnboardingActivity
import com.dalbeza.drivstoff.appen.activities.SelectCountryActivity
import com.dalbeza.drivstoff.appen.activities.SplashActivity
import com.dalbeza.drivstoff.appen.fragments.authentication.LoginFragment
import com.dalbeza.drivstoff.appen.fragments.authentication.RegisterFragment
import com.dalbeza.drivstoff.appen.utils.AuthUtils
import com.dalbeza.drivstoff.appen.utils.SharedPrefsUtils
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

/**
 * J4 e-mail sign-in, J5 registration, J6 password reset, J7 referral confirmation, J8 the
 * onboarding tour and J9 sign-out, each through the screens.
 */
@RunWith(RobolectricTestRunner::class)
class AuthenticationTest {

    /**
     * A getter, so each use reads the application of the current Robolectric run.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestSupport.startBackend()
    }

    /**
     * Follows the started activities from the launcher until AuthenticationActivity is shown, as
     * for a new user.
     */
    private fun signInScreen(): AuthenticationActivity =
        UserFlow.follow(UserFlow.launch(SplashActivity::class.java), AuthenticationActivity::class.java)

    /**
     * Tab fragments appear only after a tab is selected, so this waits until a fragment of type T
     * with a view exists and returns it.
     */
    private inline fun <reified T : Fragment> AuthenticationActivity.page(): T {
        var page: T? = null
        UserFlow.waitFor(T::class.java.simpleName) {
            page = supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.view != null }
            page != null
        }
        return page!!
    }

    private fun Fragment.type(id: Int, text: String) = requireView().findViewById<EditText>(id).setText(text)

    /** A Firebase e-mail account and its backend user with a country, as after an earlier registration. */
    private fun existingAccount(email: String, password: String): String {
        // .result is read at once, so the create task must already be complete when it returns.
        val uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password).result.user!!.uid
        // A backend user with the same id and a country, so sign-in finds a complete account and
        // goes to the loader.
        UserFlow.backend("POST", "users", "{\"id\":\"$uid\",\"email\":\"$email\",\"countryCode\":\"NO\",\"stationType\":0}")
        return uid
    }

    private fun register(auth: AuthenticationActivity, email: String): RegisterFragment {
        // Tab 1 is the register page. The terms box is ticked before the register button is
        // tapped.
        auth.findViewById<TabLayout>(R.id.authentication_tab_layout).getTabAt(1)!!.select()
        val page = auth.page<RegisterFragment>()
        page.type(R.id.register_edit_first_name, "Kari")
        page.type(R.id.register_edit_last_name, "Nordmann")
        page.type(R.id.register_edit_email, email)
        page.type(R.id.register_edit_password, "secret1")
        UserFlow.tap(page.requireView().findViewById<CheckBox>(R.id.register_checkbox_terms))
        UserFlow.tap(page.requireView().findViewById(R.id.register_email_button))
        return page
    }

    @Test
    fun anExistingAccountSignsInWithEmailAndGoesToTheLoader() {
        val email = "t1-${UUID.randomUUID()}@mail.example"
        val uid = existingAccount(email, "secret1")
        val auth = signInScreen()
        val login = auth.page<LoginFragment>()
        login.type(R.id.login_edit_email, email)
        login.type(R.id.login_edit_password, "secret1")
        UserFlow.tap(login.requireView().findViewById(R.id.login_email_button))

        UserFlow.follow(auth, LoaderActivity::class.java)
        // The Firebase uid is what AuthUtils stores as the current user id.
        assertEquals(uid, AuthUtils.getCurrentUserId(context))
    }

    @Test
    fun anAccountTheBackendDoesNotKnowIsSavedOnSignInAndAskedForItsCountry() {
        val email = "t1-${UUID.randomUUID()}@mail.example"
        // Only the Firebase account exists here. Signing in must create the backend user and then
        // ask for a country, with the loader to follow.
        val uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1").result.user!!.uid
        val auth = signInScreen()
        val login = auth.page<LoginFragment>()
        login.type(R.id.login_edit_email, email)
        login.type(R.id.login_edit_password, "secret1")
        UserFlow.tap(login.requireView().findViewById(R.id.login_email_button))

        val next = UserFlow.nextIntent(auth, "country selection")
        assertEquals(SelectCountryActivity::class.java.name, next.component!!.className)
        assertEquals(LoaderActivity::class.java, next.getSerializableExtra(SelectCountryActivity.ARG_SHOW_ON_FINISH))
        assertEquals(email, UserFlow.user(uid)!!.get("email").asString)
    }

    @Test
    fun registeringCreatesTheBackendUserAndAsksForTheCountryBeforeOnboarding() {
        val email = "t1-${UUID.randomUUID()}@mail.example"
        val auth = signInScreen()
        register(auth, email)

        val next = UserFlow.nextIntent(auth, "country selection")
        assertEquals(SelectCountryActivity::class.java.name, next.component!!.className)
        // After registering, onboarding follows the country selection, whereas the sign-in test
        // expects the loader.
        assertEquals(OnboardingActivity::class.java, next.getSerializableExtra(SelectCountryActivity.ARG_SHOW_ON_FINISH))
        val uid = AuthUtils.getCurrentUserId(context)!!
        val user = UserFlow.user(uid)!!
        // The username is the first and last name joined by a space.
        assertEquals("Kari Nordmann", user.get("username").asString)
        assertEquals(email, user.get("email").asString)
    }

    @Test
    fun registeringFromAReferralConfirmsItAndForgetsIt() {
        val referrer = UserFlow.newUser().id!!
        val auth = signInScreen()
        // As the dynamic link of an invitation leaves it.
        SharedPrefsUtils.saveReferralFromUser(context, referrer)
        register(auth, "t1-${UUID.randomUUID()}@mail.example")

        UserFlow.nextIntent(auth, "the next screen")
        // The referrer is a fresh user, so exactly one referral is expected.
        assertEquals(1, UserFlow.user(referrer)!!.get("referrals").asInt)
        assertNull(SharedPrefsUtils.getReferralFromUser(context))
    }

    @Test
    fun forgotPasswordSendsTheResetForAKnownEmailOnly() {
        val email = "t1-${UUID.randomUUID()}@mail.example"
        existingAccount(email, "secret1")
        val login = signInScreen().page<LoginFragment>()
        val forgot = login.requireView().findViewById<TextView>(R.id.login_text_forgot_password)

        login.type(R.id.login_edit_email, email)
        UserFlow.tap(forgot)
        UserFlow.waitFor("the reset notice") {
            // The dialog shows the success string only for the known address.
            UserFlow.dialogMessage() == context.getString(R.string.message_successful_reset_password)
        }

        login.type(R.id.login_edit_email, "t1-nobody@mail.example")
        UserFlow.tap(forgot)
        UserFlow.waitFor("the reset error") {
            // For an unknown address the dialog shows Firebase's error text, matched by its start.
            UserFlow.dialogMessage()?.startsWith("There is no user record") == true
        }
    }

    @Test
    fun onboardingNextWalksSixPagesThenLoadsAndSkipLoads() {
        val tour = UserFlow.launch(OnboardingActivity::class.java)
        val next = tour.findViewById<TextView>(R.id.onboarding_next_button)
        // Five taps reach the sixth page, where the button reads label_complete, and the sixth tap
        // ends the tour.
        repeat(5) { UserFlow.tap(next) }
        assertEquals(context.getString(R.string.label_complete), next.text.toString())
        UserFlow.tap(next)
        UserFlow.follow(tour, LoaderActivity::class.java)

        val again = UserFlow.launch(OnboardingActivity::class.java)
        UserFlow.tap(again.findViewById(R.id.onboarding_skip_button))
        UserFlow.follow(again, LoaderActivity::class.java)
    }

    @Test
    fun signingOutFromTheDrawerForgetsTheUser() {
        // The fresh user is marked as signed in before the loader is launched and followed to
        // MainActivity.
        UserFlow.signedIn(UserFlow.newUser().id!!)
        val main = UserFlow.follow(UserFlow.launch(LoaderActivity::class.java), MainActivity::class.java)
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_logout, 0)

        UserFlow.follow(main, AuthenticationActivity::class.java)
        // Sign-out must also clear the id stored by AuthUtils, not only reach the sign-in screen.
        assertNull(AuthUtils.getCurrentUserId(context))
    }
}
