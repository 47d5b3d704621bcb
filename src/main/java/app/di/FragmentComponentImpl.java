package app.di;

import com.mivotor.invoices.ui.main.MainFragment;
import com.mivotor.invoices.ui.main.auth.AuthFragment;
import com.mivotor.invoices.ui.rn_migration.RnMigrationFragment;
import com.mivotor.invoices.ui.rn_migration.RnStartMigrationFragment;
import com.mivotor.invoices.ui.rn_migration.support.RnMigrationRequestFailedFragment;
import com.mivotor.invoices.ui.rn_migration.support.RnMigrationRequestSuccessFragment;
import com.mivotor.invoices.ui.rn_migration.support.RnMigrationSupportFragment;
import com.mivotor.invoices.ui.splash.SplashFragment;
import com.mivotor.invoices.ui.welcome.WelcomeFragment;
import com.mivotor.invoices.ui2.onboarding.select_step.OnboardingSelectStepFragment;
import com.mivotor.invoices.ui2.onboarding.step_business_details.OnboardingStepBusinessDetailsFragment;
import com.mivotor.invoices.ui2.onboarding.step_business_settings.OnboardingStepBusinessSettingsFragment;
import com.mivotor.invoices.ui2.onboarding.step_fulfilment_details.OnboardingStepFulfilmentDetailsFragmentFragment;
import com.mivotor.invoices.ui2.onboarding.step_get_paid.OnboardingStepGetPaidFragment;
import com.mivotor.invoices.ui2.onboarding.step_industry.OnboardingStepIndustryFragment;
import com.mivotor.invoices.ui2.onboarding.step_invoice_count.OnboardingStepInvoiceCountFragment;
import com.mivotor.invoices.ui2.onboarding.step_invoice_customization.OnboardingStepDraveDorFragment;
import com.mivotor.invoices.ui2.onboarding.step_main.OnboardingStepMainFragment;
import com.mivotor.invoices.ui2.onboarding.step_product_description.OnboardingStepProductDescriptionFragment;
import com.mivotor.invoices.ui2.select_industry.SelectIndustryFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Fragment-scoped component: fills each fragment's @Inject fields from the singleton component.
 * Instances hold no state of their own beyond references.
 */
public final class FragmentComponentImpl extends FullComponentBase
{
	public final AppComponent singletonComponent;
	public final ActivityRetainedComponentImpl activityRetainedComponent;
	public final ActivityComponentImpl activityComponent;
	public final FragmentComponentImpl self = this;


	public FragmentComponentImpl( AppComponent singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent )
	{
		this.singletonComponent = singletonComponent;
		this.activityRetainedComponent = activityRetainedComponent;
		this.activityComponent = activityComponent;
	}

	@Override
	public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory()
	{
		return activityComponent.getHiltInternalFactoryFactory();
	}

	@Override
	public final void inject( SplashFragment splashFragment )
	{
		splashFragment.accountRepository = singletonComponent.accountRepository.get();
	}

	@Override
	public final void injectWelcomeFragment( WelcomeFragment welcomeFragment )
	{
		welcomeFragment.analyticsCore = singletonComponent.analytics.get();
	}

	@Override
	public final void injectAuthFragment( AuthFragment authFragment )
	{
	}

	@Override
	public final void injectMainFragment( MainFragment mainFragment )
	{
		mainFragment.getNightMode = new app.account.AccountStatusMapper( singletonComponent.accountRepository.get() );
		mainFragment.analyticsCore = singletonComponent.analytics.get();
	}

	@Override
	public final void injectOnboardingSelectStepFragment( OnboardingSelectStepFragment fragment )
	{
	}

	@Override
	public final void injectOnboardingStepBusinessDetailsFragment( OnboardingStepBusinessDetailsFragment fragment )
	{
	}

	@Override
	public final void injectOnboardingStepBusinessSettingsFragment( OnboardingStepBusinessSettingsFragment fragment )
	{
	}

	@Override
	public final void injectOnboardingStepFulfilmentDetailsFragmentFragment( OnboardingStepFulfilmentDetailsFragmentFragment fragment )
	{
	}

	@Override
	public final void injectOnboardingStepGetPaidFragment( OnboardingStepGetPaidFragment fragment )
	{
		// A new adapter for each fragment: it holds that screen's rows.
		fragment.getPaidAdapter = new com.mivotor.invoices.ui2.onboarding.step_get_paid.PaymentOptionsAdapter();
	}

	@Override
	public final void injectOnboardingStepIndustryFragment( OnboardingStepIndustryFragment fragment )
	{
		fragment.industryAdapter = new app.onboarding.industry.IndustryAdapter();
	}

	@Override
	public final void injectOnboardingStepInvoiceCountFragment( OnboardingStepInvoiceCountFragment fragment )
	{
	}

	@Override
	public final void injectOnboardingStepDraveDorFragment( OnboardingStepDraveDorFragment fragment )
	{
	}

	@Override
	public final void injectOnboardingStepMainFragment( OnboardingStepMainFragment fragment )
	{
	}

	@Override
	public final void injectOnboardingStepProductDescriptionFragment( OnboardingStepProductDescriptionFragment fragment )
	{
	}

	@Override
	public final void injectSelectIndustryFragment( SelectIndustryFragment fragment )
	{
	}

	@Override
	public final void injectRnMigrationFragment( RnMigrationFragment fragment )
	{
	}

	@Override
	public final void inject( RnStartMigrationFragment fragment )
	{
		fragment.analyticsCore = singletonComponent.analytics.get();
	}

	@Override
	public final void injectRnMigrationSupportFragment( RnMigrationSupportFragment fragment )
	{
		fragment.analyticsCore = singletonComponent.analytics.get();
	}

	@Override
	public final void injectRnMigrationRequestFailedFragment( RnMigrationRequestFailedFragment fragment )
	{
		fragment.analyticsCore = singletonComponent.analytics.get();
	}

	@Override
	public final void injectRnMigrationRequestSuccessFragment( RnMigrationRequestSuccessFragment fragment )
	{
		fragment.analyticsCore = singletonComponent.analytics.get();
	}

}
