/*
 * Counts launches in private preferences and shows a rating dialog on every Nth launch until the
 * user taps its button. appLaunched updates the stored counter and first-launch time, picks N from
 * the build checks, and passes its still-open editor to showRateDialog. The dialog's button sets a
 * flag on that editor that makes appLaunched return at once from then on.
 */
package com.galritor.commboards.utils

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import com.galritor.commboards.Utils
import com.galritor.commboards.base.BaseActivity
import com.galritor.commboards.lib.R

/**
 * Counts app launches and periodically asks the user to rate the app.
 */
object RateUs {
    private val LAUNCHES_UNTIL_PROMPT = 5
    private val LAUNCHES_UNTIL_PROMPT_LITE = 8

    /**
     * Must be given a BaseActivity, because the prompt path casts mContext to it; call once per
     * launch so the counter matches real launches.
     */
    fun appLaunched(mContext: Context, screenName: String) {
        val prefs = mContext.getSharedPreferences("rateus", Context.MODE_PRIVATE)
        // Only the dialog's button sets this, so after one click no counting or prompting happens
        // again.
        if (prefs.getBoolean("dontshowagain", false)) {
            return
        }
        val editor = prefs.edit()

        // Increment launch counter
        var launch_count = prefs.getInt("launch_count", 0) + 1
        editor.putInt("launch_count", launch_count)

        // Get date of first launch
        var date_firstLaunch = prefs.getLong("date_firstlaunch", 0)
        // Zero means no time has been stored yet, so the first call records the current time and
        // later calls keep it.
        if (date_firstLaunch == 0L) {
            date_firstLaunch = System.currentTimeMillis()
            editor.putLong("date_firstlaunch", date_firstLaunch)
        }

        // Free builds wait 8 launches and others wait 5, while debug builds use 10 in either case.
        var whenToLaunch = if (Utils.isFree()) LAUNCHES_UNTIL_PROMPT_LITE else LAUNCHES_UNTIL_PROMPT
        if (Utils.isDebug()) {
            whenToLaunch = 10
        }

        // Prompts on every multiple, not just the first: with N of 5 the dialog appears on
        // launches 5, 10, 15 and so on.
        if (launch_count % whenToLaunch == 0) {
            if (System.currentTimeMillis() >= date_firstLaunch) {
                (mContext as BaseActivity<*, *>).logEvent("RATE US SHOWN", screenName)
                showRateDialog(mContext, editor, screenName)
            }
        }

        // Runs after the dialog is shown, so the counter and first-launch time are saved whether
        // or not the user clicks.
        editor.commit()
    }

    private fun showRateDialog(mContext: Context, editor: SharedPreferences.Editor?, screenName: String) {

        val dialog = Dialog(mContext)
        val factory = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val myView = factory.inflate(R.layout.rate_us_layout, null)
        val activity = mContext as BaseActivity<*, *>

        val title = myView.findViewById<TextView>(R.id.title)
        val subtitle = myView.findViewById<TextView>(R.id.subtitle)
        val button = myView.findViewById<Button>(R.id.rateus)

        title.text = getLocalizedString(activity, com.galritor.commboards.R.string.rate_us_title)
        subtitle.text = getLocalizedString(activity, com.galritor.commboards.R.string.rate_us_subtitle)
        button.text = getLocalizedString(activity, com.galritor.commboards.R.string.rate_us_button_txt)

        val star1 = myView.findViewById<View>(R.id.star1)
        val star2 = myView.findViewById<View>(R.id.star2)
        val star3 = myView.findViewById<View>(R.id.star3)
        val star4 = myView.findViewById<View>(R.id.star4)
        val star5 = myView.findViewById<View>(R.id.star5)

        // After 200 ms the stars fade in one after another, with the fifth starting about 700 ms
        // after the first.
        Handler().postDelayed({
            star1.animate().alpha(1f)
            star2.animate().alpha(1f).setStartDelay(200).start()
            star3.animate().alpha(1f).setStartDelay(380).start()
            star4.animate().alpha(1f).setStartDelay(550).start()
            star5.animate().alpha(1f).setStartDelay(700).start()
        }, 200)

        button.setOnClickListener {
            // The editor is the one appLaunched filled, and this flag makes every later
            // appLaunched call return early.
            editor?.putBoolean("dontshowagain", true)?.commit()

            activity.logEvent("rate_us_clicked", screenName)
            dialog.dismiss()
            Utils.goToAppAtGooglePlay(activity)
        }

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(myView)
        dialog.show()
    }
}
