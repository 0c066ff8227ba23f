package com.finance.trade_learn.base;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * An internal class responsible for creating a map of {@link LazyClassKey} to the associated {@link
 * ViewModel} value.
 */
public final class BaseViewModel_HiltModules {
  private BaseViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the key matters here: it lists BaseViewModel among the keys Hilt can create.
     */
    @Provides
    @IntoMap
    @LazyClassKey(BaseViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // We pass a "boolean" type as a dummy type for Dagger.
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts BaseViewModel into the ViewModel map under the same key as KeyModule.
     */
    @Binds
    @IntoMap
    @LazyClassKey(BaseViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BaseViewModel vm);
  }
}
