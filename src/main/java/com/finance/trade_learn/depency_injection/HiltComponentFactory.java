package com.finance.trade_learn.depency_injection;

import android.app.Application;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * Builds the singleton component that Dagger's processor makes from HiltApplication_HiltComponents
 * (compiled with it, since Kotlin can't name it before it exists).
 */
final class HiltComponentFactory {
    private HiltComponentFactory() {}

    static Object create(Application application) {
        return DaggerHiltApplication_HiltComponents_SingletonC.builder()
                .applicationContextModule(new ApplicationContextModule(application))
                .build();
    }
}
