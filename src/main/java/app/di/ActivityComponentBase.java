package app.di;

import activities.MainActivityInjector;
import drawsignature.DrawSignatureActivityInjector;
import signature.SignatureActivityInjector;

/**
 * Joins the activity-level injector interfaces into one base type, which ActivityComponentImpl
 * completes.
 */
public abstract class ActivityComponentBase implements MainActivityInjector, SignatureActivityInjector, DrawSignatureActivityInjector, U7.a_2.a_3, U7.d_2, dagger.hilt.android.internal.managers.f_2.a_2, X7.a_2
{
}
