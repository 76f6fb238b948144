package com.torbevo.kalaok;

import android.app.ActivityThread;
import android.app.ApplicationPackageManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.IPackageManager;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

/**
 * Robolectric, the app's host here, leaves two things unset that Android always has and that
 * LocalActivityManager (MainActivity's pages) needs to launch a child activity: the
 * ActivityThread's system context, and the sandbox package name that its package manager answers.
 */
public final class Host {

    public static void prepare() throws Exception {
        ActivityThread thread = (ActivityThread) RuntimeEnvironment.getActivityThread();
        Context base = ((ContextWrapper) RuntimeEnvironment.getApplication()).getBaseContext();
        Field system = ActivityThread.class.getDeclaredField("mSystemContext");
        system.setAccessible(true);
        if (system.get(thread) != null) {
            return;
        }
        system.set(thread, base);
        Field pmField = ApplicationPackageManager.class.getDeclaredField("mPM");
        pmField.setAccessible(true);
        Object pm = base.getPackageManager();
        IPackageManager real = (IPackageManager) pmField.get(pm);
        pmField.set(pm, Proxy.newProxyInstance(IPackageManager.class.getClassLoader(),
                new Class<?>[] {IPackageManager.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getSdkSandboxPackageName")) {
                        return "com.android.sdksandbox";
                    }
                    try {
                        return method.invoke(real, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                }));
    }
}
