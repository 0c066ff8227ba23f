/*
 * Declares the Dagger component tree for the application, with SingletonC as the root @Component
 * and every narrower scope as a @Subcomponent below it. Parents reach children through builder
 * modules: SingletonC holds ActivityRetainedC and ServiceC, ActivityRetainedC holds ActivityC and
 * ViewModelC, ActivityC holds FragmentC and ViewC, and FragmentC holds ViewWithFragmentC. Each
 * builder module names its child in the subcomponents attribute and binds the child's Builder to
 * the matching library builder interface. The parent's entry-point interfaces then hand that
 * builder out. View-model bindings are split: the KeyModules sit in ActivityRetainedC and the
 * BindsModules sit in ViewModelC.
 */
package com.finance.trade_learn.depency_injection;

import com.finance.trade_learn.base.BaseViewModel_HiltModules;
import com.finance.trade_learn.view.MainActivity_GeneratedInjector;
import com.finance.trade_learn.viewModel.HomeViewModel_HiltModules;
import com.finance.trade_learn.viewModel.LoginViewModel_HiltModules;
import com.finance.trade_learn.viewModel.ProfileViewModel_HiltModules;
import com.finance.trade_learn.viewModel.SignUpViewModel_HiltModules;
import com.finance.trade_learn.viewModel.TradeViewModel_HiltModules;
import com.finance.trade_learn.viewModel.TvViewModel_HiltModules;
import com.finance.trade_learn.viewModel.ViewModelMarket_HiltModules;
import com.finance.trade_learn.viewModel.WalletPageViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class HiltApplication_HiltComponents {
    /**
     * The private constructor stops instantiation; the class only serves as a namespace for the
     * nested components and modules.
     */
    private HiltApplication_HiltComponents() {}

    /**
     * Installed in ActivityRetainedC, so ActivityC can only be built from a retained component,
     * which exposes it through ActivityComponentBuilderEntryPoint.
     */
    @Module(subcomponents = HiltApplication_HiltComponents.ActivityC.class)
    interface ActivityCBuilderModule {
        @Binds ActivityComponentBuilder bind(ActivityC.Builder builder);
    }

    /**
     * Installed in SingletonC, so one ActivityRetainedC is created per builder call from the
     * application-level component.
     */
    @Module(subcomponents = HiltApplication_HiltComponents.ActivityRetainedC.class)
    interface ActivityRetainedCBuilderModule {
        @Binds
        ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
    }

    /**
     * Installed in ActivityC, whose FragmentComponentBuilderEntryPoint returns the
     * FragmentComponentBuilder bound here.
     */
    @Module(subcomponents = HiltApplication_HiltComponents.FragmentC.class)
    interface FragmentCBuilderModule {
        @Binds FragmentComponentBuilder bind(FragmentC.Builder builder);
    }

    /**
     * Holds the BindsModule of each view model, and it is a child of ActivityRetainedC. Those
     * BindsModules can therefore use the SavedStateHandle and lifecycle bindings installed in that
     * parent. Through ViewModelFactoriesEntryPoint, HiltViewModelFactory reads the view-model
     * providers from it.
     */
    @Subcomponent(modules = {BaseViewModel_HiltModules.BindsModule.class, HiltWrapper_HiltViewModelFactory_ViewModelModule.class, HomeViewModel_HiltModules.BindsModule.class, LoginViewModel_HiltModules.BindsModule.class, ProfileViewModel_HiltModules.BindsModule.class, SignUpViewModel_HiltModules.BindsModule.class, TradeViewModel_HiltModules.BindsModule.class, TvViewModel_HiltModules.BindsModule.class, ViewModelMarket_HiltModules.BindsModule.class, WalletPageViewModel_HiltModules.BindsModule.class})
    public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
        // Dagger implements this builder; callers see it only as ViewModelComponentBuilder through
        // the binding in ViewModelCBuilderModule.
        @Subcomponent.Builder
        interface Builder extends ViewModelComponentBuilder {}
    }

    /**
     * Implements MainActivity_GeneratedInjector, so MainActivity is injected from this
     * activity-level component. It also carries the fragment and view builder modules that its two
     * builder entry points need.
     */
    @Subcomponent(modules = {FragmentCBuilderModule.class, ViewCBuilderModule.class, HiltWrapper_ActivityModule.class, HiltWrapper_DefaultViewModelFactories_ActivityModule.class})
    public abstract static class ActivityC implements MainActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
        @Subcomponent.Builder
        interface Builder extends ActivityComponentBuilder {}
    }

    /**
     * Child of ActivityC that adds one module, which lets views created inside a fragment get a
     * ViewWithFragmentC.
     */
    @Subcomponent(modules = ViewWithFragmentCBuilderModule.class)
    public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
        @Subcomponent.Builder
        interface Builder extends FragmentComponentBuilder {}
    }

    /**
     * Leaf component with no modules, so a view sees only bindings inherited from ActivityC and
     * its ancestors.
     */
    @Subcomponent
    public abstract static class ViewC implements ViewComponent, GeneratedComponent {
        @Subcomponent.Builder
        interface Builder extends ViewComponentBuilder {}
    }

    @Module(subcomponents = HiltApplication_HiltComponents.ViewModelC.class)
    interface ViewModelCBuilderModule {
        @Binds ViewModelComponentBuilder bind(ViewModelC.Builder builder);
    }

    @Subcomponent(modules = {HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class, HiltWrapper_SavedStateHandleModule.class, BaseViewModel_HiltModules.KeyModule.class, HomeViewModel_HiltModules.KeyModule.class, LoginViewModel_HiltModules.KeyModule.class, ProfileViewModel_HiltModules.KeyModule.class, SignUpViewModel_HiltModules.KeyModule.class, TradeViewModel_HiltModules.KeyModule.class, TvViewModel_HiltModules.KeyModule.class, ViewModelMarket_HiltModules.KeyModule.class, WalletPageViewModel_HiltModules.KeyModule.class, ActivityCBuilderModule.class, ViewModelCBuilderModule.class})
    @ActivityRetainedScoped
    public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
        // Callers obtain this builder through the ActivityRetainedComponentBuilderEntryPoint that
        // SingletonC implements.
        @Subcomponent.Builder
        interface Builder extends ActivityRetainedComponentBuilder {}
    }

    /**
     * Leaf under FragmentC with no modules of its own; it inherits fragment, activity and
     * application bindings.
     */
    @Subcomponent
    public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
        @Subcomponent.Builder
        interface Builder extends ViewWithFragmentComponentBuilder {}
    }

    /**
     * Installed in FragmentC, whose ViewWithFragmentComponentBuilderEntryPoint exposes the builder
     * bound below.
     */
    @Module(subcomponents = HiltApplication_HiltComponents.ViewWithFragmentC.class)
    interface ViewWithFragmentCBuilderModule {
        @Binds ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
    }

    /**
     * Installed in SingletonC, so services get a component whose only parent is the application
     * component.
     */
    @Module(subcomponents = HiltApplication_HiltComponents.ServiceC.class)
    interface ServiceCBuilderModule {
        @Binds ServiceComponentBuilder bind(ServiceC.Builder builder);
    }

    @Subcomponent
    public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
        @Subcomponent.Builder
        interface Builder extends ServiceComponentBuilder {}
    }

    /**
     * Installed in ActivityC, so a plain ViewC sees activity bindings but none from a fragment.
     */
    @Module(subcomponents = HiltApplication_HiltComponents.ViewC.class)
    interface ViewCBuilderModule {
        @Binds ViewComponentBuilder bind(ViewC.Builder builder);
    }

    @Component(modules = {ApplicationContextModule.class, HiltApplication_HiltComponents.ActivityRetainedCBuilderModule.class, HiltApplication_HiltComponents.ServiceCBuilderModule.class, HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class, ProviderModules.class})
    @Singleton
    public abstract static class SingletonC implements HiltApplication_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
    }
}
