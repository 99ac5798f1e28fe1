// Invented name for androidx.navigation.NavGraphBuilder.
package roro.stellar;

import androidx.navigation.NavGraphBuilder;

public final class RouteBuilder {
    public final NavGraphBuilder graph;

    public RouteBuilder(NavGraphBuilder graph) {
        this.graph = graph;
    }
}
