/*
 * Holds the app's in-memory session as public static fields: the signed-in user, config, location,
 * chosen station type and filters, and lists loaded elsewhere (ads, countries, discounts, score
 * tables). The getters and setters only read or replace references, except setStationTextFilter,
 * which also posts a StationSearchEvent. The derived queries read several fields together.
 * getPreferredGasType picks a field of the user's custom data by stationType. hasBoatStations
 * matches the user's country code in countries. isUserAdminAtLeast compares AdminType codes, and
 * AdUtils uses it to hide banners.
 */
package com.dalbeza.drivstoff.appen.utils;

import android.location.Location;

import com.dalbeza.drivstoff.appen.database.DbManager;
import com.dalbeza.drivstoff.appen.enums.AdminType;
import com.dalbeza.drivstoff.appen.enums.StationType;
import com.dalbeza.drivstoff.appen.enums.StationTypeFilter;
import com.dalbeza.drivstoff.appen.events.EventBus;
import com.dalbeza.drivstoff.appen.events.StationSearchEvent;
import com.dalbeza.drivstoff.appen.models.DiscountViewModel;
import com.dalbeza.drivstoff.appen.models.ScoreViewModel;
import com.dalbeza.drivstoff.appen.models.StationAdViewModel;
import com.dalbeza.drivstoff.appen.models.UserViewModel;
import com.dalbeza.drivstoff.appen.models.api.Config;
import com.dalbeza.drivstoff.appen.models.api.Country;

import java.util.ArrayList;
import java.util.List;

/**
 * Session state shared by every screen for the life of the process; nothing here is persisted.
 * Callers use both the field and the getter/setter forms.
 */
public class AppSession {

    /**
     * Null until a user is set. The queries below treat null as no user: gas type "D", no boat
     * stations and admin level None.
     */
    public static UserViewModel currentUser = null;
    /**
     * Starts as a default Config, so it is non-null before any config is loaded.
     */
    public static Config currentConfig = new Config();
    public static Location currentLocation = null;
    /**
     * Defaults to Cars, and it decides which of the user's two gas preferences getPreferredGasType
     * returns.
     */
    public static StationType stationType = StationType.Cars;
    /**
     * The lists start empty rather than null, so loops over them run zero times before anything is
     * loaded.
     */
    public static List<String> gasTypesOrdered = new ArrayList<>();
    public static String stationTextFilter = "";
    public static StationTypeFilter stationTypeFilter = StationTypeFilter.Cheapest;
    public static List<StationAdViewModel> stationAds = new ArrayList<>();
    /**
     * Empty until setCountries runs; while it is empty, hasBoatStations returns false.
     */
    public static List<Country> countries = new ArrayList<>();
    public static List<DiscountViewModel> discounts = new ArrayList<>();
    public static List<ScoreViewModel> scoresDaily = new ArrayList<>();
    public static List<ScoreViewModel> scoresWeekly = new ArrayList<>();
    public static List<ScoreViewModel> scoresMonthly = new ArrayList<>();
    public static List<ScoreViewModel> scoresTotal = new ArrayList<>();

    /**
     * Usable once DrivstoffApplication has called DbManager.init.
     */
    public static DbManager db = new DbManager();

    public static UserViewModel getCurrentUser() {
        return currentUser;
    }

    public static void setCurrentUser(UserViewModel user) {
        currentUser = user;
    }

    public static Config getCurrentConfig() {
        return currentConfig;
    }

    public static Location getCurrentLocation() {
        return currentLocation;
    }

    public static void setCurrentLocation(Location location) {
        currentLocation = location;
    }

    public static StationType getStationType() {
        return stationType;
    }

    public static void setStationType(StationType type) {
        stationType = type;
    }

    public static List<String> getGasTypesOrdered() {
        return gasTypesOrdered;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through the getter.
     */
    public static void setGasTypesOrdered(List<String> gasTypes) {
        gasTypesOrdered = gasTypes;
    }

    /**
     * The user's preferred gas type for the current station type; "D" without a user.
     */
    public static String getPreferredGasType() {
        if (currentUser == null) {
            return "D";
        }
        // Any station type other than Boats falls back to the cars preference.
        if (stationType == StationType.Boats) {
            return currentUser.getCustomData().getPreferredGasTypeBoats();
        }
        return currentUser.getCustomData().getPreferredGasTypeCars();
    }

    public static String getStationTextFilter() {
        return stationTextFilter;
    }

    /**
     * Posts a StationSearchEvent, so the station lists filter again.
     */
    public static void setStationTextFilter(String text) {
        // The field is set before posting, so a handler that reads the field sees the new text.
        stationTextFilter = text;
        EventBus.Companion.post(new StationSearchEvent(text));
    }

    public static void setStationTypeFilter(StationTypeFilter filter) {
        stationTypeFilter = filter;
    }

    public static void setStationAds(List<StationAdViewModel> ads) {
        stationAds = ads;
    }

    public static void setCountries(List<Country> list) {
        countries = list;
    }

    /**
     * True when the current user's country, as found in countries, has boat stations.
     */
    public static boolean hasBoatStations() {
        if (currentUser == null) {
            return false;
        }
        for (Country country : countries) {
            // The first country whose code equals the user's wins. The user's code is the argument
            // to equals, so a null user code just fails to match.
            if (country.getCode() != null && country.getCode().equals(currentUser.getCountryCode())) {
                // hasBoats is a nullable number, and only exactly 1 counts, so null, 0 or any
                // other value gives false.
                return country.getHasBoats() != null && country.getHasBoats() == 1;
            }
        }
        return false;
    }

    /**
     * Compares admin type codes; a missing user counts as None.
     */
    public static boolean isUserAdminAtLeast(AdminType adminType) {
        AdminType userType = currentUser != null ? currentUser.getAdminType() : null;
        // A user without an admin type gets None's code. The check passes for any code at least
        // adminType's, so higher codes must mean more rights.
        int code = userType != null ? userType.getCode() : AdminType.None.getCode();
        return code >= adminType.getCode();
    }

    public static boolean isUserAdminLowerThan(AdminType adminType) {
        // The exact negation, so a null user is lower than every type whose code exceeds None's.
        return !isUserAdminAtLeast(adminType);
    }
}
