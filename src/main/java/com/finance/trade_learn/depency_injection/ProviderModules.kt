/*
 * Tells Hilt how to build the database access object and the preferences wrapper for the whole
 * application.
 */
package com.finance.trade_learn.depency_injection

import android.content.Context
import com.finance.trade_learn.database.DatabaseDao
import com.finance.trade_learn.database.dataBaseService
import com.finance.trade_learn.utils.SharedPreferencesManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object ProviderModules {
    /**
     * No scope is given, so each injection gets a new DatabaseDao, though all share the one helper
     * dataBaseService caches.
     */
    @Provides
    fun provideDatabase(@ApplicationContext context: Context): DatabaseDao = dataBaseService(context).databaseDao()

    @Provides
    fun provideSharedPreferences(@ApplicationContext context: Context) = SharedPreferencesManager(context)
}
