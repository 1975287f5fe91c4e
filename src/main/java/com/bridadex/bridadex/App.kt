/*
 * Sets up app-wide services when the process starts: preferences, Firebase, a process lifecycle
 * observer, a background job queue, a forced light theme and a messaging topic subscription. The
 * companion object holds a recursive file delete helper and a shared mutable string that any code
 * can read or write.
 */
package com.bridadex.bridadex

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.LifecycleObserver
import app.jobs.JobLogger
import app.lifecycle.LifecycleObserverAdapter
import app.utils.AppPreferences
import app.viewmodel.SocketViewModel
import com.birbit.android.jobqueue.JobManager
import com.birbit.android.jobqueue.config.Configuration
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.HiltAndroidApp
import java.io.File

@HiltAndroidApp
class App : Hilt_App(), LifecycleObserver {

    override fun onCreate() {
        super.onCreate()

        // Assigned first in onCreate; reading this lateinit field before onCreate runs throws
        // UninitializedPropertyAccessException.
        mPreferenceManager = AppPreferences(this)

        FirebaseApp.initializeApp(this)

        LifecycleObserverAdapter(this, 0).also {
            ProcessLifecycleOwner.get().lifecycle.addObserver(it)
        }

        // The queue runs between 1 and 3 consumers, the load factor of 3 sets how many waiting
        // jobs each consumer takes on before another is added, and idle consumers are kept for 120
        // seconds.
        val configuration = Configuration.Builder(this)
            .customLogger(JobLogger())
            .minConsumerCount(1)
            .maxConsumerCount(3)
            .loadFactor(3)
            .consumerKeepAlive(120)
            .build()
        JobManager(configuration)

        // Forces the light theme whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // Subscribes this device to a fixed messaging topic; the completion result is ignored.
        FirebaseMessaging.getInstance().subscribeToTopic("Bridadex_android").addOnCompleteListener { }
    }


    companion object {
        /**
         * Deletes depth-first, children before their directory, because File.delete fails on a
         * non-empty directory; a null listFiles result skips the children, and each delete result
         * is ignored.
         */
        fun deleteRecursive(fileOrDirectory: File) {
            if (fileOrDirectory.isDirectory) {
                val children = fileOrDirectory.listFiles()
                if (children != null) {
                    for (child in children) {
                        deleteRecursive(child)
                    }
                }
            }
            fileOrDirectory.delete()
        }

        var myIpAddress: String = ""

    }

    lateinit var mPreferenceManager: AppPreferences
    /**
     * Not assigned in this class, so some other code must set it before it is read.
     */
    lateinit var socketViewModel: SocketViewModel
}
