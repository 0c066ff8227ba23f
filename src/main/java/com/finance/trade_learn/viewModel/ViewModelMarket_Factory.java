/*
 * Creates ViewModelMarket objects with the no-argument constructor. The factory holds no
 * providers, so create hands out one shared instance, while get still builds a new view model on
 * each call.
 */
package com.finance.trade_learn.viewModel;

import dagger.internal.Factory;

public final class ViewModelMarket_Factory implements Factory<ViewModelMarket> {
  @Override
  public ViewModelMarket get() {
    return newInstance();
  }

  public static ViewModelMarket_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ViewModelMarket newInstance() {
    return new ViewModelMarket();
  }

  private static final class InstanceHolder {
    private static final ViewModelMarket_Factory INSTANCE = new ViewModelMarket_Factory();
  }
}
