// Stand-in for AndLinker (com.codezjx.andlinker): not served by the registry (andlinker 0.7.2 refused).
// Only what the app calls: building a linker, and a binder that keeps the registered objects.
package com.codezjx.andlinker;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Client side of the link to a service found by package name and action. */
public class AndLinker {
    private final Context context;
    private final String packageName;
    private final String action;
    private final List<CallAdapter.Factory> adapterFactories;

    AndLinker(Context context, String packageName, String action, List<CallAdapter.Factory> adapterFactories) {
        this.context = context;
        this.packageName = packageName;
        this.action = action;
        this.adapterFactories = adapterFactories;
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
