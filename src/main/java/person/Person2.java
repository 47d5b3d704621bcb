/*
 * Copies the fields of an android.app.Person into a mutable holder and builds a Person back from
 * one. fromAndroidPerson copies the name, uri, key and flags directly and turns the platform Icon
 * into an IconCompat by its type code. toAndroidPerson passes the fields to Person.Builder and
 * turns the IconCompat back into an Icon when one is present.
 */
package person;

import android.app.Person;
import android.graphics.drawable.Icon;
import android.net.Uri;

import androidx.core.graphics.drawable.IconCompat;

/**
 * Plain holder for the fields of an {@link android.app.Person}.
 */
public final class Person2 {
    public String uri;
    public boolean bot;
    public boolean important;
    public CharSequence name;
    public IconCompat icon;
    public String key;

    /**
     * Converts between {@link Person2} and {@link android.app.Person}.
     */
    public static final class PersonConverter {

        public static Person2 fromAndroidPerson(Person person) {
            CharSequence name = person.getName();
            IconCompat compat = null;
            if (person.getIcon() != null) {
                Icon icon = person.getIcon();
                // The type code picks how the icon is rebuilt: type 2 from its resource package
                // and id, types 4 and 6 from its URI.
                int type = IconCompat.Api23Impl.getType(icon);
                if (type == 2) {
                    // Passes null Resources, so the icon is built from the package name and id
                    // alone.
                    compat = IconCompat.createWithResource(null,
                            IconCompat.Api23Impl.getResPackage(icon), IconCompat.Api23Impl.getResId(icon));
                } else if (type == 4) {
                    Uri contentUri = IconCompat.Api23Impl.getUri(icon);
                    String uriString = contentUri.toString();
                    // The IconCompat takes the same type code and keeps the URI as a string in
                    // mObj1.
                    compat = new IconCompat(4);
                    compat.mObj1 = uriString;
                } else if (type == 6) {
                    Uri contentUri = IconCompat.Api23Impl.getUri(icon);
                    String uriString = contentUri.toString();
                    compat = new IconCompat(6);
                    compat.mObj1 = uriString;
                } else {
                    // Any other type keeps the platform Icon object itself in mObj1 under type -1.
                    compat = new IconCompat(-1);
                    compat.mObj1 = icon;
                }
            }
            Person2 result = new Person2();
            result.name = name;
            result.icon = compat;
            result.uri = person.getUri();
            result.key = person.getKey();
            result.bot = person.isBot();
            result.important = person.isImportant();
            return result;
        }

        public static Person toAndroidPerson(Person2 p) {
            return new Person.Builder()
                    .setName(p.name)
                    .setIcon(p.icon == null ? null : IconCompat.Api23Impl.toIcon(p.icon, null))
                    .setUri(p.uri)
                    .setKey(p.key)
                    .setBot(p.bot)
                    .setImportant(p.important)
                    .build();
        }
    }
}
