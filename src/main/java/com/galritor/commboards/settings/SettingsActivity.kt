/*
 * Shows the settings screen and passes each wired control's action to SettingsPresenter, which
 * answers through the SettingsView methods here. onCreate inflates the header for the text
 * direction, wires the listeners and seeds the two checkboxes from the presenter. It then calls
 * viewLoaded so the presenter pushes the stored column count and volume back in. Reset goes
 * through a confirmation popup, and confirming ends in restartApp. The backup launcher is
 * registered, but its button is hidden.
 */
package com.galritor.commboards.settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts

import com.galritor.commboards.R
import com.galritor.commboards.ScreenNames
import com.galritor.commboards.base.BaseActivity
import com.galritor.commboards.databinding.ActivitySettingsBinding
import com.galritor.commboards.language.LanguageActivity
import com.galritor.commboards.lib.Constants
import com.galritor.commboards.utils.NavigationUtils
import com.galritor.commboards.utils.PopupManager
import com.galritor.commboards.utils.getLocalizedString
import com.galritor.commboards.utils.gone
import com.galritor.commboards.utils.putBooleanProp

class SettingsActivity: BaseActivity<ActivitySettingsBinding, SettingsPresenter>(R.layout.activity_settings), SettingsView {

    private lateinit var headerTitle: TextView
    private lateinit var back: Button
    private lateinit var info: Button
    private lateinit var backupRestore: com.galritor.commboards.utils.RealmBackupRestore
    /**
     * Kept so dismissResetDialog and onDestroy can close the popup that showResetDialog opened; it
     * stays null until the first reset click.
     */
    private var resetPopup: PopupWindow? = null

