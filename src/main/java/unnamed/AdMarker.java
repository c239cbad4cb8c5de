/*
 * Marker interface extending BaseMarker without adding any members.
 */
package unnamed;

public interface AdMarker extends BaseMarker {}
