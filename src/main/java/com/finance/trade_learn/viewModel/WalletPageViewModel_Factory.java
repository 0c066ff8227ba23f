/*
 * Creates WalletPageViewModel objects, each built around a CoinDetailRepositoryImp. get fetches a
 * repository from the provider on every call and hands it to newInstance. newInstance runs the
 * constructor, and a caller can also use it with a repository it already has.
 */
package com.finance.trade_learn.viewModel;

import com.finance.trade_learn.repository.CoinDetailRepositoryImp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletPageViewModel_Factory implements Factory<WalletPageViewModel> {
  private final Provider<CoinDetailRepositoryImp> coinDetailRepositoryImpProvider;

  public WalletPageViewModel_Factory(
      Provider<CoinDetailRepositoryImp> coinDetailRepositoryImpProvider) {
    this.coinDetailRepositoryImpProvider = coinDetailRepositoryImpProvider;
  }

  @Override
  public WalletPageViewModel get() {
    return newInstance(coinDetailRepositoryImpProvider.get());
  }

  /**
   * Returns a new factory for the given provider on every call, since each factory keeps its own
   * provider.
   */
  public static WalletPageViewModel_Factory create(
      Provider<CoinDetailRepositoryImp> coinDetailRepositoryImpProvider) {
    return new WalletPageViewModel_Factory(coinDetailRepositoryImpProvider);
  }

  public static WalletPageViewModel newInstance(CoinDetailRepositoryImp coinDetailRepositoryImp) {
    return new WalletPageViewModel(coinDetailRepositoryImp);
  }
}
