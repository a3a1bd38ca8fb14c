/*
 * Sets up process-wide services when the app starts: Firebase, Crashlytics through Fabric, an Otto
 * event bus and PRDownloader, with MultiDex installed first in attachBaseContext.
 */
package com.quasabex.startupWeb.allother;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.google.firebase.FirebaseApp;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import io.fabric.sdk.android.Fabric;

import util.AppSignatureHelper;

public class TieApp extends MultiDexApplication {
    /**
     * Shared bus created in onCreate; getInstance returns null until onCreate has run.
     */
    private static Bus eventBus;

    @Override
    public void onCreate() {
        super.onCreate();

        FirebaseApp.initializeApp(this);
        Fabric.with(this, new Crashlytics());

        // ThreadEnforcer.ANY lets events be posted and received on any thread.
        eventBus = new Bus(ThreadEnforcer.ANY);

        /********Initialize Downloader********/
       PRDownloaderConfig config = PRDownloaderConfig.newBuilder()
                .setDatabaseEnabled(true)
                .build();
        PRDownloader.initialize(this, config);


        // A failure while reading app signatures is only logged, so startup goes on.
        try {
            AppSignatureHelper appSignature= new AppSignatureHelper(this);
            appSignature.getAppSignatures();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs MultiDex during attachBaseContext, which runs before onCreate, so classes in
        // secondary dex files load when onCreate needs them.
        MultiDex.install(this);
    }

    public static Bus getInstance() {
        return eventBus;
    }
}
