package com.telvitia.creativelocker.plugin.slider.iphone;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
