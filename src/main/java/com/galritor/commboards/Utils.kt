/*
 * Groups app-wide helpers on one object: language choice stored as a string preference under the
 * "locale" key, a dialog that opens the admin screen only after the user types a random four-digit
 * code, intents that open the store page, in-place sorting of Realm cell lists, and dp-to-pixel
 * conversion. The language checks and setters share only that "locale" preference; isRTL combines
 * the Hebrew and Arabic checks. The admin dialog uses dp for its window layout and generateRandom
 * for its code.
 */
package com.galritor.commboards

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.view.KeyEvent
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.galritor.commboards.base.BaseActivity
import com.galritor.commboards.lib.Constants
import com.galritor.commboards.models.Cell
import com.galritor.commboards.utils.getBooleanProp
import com.galritor.commboards.utils.getLocalizedString
import com.galritor.commboards.utils.getStringProp
import com.galritor.commboards.utils.inflate
import com.galritor.commboards.utils.putStringProp
import com.galritor.commboards.utils.NavigationUtils
import io.realm.RealmList
import java.util.Collections
import java.util.Random
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt

object Utils {
    @JvmStatic
    fun isRTL(ctx: Context): Boolean {
        // True only when the stored locale is "iw" or "ar"; any other code, or no stored value,
        // gives false.
        return isHebrew(ctx) || isArabic(ctx)
    }

    fun isHebrew(ctx: Context): Boolean {
        // The "" default means an unset preference matches no language, so every is-check returns
        // false until one of the setters has stored a code.
        return ctx.getStringProp("locale", "") == "iw"
    }

    fun isEnglish(ctx: Context): Boolean {
        return ctx.getStringProp("locale", "") == "en"
    }

    fun isSpanish(ctx: Context): Boolean {
        return ctx.getStringProp("locale", "") == "es"
    }

    fun isRussian(ctx: Context): Boolean {
        return ctx.getStringProp("locale", "") == "ru"
    }

    fun setHebrew(ctx: Context) {
        ctx.putStringProp("locale", "iw")
    }

    fun setEnglish(ctx: Context) {
        ctx.putStringProp("locale", "en")
    }


    fun setSpanish(ctx: Context) {
        ctx.putStringProp("locale", "es")
    }

    fun setRussian(ctx: Context) {
        ctx.putStringProp("locale", "ru")
    }

    fun setPortuguese(ctx: Context) {
        ctx.putStringProp("locale", "pt")
    }

    fun setChinese(ctx: Context) {
        ctx.putStringProp("locale", "zh")
    }

    fun isChinese(ctx: Context): Boolean {
        return ctx.getStringProp("locale", "") == "zh"
    }

    fun setKorean(ctx: Context) {
        ctx.putStringProp("locale", "ko")
    }

    fun isKorean(ctx: Context): Boolean {
        return ctx.getStringProp("locale", "") == "ko"
    }

    fun setGerman(ctx: Context) {
        ctx.putStringProp("locale", "de")
    }

    fun isGerman(ctx: Context): Boolean {
        return ctx.getStringProp("locale", "") == "de"
    }

    fun setArabic(ctx: Context) {
        ctx.putStringProp("locale", "ar")
    }

    fun isArabic(ctx: Context): Boolean {
        return ctx.getStringProp("locale", "") == "ar"
    }

    /**
     * Unlike the is-checks, this falls back to "en" when no locale has been stored.
     */
    fun getLanguage(context: Context): String {
        return context.getStringProp("locale", "en")
    }

    fun setFrench(context: Context) {
        context.putStringProp("locale", "fr")
    }

    fun isFrench(context: Context): Boolean {
        return context.getStringProp("locale", "") == "fr"
    }


    /**
     * Scans the entries in iteration order and returns the first key whose value is equal under
     * ==; returns null for an empty map or when nothing matches, which cannot be told apart from a
     * null key.
     */
    fun <T, E> getKeyByValue(map: Map<T, E>, value: E): T? {
        for ((key, value1) in map) {
            if (value == value1) {
                return key
            }
        }
        return null
    }


    // Returns a random number in 1..(end - start + 1) that is not in listExclude
    private fun generateRandom(start: Int, end: Int, listExclude: ArrayList<Int>): Int {
        val rand = Random()
        val range = end - start + 1
        var result = rand.nextInt(range)
        // Candidates are compared shifted by one because the excluded values were stored as
        // returned, already shifted; with start 0 and end 8 the range is 9, nextInt gives 0..8 and
        // the result is 1..9.
        while (listExclude.contains(1 + result)) {
            result = rand.nextInt(range)
        }
        return 1 + result
    }

