/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.dalbeza.drivstoff.appen.models

class GasPriceViewModelExternalSyntheticBackport0
