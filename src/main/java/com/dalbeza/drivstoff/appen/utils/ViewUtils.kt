/*
 * Holds stateless helpers that Android screens call to start activities, open a URL or driving
 * navigation, tint drawables, load an ImageView from a web address or from Base64 text, format and
 * parse prices, show a spinner on buttons, deep-copy chat and station lists, and turn objects into
 * bytes with Java serialization. The singleton keeps no state, and every price formatter builds a
 * fresh DecimalFormat through getDecimalFormat. Each showLoading call is meant to be paired with a
 * hideLoading call, which makes the button clickable again and sets its label.
 */
package com.dalbeza.drivstoff.appen.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Base64
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.github.razir.progressbutton.DrawableButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.models.ChatMessageViewModel
import com.dalbeza.drivstoff.appen.models.ChatViewModel
import com.dalbeza.drivstoff.appen.models.GasPriceViewModel
import com.dalbeza.drivstoff.appen.models.StationViewModel
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object ViewUtils {
    /**
     * A null context makes this a no-op, because startActivity is reached through a safe call.
     */
    fun <T> moveToActivity(context: Context?, c: Class<T>) {
        context?.startActivity(Intent(context, c))
    }

    fun moveToActivity(context: Context?, intent: Intent) {
        context?.startActivity(intent)
    }

    /**
     * finish runs after startActivity, so the calling screen leaves the back stack once the next
     * one is requested.
     */
    fun <T> moveToActivityFinishingCurrent(activity: Activity, c: Class<T>) {
        activity.startActivity(Intent(activity, c))
        activity.finish()
    }

    fun moveToActivityFinishingCurrent(activity: Activity, intent: Intent) {
        activity.startActivity(intent)
        activity.finish()
    }

    fun <T> moveToActivityFinishingCurrentNoAnim(activity: Activity, c: Class<T>) {
        val intent: Intent = Intent(activity, c)
        activity.startActivity(intent)
        activity.finish()
        // Called after startActivity and finish, the zero transition suppresses their animation.
        activity.overridePendingTransition(0, 0)
    }

    /**
     * Does nothing for a null activity or for a null, empty or whitespace-only url. If no app can
     * handle the view intent, the exception is logged, not thrown.
     */
    fun moveToBrowser(activity: Activity?, url: String?) {
        if (activity == null) return
        if (!url.isNullOrBlank()) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            try {
                activity.startActivity(intent)
            } catch (e: Exception) {
                Logging.error(
                    tag = "moveToBrowser",
                    message = "Failed!",
                    throwable = e
                )
            }
        }
    }

    fun moveToGoogleMap(activity: Activity?, station: StationViewModel?) {
        if (activity == null || station == null) return

        // The English locale forces a dot as the decimal separator, so it cannot clash with the
        // comma between latitude and longitude. For example, 59.9139 becomes "59.91390000" because
        // at least 8 fraction digits are printed.
        val locale = Locale.ENGLISH
        val decimalFormat = getDecimalFormat(8, locale)

        val gmmIntentUri =
            Uri.parse("google.navigation:q=" + decimalFormat.format(station.latDouble) +
                                                     "," + decimalFormat.format(station.lngDouble) + "&mode=d")
        val intent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        // Naming a package limits the intent to that one app, and if it is missing the start
        // throws, which the catch below logs.
        intent.setPackage("com.google.android.apps.maps")
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            Logging.error(
                    tag = "moveToGoogleMap",
                    message = "Failed!",
                    throwable = e
            )
        }
    }

    fun getDrawableWithTint(
        context: Context,
        @DrawableRes image: Int,
        @ColorRes color: Int
    ): Drawable? {
        // mutate gives this drawable its own state, so the tint does not leak to other drawables
        // loaded from the same resource. A null drawable is returned as null without a tint.
        val drawable = ContextCompat.getDrawable(context, image)?.mutate()
        drawable?.let {
            DrawableCompat.setTint(
                it,
                ContextCompat.getColor(
                    context,
                    color
                )
            )
        }
        return drawable
    }

    fun getImageSwissArmyKnife(
        imageView: ImageView,
        picture: String?
    ) {
        val context = imageView.context
        // The decoded placeholder is used in three places: for a blank picture, as the image shown
        // before a remote load, and as the fallback when Base64 decoding fails.
        val placeholder = BitmapFactory.decodeResource(context.resources, R.drawable.img_profile_placeholder)
        if (picture.isNullOrBlank()) {
            imageView.setImageBitmap(placeholder)
        } else {
            val options: RequestOptions =
                RequestOptions()
                    .placeholder(R.drawable.img_profile_placeholder)
                    .error(R.drawable.img_profile_placeholder) //all other possible cases
            // Any value starting with "http", https included, is loaded by Glide, which caches the
            // downloaded data on disk. Any other value is treated as Base64 image bytes.
            if (picture.startsWith("http")) {
                imageView.setImageBitmap(placeholder)
                Glide.with(context)
                    .load(picture)
                    .apply(options)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(imageView)
            } else {
                try {
                    // Malformed Base64 throws, and the catch replaces the image with the
                    // placeholder.
                    val imageBytes: ByteArray = Base64.decode(picture, Base64.DEFAULT)
                    imageView.setImageBitmap(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size))
                } catch (error: Exception) {
                    Logging.error(
                        tag = "Load Image",
                        message = "Error decoding",
                        throwable = error
                    )
                    imageView.setImageBitmap(placeholder)
                }
            }
        }
    }

    /**
     * Returns an empty string for null. Otherwise the drawable is drawn at 100x100, compressed as
     * JPEG at quality 100 and Base64-encoded with DEFAULT line breaks, a form
     * getImageSwissArmyKnife can decode back.
     */
    fun getBase64FromDrawable(drawable: Drawable?): String {
        drawable ?: return ""

        val byteArrayOutputStream = ByteArrayOutputStream()
        drawable.toBitmap(100, 100, Bitmap.Config.ARGB_8888).compress(
                Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)

        val byteArray = byteArrayOutputStream.toByteArray()
        return Base64.encodeToString(byteArray, Base64.DEFAULT)
    }

    /**
     * A null type goes to the private overload. Null and zero both print as "0", the locale
     * separator and "00", for example "Diesel | 0,00" in a comma locale. Other values show at
     * least two fraction digits: 21.5 gives "21.50", while 21.456 stays "21.456".
     */
    fun getPriceFormatted(price: Double?, priceType: String? = null): String {
        if (priceType == null) {
            return getPriceFormatted(price)
        }

        return if (price == null || price == 0.0) {
            String.format("%s | 0%s00", priceType, DecimalFormatSymbols.getInstance().decimalSeparator)
        } else {
            val decimalFormat = getDecimalFormat(2)
            String.format("%s | %s", priceType, decimalFormat.format(price))
        }
    }

    private fun getPriceFormatted(price: Double?): String {
        return if (price == null || price == 0.0) {
            String.format("0%s00", DecimalFormatSymbols.getInstance().decimalSeparator)
        } else {
            val decimalFormat = getDecimalFormat(2)
            decimalFormat.format(price)
        }
    }

    /**
     * The field text is used when it parses. Blank or unparsable text falls back to the hint, and
     * an unparsable hint gives 0.0. For example, "12,5" gives 12.5.
     */
    fun getPriceFrom(editText: EditText): Double {
        return if (editText.text.isNullOrBlank()) getPriceFrom(editText.hint)
        else getPriceOptional(editText.text) ?: getPriceFrom(editText.hint)
    }

    fun getPriceFrom(cs: CharSequence?): Double = getPriceOptional(cs) ?: 0.0

    /**
     * Replacing the comma lets both "12,5" and "12.5" parse. Grouped input such as "1,234.5" turns
     * into "1.234.5" and yields null.
     */
    private fun getPriceOptional(cs: CharSequence?): Double? = cs?.toString()?.replace(',', '.')?.toDoubleOrNull()

    /**
     * Raising the minimum fraction digits above the default maximum also raises the maximum. So 8
     * decimals prints exactly 8, while 2 decimals still allows up to 3.
     */
    private fun getDecimalFormat(decimals: Int, locale: Locale = Locale.getDefault()): DecimalFormat {
        val decimalFormat = DecimalFormat.getInstance(locale) as DecimalFormat
        decimalFormat.isDecimalSeparatorAlwaysShown = true
        decimalFormat.minimumFractionDigits = decimals
        return decimalFormat
    }

    fun getAppBuild(): String {
        return String.format("%s-%d", "1.6.0", 220331)
    }

    /**
     * Clicks stay off while the spinner replaces the button content. hideLoading turns them back
     * on and restores a label.
     */
    fun showLoading(button: Button) {
        button.showProgress {
            progressColor = ContextCompat.getColor(button.context, R.color.colorWhite)
            gravity = DrawableButton.GRAVITY_CENTER
        }
        button.isClickable = false
    }

    fun showLoading(button: Button, @ColorRes colorRes: Int) {
        button.showProgress {
            progressColor = ContextCompat.getColor(button.context, colorRes)
            gravity = DrawableButton.GRAVITY_CENTER
        }
        button.isClickable = false
    }

    fun hideLoading(button: Button, @StringRes text: Int) {
        button.isClickable = true
        button.hideProgress(text)
    }

    fun hideLoading(button: Button, text: String) {
        button.isClickable = true
        button.hideProgress(text)
    }

    /**
     * Every chat and every message is copied with the data-class copy, and a null message list
     * becomes an empty mutable list. Each message's own fields are still shared.
     */
    fun copyDeepChats(list: List<ChatViewModel>): List<ChatViewModel> = list.map {
        it.copy(
                chatMessages = it.chatMessages?.map { item -> item.copy() }?.toMutableList() ?: mutableListOf<ChatMessageViewModel>()
        )
    }

    /**
     * Each price is copied into a new list, so changing a copied station's prices leaves the
     * originals untouched.
     */
    fun copyDeepStations(list: List<StationViewModel>): List<StationViewModel> = list.map {
        val prices = mutableListOf<GasPriceViewModel>()
        it.prices.forEach { item -> prices.add(item.copy()) }
        return@map it.copy(
            prices = prices
        )
    }

    /**
     * Uses Java serialization. If data is not Serializable at runtime, the exception is caught and
     * null is returned.
     */
    fun <T> encode(data: T): ByteArray? {
        try {
            val bos = ByteArrayOutputStream()
            val out = ObjectOutputStream(bos)
            out.writeObject(data)
            return bos.toByteArray()
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Null input, corrupt bytes or an unknown class all return null. The cast to T is unchecked
     * under erasure, so a type mismatch shows up only where the caller uses the result.
     */
    fun<T> decode(data: ByteArray?): T? {
        try {
            val bis = ByteArrayInputStream(data)
            val ins = ObjectInputStream(bis)
            return ins.readObject() as T
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}
