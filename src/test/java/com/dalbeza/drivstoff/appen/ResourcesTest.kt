package com.dalbeza.drivstoff.appen

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import com.dalbeza.drivstoff.appen.databinding.ActivitySplashBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.lang.reflect.InvocationTargetException

/**
 * Every view binding finds each of its views in its own layout, inflated with the car and the boat
 * theme of the app.
 */
@RunWith(RobolectricTestRunner::class)
class ResourcesTest {

    @Test
    fun everyBindingBindsItsLayout() {
        val packageName = ActivitySplashBinding::class.java.`package`!!.name
        // The bindings are listed from the directory their package occupies on the test classpath.
        // A jar: URL would not convert to a File here.
        val dir = File(javaClass.classLoader!!.getResource(packageName.replace('.', '/'))!!.toURI())
        // Only names ending in "Binding.class" count, which leaves out nested classes such as
        // "XBinding$1.class".
        val bindings = dir.list()!!.filter { it.endsWith("Binding.class") }.map { Class.forName("$packageName.${it.removeSuffix(".class")}") }
        // This floor on the count stops a scan that finds few or no classes from passing with
        // nothing inflated.
        assertTrue(bindings.size > 60)

        // Failures are gathered for both themes so that one run lists every broken binding, and
        // the final assertEquals prints them all.
        val failures = mutableListOf<String>()
        for (theme in listOf(R.style.AppTheme, R.style.BoatsAppTheme)) {
            for (binding in bindings) {
                // Each layout is inflated by a fresh themed activity, as a screen of the app would
                // (a <fragment> tag needs an activity, and its id may exist once per activity).
                // The nav host's pages belong to MainActivity alone, which the loader tests start,
                // so here a bare fragment with a view stands in for it.
                val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
                // The theme is set before create() so the layout inflater resolves that theme's
                // attributes.
                controller.get().setTheme(theme)
                controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
                    override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                        if (className == NavHostFragment::class.java.name) Fragment(R.layout.fragment_onboarding_item)
                        else super.instantiate(classLoader, className)
                }
                val activity = controller.create().get()
                try {
                    // The generated inflate is static, hence the null receiver. A layout error
                    // arrives wrapped in InvocationTargetException.
                    binding.getMethod("inflate", LayoutInflater::class.java).invoke(null, activity.layoutInflater)
                } catch (e: InvocationTargetException) {
                    failures.add("${binding.simpleName}: ${e.targetException}")
                }
            }
        }
        assertEquals(emptyList<String>(), failures)
    }
}
