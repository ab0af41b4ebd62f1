/*
 * Gives each new loader the default configuration of one shared NodePortConfigs registry, built
 * when the class is initialized.
 */
package y.graph;

/**
 * A port that receives a node port configuration. A new loader uses the default configuration.
 */
public class PortConfigLoader {

	/** The port handler classes, each resolved on first use by NodePortConfigs. */
	static Class bmClass, ieClass, bjClass, osClass, qkClass, ygClass, mClass;

	private static final NodePortConfigs configs = new NodePortConfigs( new ConfigsAccess() );

	/**
	 * Read at construction, so a loader keeps the configuration that was the default at that time.
	 */
	PortConfig config = configs.getDefaultConfig();

	/**
	 * Returns the one registry of port configurations.
	 */
	public static NodePortConfigs getConfigs() {
		return configs;
	}

	static Class classForName( String name ) {
		try {
			return Class.forName( name );
		} catch ( ClassNotFoundException e ) {
			// Turns the checked lookup failure into an unchecked error.
			throw new NoClassDefFoundError( name );
		}
	}
}
