package app.di;

/**
 * Base type for ActivityRetainedComponentImpl, despite the service-style name.
 */
public abstract class ServiceComponentBase implements Q7.a_2, dagger.hilt.android.internal.managers.a_2.a_3, dagger.hilt.android.internal.managers.c_2.c_3, X7.a_2
{
}