    fun showAdultVerificationQuestion(context: Activity) {
        val dialog = Dialog(context)
        dialog.window?.setLayout(Utils.dp(context, 400), Utils.dp(context, 400))
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val dialogView = context.inflate(R.layout.validation_question)
        dialog.setTitle(getLocalizedString(context, R.string.admin))
        val digits = ArrayList<Int>()
        // Each draw excludes earlier ones, so the code has four distinct digits from 1 to 9 and
        // never contains 0, e.g. draws 3, 7, 1, 9 give "3719".
        for (i in 1..4) {
            digits.add(generateRandom(0, 8, digits))
        }
        val code = "${digits[0]}${digits[1]}${digits[2]}${digits[3]}"
        val msg = String.format("" + getLocalizedString(context, R.string.please_enter_the_following_number) + ":\n" + code)
        dialogView.findViewById<TextView>(R.id.mathQuestion).text = msg
        val btn = dialogView.findViewById<Button>(R.id.done)
        val edit = dialogView.findViewById<EditText>(R.id.result)
        val hint = String.format("" + getLocalizedString(context, R.string.please_enter_the_following_number) + " " + code)
        edit.hint = hint
        val errorLabel = dialogView.findViewById<TextView>(R.id.error)
        val answer = edit.text
        // Every branch returns false, so key events still get their default handling; the listener
        // only updates or clears the error label.
        edit.setOnKeyListener { view, keyCode, event ->
            // Only the enter and navigate-next keys trigger the check
            if (keyCode != KeyEvent.KEYCODE_ENTER && keyCode != KeyEvent.KEYCODE_NAVIGATE_NEXT) {
                false
            } else if (edit.text != null && edit.text.isNotEmpty() && answer.toString() == code) {
                errorLabel.text = ""
                false
            } else {
                errorLabel.text = "** " + getLocalizedString(context, R.string.wrong_answer)
                false
            }
        }
        btn.setText(getLocalizedString(context, R.string.done))
        // A match dismisses the dialog before opening the ADMIN screen; an empty field or a wrong
        // code only shows the error text, here with a trailing marker.
        dialogView.findViewById<Button>(R.id.done).setOnClickListener {
            if (edit.text != null && edit.text.isNotEmpty() && answer.toString() == code) {
                dialog.dismiss()
                NavigationUtils.goToActivity(context, ScreenNames.ADMIN)
            } else {
                errorLabel.text = "** " + getLocalizedString(context, R.string.wrong_answer) + " **"
            }
        }
        // The view's minimum size is 70% of the activity window's visible frame, e.g. a 1080 by
        // 1920 frame gives at least 756 by 1344 px.
        val visibleFrame = Rect()
        context.window.decorView.getWindowVisibleDisplayFrame(visibleFrame)
        dialogView.minimumWidth = (visibleFrame.width() * 0.7f).toInt()
        dialogView.minimumHeight = (visibleFrame.height() * 0.7f).toInt()
        dialog.setContentView(dialogView)
        dialog.show()
    }

    fun isDebug(): Boolean {
        return false
    }

    fun goToAppAtGooglePlay(activity: BaseActivity<*,*>) {
        // isFree returns true, so the id always becomes "com.galritor.commboards.lite" here.
        var packageName = "com.galritor.commboards"
        if (isFree())
            packageName += ".lite"
        val goToMarket = Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=$packageName"))
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK
                or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        // Any exception from startActivity, for example when no activity resolves the market URI,
        // is caught and ignored, so the call then does nothing.
        try {
            activity.startActivity(goToMarket)
        } catch (e: Exception) {
        }
    }

    /**
     * Always targets the base package, whatever isFree returns.
     */
    fun goToFullPageAtGooglePlay(activity: Activity) {
        val packageName = "com.galritor.commboards"
        val goToMarket = Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=$packageName"))
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK
                or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        try {
            activity.startActivity(goToMarket)
        } catch (e: Exception) {
        }
    }

    /**
     * Constant result, so callers that branch on it always take the same path.
     */
    fun isFree(): Boolean {
        return true
    }

    fun isPorto(context: Context): Boolean {
        return context.getStringProp("locale", "") == "pt"
    }

    /**
     * Reads the KEY_IS_PRO flag; false when it has never been stored.
     */
    fun isValidAsPro(context: Context): Boolean {
        return context.getBooleanProp(Constants.KEY_IS_PRO, false)
    }

    /**
     * Sorts only if at least one cell has a non-null index; the in-place sort of the Realm list
     * runs between beginTransaction and commitTransaction because it writes to the list, and the
     * order comes from Cell's own comparison.
     */
    fun sortWhenAvailable(cells: RealmList<Cell>) {
        if (cells.any { it.index != null }) {
            Repository.realm.beginTransaction()
            Collections.sort(cells)
            Repository.realm.commitTransaction()
        }
    }

    /**
     * Scales by the logical density, e.g. at density 2, 400 dp gives 800 px.
     */
    fun dp(context: Context, dp: Int): Int {
        val displayMetrics = context.resources.displayMetrics
        val pixelsPerScreen = displayMetrics.density
        // roundToInt rounds to the nearest whole pixel, with halves going up, e.g. 3 dp at density
        // 1.5 is 4.5 and gives 5 px.
        return (dp * pixelsPerScreen).roundToInt()
    }
}
