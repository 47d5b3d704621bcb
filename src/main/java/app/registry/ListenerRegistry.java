/*
 * Keeps source-to-target class mappings grouped under names and remembers the order in which names
 * first appeared. getOrAddMappings returns the live list for a name, and callers add Mapping
 * entries to that list. getTargetTypes walks names in registration order to collect compatible
 * target types. Both methods synchronize on the registry object.
 */
package app.registry;

import h3.j_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ListenerRegistry
{
	/**
	 * Names in first-use order, without duplicates; this list sets the order in which
	 * getTargetTypes scans.
	 */
	public final ArrayList<String> registeredNames = new ArrayList<>();
	public final HashMap<String, List<Mapping<?, ?>>> listenersByName = new HashMap<>();

	
	public final synchronized List<Mapping<?, ?>> getOrAddMappings( String name )
	{
		// The linear contains check keeps each name once, so its mappings are scanned once per
		// lookup.
		if( !registeredNames.contains( name ) )
			{
				registeredNames.add( name );
			}
		List<Mapping<?, ?>> mappings = listenersByName.get( name );
		if( mappings == null )
			{
				mappings = new ArrayList<>();
				listenersByName.put( name, mappings );
			}
		// Returns the stored list itself, so adding to it changes the registry directly.
		return mappings;
	}

	// Collects the distinct target types reachable from the source type, following the order in which names were registered.
	public final synchronized ArrayList<Class<?>> getTargetTypes( Class<?> sourceType, Class<?> targetType )
	{
		ArrayList<Class<?>> targetTypes = new ArrayList<>();
		for( String name : registeredNames )
			{
				List<Mapping<?, ?>> mappings = listenersByName.get( name );
				if( mappings == null )
					continue;
				for( Mapping<?, ?> mapping : mappings )
					{
						// A mapping matches when the requested source is a subtype of its source
						// and its target is a subtype of the requested target. For example, a
						// mapping Object to String matches a request of Integer to CharSequence. A
						// target type already collected is skipped.
						if( mapping.sourceType.isAssignableFrom( sourceType ) && targetType.isAssignableFrom( mapping.targetType ) && !targetTypes.contains( mapping.targetType ) )
							targetTypes.add( mapping.targetType );
					}
			}
		return targetTypes;
	}

	
	/**
	 * One mapping entry, holding its source type, its target type and the j_2 object stored for
	 * that pair.
	 */
	public static final class Mapping<T, R>
	{
		public final Class<T> sourceType;
		public final Class<R> targetType;
		public final j_2<T, R> mapper;

		
		public Mapping( Class<T> sourceType, Class<R> targetType, j_2<T, R> mapper )
		{
			this.sourceType = sourceType;
			this.targetType = targetType;
			this.mapper = mapper;
		}

	}

}
