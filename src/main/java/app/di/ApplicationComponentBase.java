package app.di;

import appentry.AppEntryPoint;
import appentry.AppServicesEntryPoint;
import appentry.AppStateEntryPoint;
import singletonaccess.SingletonAccessEntryPoint;

/**
 * Joins the application-level injection and entry-point interfaces into one base type.
 * InjectableApplication casts its component to AppInjector, so that interface must stay in this
 * list.
 */
public abstract class ApplicationComponentBase implements AppInjector, AppEntryPoint, AppServicesEntryPoint, AppStateEntryPoint, SingletonAccessEntryPoint, R7.a_2.a_3, dagger.hilt.android.internal.managers.c_2.a_2, dagger.hilt.android.internal.managers.h_2.a_2, X7.a_2
{
}
