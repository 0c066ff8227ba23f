/*
 * Registers ViewModelMarket under its class key in two Hilt maps. BindsModule binds the instance
 * as a ViewModel. KeyModule supplies a fixed true under the same key, which adds the class to the
 * key set.
 */
package com.finance.trade_learn.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ViewModelMarket_HiltModules {
  /**
   * The private constructor keeps the outer class uninstantiated, since it exists only to hold the
   * modules.
   */
  private ViewModelMarket_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ViewModelMarket.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ViewModelMarket vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ViewModelMarket.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
