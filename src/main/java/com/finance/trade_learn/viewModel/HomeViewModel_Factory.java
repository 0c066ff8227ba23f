/*
 * Creates HomeViewModel objects by passing one CoinDetailRepositoryImp to the constructor. get
 * takes the repository from the provider on every call and returns a new view model each time.
 * newInstance lets a caller supply the repository directly.
 */
package com.finance.trade_learn.viewModel;

import com.finance.trade_learn.repository.CoinDetailRepositoryImp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<CoinDetailRepositoryImp> coinDetailRepositoryImpProvider;

  public HomeViewModel_Factory(Provider<CoinDetailRepositoryImp> coinDetailRepositoryImpProvider) {
    this.coinDetailRepositoryImpProvider = coinDetailRepositoryImpProvider;
  }

  @Override
  public HomeViewModel get() {
    return newInstance(coinDetailRepositoryImpProvider.get());
  }

  /**
   * Builds a new factory on every call, because each one wraps its own provider.
   */
  public static HomeViewModel_Factory create(
      Provider<CoinDetailRepositoryImp> coinDetailRepositoryImpProvider) {
    return new HomeViewModel_Factory(coinDetailRepositoryImpProvider);
  }

  public static HomeViewModel newInstance(CoinDetailRepositoryImp coinDetailRepositoryImp) {
    return new HomeViewModel(coinDetailRepositoryImp);
  }
}
