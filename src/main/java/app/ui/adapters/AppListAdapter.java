/*
 * Shows apps in a RecyclerView, each row with a name, an icon, an on/off switch and a color
 * swatch, and reports row clicks and switch changes to an AppClickListener. The adapter does not
 * store the per-app switch state or color. Each bind calls appListProvider and looks for the entry
 * whose package name equals the row's. The suppressCheckEvents flag brackets the programmatic
 * setChecked so only later switch changes reach onAppToggled. setApps replaces the shown list and
 * refreshes the rows.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AllInstalledAppsItemBinding;
import listeners.AppClickListener;
import com.privitra.autoscreenbrightness.models.AppItemModel;

import app.function.ZeroArgFunction;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.Glide;
import com.privitra.autoscreenbrightness.R;
import com.privitra.autoscreenbrightness.datalayers.roomdatabase.models.DisplayAppListRequiredDataModel;

import java.util.Iterator;
import java.util.List;

public final class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {

    public AllInstalledAppsItemBinding binding;
    private List<AppItemModel> apps;
    private final AppClickListener clickListener;
    private Context context;
    /**
     * Called up to three times per bound row to fetch the current per-app settings; a null result
     * is treated as having no entries.
     */
    private ZeroArgFunction<? extends List<DisplayAppListRequiredDataModel>> appListProvider;
    /**
     * True only while onBindViewHolder sets the switch from stored data; switch listeners ignore
     * changes while it is set.
     */
    private boolean suppressCheckEvents;
    /**
     * Set to the constructor list and not changed by setApps.
     */
    private List<AppItemModel> allApps;

    public AppListAdapter(Context context, List<AppItemModel> lstInstallAppModel, AppClickListener clickListener, ZeroArgFunction<? extends List<DisplayAppListRequiredDataModel>> getList) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(lstInstallAppModel, "lstInstallAppModel");
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        Intrinsics.checkNotNullParameter(getList, "getList");

        this.context = context;
        this.apps = lstInstallAppModel;
        this.clickListener = clickListener;
        this.appListProvider=getList;
        this.allApps = lstInstallAppModel;
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        AllInstalledAppsItemBinding binding = AllInstalledAppsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        // Stores the new binding in the adapter field before wrapping it; the holder then keeps
        // its own reference to that row's binding.
        setBinding(binding);
        return new AppViewHolder(getBinding());
    }

    @Override
    public void onBindViewHolder(final AppViewHolder holder, final int position) {

        Intrinsics.checkNotNullParameter(holder, "holder");
        final AppItemModel appItem = apps.get(position);

        holder.getBinding().appName.setText(appItem.getAppName());
        holder.getBinding().appName.setSelected(true);

        // Must be set before setChecked: a recycled holder still carries the listener from its
        // previous row, which would otherwise report this programmatic change as a toggle for that
        // old app.
        suppressCheckEvents = true;
        boolean isChecked = false;
        // Linear search by package name. A null list or no matching entry leaves the switch off.
        // For example, an entry for the row's package with isEnable true checks the switch.
        List<DisplayAppListRequiredDataModel> colorList = appListProvider.call();
        if (colorList != null) {
            Iterator<DisplayAppListRequiredDataModel> iterator = colorList.iterator();
            DisplayAppListRequiredDataModel displayApp;
            while (true) {
                if (!iterator.hasNext()) {
                    displayApp = null;
                    break;
                }
                DisplayAppListRequiredDataModel element = iterator.next();
                if (Intrinsics.areEqual(element.getPackageName(), appItem.getPackageName())) {
                    displayApp = element;
                    break;
                }
            }
            if (displayApp != null) {
                isChecked = displayApp.isEnable();
            }
        }
        holder.getBinding().onOffSwitch.setChecked(isChecked);
        suppressCheckEvents = false;

        // The secondary binding is the same object as the row's binding, so the icon loads into
        // this row. ic_default_app is shown while the image loads.
        Glide.with(context).load(appItem.getAppIcon()).placeholder(R.drawable.ic_default_app).into(holder.getSecondaryBinding().appIcon);

        // Each bind installs new listeners that capture this position's appItem, replacing those
        // left by the holder's previous row.
        holder.getBinding().getRoot().setOnClickListener(view -> {
            clickListener.onAppClick(appItem);
        });

        // Black is only a fallback tint, used when the entry found by the second lookup is not
        // found again by the third.
        int color = Color.BLACK;
        List<DisplayAppListRequiredDataModel> colorListList = appListProvider.call();
        DisplayAppListRequiredDataModel displayApp = null;
        if (colorListList != null) {
            Iterator<DisplayAppListRequiredDataModel> iterator = colorListList.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    displayApp = null;
                    break;
                }
                DisplayAppListRequiredDataModel element = iterator.next();
                if (Intrinsics.areEqual(element.getPackageName(), appItem.getPackageName())) {
                    displayApp = element;
                    break;
                }
            }
        }
        // Any entry for the package shows the tinted swatch whatever its isEnable value; an app
        // with no entry shows the no-color icon instead.
        if (displayApp != null) {
            holder.getBinding().selectedColorIcon.setVisibility(View.VISIBLE);
            holder.getBinding().noColorSelectedIcon.setVisibility(View.INVISIBLE);

            View view = holder.getBinding().selectedColorIcon;
            List<DisplayAppListRequiredDataModel> colorListList2 = appListProvider.call();
            if (colorListList2 != null) {
                Iterator<DisplayAppListRequiredDataModel> iterator2 = colorListList2.iterator();
                DisplayAppListRequiredDataModel appListRequiredDataModel;
                while (true) {
                    if (!iterator2.hasNext()) {
                        appListRequiredDataModel = null;
                        break;
                    }
                    DisplayAppListRequiredDataModel element2 = iterator2.next();
                    if (Intrinsics.areEqual(element2.getPackageName(), appItem.getPackageName())) {
                        appListRequiredDataModel = element2;
                        break;
                    }
                }
                if (appListRequiredDataModel != null) {
                    color = appListRequiredDataModel.getColor();
                }
            }
            view.setBackgroundTintList(ColorStateList.valueOf(color));
        } else {
            holder.getBinding().noColorSelectedIcon.setVisibility(View.VISIBLE);
            holder.getBinding().selectedColorIcon.setVisibility(View.INVISIBLE);
        }

        // Registered after setChecked and after the flag is cleared, so this bind's own state
        // never triggers it; each later change passes the new checked value to onAppToggled.
        holder.getBinding().onOffSwitch.setOnCheckedChangeListener((buttonView, checked) -> {
            if (!suppressCheckEvents) { // solo actuar por el usuario, no por programación
                clickListener.onAppToggled(appItem, checked);
            }
        });
    }

    /**
     * Returns the binding from the latest onCreateViewHolder, not necessarily the one for any
     * given row. When it is unset, it calls Intrinsics.throwUninitializedPropertyAccessException
     * with the field name.
     */
    public final AllInstalledAppsItemBinding getBinding() {
        AllInstalledAppsItemBinding allInstalledAppsItemBinding = this.binding;
        if (allInstalledAppsItemBinding != null) {
            return allInstalledAppsItemBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public final void setBinding(AllInstalledAppsItemBinding allInstalledAppsItemBinding) {
        Intrinsics.checkNotNullParameter(allInstalledAppsItemBinding, "<set-?>");
        this.binding = allInstalledAppsItemBinding;
    }

    /**
     * Both fields are set to the same binding, so getBinding and getSecondaryBinding return one
     * object.
     */
    public final class AppViewHolder extends RecyclerView.ViewHolder {

        private AllInstalledAppsItemBinding binding;
        private AllInstalledAppsItemBinding secondaryBinding;

        public AppViewHolder(AllInstalledAppsItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "adapterItemView");
            this.binding = binding;
            this.secondaryBinding = binding;
        }

        public final AllInstalledAppsItemBinding getBinding() {
            return this.binding;
        }

        public final AllInstalledAppsItemBinding getSecondaryBinding() {
            return this.secondaryBinding;
        }
    }

    /**
     * Only apps is replaced; allApps keeps the constructor list. notifyDataSetChanged rebinds the
     * rows, and each rebind queries appListProvider again.
     */
    public final void setApps(List<AppItemModel> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        apps = list;
        notifyDataSetChanged();
    }
}
