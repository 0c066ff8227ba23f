/*
 * Declares the hook through which a component injects a MainActivity's fields.
 */
package com.finance.trade_learn.view;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity unused);
}
