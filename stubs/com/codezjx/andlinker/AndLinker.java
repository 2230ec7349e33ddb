// Stand-in for AndLinker (com.codezjx.andlinker): not served by the registry (andlinker 0.7.2 refused).
// Only what the app calls: building a linker, and a binder that keeps the registered objects; and
// what a client in another process calls on it: binding the service and creating the remote interface.
package com.codezjx.andlinker;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Client side of the link to a service found by package name and action. */
public class AndLinker {
    private final Context context;
    private final String packageName;
    private final String action;
    private final List<CallAdapter.Factory> adapterFactories;
    private AndLinkerBinder binder;

    AndLinker(Context context, String packageName, String action, List<CallAdapter.Factory> adapterFactories) {
        this.context = context;
        this.packageName = packageName;
        this.action = action;
        this.adapterFactories = adapterFactories;
    }

    /** Binds the service that the package declares for the action; the link is up once it is connected. */
    public void bind() {
        context.bindService(new Intent(action).setPackage(packageName), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                binder = (AndLinkerBinder) service;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                binder = null;
            }
        }, Context.BIND_AUTO_CREATE);
    }

    public boolean isBind() {
        return binder != null;
    }

    /** The remote interface: each call runs on the object of that interface the service registered with its binder. */
    @SuppressWarnings("unchecked")
    public <T> T create(final Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            try {
                return method.invoke(binder.target(service), args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        });
    }

    public static class Builder {
        private final Context context;
        private String packageName;
        private String action;
        private final List<CallAdapter.Factory> adapterFactories = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder packageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder action(String action) {
            this.action = action;
            return this;
        }

        public Builder addCallAdapterFactory(CallAdapter.Factory factory) {
            adapterFactories.add(factory);
            return this;
        }

        public AndLinker build() {
            if (packageName == null || action == null) {
                throw new IllegalStateException("packageName and action are required");
            }
            return new AndLinker(context, packageName, action, adapterFactories);
        }
    }
}
