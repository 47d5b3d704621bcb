package app.registry;

import j3.k_2;
import j3.v_2;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds one shared default entry plus a keyed table and the most recent key, all exposed as public
 * fields for callers to read and update.
 */
public final class ComponentRegistry
{
	// Shared placeholder built from object types with a single step and no decoders.
	public static final v_2<?, ?, ?> defaultComponent;

	
	static
	{
		// Built once at class load, so every reader sees the same instance. Each type argument is
		// Object.class, and the inner list holds exactly one element.
		defaultComponent = new v_2<>( Object.class, Object.class, Object.class, Collections.singletonList( new k_2<Object, Object, Object>( Object.class, Object.class, Object.class, Collections.emptyList(), new v3.e_2<>(), null ) ), null );
	}

	
	public final s.a_2<C3.k_2, v_2<?, ?, ?>> bindingsByKey = new s.a_2<>();
	/**
	 * Starts out holding null until a caller sets a key.
	 */
	public final AtomicReference<C3.k_2> lastKey = new AtomicReference<>();
}
