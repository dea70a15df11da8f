/*
 * Wraps the app's SharedPreferences file, locale-specific resource lookup, toasts, view inflation,
 * visibility, clicks and dp conversion as extension functions. Every preference helper opens the
 * same private file named by Constants.PREF_NAME. getLocalizedString reads its locale tag from
 * that file under Constants.KEY_LOCALE, so the stored locale decides which strings come back. The
 * JvmName wrappers at the end expose the same helpers as plain functions that take the receiver as
 * first argument.
 */
package com.galritor.commboards.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import com.galritor.commboards.lib.Constants
import java.util.Locale

/**
 * The def value is returned when the key has never been stored.
 */
fun Context.getStringProp(key: String, def: String) =
        getSharedPreferences(Constants.PREF_NAME, Context.MODE_PRIVATE).getString(key, def)

/**
 * commit writes synchronously, so the caller blocks until the value is saved; its boolean success
 * result is dropped.
 */
fun Context.putStringProp(key: String, value: String) {
    getSharedPreferences(Constants.PREF_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit()
}

fun Context.getBooleanProp(key: String, def: Boolean) =
        getSharedPreferences(Constants.PREF_NAME, Context.MODE_PRIVATE).getBoolean(key, def)

fun Context.putBooleanProp(key: String, value: Boolean) {
    getSharedPreferences(Constants.PREF_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit()
}

fun Context.getIntProp(key: String, value: Int): Int =
        getSharedPreferences(Constants.PREF_NAME, Context.MODE_PRIVATE).getInt(key, value)

fun Context.putIntProp(key: String, value: Int) {
    getSharedPreferences(Constants.PREF_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).commit()
}

fun Context.getLongProp(key: String, value: Long) =
        getSharedPreferences(Constants.PREF_NAME, Context.MODE_PRIVATE).getLong(key, value)

fun Context.putLongProp(key: String, value: Long) {
    getSharedPreferences(Constants.PREF_NAME, Context.MODE_PRIVATE).edit().putLong(key, value).commit()
}

//======================================================================================================================
// Localised Resource Utils
//======================================================================================================================

fun Activity.getLocalizedResources(desiredLocale: Locale): Resources {
    val conf = resources.configuration
    val configuration = Configuration(conf); // Copy it so it doesn't affect original config.
    configuration.setLocale(desiredLocale);
    // createConfigurationContext returns a separate context, so lookups through it use
    // desiredLocale while the activity keeps its own locale.
    val localizedContext = createConfigurationContext(configuration);
    return localizedContext.getResources();
}

fun Activity.getLocalizedString(stringResId: Int): String {
    // Falls back to "en" when no locale was saved. The saved string is used as the Locale
    // language, so a stored "fr" returns the French strings if the app provides them.
    val resources = getLocalizedResources(Locale(getStringProp(Constants.KEY_LOCALE, "en")))
    return resources.getString(stringResId)
}

//======================================================================================================================
// Toast Utils
//======================================================================================================================

fun Activity.showToast(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
}

//======================================================================================================================
// View Utils
//======================================================================================================================

fun Activity.inflate(layoutResId: Int): View {
    val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    // Inflated with no parent, so the layout_ attributes on the root view are not applied until it
    // is attached somewhere.
    return inflater.inflate(layoutResId, null)
}

fun View.gone() {
    // GONE also removes the view from layout, unlike INVISIBLE.
    this.visibility = View.GONE
}

fun View.show() {
    this.visibility = View.VISIBLE
}

fun View.click(body: () -> Any) {
    // The lambda's result is discarded; the Any return type only lets any expression body be
    // passed in.
    this.setOnClickListener { body.invoke() }
}

fun Context.dp(dp: Int): Int {
    // Scales by the logical density, rounded: at density 2, dp(10) gives 20.
    return Math.round(dp * this.resources.displayMetrics.density)
}

/**
 * Same rounding as Context.dp, but reads the density from the view's own resources.
 */
fun View.dp(dp: Int): Int {
    return Math.round(dp * this.resources.displayMetrics.density)
}

/**
 * Unlike dp, this truncates instead of rounding: at density 1.5, dpToPx(3f) gives 4.5 truncated to
 * 4, while dp(3) gives 5.
 */
fun dpToPx(dp: Float, context: Context): Int {
    val resources = context.resources
    val metrics = resources.displayMetrics
    return (dp * metrics.density).toInt()
}

//======================================================================================================================
// The same helpers called with the receiver as first argument (JvmName keeps them apart from the
// extensions, which have the same JVM signature)
//======================================================================================================================

@JvmName("getBooleanPropOf")
fun getBooleanProp(context: Context, key: String, def: Boolean) = context.getBooleanProp(key, def)

@JvmName("putBooleanPropOf")
fun putBooleanProp(context: Context, key: String, value: Boolean) = context.putBooleanProp(key, value)

@JvmName("getIntPropOf")
fun getIntProp(context: Context, key: String, value: Int) = context.getIntProp(key, value)

@JvmName("putIntPropOf")
fun putIntProp(context: Context, key: String, value: Int) = context.putIntProp(key, value)

@JvmName("getLongPropOf")
fun getLongProp(context: Context, key: String, value: Long) = context.getLongProp(key, value)

@JvmName("putLongPropOf")
fun putLongProp(context: Context, key: String, value: Long) = context.putLongProp(key, value)

@JvmName("getLocalizedStringOf")
fun getLocalizedString(activity: Activity, stringResId: Int) = activity.getLocalizedString(stringResId)

@JvmName("showToastOf")
fun showToast(activity: Activity, msg: String) = activity.showToast(msg)

@JvmName("inflateOf")
fun inflate(activity: Activity, layoutResId: Int) = activity.inflate(layoutResId)

@JvmName("dpOf")
fun dp(view: View, dp: Int) = view.dp(dp)

@JvmName("goneOf")
fun gone(view: View) = view.gone()

@JvmName("showOf")
fun show(view: View) = view.show()
