/*
 * Empty package-private class that declares no fields, methods or nested types.
 */
package com.finance.trade_learn.depency_injection;

class HiltApplication_ComponentTreeDeps {
}
