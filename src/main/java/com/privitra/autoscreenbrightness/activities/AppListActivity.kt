/*
 * Shows the device's launchable apps in a searchable list. Each app's enable flag can be toggled
 * and stored in a Room table, and each app can be opened in a per-app settings screen. Startup
 * runs init: loadApps queries the package manager on an IO coroutine and builds an AppItemModel
 * per launcher activity, using the color and flag the database observer last stored in appModels.
 * It then sorts the list and drops the system settings app on the main thread. Search filters the
 * loaded items into a separate list handed to the adapter, toggles reach the database through the
 * companion object after a short delay, and each settings-screen result decides whether leaving
 * shows an interstitial.
 */
package com.privitra.autoscreenbrightness.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.ui.adapters.AppListAdapter
import app.brightness.util.ActivityUtils
import app.brightness.util.AppConstants
import app.brightness.util.TimeUtils
import com.privitra.autoscreenbrightness.R
import app.databinding.ActivityAppListBinding
import com.privitra.autoscreenbrightness.datalayers.roomdatabase.AppDatabase
import com.privitra.autoscreenbrightness.datalayers.roomdatabase.models.DisplayAppListRequiredDataModel
import com.privitra.autoscreenbrightness.datalayers.roomdatabase.tables.TblSelectedApp
import com.privitra.autoscreenbrightness.models.AppItemModel
import listeners.AppClickListener
import listeners.AppItemListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The activity handles clicks on the toolbar icons itself and is handed to AppListAdapter each
 * time loadApps builds a new adapter.
 */
