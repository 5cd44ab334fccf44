/*
 * Holds one NavikingConnection for the whole process and, at startup, uses reflection to mark the
 * platform's hidden-API warning as already shown. Screens reach the shared connection through
 * getNaviking().
 */
package com.tortafen

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import app.connection.NavikingConnection
import app.debug.DebugLog
import androidx.multidex.MultiDex

class NaviApplication : Application() {

    /**
     * Created once with the Application, so every activity that calls getNaviking() gets this same
     * instance and its binding state.
     */
    private val naviking = NavikingConnection()

    @SuppressLint("SoonBlockedPrivateApi")
    private fun disableHiddenApiWarning() {
        // Opens private platform members and marks the hidden-API warning as already shown
        try {
            Class.forName("android.content.pm.PackageParser\$Package")
                .getDeclaredConstructor(String::class.java)
                .isAccessible = true
        } catch (e: Exception) { e.printStackTrace() }
        // Sets mHiddenApiWarningShown on the current ActivityThread instance. Each try block fails
        // alone, so one failed lookup does not stop the other.
        try {
            val activityThreadClass = Class.forName("android.app.ActivityThread")
            val currentActivityThread = activityThreadClass.getDeclaredMethod("currentActivityThread")
                .also { it.isAccessible = true }
                .invoke(null) as Any
            activityThreadClass.getDeclaredField("mHiddenApiWarningShown")
                .also { it.isAccessible = true }
                .setBoolean(currentActivityThread, true)
        } catch (e: Exception) { e.printStackTrace() }
    }

    override fun attachBaseContext(base: Context) {
        // MultiDex.install must follow super.attachBaseContext, because it needs the base context.
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    fun getNaviking(): NavikingConnection = naviking

    override fun onCreate() {
        super.onCreate()
        DebugLog.write(this, "[NaviApplication onCreate]")
        // Runs after the startup log line, so that entry is written before any reflection runs.
        disableHiddenApiWarning()
    }

    override fun onTerminate() {
        super.onTerminate()
        DebugLog.write(this, "[NaviApplication onTerminate]")
    }
}
