/*
 * Plain holder whose handler fields other classes of the package set and read directly; only the
 * name is fixed at construction.
 */
package y.graph;

/**
 * A named set of edge handlers, one field per handler type; a type without a handler is null.
 */
final class HandlerConfiguration {

    final String name;
    mu muHandler;
    yd ydHandler;
    gC gcHandler;
    yV yvHandler;
    m9 m9Handler;
    PathCalculator pathCalculator;
    xZ xzHandler;
    pu puHandler;
    xe xeHandler;
    xI xiHandler;
    BendHandler bendHandler;
    x9 x9Handler;
    yO yoHandler;
    Ij ijHandler;
    go goHandler;
    yq yqHandler;

    HandlerConfiguration(String name) {
        this.name = name;
    }
}
