package y.graph;

/**
 * The token PortConfigLoader passes to create the one NodePortConfigs.
 */
final class ConfigsAccess {
}
