/*
 * Builds SendNotificationPer12Hours objects for Dagger in two steps. The context and worker
 * parameters go to the constructor, and the repository is then written into the new object's field
 * through the members injector. Each get call asks all three providers once, so whether values are
 * shared depends on how those providers are scoped.
 */
package com.finance.trade_learn.utils;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.finance.trade_learn.repository.CoinDetailRepositoryImp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendNotificationPer12Hours_Factory implements Factory<SendNotificationPer12Hours> {
  private final Provider<Context> contextProvider;

  private final Provider<WorkerParameters> workerParamsProvider;

  private final Provider<CoinDetailRepositoryImp> coinDetailRepositoryImpProvider;

  public SendNotificationPer12Hours_Factory(Provider<Context> contextProvider,
      Provider<WorkerParameters> workerParamsProvider,
      Provider<CoinDetailRepositoryImp> coinDetailRepositoryImpProvider) {
    this.contextProvider = contextProvider;
    this.workerParamsProvider = workerParamsProvider;
    this.coinDetailRepositoryImpProvider = coinDetailRepositoryImpProvider;
  }

  @Override
  public SendNotificationPer12Hours get() {
    // Construction comes before injection. The repository field is filled only after the
    // constructor returns, so code in the constructor sees it unset.
    SendNotificationPer12Hours instance = newInstance(contextProvider.get(), workerParamsProvider.get());
    SendNotificationPer12Hours_MembersInjector.injectCoinDetailRepositoryImp(instance, coinDetailRepositoryImpProvider.get());
    return instance;
  }

  public static SendNotificationPer12Hours_Factory create(Provider<Context> contextProvider,
      Provider<WorkerParameters> workerParamsProvider,
      Provider<CoinDetailRepositoryImp> coinDetailRepositoryImpProvider) {
    return new SendNotificationPer12Hours_Factory(contextProvider, workerParamsProvider, coinDetailRepositoryImpProvider);
  }

  /**
   * Calls the constructor only and injects no fields. A caller using this directly must set the
   * repository afterwards.
   */
  public static SendNotificationPer12Hours newInstance(Context context,
      WorkerParameters workerParams) {
    return new SendNotificationPer12Hours(context, workerParams);
  }
}
