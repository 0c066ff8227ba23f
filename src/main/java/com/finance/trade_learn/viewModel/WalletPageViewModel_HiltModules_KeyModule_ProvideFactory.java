/*
 * Acts as a Dagger factory for the WalletPageViewModel key-set value by returning the module's
 * constant. It has no state, so create always gives back the single instance kept in
 * InstanceHolder.
 */
package com.finance.trade_learn.viewModel;

import dagger.internal.Factory;

public final class WalletPageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WalletPageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WalletPageViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final WalletPageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WalletPageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
