/*
 * Builds a CoinDetailRepositoryImp by taking a DatabaseDao from its provider and passing it
 * straight to the repository constructor.
 */
package com.finance.trade_learn.repository;

import com.finance.trade_learn.database.DatabaseDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoinDetailRepositoryImp_Factory implements Factory<CoinDetailRepositoryImp> {
  private final Provider<DatabaseDao> dataBaseServiceProvider;

  public CoinDetailRepositoryImp_Factory(Provider<DatabaseDao> dataBaseServiceProvider) {
    this.dataBaseServiceProvider = dataBaseServiceProvider;
  }

  @Override
  public CoinDetailRepositoryImp get() {
    // The DAO is fetched on every get(), and each call creates a new repository because this
    // factory caches nothing.
    return newInstance(dataBaseServiceProvider.get());
  }

  public static CoinDetailRepositoryImp_Factory create(
      Provider<DatabaseDao> dataBaseServiceProvider) {
    return new CoinDetailRepositoryImp_Factory(dataBaseServiceProvider);
  }

  /**
   * Static path that takes an already resolved DatabaseDao and calls the constructor directly,
   * bypassing the provider.
   */
  public static CoinDetailRepositoryImp newInstance(DatabaseDao dataBaseService) {
    return new CoinDetailRepositoryImp(dataBaseService);
  }
}
