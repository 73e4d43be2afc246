package com.s.common.config;

/** Stand-in for the remote app configuration: the persistent notification is allowed. */
public final class AppConfig {
    public static boolean showNotification = true;
}
