/*
 * Abstract Application base that owns a component manager built from a ServiceProvider over
 * itself. generatedComponent delegates to that manager, and the first onCreate reads the
 * SocketViewModel from the component into App's field before calling the superclass.
 */
package com.bridadex.bridadex;

import android.app.Application;

import components.ComponentProvider;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

import socketio.ServiceProvider;

import app.lifecycle.AppComponent;
import lifecycle.ApplicationComponent;

import app.viewmodel.SocketViewModel;

public abstract class Hilt_App extends Application implements ComponentProvider {
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ServiceProvider(this));
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The flag limits the assignment to one pass. The casts require this object to be an App
        // and the component to be an AppComponent, or they throw ClassCastException.
        if (!this.injected) {
            this.injected = true;
            ApplicationComponent component = (ApplicationComponent) this.componentManager.generatedComponent();
            ((App) this).socketViewModel = (SocketViewModel) ((AppComponent) component).socketViewModelProvider.get();
        }
        super.onCreate();
    }
}
