/*
 * Carries a user between the API and the app. It is filled positionally by the constructor, which
 * UserViewModel.toApiModel calls, or through its SerializedName keys by Gson. It leaves as a
 * UserViewModel through toViewModel, as a full JSON string through toString, or as small key-value
 * maps for partial updates. Each map method returns a new mutable HashMap, which lets
 * getCountryCodeAndStationTypeJson and getSettingsJson build on another one. Only customData and
 * notificationSettings have setters, and every reader uses the fields as they are at call time.
 */
package com.dalbeza.drivstoff.appen.models.api;

import com.dalbeza.drivstoff.appen.enums.AdminType;
import com.dalbeza.drivstoff.appen.enums.BanType;
import com.dalbeza.drivstoff.appen.enums.StationType;
import com.dalbeza.drivstoff.appen.models.UserViewModel;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wire model of a user. The enums travel as their Int codes and createdAt as epoch milliseconds.
 * The get...Json methods build the partial updates: each returns only the keys of one part of the
 * user, under the same names as the fields. Written in Java so that Kotlin callers can use both
 * user.getNotificationsJson() and user.notificationsJson.
 */
public class User implements Serializable {

    /**
     * Each SerializedName value is repeated as a string key in the get...Json methods, so renaming
     * one key means changing both.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("username")
    private String username;
    @SerializedName("email")
    private String email;
    @SerializedName("picture")
    private String picture;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("accountNumber")
    private String accountNumber;
    @SerializedName("countryCode")
    private String countryCode;
    @SerializedName("score")
    private Long score;
    @SerializedName("ranking")
    private Long ranking;
    @SerializedName("updates")
    private Long updates;
    @SerializedName("confirms")
    private Long confirms;
    @SerializedName("referrals")
    private Long referrals;
    @SerializedName("payoutSum")
    private Double payoutSum;
    @SerializedName("payoutRequested")
    private Double payoutRequested;
    @SerializedName("payoutsApproved")
    private Double payoutsApproved;
    @SerializedName("paymentMethod")
    private String paymentMethod;
    /**
     * A primitive, so a missing key leaves it false, and getSignedPaymentAgreementJson always
     * sends true or false, never null.
     */
    @SerializedName("signedPaymentAgreement")
    private boolean signedPaymentAgreement;
    @SerializedName("stationsRange")
    private Integer stationsRange;
    @SerializedName("stationsLastUpdatedBefore")
    private Integer stationsLastUpdatedBefore;
    @SerializedName("customData")
    private CustomUserData customData;
    @SerializedName("notificationSettings")
    private NotificationSettings notificationSettings;
    /**
     * Holds the Int code; toViewModel maps the three code fields back to enums through getByCode.
     */
    @SerializedName("stationType")
    private Integer stationType;
    @SerializedName("adminType")
    private Integer adminType;
    @SerializedName("banType")
    private Integer banType;
    /**
     * Epoch milliseconds. toViewModel wraps a non-null value in a Date and keeps null as null, and
     * toApiModel reads it back through Date.getTime.
     */
    @SerializedName("createdAt")
    private Long createdAt;
    @SerializedName("discounts")
    private List<Integer> discounts;
    @SerializedName("favouriteStations")
    private List<Integer> favouriteStations;
    @SerializedName("purchasedProducts")
    private List<String> purchasedProducts;

    /**
     * Arguments follow field order, matching the call in UserViewModel.toApiModel. Many neighbours
     * share a type (seven Strings up front, then Longs and Doubles), so swapping two would still
     * compile and move values silently.
     */
    public User(String id, String username, String email, String picture, String phoneNumber,
                String accountNumber, String countryCode, Long score, Long ranking, Long updates,
                Long confirms, Long referrals, Double payoutSum, Double payoutRequested,
                Double payoutsApproved, String paymentMethod, boolean signedPaymentAgreement,
                Integer stationsRange, Integer stationsLastUpdatedBefore, CustomUserData customData,
                NotificationSettings notificationSettings, Integer stationType, Integer adminType,
                Integer banType, Long createdAt, List<Integer> discounts,
                List<Integer> favouriteStations, List<String> purchasedProducts) {
        this.id = id;
        this.username = username;
        this.email = email;
        this.picture = picture;
        this.phoneNumber = phoneNumber;
        this.accountNumber = accountNumber;
        this.countryCode = countryCode;
        this.score = score;
        this.ranking = ranking;
        this.updates = updates;
        this.confirms = confirms;
        this.referrals = referrals;
        this.payoutSum = payoutSum;
        this.payoutRequested = payoutRequested;
        this.payoutsApproved = payoutsApproved;
        this.paymentMethod = paymentMethod;
        this.signedPaymentAgreement = signedPaymentAgreement;
        this.stationsRange = stationsRange;
        this.stationsLastUpdatedBefore = stationsLastUpdatedBefore;
        this.customData = customData;
        this.notificationSettings = notificationSettings;
        this.stationType = stationType;
        this.adminType = adminType;
        this.banType = banType;
        this.createdAt = createdAt;
        this.discounts = discounts;
        this.favouriteStations = favouriteStations;
        this.purchasedProducts = purchasedProducts;
    }