class AppListActivity : BaseActivity<ActivityAppListBinding>(ActivityAppListBinding::inflate),
    AppClickListener, AppItemListener, View.OnClickListener {


    /**
     * Latest rows delivered by the database observer. Until the first delivery this is null, and
     * loadApps then falls back to Color.BLACK and a disabled flag for every app.
     */
    private var appModels: List<DisplayAppListRequiredDataModel>? = null

    /**
     * Passed to the adapter as a function reference, so each call returns whatever appModels holds
     * at that moment, not the value it had when the adapter was built.
     */
    private fun getList(): List<DisplayAppListRequiredDataModel>? {
        return appModels
    }

    /**
     * Matches by exact package name and takes the first row found. A package with no row, or a
     * list not yet delivered, yields black.
     */
    private fun findColorByPackage(packageName: String): Int {
        return appModels?.find { it.packageName == packageName }?.color
            ?: Color.BLACK
    }

    private var adapter: AppListAdapter? = null
    private var shouldShowAd = true

    /**
     * Dispatcher scope for the package query and icon loading in loadApps, keeping that work off
     * the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

     @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

         init()

         setTitleText()
    }

    override fun getAppItemListener(): AppItemListener =
        this

    private fun init() {

        val toolbar = binding.tbMain

        setupToolbar(toolbar)

        setClickListeners()

        observeAppList()

        // refreshApps must run before setupSearchListener: loadApps replaces appItems with a fresh
        // list, and the search listener captures whichever list appItems points to when it is set
        // up.
        refreshApps()

        loadAds()

        setupSearchListener()

        setupBackPressed()

        setupKeyboard()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupSearchListener() {

        // Captured once, so this is the list that loadApps created and its coroutine fills. A
        // later reassignment of appItems would not reach this listener.
        val allAppItems = appItems

        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear icon shows only while the field holds text. Clearing through ivClear
                // or through back also lands here and hides it again.
                val isEmpty = binding.edtSearch.text?.isEmpty() == true
                binding.ivClear.visibility = if (isEmpty) View.GONE else View.VISIBLE

                val appList = resolveInfos
                filterAppItems(appList as ArrayList<AppItemModel>, allAppItems)


            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun observeAppList() {
        val dao = AppDatabase.getInstance(this).appDatabaseDao()
        val liveData = dao.getAppListAdapterLiveData()

        // Bound to this activity's lifecycle. Each delivery replaces appModels and redraws every
        // row, so lookups made through getList see the new data.
        liveData.observe(this) { list ->
            appModels = list

            adapter?.notifyDataSetChanged()
        }
    }
    private fun refreshApps() {
        loadApps()
    }

    private fun setTitleText() {
        binding.tvToolbarTitle.text = getString(R.string.apps)
    }

    private fun setupKeyboard() {
        TimeUtils.hideKeyboard(this, binding.edtSearch)

        // The search field and clear icon start hidden. ivSearch reveals them and back hides them
        // again.
        binding.edtSearch.visibility = View.GONE
        binding.ivClear.visibility = View.GONE
    }

    private fun loadAds() {
        ActivityUtils.loadInterstitial(this)

        ActivityUtils.loadBanner(this, binding.incAds.adContainer)
    }

    private var resolveInfos: List<ResolveInfo> = ArrayList()
    private var appItems = ArrayList<AppItemModel>()

    @SuppressLint("QueryPermissionsNeeded", "NotifyDataSetChanged")
    private fun loadApps() {
        binding.llLoadingView.visibility = View.VISIBLE

        // Search stays unavailable until the main-thread block at the end of the load shows
        // ivSearch again.
        binding.ivClear.visibility = View.GONE
        binding.ivSearch.visibility = View.GONE

        appItems = ArrayList()

        // ACTION_MAIN with CATEGORY_LAUNCHER resolves each activity that appears in the launcher,
        // so a package with two launcher activities produces two list items.
        val mainIntent = Intent(Intent.ACTION_MAIN, null)
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)

        // The adapter is built around the same appItems list the coroutine fills, so a single
        // notifyDataSetChanged is enough once loading ends.
        adapter = AppListAdapter(this, appItems, this, ::getList)

        // The empty view gets the loading text before the adapter is set, so it shows while the
        // list is still empty.
        showLoadingView()

        binding.rvAppList.setAdapter(adapter)

        scope.launch {
            resolveInfos = packageManager.queryIntentActivities(mainIntent, 0)

            val list = resolveInfos
            for (ri in list) {
                // Here packageName is the activity's own, which keeps this app out of its own
                // list. The local val declared below only shadows it afterwards.
                if (ri.activityInfo.packageName != packageName) {
                    // A failing loadIcon falls back to the bundled ic_default_app drawable, so the
                    // row still gets an icon.
                    val icon: Drawable? = try {
                        ri.activityInfo.loadIcon(packageManager)
                    } catch (e: Exception) {
                        val defaultDrawable = ContextCompat.getDrawable(
                            this@AppListActivity,
                            R.drawable.ic_default_app
                        )
                        e.printStackTrace()
                        defaultDrawable
                    }
                    val label = ri.loadLabel(packageManager).toString()
                    val packageName = ri.activityInfo.packageName

                    val color = findColorByPackage(ri.activityInfo.packageName)

                    // Same rule as findColorByPackage: the first row with a matching package wins,
                    // and false is used when there is none.
                    val isEnable =
                        appModels?.find { it.packageName == ri.activityInfo.packageName }?.isEnable
                            ?: false

                    val appItem = AppItemModel(
                        label,
                        icon,
                        packageName,
                        color,
                        isEnable
                    )
                    appItems.add(appItem)
                }
            }


            // Views and the adapter must be touched on the main thread, so the finishing steps run
            // on the main dispatcher.
            CoroutineScope(Dispatchers.Main).launch {

                // Sets the empty-view text shown if the finished list has no items.
                showEmptyFocusMessage()

                try {
                    // sortBy on String compares case-sensitively, so "Zebra" sorts before "apple".
                    appItems.sortBy { it.appName }

                    val mutableList = appItems

                    // findSettingsPackage runs inside the predicate, so the package manager is
                    // queried once per item checked. Only the first matching item is removed.
                    val removedItem =
                        appItems.find {
                            it.packageName == findSettingsPackage()
                        }

                    // mutableList is the same object as appItems, so the removal changes the list
                    // the adapter shows.
                    removedItem?.let { mutableList.remove(it) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                adapter?.notifyDataSetChanged()

                binding.ivSearch.visibility = View.VISIBLE

                binding.llLoadingView.visibility = View.GONE
            }
        }
    }

    /**
     * Rebuilds filteredApps from allItems using a case-insensitive substring match on the trimmed
     * query. An empty query keeps every item, and " cam " matches "Camera". filteredApps is
     * cleared before allItems is read, so the two must be different lists or nothing is left to
     * filter.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun filterAppItems(
        filteredApps: ArrayList<AppItemModel>,
        allItems: ArrayList<AppItemModel>
    ) {
        try {
            filteredApps.clear()
            for (item in allItems) {
                if (item.appName.contains(
                        binding.edtSearch.text?.trim().toString(),
                        ignoreCase = true
                    )
                ) {
                    filteredApps.add(item)
                }
            }
            filteredApps.sortBy { it.appName }
            adapter?.setApps(filteredApps)
            // These texts replace the ones from showEmptyFocusMessage, so a search with no match
            // reads as no app found.
            if (filteredApps.isEmpty()) {

                binding.rvAppList.setEmptyData(
                    getString(R.string.empty),
                    false
                )
                binding.rvAppList.setEmptyViewText(
                    getString(R.string.empty),
                    getString(R.string.no_any_app_found)
                )
                binding.rvAppList.hideEmptyImage()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Takes the first activity that resolves the system settings action with MATCH_DEFAULT_ONLY,
     * and returns an empty string if none resolves.
     */
    private fun findSettingsPackage(): String {
        val intent = Intent(Settings.ACTION_SETTINGS)
        val resolveInfoList = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)

        return if (resolveInfoList.isEmpty()) {
            ""
        } else {
            resolveInfoList[0].activityInfo.packageName
        }
    }

    private fun showEmptyFocusMessage() {
        binding.rvAppList.setEmptyData(getString(R.string.empty), false)
        binding.rvAppList.setEmptyViewText(
            getString(R.string.empty),
            getString(R.string.no_any_focus_data_found)
        )
        binding.rvAppList.hideEmptyImage()
    }

    private fun showLoadingView() {
        binding.rvAppList.setEmptyView(binding.incEmptyView.root)
        binding.rvAppList.setEmptyData(getString(R.string.loading_apps), true)
    }

    private fun setClickListeners() {
        binding.ivBack.setOnClickListener(this)

        binding.ivSearch.setOnClickListener(this)

        binding.ivClear.setOnClickListener(this)
    }

    private fun setupBackPressed() {
        // Registered with this activity as lifecycle owner, so the callback is active only while
        // the activity is at least started and is dropped when it is destroyed.
        val backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // While searching, back only closes the search. Clearing the text triggers
                // onTextChanged, which refilters with an empty query and so shows every app again.
                if (binding.edtSearch.visibility == View.VISIBLE) {
                    binding.edtSearch.setText("")

                    TimeUtils.hideKeyboard(
                        this@AppListActivity,
                        binding.edtSearch
                    )

                    binding.ivSearch.visibility = View.VISIBLE
                    binding.edtSearch.visibility = View.GONE
                    binding.ivClear.visibility = View.GONE
                } else {
                    // The interstitial depends on shouldShowAd, which starts true and is reset by
                    // each activity result.
                    if (shouldShowAd) ActivityUtils.showInterstitial(this@AppListActivity)
                    finish()
                }
            }
        }

        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onAppToggled(appItem: AppItemModel, isEnabled: Boolean) {
        val context = this
        // The toggle is written 200 ms after the callback, on the main looper, and toggleAppState
        // then does the database work on an IO coroutine.
        Handler(Looper.getMainLooper()).postDelayed({
            toggleAppState(context, appItem, isEnabled)
        }, 200)
    }


    override fun onAppClick(appItem: AppItemModel) {
        // The package and app name travel as extras under keys from AppConstants. The result comes
        // back through resultLauncher to handleActivityResult.
        val intent = Intent(this, SpecificAppSettingActivity::class.java)
        intent.putExtra(AppConstants.getIntentPassPackageName(), appItem.packageName)
        intent.putExtra(AppConstants.getIntentPassAppName(), appItem.appName)
        resultLauncher.launch(intent)
    }

    override fun onClick(view: View?) {
        when (view) {
            // Routing through the dispatcher makes the icon act like system back, including
            // closing an open search first.
            binding.ivBack -> onBackPressedDispatcher.onBackPressed()

            binding.ivClear -> binding.edtSearch.setText("")

            binding.ivSearch -> {
                // Asks the system to show the keyboard, then reveals and focuses the search field.
                WindowInsetsControllerCompat(
                    window,
                    window.decorView
                ).show(WindowInsetsCompat.Type.ime())

                binding.ivClear.visibility = View.GONE
                binding.ivSearch.visibility = View.GONE
                binding.edtSearch.visibility = View.VISIBLE
                binding.edtSearch.requestFocus()
            }
        }
    }

    override fun onComplete() {
        // Repeats the interstitial and banner loading done at startup.
        loadAds()
    }

    override fun onResume() {
        super.onResume()
        // observeAppList also runs from init, so by the first onResume it has been called twice,
        // and once more on every later resume.
        observeAppList()
    }

    /**
     * registerForActivityResult must be called before the activity reaches STARTED. As a property
     * initializer it registers during construction.
     */
    private var resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleActivityResult(this@AppListActivity, result)
    }

    private companion object {
        /**
         * Uses the activity only as a context for the database. The lookup and the write run on an
         * IO coroutine, not on the caller's thread.
         */
        fun toggleAppState(activity: AppListActivity, appItem: AppItemModel, isEnabled: Boolean) {
            CoroutineScope(Dispatchers.IO).launch {
                val dao = AppDatabase.getInstance(activity).appDatabaseDao()

                val storedApp = dao.getAppByPackageName(
                    appItem.packageName
                )

                // A package with no row gets one with opacity 40 and black color, with only
                // isEnable taken from the toggle. An existing row keeps its opacity and color
                // and only has its flag updated.
                if (storedApp == null) {
                    val newApp = TblSelectedApp(
                        opacity = 40,
                        color = Color.BLACK,
                        packageName = appItem.packageName,
                        isEnable = isEnabled
                    )

                    dao.insertTblSelectedApp(newApp)
                } else {
                    // A stored row without an id is left unchanged. Otherwise the id is converted
                    // with toInt for updateCheckedFlagById.
                    storedApp.id?.let { id ->
                        dao.updateCheckedFlagById(
                            id.toInt(),
                            isEnabled
                        )
                    }
                }
            }
        }

        fun handleActivityResult(activity: AppListActivity, result: ActivityResult) {
            // Cleared on every result, whatever its result code.
            BaseActivity.adFlag = false

            val intent = result.data
            // shouldShowAd is true only when the result carries an intent whose extra is
            // explicitly false. A missing intent or a missing extra leaves it false, and back then
            // finishes without the interstitial.
            activity.shouldShowAd = intent != null && !intent.getBooleanExtra("IS_ADD_ALREADY_SHOWN_IN_PREVIOUS_ACTIVITY", true)

            if (result.resultCode == Activity.RESULT_OK) {
                activity.appItems.indexOf(
                    activity.appItems.find {
                        val resultData = result.data
                        it.packageName == resultData?.getStringExtra(
                            AppConstants.getIntentPassPackageName()
                        )
                    }
                )
            }
        }
    }
}
