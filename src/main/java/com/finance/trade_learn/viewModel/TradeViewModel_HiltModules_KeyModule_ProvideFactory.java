/*
 * Serves the TradeViewModel key-set value as a Dagger factory by delegating to the module's
 * provide method. The factory holds no state, so create always returns the same instance kept in
 * InstanceHolder.
 */
package com.finance.trade_learn.viewModel;

import dagger.internal.Factory;

public final class TradeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TradeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TradeViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final TradeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TradeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
