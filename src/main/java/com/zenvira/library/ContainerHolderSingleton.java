/*
 * Keeps one process-wide reference of type g behind static accessors; it stays null until
 * setContainerHolder is called.
 */
package com.zenvira.library;

import com.google.android.gms.d.g;

/**
 * Holds a single shared container holder instance.
 */
public class ContainerHolderSingleton {
    private static g containerHolder;

    /**
     * Private, so the class is used only through its static methods.
     */
    private ContainerHolderSingleton() {}

    public static g getContainerHolder() {
        return containerHolder;
    }

    public static void setContainerHolder(g containerHolder) {
        ContainerHolderSingleton.containerHolder = containerHolder;
    }
}
