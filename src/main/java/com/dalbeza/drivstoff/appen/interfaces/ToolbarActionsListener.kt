/*
 * Callbacks that let screens ask the host to switch fragments or show and hide the toolbar and
 * bottom navigation.
 */
package com.dalbeza.drivstoff.appen.interfaces

interface ToolbarActionsListener {
    fun changeFragmentRequested(actionId: Int)
    fun homeButtonClicked()
    fun shouldHideBottomNavigation()
    fun shouldShowBottomNavigation()
    fun shouldHideToolbar()
    fun shouldShowToolbar()
}
