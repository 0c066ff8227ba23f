/*
 * Builds TradeViewModel objects, each around a CoinDetailRepositoryImp. get draws a repository
 * from the provider on every call and passes it to newInstance, which runs the constructor.
 * newInstance can also be called with a repository obtained elsewhere.
 */
package com.finance.trade_learn.viewModel;

import com.finance.trade_learn.repository.CoinDetailRepositoryImp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TradeViewModel_Factory implements Factory<TradeViewModel> {
  private final Provider<CoinDetailRepositoryImp> coinDetailRepositoryImpProvider;

  public TradeViewModel_Factory(Provider<CoinDetailRepositoryImp> coinDetailRepositoryImpProvider) {
    this.coinDetailRepositoryImpProvider = coinDetailRepositoryImpProvider;
  }

  @Override
  public TradeViewModel get() {
    return newInstance(coinDetailRepositoryImpProvider.get());
  }

  /**
   * Returns a new factory for each provider passed in, and does not reuse an instance.
   */
  public static TradeViewModel_Factory create(
      Provider<CoinDetailRepositoryImp> coinDetailRepositoryImpProvider) {
    return new TradeViewModel_Factory(coinDetailRepositoryImpProvider);
  }

  public static TradeViewModel newInstance(CoinDetailRepositoryImp coinDetailRepositoryImp) {
    return new TradeViewModel(coinDetailRepositoryImp);
  }
}
