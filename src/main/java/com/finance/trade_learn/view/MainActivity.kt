/*
 * Hosts the Compose UI and wires Hilt in by hand: the component manager, injection once the
 * context is available, and Hilt's view model factory. onCreate prepares the saved-state extras,
 * then sets the two nested themes and the content. MainScreen builds the NavHost starting at the
 * home route. mainActivityEffect runs the permission loop, the setup and a once-a-minute market
 * refresh side by side while its caller's scope lives.
 */
package com.finance.trade_learn.view

import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.finance.trade_learn.base.BaseViewModel
import com.finance.trade_learn.utils.NotificationWorkManager
import com.finance.trade_learn.utils.ReviewUsI
import com.finance.trade_learn.utils.Screens
import com.finance.trade_learn.viewModel.ViewModelUtils
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import androidx.compose.material3.MaterialTheme as MaterialTheme3

/** The one activity; a Hilt entry point injected through MainActivity_GeneratedInjector. */
class MainActivity : ComponentActivity(), GeneratedComponentManagerHolder, ReviewUsI {
    private val componentManager by lazy { ActivityComponentManager(this) }
    private var injected = false

    /**
     * ViewModelLazy builds the view model on first access from the given store, factory and extras
     * producers, then returns that same instance.
     */
    val baseViewModel: BaseViewModel by ViewModelLazy(
        BaseViewModel::class,
        ViewModelStoreProducer(this)::invoke,
        ViewModelFactoryProducer(this)::invoke,
        CreationExtrasProducer(null, this)::invoke,
    )

    init {
        // The listener runs inside super.onCreate, so the injected members are ready after it; the
        // flag stops a second dispatch from injecting again.
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                (generatedComponent() as MainActivity_GeneratedInjector).injectMainActivity(this)
            }
        }
    }

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val holder = componentManager.savedStateHandleHolder
        // The holder needs the creation extras before any view model with a saved state handle is
        // made, and it is cleared again in onDestroy.
        if (holder.isInvalid) holder.setExtras(defaultViewModelCreationExtras)
        setContent {
            // Material 2 inside, so that its ripple is the indication clickable reads.
            MaterialTheme3(colorScheme = lightColorScheme(primary = Accent, onPrimary = Color.White, error = Color(0xFFC62828))) {
                MaterialTheme(colors = lightColors(primary = Color.White, onPrimary = Color.Black, secondary = Accent)) {
                    MainActivityContent(this).invoke()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        componentManager.savedStateHandleHolder.clear()
    }

    @Composable
    fun MainScreen(navHostController: NavHostController, modifier: Modifier) {
        // Because it is remembered here, above the NavHost, the market page number survives
        // leaving and reopening the market route.
        val marketPageNumber = remember { mutableIntStateOf(0) }
        NavHost(
            navController = navHostController,
            startDestination = Screens.Home.route,
            modifier = modifier,
            builder = NavHostBuilder(navHostController, marketPageNumber, baseViewModel, this),
        )
    }

    /** The one-time gift, the 12-hourly notification and the review request. */
    fun setup() {
        ViewModelUtils().isOneEntering(this)
        NotificationWorkManager(12, TimeUnit.HOURS, this)
        // reviewUsStart needs the manager and review info this call returns, so the two run in
        // this order.
        val (manager, reviewInfo) = reviewUsRequestCompleteListener(this, this)
        reviewUsStart(this, manager, reviewInfo)
    }

    /** The start-up work: the notification permission, the setup, and the market data kept fresh. */
    suspend fun mainActivityEffect(context: Context) = coroutineScope {
        // coroutineScope waits for all three children, and a failure in one cancels the others.
        launch { RequestPostPermissionLoop(2000, this@MainActivity).invokeSuspend() }
        launch { SetupCoroutine(this@MainActivity, context).invoke() }
        launch {
            // Each 60-second pause starts after the refresh call returns. The loop ends only when
            // the scope is cancelled, so mainActivityEffect never returns normally.
            while (true) {
                KeepDataUpdatedCoroutine(this@MainActivity).invoke()
                delay(60_000)
            }
        }
    }

    companion object {
        /** The blue of buttons on the white pages. */
        val Accent = Color(0xFF3E84F6)
    }
}
