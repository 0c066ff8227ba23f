/*
 * Creates the application's Dagger component lazily, injects the application from it once in
 * onCreate, and gives WorkManager a worker factory. The factory builds the notification worker
 * with the injected repository provider and leaves every other worker class to WorkManager's
 * default creation.
 */
package com.finance.trade_learn.depency_injection

import android.app.Application
import android.content.Context
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.finance.trade_learn.repository.CoinDetailRepositoryImp
import com.finance.trade_learn.utils.SendNotificationPer12Hours
import com.finance.trade_learn.utils.SendNotificationPer12Hours_Factory
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import javax.inject.Inject
import javax.inject.Provider

/**
 * The application, as Hilt's runtime expects it: it holds the Dagger component and is injected
 * from it. It gives WorkManager the factory that builds the app's worker.
 */
class HiltApplication : Application(), GeneratedComponentManagerHolder, Configuration.Provider {
    private val componentManager = ApplicationComponentManager { HiltComponentFactory.create(this) }
    private var injected = false

    @Inject
    lateinit var coinDetailRepositoryImp: Provider<CoinDetailRepositoryImp>

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        // The flag makes injection happen once, and it comes before super.onCreate so the provider
        // field is set before start-up continues.
        if (!injected) {
            injected = true
            (generatedComponent() as HiltApplication_GeneratedInjector).injectHiltApplication(this)
        }
        super.onCreate()
    }

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
                if (workerClassName == SendNotificationPer12Hours::class.java.name) {
                    // The repository is taken from the provider only when a worker is built,
                    // together with the context and parameters WorkManager passed in.
                    SendNotificationPer12Hours_Factory.create({ appContext }, { workerParameters }, coinDetailRepositoryImp).get()
                } else {
                    // Null makes WorkManager fall back to creating the class itself.
                    null
                }
        }).build()
}
