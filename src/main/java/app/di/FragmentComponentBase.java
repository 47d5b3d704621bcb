package app.di;

/**
 * Base type for fragment-level components.
 */
public abstract class FragmentComponentBase implements U7.b_2.d_2, X7.a_2
{
}
