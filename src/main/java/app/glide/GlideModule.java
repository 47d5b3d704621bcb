/*
 * Deprecated interface that GlideModuleLoader requires each loaded class to implement.
 */
package app.glide;

@Deprecated
public interface GlideModule
{
    void a();

    void b();
}
