/*
 * Data-access contract for TblSelectedApp rows, implemented by AppDatabaseDao_Impl. The two
 * LiveData methods re-query whenever the table changes. The other methods run their SQL on the
 * calling thread and return when it finishes.
 */
package com.privitra.autoscreenbrightness.datalayers.roomdatabase.daos;

import androidx.lifecycle.LiveData;

import com.privitra.autoscreenbrightness.datalayers.roomdatabase.models.DisplayAppListRequiredDataModel;
import com.privitra.autoscreenbrightness.datalayers.roomdatabase.tables.TblSelectedApp;

import java.util.List;

public interface AppDatabaseDao {
    void insertTblSelectedApp(TblSelectedApp tblSelectedApp);

    TblSelectedApp getAppByPackageName(String packageName);

    void updateCheckedFlagById(int id, boolean isChecked);

    LiveData<List<TblSelectedApp>> getAllAppList();

    LiveData<List<DisplayAppListRequiredDataModel>> getAppListAdapterLiveData();

    void updateTblSelectedApp(TblSelectedApp tblSelectedApp);

    List<String> getEnabledPackageNames();
}
