package com.privitra.autoscreenbrightness.datalayers.roomdatabase.tables

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class TblSelectedApp(
        @PrimaryKey(autoGenerate = true)
        var id: Int?=null,
        var opacity: Int,
        var color: Int,
        var packageName: String,
        var isEnable: Boolean
)
