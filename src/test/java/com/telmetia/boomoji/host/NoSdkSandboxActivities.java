package com.telmetia.boomoji.host;

import com.android.sdksandbox.flags.FeatureFlags;
import com.android.sdksandbox.flags.Flags;

import org.junit.rules.ExternalResource;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;

/**
 * SuggestionView runs its screen inside the Friends tab through LocalActivityManager. On SDK 35 the
 * framework then asks the package manager whether the intent is an SDK-sandbox one, which
 * Robolectric does not serve; this rule turns the sandbox-activity flag off for a test.
 */
public final class NoSdkSandboxActivities extends ExternalResource {

    private FeatureFlags flags;

    @Override
    protected void before() {
        flags = ReflectionHelpers.getStaticField(Flags.class, "FEATURE_FLAGS");
        final FeatureFlags flags = this.flags;
        ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", Proxy.newProxyInstance(
                FeatureFlags.class.getClassLoader(), new Class<?>[]{FeatureFlags.class},
                (proxy, method, args) -> method.getName().equals("sandboxActivitySdkBasedContext")
                        ? Boolean.FALSE : method.invoke(flags, args)));
    }

    @Override
    protected void after() {
        ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
    }
}
