/*
 * Supplies ProfileViewModel instances to Dagger from three stored providers: auth repository,
 * branch repository and FCM token registrar. The static create method wraps the providers in a
 * factory. Each get call resolves all three and passes them through newInstance to the constructor
 * in that same order.
 */
package com.renbetia.customer.ui.profile;

import com.renbetia.core.domain.repository.AuthRepository;
import com.renbetia.core.domain.repository.BranchRepository;
import com.renbetia.core.firebase.FcmTokenRegistrar;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<AuthRepository> authProvider;

  private final Provider<BranchRepository> branchRepoProvider;

  private final Provider<FcmTokenRegistrar> fcmProvider;

  public ProfileViewModel_Factory(Provider<AuthRepository> authProvider,
      Provider<BranchRepository> branchRepoProvider, Provider<FcmTokenRegistrar> fcmProvider) {
    this.authProvider = authProvider;
    this.branchRepoProvider = branchRepoProvider;
    this.fcmProvider = fcmProvider;
  }

  @Override
  public ProfileViewModel get() {
    // All three providers are queried on each call, so every get returns a new view model; sharing
    // of the dependencies is decided by their own bindings.
    return newInstance(authProvider.get(), branchRepoProvider.get(), fcmProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<AuthRepository> authProvider,
      Provider<BranchRepository> branchRepoProvider, Provider<FcmTokenRegistrar> fcmProvider) {
    return new ProfileViewModel_Factory(authProvider, branchRepoProvider, fcmProvider);
  }

  public static ProfileViewModel newInstance(AuthRepository auth, BranchRepository branchRepo,
      FcmTokenRegistrar fcm) {
    return new ProfileViewModel(auth, branchRepo, fcm);
  }
}
