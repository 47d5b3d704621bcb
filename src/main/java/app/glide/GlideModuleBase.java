/*
 * Abstract subclass of ShowSavedAction that adds no members of its own.
 */
package app.glide;

public abstract class GlideModuleBase extends ShowSavedAction
{
}
