package com.bridadex.bridadex;

import android.app.Application;

import socketio.ServiceProvider;

import app.lifecycle.AppComponent;
import lifecycle.ApplicationComponent;

import app.viewmodel.SocketViewModel;

import sb.f_2;

import ub.b_2;

public abstract class Hilt_App extends Application implements b_2 {
    public final f_2 componentManager = new f_2(new ServiceProvider(this, 21));
    public boolean injected = false;

    @Override
    public final Object c() {
        return this.componentManager.c();
    }

    @Override
    public void onCreate() {
        // Injection runs at most once per instance and sets socketViewModel before
        // super.onCreate() runs.
        if (!this.injected) {
            this.injected = true;
            ApplicationComponent component = (ApplicationComponent) this.componentManager.c();
            ((App) this).socketViewModel = (SocketViewModel) ((AppComponent) component).socketViewModelProvider.get();
        }
        super.onCreate();
    }
}
