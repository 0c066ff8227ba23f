/*
 * Supplies a DatabaseDao on demand by pulling a Context from its provider and passing it to
 * ProviderModules.INSTANCE.provideDatabase.
 */
package com.finance.trade_learn.depency_injection;

import android.content.Context;

import com.finance.trade_learn.database.DatabaseDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProviderModules_ProvideDatabaseFactory implements Factory<DatabaseDao> {
  private final Provider<Context> contextProvider;

  public ProviderModules_ProvideDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DatabaseDao get() {
    // The factory caches nothing, so each get() resolves the Context and calls the module method
    // again.
    return provideDatabase(contextProvider.get());
  }

  public static ProviderModules_ProvideDatabaseFactory create(Provider<Context> contextProvider) {
    return new ProviderModules_ProvideDatabaseFactory(contextProvider);
  }

  public static DatabaseDao provideDatabase(Context context) {
    // A null return from the module method throws here, so it never reaches the code that
    // requested the DAO.
    return Preconditions.checkNotNullFromProvides(ProviderModules.INSTANCE.provideDatabase(context));
  }
}
