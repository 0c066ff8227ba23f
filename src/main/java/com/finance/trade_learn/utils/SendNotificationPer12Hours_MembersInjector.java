/*
 * Sets the CoinDetailRepositoryImp on an already built SendNotificationPer12Hours by assigning its
 * field directly. injectMembers pulls the value from the held provider. The static method takes
 * the value as an argument and is also used by the factory.
 */
package com.finance.trade_learn.utils;

import com.finance.trade_learn.repository.CoinDetailRepositoryImp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendNotificationPer12Hours_MembersInjector implements MembersInjector<SendNotificationPer12Hours> {
  private final Provider<CoinDetailRepositoryImp> coinDetailRepositoryImpProvider;

  public SendNotificationPer12Hours_MembersInjector(
      Provider<CoinDetailRepositoryImp> coinDetailRepositoryImpProvider) {
    this.coinDetailRepositoryImpProvider = coinDetailRepositoryImpProvider;
  }

  public static MembersInjector<SendNotificationPer12Hours> create(
      Provider<CoinDetailRepositoryImp> coinDetailRepositoryImpProvider) {
    return new SendNotificationPer12Hours_MembersInjector(coinDetailRepositoryImpProvider);
  }

  @Override
  public void injectMembers(SendNotificationPer12Hours instance) {
    injectCoinDetailRepositoryImp(instance, coinDetailRepositoryImpProvider.get());
  }

  public static void injectCoinDetailRepositoryImp(SendNotificationPer12Hours instance,
      CoinDetailRepositoryImp coinDetailRepositoryImp) {
    // The assignment reaches the field from this package, so the field must not be private. The
    // value is not checked for null.
    instance.coinDetailRepositoryImp = coinDetailRepositoryImp;
  }
}
