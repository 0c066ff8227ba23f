/*
 * Supplies the ViewModelMarket key-set value by forwarding to the module's provide method. The
 * factory carries no fields, so one instance kept in InstanceHolder is what create always returns.
 */
package com.finance.trade_learn.viewModel;

import dagger.internal.Factory;

public final class ViewModelMarket_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ViewModelMarket_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ViewModelMarket_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ViewModelMarket_HiltModules_KeyModule_ProvideFactory INSTANCE = new ViewModelMarket_HiltModules_KeyModule_ProvideFactory();
  }
}
