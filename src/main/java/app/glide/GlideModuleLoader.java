/*
 * Creates a GlideModule from a class name by reflection. The class is looked up, built through its
 * no-argument constructor and checked to implement GlideModule. Every failure ends in an
 * exception, so a returned value is never null.
 */
package app.glide;


import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import util.Strings;

@Deprecated
public final class GlideModuleLoader
{


    public static GlideModule loadModule(String className)
    {
        Class<?> clazz;
        try
        {
            // Class.forName also runs the class's static initializers; a missing class becomes an
            // IllegalArgumentException.
            clazz = Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }

        Object module;
        try
        {
            // getDeclaredConstructor can return a private constructor, which newInstance then
            // rejects with IllegalAccessException. A class without a no-argument constructor fails
            // with NoSuchMethodException.
            Constructor<?> constructorToModule = clazz.getDeclaredConstructor();
            module = constructorToModule.newInstance();
        }
        catch (InstantiationException e)
        {
            throwLoadError(clazz, e);
            throw new RuntimeException(); // Unreachable code, we always throw here.
        }
        catch (IllegalAccessException e)
        {
            throwLoadError(clazz, e);
            throw new RuntimeException(); // Unreachable code, we always throw here.
        }
        catch (NoSuchMethodException e)
        {
            throwLoadError(clazz, e);
            throw new RuntimeException(); // Unreachable code, we always throw here.
        }
        catch (InvocationTargetException e)
        {
            // Here the constructor itself threw, and its exception is the cause inside e.
            throwLoadError(clazz, e);
            throw new RuntimeException(); // Unreachable code, we always throw here.
        }

        if (!(module instanceof GlideModule))
        {
            throw new RuntimeException("Expected instanceof GlideModule, but found: " + module);
        }

        return (GlideModule) module;
    }

    public static void throwLoadError(Class clazz, ReflectiveOperationException e)

    {
        throw new RuntimeException(Strings.concat(clazz, "Unable to instantiate GlideModule implementation for "), e);
    }
}
