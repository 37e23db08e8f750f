// Stand-in for the AMap search SDK (com.amap.api.services): the walk route result type named by
// RouteSearch.OnRouteSearchListener. The stand-in RouteSearch plans drive routes only, so none is
// ever made.
package com.amap.api.services.route;

public class WalkRouteResult {
}
