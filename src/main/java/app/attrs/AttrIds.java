/*
 * Holds two Android attribute id arrays: name, id and tag, and the same set without id.
 */
package app.attrs;

public final class AttrIds
{

    public static final int[] attrsAll = {
            android.R.attr.name,
            android.R.attr.id,
            android.R.attr.tag
    };

    public static final int[] attrsPartial = {
            android.R.attr.name,
            android.R.attr.tag
    };
}
