package app.registry;

import C3.k_2;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds a reusable lookup key and the class lists cached per key.
 */
public final class ModuleKeyCache
{
	/**
	 * Starts out null. Being an AtomicReference, it can be swapped or claimed without a lock.
	 */
	public final AtomicReference<k_2> pendingKey = new AtomicReference<>();
	public final s.a_2<k_2, List<Class<?>>> moduleClassesByKey = new s.a_2<>();
}
