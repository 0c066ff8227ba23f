/*
 * Creates TvViewModel objects from one CoinDetailRepositoryImp each. get asks the provider for a
 * repository every time it runs, and newInstance turns a given repository into a new view model
 * through the constructor.
 */
package com.finance.trade_learn.viewModel;

import com.finance.trade_learn.repository.CoinDetailRepositoryImp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TvViewModel_Factory implements Factory<TvViewModel> {
  private final Provider<CoinDetailRepositoryImp> coinDetailRepositoryImpProvider;

  public TvViewModel_Factory(Provider<CoinDetailRepositoryImp> coinDetailRepositoryImpProvider) {
    this.coinDetailRepositoryImpProvider = coinDetailRepositoryImpProvider;
  }

  @Override
  public TvViewModel get() {
    return newInstance(coinDetailRepositoryImpProvider.get());
  }

  /**
   * Makes a new factory per call that wraps the given provider.
   */
  public static TvViewModel_Factory create(
      Provider<CoinDetailRepositoryImp> coinDetailRepositoryImpProvider) {
    return new TvViewModel_Factory(coinDetailRepositoryImpProvider);
  }

  public static TvViewModel newInstance(CoinDetailRepositoryImp coinDetailRepositoryImp) {
    return new TvViewModel(coinDetailRepositoryImp);
  }
}
