/*
 * Supplies BranchPickerViewModel instances to the Dagger graph, combining a stored
 * BranchRepository provider with a static constructor wrapper that other code can call directly.
 */
package com.renbetia.customer.ui.branch;

import com.renbetia.core.domain.repository.BranchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BranchPickerViewModel_Factory implements Factory<BranchPickerViewModel> {
  private final Provider<BranchRepository> repoProvider;

  public BranchPickerViewModel_Factory(Provider<BranchRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public BranchPickerViewModel get() {
    // A repository is requested from the provider on each call, and each call constructs a new
    // view model.
    return newInstance(repoProvider.get());
  }

  public static BranchPickerViewModel_Factory create(Provider<BranchRepository> repoProvider) {
    return new BranchPickerViewModel_Factory(repoProvider);
  }

  public static BranchPickerViewModel newInstance(BranchRepository repo) {
    return new BranchPickerViewModel(repo);
  }
}
