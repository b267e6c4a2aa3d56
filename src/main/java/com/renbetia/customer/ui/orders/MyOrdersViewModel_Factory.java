/*
 * Builds MyOrdersViewModel objects for Dagger from providers of LilaPrefs and of the auth, order
 * and branch repositories. create stores the providers. get draws one value from each and passes
 * them to newInstance, which invokes the constructor.
 */
package com.renbetia.customer.ui.orders;

import com.renbetia.core.data.local.LilaPrefs;
import com.renbetia.core.domain.repository.AuthRepository;
import com.renbetia.core.domain.repository.BranchRepository;
import com.renbetia.core.domain.repository.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyOrdersViewModel_Factory implements Factory<MyOrdersViewModel> {
  private final Provider<LilaPrefs> prefsProvider;

  private final Provider<AuthRepository> authProvider;

  private final Provider<OrderRepository> ordersProvider;

  private final Provider<BranchRepository> branchRepoProvider;

  public MyOrdersViewModel_Factory(Provider<LilaPrefs> prefsProvider,
      Provider<AuthRepository> authProvider, Provider<OrderRepository> ordersProvider,
      Provider<BranchRepository> branchRepoProvider) {
    this.prefsProvider = prefsProvider;
    this.authProvider = authProvider;
    this.ordersProvider = ordersProvider;
    this.branchRepoProvider = branchRepoProvider;
  }

  @Override
  public MyOrdersViewModel get() {
    // Each call returns a new view model and queries every provider again, so whether dependencies
    // are shared is decided by their bindings. Argument order is prefs, auth, orders, branch,
    // matching the constructor.
    return newInstance(prefsProvider.get(), authProvider.get(), ordersProvider.get(), branchRepoProvider.get());
  }

  public static MyOrdersViewModel_Factory create(Provider<LilaPrefs> prefsProvider,
      Provider<AuthRepository> authProvider, Provider<OrderRepository> ordersProvider,
      Provider<BranchRepository> branchRepoProvider) {
    return new MyOrdersViewModel_Factory(prefsProvider, authProvider, ordersProvider, branchRepoProvider);
  }

  /**
   * Accepts ready instances, so callers can build the view model without providers.
   */
  public static MyOrdersViewModel newInstance(LilaPrefs prefs, AuthRepository auth,
      OrderRepository orders, BranchRepository branchRepo) {
    return new MyOrdersViewModel(prefs, auth, orders, branchRepo);
  }
}
