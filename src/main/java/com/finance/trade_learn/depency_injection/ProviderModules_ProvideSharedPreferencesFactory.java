/*
 * Supplies a SharedPreferencesManager on demand by resolving a Context and passing it to
 * ProviderModules.INSTANCE.provideSharedPreferences.
 */
package com.finance.trade_learn.depency_injection;

import android.content.Context;

import com.finance.trade_learn.utils.SharedPreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProviderModules_ProvideSharedPreferencesFactory implements Factory<SharedPreferencesManager> {
  /**
   * A Provider rather than a Context, so the context is looked up only when get() runs, not when
   * the factory is built.
   */
  private final Provider<Context> contextProvider;

  public ProviderModules_ProvideSharedPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferencesManager get() {
    // The factory keeps no instance, so each call runs the module method again on the freshly
    // resolved Context.
    return provideSharedPreferences(contextProvider.get());
  }

  public static ProviderModules_ProvideSharedPreferencesFactory create(
      Provider<Context> contextProvider) {
    return new ProviderModules_ProvideSharedPreferencesFactory(contextProvider);
  }

  public static SharedPreferencesManager provideSharedPreferences(Context context) {
    // checkNotNullFromProvides makes a null SharedPreferencesManager fail at this point instead of
    // later in the code that uses it.
    return Preconditions.checkNotNullFromProvides(ProviderModules.INSTANCE.provideSharedPreferences(context));
  }
}
