/*
 * Injection contract with a single method; SingletonC implements it so a HiltApplication instance
 * can be injected.
 */
package com.finance.trade_learn.depency_injection;

public interface HiltApplication_GeneratedInjector {
    public void injectHiltApplication(HiltApplication hiltApplication);
}
