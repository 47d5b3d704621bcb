/*
 * Static set helpers that each forward their arguments unchanged to one of three sibling classes
 * and return that call's result, adding no logic of their own. The common factories go to
 * SetsKt__SetsKt, the JVM-specific ones (the single-element setOf, sortedSetOf and the builder
 * pair) go to SetsKt__SetsJVMKt, and plus/minus go to the superclass SetsKt___SetsKt.
 */
package kotlin.collections;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeSet;

import kotlin.PublishedApi;
import kotlin.SinceKotlin;

public final class SetsKt extends SetsKt___SetsKt {
    /**
     * The private constructor, together with the final class, means the class is never
     * instantiated; it is used only through its static methods.
     */
    private SetsKt() {
    }

    public static <T> Set<T> emptySet() {
        return SetsKt__SetsKt.emptySet();
    }

    public static <T> HashSet<T> hashSetOf(T... elements) {
        return SetsKt__SetsKt.hashSetOf(elements);
    }

    /**
     * For a single non-array argument, Java picks this overload over the varargs one, so
     * one-element sets come from the JVM helper rather than SetsKt__SetsKt.
     */
    public static <T> Set<T> setOf(T t) {
        return SetsKt__SetsJVMKt.setOf(t);
    }

    public static <T> Set<T> setOf(T... elements) {
        return SetsKt__SetsKt.setOf(elements);
    }

    public static <T> Set<T> mutableSetOf(T... elements) {
        return SetsKt__SetsKt.mutableSetOf(elements);
    }

    public static <T> Set<T> plus(Set<? extends T> set, Iterable<? extends T> elements) {
        return SetsKt___SetsKt.plus(set, elements);
    }

    public static <T> Set<T> plus(Set<? extends T> set, T t) {
        return SetsKt___SetsKt.plus(set, t);
    }

    public static <T> Set<T> minus(Set<? extends T> set, T t) {
        return SetsKt___SetsKt.minus(set, t);
    }

    public static <T> Set<T> minus(Set<? extends T> set, Iterable<? extends T> elements) {
        return SetsKt___SetsKt.minus(set, elements);
    }

    public static <T> Set<T> optimizeReadOnlySet(Set<? extends T> set) {
        return SetsKt__SetsKt.optimizeReadOnlySet(set);
    }

    public static <T> LinkedHashSet<T> linkedSetOf(T... elements) {
        return SetsKt__SetsKt.linkedSetOf(elements);
    }

    public static <T> TreeSet<T> sortedSetOf(T... elements) {
        return SetsKt__SetsJVMKt.sortedSetOf(elements);
    }

    @PublishedApi
    @SinceKotlin(version = "1.3")
    public static <E> Set<E> build(Set<E> builder) {
        return SetsKt__SetsJVMKt.build(builder);
    }

    @PublishedApi
    @SinceKotlin(version = "1.3")
    public static <E> Set<E> createSetBuilder(int capacity) {
        return SetsKt__SetsJVMKt.createSetBuilder(capacity);
    }

    @PublishedApi
    @SinceKotlin(version = "1.3")
    public static <E> Set<E> createSetBuilder() {
        return SetsKt__SetsJVMKt.createSetBuilder();
    }
}