    public String getId() {
        return id;
    }

    public CustomUserData getCustomData() {
        return customData;
    }

    /**
     * Replaces the reference; the map methods and toViewModel use whatever is set when they run.
     */
    public void setCustomData(CustomUserData customData) {
        this.customData = customData;
    }

    public NotificationSettings getNotificationSettings() {
        return notificationSettings;
    }

    public void setNotificationSettings(NotificationSettings notificationSettings) {
        this.notificationSettings = notificationSettings;
    }

    public Map<String, Object> getCountryCodeJson() {
        Map<String, Object> json = new HashMap<>();
        // HashMap accepts null values, so a null countryCode still gives the key with a null
        // value; the same holds for every map method here.
        json.put("countryCode", countryCode);
        return json;
    }

    public Map<String, Object> getCountryCodeAndStationTypeJson() {
        // Starts from the fresh map of getCountryCodeJson and adds the stationType entry; for
        // example, countryCode "SE" and stationType 1 give {countryCode=SE, stationType=1}.
        Map<String, Object> json = getCountryCodeJson();
        json.putAll(getStationTypeJson());
        return json;
    }

    public Map<String, Object> getStationTypeJson() {
        Map<String, Object> json = new HashMap<>();
        // The Int code goes out, not the enum.
        json.put("stationType", stationType);
        return json;
    }

    /**
     * What the profile details screen edits.
     */
    public Map<String, Object> getDetailsJson() {
        // These four keys match the four fields that UserViewModel.equalDetails compares; a field
        // added to one belongs in the other too.
        Map<String, Object> json = new HashMap<>();
        json.put("username", username);
        json.put("email", email);
        json.put("accountNumber", accountNumber);
        json.put("phoneNumber", phoneNumber);
        return json;
    }

    /**
     * What the settings screens edit.
     */
    public Map<String, Object> getSettingsJson() {
        // Builds on getCustomDataJson and gives three keys (customData, stationsRange,
        // stationsLastUpdatedBefore), the same fields that UserViewModel.equalSettings compares.
        Map<String, Object> json = getCustomDataJson();
        json.put("stationsRange", stationsRange);
        json.put("stationsLastUpdatedBefore", stationsLastUpdatedBefore);
        return json;
    }

    public Map<String, Object> getCustomDataJson() {
        Map<String, Object> json = new HashMap<>();
        // customData goes in as the result of its getJson, not as the object, and a null
        // customData gives a null value instead of throwing.
        json.put("customData", customData == null ? null : customData.getJson());
        return json;
    }

    public Map<String, Object> getSignedPaymentAgreementJson() {
        Map<String, Object> json = new HashMap<>();
        json.put("signedPaymentAgreement", signedPaymentAgreement);
        return json;
    }

    public Map<String, Object> getNotificationsJson() {
        Map<String, Object> json = new HashMap<>();
        // Unlike customData, the NotificationSettings object itself is put in, with its token and
        // both lists of settings.
        json.put("notificationSettings", notificationSettings);
        return json;
    }

    public Map<String, Object> getDiscountsJson() {
        Map<String, Object> json = new HashMap<>();
        // The list itself is put in, not a copy, so later changes to it show in the map.
        json.put("discounts", discounts);
        return json;
    }

    public Map<String, Object> getPictureJson() {
        Map<String, Object> json = new HashMap<>();
        // picture may hold a base64 image or a URL, and either goes out unchanged.
        json.put("picture", picture);
        return json;
    }

    /**
     * Missing codes become the enums' defaults (Cars, None, None), and a missing custom data or
     * notification settings an empty one, as the view model keeps them non-null.
     */
    public UserViewModel toViewModel() {
        // Java has to pass all 28 arguments of the view model's primary constructor in order,
        // since the Kotlin defaults are not available from here. The six-argument registration
        // constructor takes different types, so this call resolves to the primary one.
        return new UserViewModel(
                id,
                username,
                email,
                picture,
                phoneNumber,
                accountNumber,
                countryCode,
                score,
                ranking,
                updates,
                confirms,
                referrals,
                payoutSum,
                payoutRequested,
                payoutsApproved,
                paymentMethod,
                signedPaymentAgreement,
                stationsRange,
                stationsLastUpdatedBefore,
                customData != null ? customData : new CustomUserData(),
                notificationSettings != null ? notificationSettings : new NotificationSettings(),
                StationType.Companion.getByCode(stationType),
                AdminType.Companion.getByCode(adminType),
                BanType.Companion.getByCode(banType),
                createdAt != null ? new Date(createdAt) : null,
                discounts,
                favouriteStations,
                purchasedProducts
        );
    }

    @Override
    public String toString() {
        // A new Gson is made per call; by default it leaves out null fields, so a sparsely filled
        // user prints few keys.
        return new Gson().toJson(this);
    }
}
