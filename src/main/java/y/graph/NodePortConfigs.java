package y.graph;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import y.a.Ie;
import y.a.Os;
import y.a.Qk;
import y.a.bJ;
import y.a.bM;
import y.a.m_;
import y.a.yG;

/**
 * Registry of named node port configurations.
 * @see y.graph.PortConfigLoader
 */
public final class NodePortConfigs {

	final Map configs = new HashMap();
	/**
	 * Live read-only view of the keys: it follows later register and unregister calls, and callers
	 * cannot change the registry through it.
	 */
	final Set names = Collections.unmodifiableSet( configs.keySet() );
	/**
	 * This config is never put into the configs map, so it is not listed in names and is not found
	 * by applyConfig or lookup.
	 */
	final PortConfig defaultConfig = new PortConfig(
			"DEFAULT"
	);

	private NodePortConfigs () {}

	/**
	 * creates an empty map for port configurations.
	 */
	public Map newMap() {
		// Returns a new empty map on every call, meant to be filled with class keys and passed to
		// register.
		return new HashMap();
	}

	/**
	 * Registers a configuration.
	 * @param name name used for this configuration
	 * @param configs maps a class object to the object handling that part of the configuration
	 */
	public void register( String name, Map configs ) {
		PortConfig c = new PortConfig( name );
		// Each class is resolved once through classForName and cached in a static field of
		// PortConfigLoader. A class with no entry in the map leaves its handler null.
		c.bmHandler = (bM) configs.get( PortConfigLoader.bmClass == null ? ( PortConfigLoader.bmClass = PortConfigLoader.classForName( "y.a.bM" ) ) : PortConfigLoader.bmClass );
		c.ieHandler = (Ie) configs.get( PortConfigLoader.ieClass == null ? ( PortConfigLoader.ieClass = PortConfigLoader.classForName( "y.a.Ie" ) ) : PortConfigLoader.ieClass );
		c.bjHandler = (bJ) configs.get( PortConfigLoader.bjClass == null ? ( PortConfigLoader.bjClass = PortConfigLoader.classForName( "y.a.bJ" ) ) : PortConfigLoader.bjClass );
		c.osHandler = (Os) configs.get( PortConfigLoader.osClass == null ? ( PortConfigLoader.osClass = PortConfigLoader.classForName( "y.a.Os" ) ) : PortConfigLoader.osClass );
		c.qkHandler = (Qk) configs.get( PortConfigLoader.qkClass == null ? ( PortConfigLoader.qkClass = PortConfigLoader.classForName( "y.a.Qk" ) ) : PortConfigLoader.qkClass );
		c.ygHandler = (yG) configs.get( PortConfigLoader.ygClass == null ? ( PortConfigLoader.ygClass = PortConfigLoader.classForName( "y.a.yG" ) ) : PortConfigLoader.ygClass );
		c.mHandler = (m_) configs.get( PortConfigLoader.mClass == null ? ( PortConfigLoader.mClass = PortConfigLoader.classForName( "y.a.m_" ) ) : PortConfigLoader.mClass );

		// Registering an existing name replaces the earlier config. Loaders that already received
		// the earlier object keep it until applyConfig runs again.
		this.configs.put( name, c );
	}

	/**
	 * removes a registered configuration.
	 * @param name name used to register this configuration
	 */
	public void unregister( String name ) {
		configs.remove( name );
	}

	/**
	 * returns the names of registered configurations.
	 */
	public Set getNames() {
		return names;
	}

	/**
	 * applies a registered configuration to the given loader.
	 * @param configurator loader that receives the configuration
	 * @param name name of the configuration to be applied
	 */
	public void applyConfig( PortConfigLoader configurator, String name ) {
		PortConfig c = (PortConfig) configs.get( name );
		// An unknown name is an error here, whereas lookup returns null for it.
		if ( c == null ) {
			throw new IllegalArgumentException( "NodePort configuration does not exist: \"" + name + "\"" );
		}
		if ( configurator.config != c ) {
			configurator.config = c;
		}
	}

	/**
	 * looks up a configured object for a given name and a given class key
	 * @param name name of the registered config
	 * @param key class-object key
	 */
	public Object lookup( String name, Class key ) {
		PortConfig c = (PortConfig) configs.get( name );
		if ( c == null ) {
			return null;
		}
		// Keys are compared by identity with the cached Class objects. Any class other than these
		// seven gives null.
		if ( key == ( PortConfigLoader.bmClass == null ? ( PortConfigLoader.bmClass = PortConfigLoader.classForName( "y.a.bM" ) ) : PortConfigLoader.bmClass ) ) {
			return c.bmHandler;
		}
		else if ( key == ( PortConfigLoader.ieClass == null ? ( PortConfigLoader.ieClass = PortConfigLoader.classForName( "y.a.Ie" ) ) : PortConfigLoader.ieClass ) ) {
			return c.ieHandler;
		}
		else if ( key == ( PortConfigLoader.bjClass == null ? ( PortConfigLoader.bjClass = PortConfigLoader.classForName( "y.a.bJ" ) ) : PortConfigLoader.bjClass ) ) {
			return c.bjHandler;
		}
		else if ( key == ( PortConfigLoader.osClass == null ? ( PortConfigLoader.osClass = PortConfigLoader.classForName( "y.a.Os" ) ) : PortConfigLoader.osClass ) ) {
			return c.osHandler;
		}
		else if ( key == ( PortConfigLoader.qkClass == null ? ( PortConfigLoader.qkClass = PortConfigLoader.classForName( "y.a.Qk" ) ) : PortConfigLoader.qkClass ) ) {
			return c.qkHandler;
		}
		else if ( key == ( PortConfigLoader.ygClass == null ? ( PortConfigLoader.ygClass = PortConfigLoader.classForName( "y.a.yG" ) ) : PortConfigLoader.ygClass ) ) {
			return c.ygHandler;
		}
		else if ( key == ( PortConfigLoader.mClass == null ? ( PortConfigLoader.mClass = PortConfigLoader.classForName( "y.a.m_" ) ) : PortConfigLoader.mClass ) ) {
			return c.mHandler;
		}
		else {
			return null;
		}
	}

	PortConfig getDefaultConfig() {
		return defaultConfig;
	}

	NodePortConfigs( ConfigsAccess access ) {
		this();
	}
}