    /**
     * Registered as a field initializer, because result launchers must be registered before the
     * activity is started. When the document picker is cancelled, the uri is null and nothing
     * happens; otherwise the outcome is reported in a short toast.
     */
    private val backupLauncher = registerForActivityResult(
        ActivityResultContracts.CreateDocument()
    ) { uri ->
        uri?.let {
            if (backupRestore.createBackup(uri)) {
                Toast.makeText(this, "Backup created successfully", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, "Backup failed", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun showResetDialog() {

        val yesListener = View.OnClickListener {
            presenter.resetConfirmClicked()
        }
        val noListener = View.OnClickListener {
            presenter.resetCancelClicked()
        }
            // The popup is anchored to the reset button. The cancel label pairs with noListener
            // and the reset label with yesListener, so swapping the argument order would swap what
            // each button does.
            resetPopup = PopupManager(this).show(binding.reset, R.layout.layout_delete_warning,
                getLocalizedString(this, R.string.are_you_sure_you_want_to_reset),
                getLocalizedString(this, R.string.cancel),
                getLocalizedString(this, R.string.reset), noListener, yesListener)
    }

    override fun restartApp() {
        // This runs after the presenter's resetAll has cleared preferences with a synchronous
        // commit, so the onboarding flag written here survives the wipe.
        putBooleanProp(this,  Constants.KEY_SHOW_ONBOARDING, true)
        val intent = Intent(this, LanguageActivity::class.java)
        // CLEAR_TOP together with finishAffinity closes this screen and the activities of its
        // affinity beneath it, leaving LanguageActivity as the new start.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finishAffinity()
    }

    override fun dismissResetDialog() {
        resetPopup?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must run before the listeners below, because back and info are lateinit and are
        // only assigned inside it.
        initViewsAndTexts()
        info.setOnClickListener {
            presenter.infoClicked()
        }
        back.setOnClickListener {
            presenter.backClicked()
        }
        binding.includeColumns.numColumns.setOnCheckedChangeListener { group, checkedId ->
            val checkedRadioButton = group.findViewById<RadioButton>(checkedId)
            // Each radio button's tag must be a decimal string such as "6"; it is parsed into the
            // column count that gets saved.
            val tag = checkedRadioButton.tag as String
            val num = tag.toInt()
            presenter.columnCountChangedTo(num)
        }
        // Both checkboxes are seeded before their listeners are attached, so this initial state is
        // not saved back or logged.
        binding.useMaxVolumeCheckbox.isChecked = presenter.getMaxVolume()
        binding.useMaxVolumeCheckbox.setOnCheckedChangeListener { _, isChecked ->
            presenter.maxVolumeChangedTo(isChecked)
        }

        binding.requireCodeForAdmin.isChecked = presenter.getIsCodeRequired()
        binding.requireCodeForAdmin.setOnCheckedChangeListener { _, isChecked ->
            presenter.chageRequiredCodeForAdminTo(isChecked)
        }

        binding.reset.text = getLocalizedString(this,R.string.reset)
        binding.reset.setOnClickListener {
            presenter.resetClicked()
        }
        binding.resetText.text = getLocalizedString(this,R.string.are_you_sure_you_want_to_reset_settings)

        // The backup button is hidden
        binding.backup.gone()

        // Checking the radio for the stored count fires the group listener above, so that count is
        // saved and logged again. updateMaxVolume triggers no callback unless the value differs.
        presenter.viewLoaded()
     }

    private fun initViewsAndTexts()
    {
        // The stub's layout must be chosen before inflate, and a ViewStub can be inflated only
        // once.
        if (com.galritor.commboards.Utils.isRTL(this))
            binding.headerStub.setLayoutResource(R.layout.setting_header_rtl)
        else
            binding.headerStub.setLayoutResource(R.layout.setting_header_ltr)
        binding.headerStub.inflate()
        // The header views exist only in the inflated stub layout, so they are found by id rather
        // than through the binding.
        headerTitle = findViewById(R.id.headerTitle)
        headerTitle.text = getLocalizedString(this, R.string.settings)
        back = findViewById(R.id.back)
        info = findViewById(R.id.info)
        back.text = getLocalizedString(this, R.string.back)
        info.text = getLocalizedString(this, R.string.info)
        binding.numberOfColumnsTitle.text = getLocalizedString(this, R.string.number_of_columns)
        binding.requireCodeForAdmin.text = getLocalizedString(this, R.string.require_code_for_admin)
        binding.useMaxVolumeCheckbox.text = getLocalizedString(this, R.string.use_max_volume)
    }
    /**
     * Maps a column count to its radio id. Only counts 3 through 10 have a button.
     */
    private val columnsMap = mapOf(
        3 to R.id.numColumns3,
        4 to R.id.numColumns4,
        5 to R.id.numColumns5,
        6 to R.id.numColumns6,
        7 to R.id.numColumns7,
        8 to R.id.numColumns8,
        9 to R.id.numColumns9,
        10 to R.id.numColumns10
    )
    override fun updateColumnsCount(columnCount: Int) {
        // A stored count with no entry, such as 11, gives null, and the radio group is left as it
        // was.
        val currentColumnIndex = columnsMap[columnCount]
        currentColumnIndex?.let {
            binding.includeColumns.numColumns.check(it)
        }
    }

    override fun updateMaxVolume(maxVolume: Boolean) {
        binding.useMaxVolumeCheckbox.isChecked = maxVolume
    }

    override fun onDestroy() {
        super.onDestroy()

        // The null-safe helper is used here because the popup may never have been created, or may
        // already be closed.
        resetPopup.safeDismiss()
    }

    override fun getViewBinding(): ActivitySettingsBinding = ActivitySettingsBinding.inflate(layoutInflater)

    /**
     * The presenter is built with this activity as its view and a SettingsService backed by this
     * context.
     */
    override fun getViewPresenter() = SettingsPresenter(this, SettingsService(this))

    override fun goToInfo() {
        NavigationUtils.goToActivity(this, ScreenNames.INFO)
    }

    override val screenName = "Settings"
}

/**
 * Dismisses only a popup that is currently showing. On a null receiver the comparison is false, so
 * the call does nothing.
 */
fun PopupWindow?.safeDismiss() {
    if (this?.isShowing == true) this.dismiss()
}
